/*
 * Thin static wrapper over android.util.Log: each level has a form that takes a tag and a
 * one-argument form that forwards with the fixed tag below.
 */
package me.dalmero.ydmx.utils;

import android.util.Log;

/**
 * Log wrapper of the app. The one-argument forms log under the tag "Whisper".
 */
public class WhisperLog {

	private static final String TAG = "Whisper";

	public static void d(String tag, String msg) {
		// String.valueOf turns a null message into the text "null" before it reaches Log.
		Log.d(tag, String.valueOf(msg));
	}

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void w(String msg) {
		w(TAG, msg);
	}
}
