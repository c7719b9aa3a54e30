// Stand-in for the Getui push SDK (a push service): takes the calls, starts no service and sends nothing.
package com.igexin.slavesdk;

import android.content.Context;

public class MessageManager {
	private static final MessageManager instance = new MessageManager();

	public static MessageManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
	}

	public void stopService(Context context) {
	}
}
