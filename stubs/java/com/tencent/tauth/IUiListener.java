// Stand-in for the Tencent QQ sign-in SDK: receiver of a login's outcome.
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {
	public void onComplete(JSONObject response);

	public void onError(UiError e);

	public void onCancel();
}
