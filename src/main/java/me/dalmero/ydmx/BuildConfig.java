package me.dalmero.ydmx;

public final class BuildConfig {
	
	public static final boolean DEBUG = true;
}
