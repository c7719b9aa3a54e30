// Stand-in for the Tencent QQ sign-in SDK (an OAuth service): login succeeds at once, on the main
// looper, with an openid made for this device and kept in SharedPreferences; logout forgets it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Collections;
import java.util.UUID;

public class Tencent {
	private static final String PREFS = "tencent_tauth", KEY_OPENID = "openid";
	private final Context context;

	private Tencent(Context context) {
		this.context = context;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(context);
	}

	public int login(Activity activity, String scope, final IUiListener listener) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String openid = prefs.getString(KEY_OPENID, null);
		if (openid == null) {
			openid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
			prefs.edit().putString(KEY_OPENID, openid).commit();
		}
		final JSONObject values = new JSONObject(Collections.singletonMap(KEY_OPENID, openid));
		new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(values));
		return 0;
	}

	public void logout(Context context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_OPENID).commit();
	}

	/** The login above needs no activity result. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
