package me.dalmero.ydmx.utils;

import java.math.BigInteger;

/**
 * State shared across the app.
 */
public class SiyuConstants {

	/** Version code of the app, set at start (FullscreenActivity). */
	public static BigInteger APP_VERSION = BigInteger.ZERO;
	/** IMEI or MAC address of the device; RegisterPhoneThread may run before it is set. */
	public static byte[] CURR_IMEI = new byte[0];
	public static double CURR_LATITUDE;
	public static double CURR_LONGITUDE;
	public static String CURR_CITY = "";
	public static String CURR_PRO = "";
	public static String CURR_ADDRESS = "";
	/** Nick of the logged-in user, "" when nobody is logged in (SiyuTools.login/logout). */
	public static String CURR_NIKE_NAME = "";
	/** 1 = day, 2 = night background. */
	public static int MAIN_BG_VALUE;
	/** Set when a lock password exists; cleared after it was entered correctly. */
	public static boolean isNeedPWD = false;
	/** Default srcid, destid and seq of every message header. */
	public static final BigInteger MSG_PKG_CONSTANT_0 = BigInteger.ZERO;

	/**
	 * Sources of a request, sent as the header's srcid.
	 */
	public enum ReqConstants {
		EC_REQ_SRC_SWITCH(1), EC_REQ_SRC_FEED(2);
		private int value;

		private ReqConstants(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
