// Stand-in for the Baidu map SDK's engine manager (key check): holds the Context the search uses.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private final Context context;

	public BMapManager(Context context) {
		this.context = context;
	}

	/** No key check here, so no state is reported to the listener. */
	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}

	public void destroy() {
	}

	public Context getContext() {
		return context;
	}
}
