package me.dalmero.ydmx.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Handler of the app's screens, run on the main thread. Subclasses override handleMessage; this
 * class consumes no message. The Context may be null (field initialisers pass it before it is
 * set) and is not kept.
 */
public class WhisperHandler extends Handler {

	public WhisperHandler(Context context) {
		super(Looper.getMainLooper());
	}
}
