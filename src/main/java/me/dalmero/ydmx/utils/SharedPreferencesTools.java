/*
 * Wraps one SharedPreferences file. Each getInstance call builds a new wrapper over the file the
 * platform returns, and nothing else is stored here. Each save opens an editor and commits at
 * once, which writes synchronously, and the result of commit is discarded.
 */
package me.dalmero.ydmx.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Access to one preferences file: the app's default file, or a named one. Setters take
 * (value, key).
 */
public class SharedPreferencesTools {

	private final SharedPreferences mPrefs;

	private SharedPreferencesTools(SharedPreferences prefs) {
		mPrefs = prefs;
	}

	public static SharedPreferencesTools getInstance(Context context) {
		return new SharedPreferencesTools(PreferenceManager.getDefaultSharedPreferences(context));
	}

	public static SharedPreferencesTools getInstance(Context context, String fileName) {
		return new SharedPreferencesTools(context.getSharedPreferences(fileName, Context.MODE_PRIVATE));
	}

	public void saveStringKeyValue(String value, String key) {
		mPrefs.edit().putString(key, value).commit();
	}

	public void saveIntKeyValue(int value, String key) {
		mPrefs.edit().putInt(key, value).commit();
	}

	public void saveBooleanKeyValue(boolean value, String key) {
		mPrefs.edit().putBoolean(key, value).commit();
	}

	/** Returns "" when the key is absent. */
	public String getStringValueByKey(String key) {
		return mPrefs.getString(key, "");
	}

	/** Returns -1 when the key is absent. */
	public int getIntValueByKey(String key) {
		return mPrefs.getInt(key, -1);
	}

	/**
	 * Does the same lookup as getIntValueByKey, but an absent key gives 0 instead of -1. Use
	 * whichever default cannot be mistaken for a stored value.
	 */
	public int getIntValueByKeyToZero(String key) {
		return mPrefs.getInt(key, 0);
	}

	public boolean getBooleanKeyValue(String key) {
		return mPrefs.getBoolean(key, false);
	}

	public void remove(String key) {
		mPrefs.edit().remove(key).commit();
	}
}
