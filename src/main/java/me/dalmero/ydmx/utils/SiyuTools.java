package me.dalmero.ydmx.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.dalmero.ydmx.fragment.ContentFragment;
import me.dalmero.ydmx.imagecache.ImageCache;
import me.dalmero.ydmx.imagecache.ImageFetcher;
import me.dalmero.ydmx.imagecache.ImageWorker;
import me.dalmero.ydmx.network.protocol.easechat.CommentInfo;
import me.dalmero.ydmx.network.protocol.easechat.CommentInfoList;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfo;
import me.dalmero.ydmx.network.socket.SiyuSocketImpl;
import me.dalmero.ydmx.service.WhisperService;
import me.dalmero.ydmx.sqlite.SiyuInfo;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.o.UserOperate;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.sqlite.t.UserInfo;
import me.dalmero.ydmx.sqlite.t.UserTable;

/**
 * App helpers, among them the login state.
 * <p>
 * Anonymous user: RegisterPhoneThread keeps the device's uid and auth in the prefs "uid_value"
 * and "auth_value". Account user: login records the user's database name, the uid as decimal
 * text, under the config key "siyu_curr" of "whisper_db", and keeps the user's row (uid, auth,
 * nick, gender...) in the table "user" of that database; logout deletes the key.
 */
public class SiyuTools {

	private static final String WHISPER_DB = "whisper_db";

	/** Turns the password verifier's bytes into the text login takes, and back, one for one. */
	public static final Charset VERIFIER_CHARSET = Charset.forName("ISO-8859-1");

	/** Database name of the logged-in user, "" while nobody is logged in. */
	private static String getCurrDB(Context context) {
		return ConfigOperate.getInstance(context, WHISPER_DB).getValueByKey(
				new ConfigTable().getSIYU_CURR_DB());
	}

	/** Row of the logged-in user, null while nobody is logged in. */
	private static UserInfo getCurrUser(Context context) {
		String db = getCurrDB(context);
		return TextUtils.isEmpty(db) ? null : UserOperate.getInstance(context, db).getUserInfo();
	}

	public static boolean IsLogin(Context context) {
		return !TextUtils.isEmpty(getCurrDB(context));
	}

	/** The logged-in user's uid, else the anonymous uid (-1 before registration). */
	public static int getUID(Context context) {
		String db = getCurrDB(context);
		return TextUtils.isEmpty(db) ? getUnLoginUID(context) : Integer.parseInt(db);
	}

	/** The anonymous (device) uid, -1 when the device is not registered. */
	public static int getUnLoginUID(Context context) {
		return SharedPreferencesTools.getInstance(context).getIntValueByKey("uid_value");
	}

	/** The logged-in user's auth, else the anonymous one; "" when there is none. */
	public static String getAuth(Context context) {
		String db = getCurrDB(context);
		if (TextUtils.isEmpty(db)) {
			return SharedPreferencesTools.getInstance(context).getStringValueByKey("auth_value");
		}
		UserInfo user = UserOperate.getInstance(context, db).getUserInfo();
		return user == null || user.getAuth() == null ? "" : user.getAuth();
	}

	/** The logged-in user's database, else "whisper_db". */
	public static String getDB(Context context) {
		String db = getCurrDB(context);
		return TextUtils.isEmpty(db) ? WHISPER_DB : db;
	}

	/** The logged-in user's nick (also kept in SiyuConstants.CURR_NIKE_NAME), else "". */
	public static String getNick(Context context) {
		UserInfo user = getCurrUser(context);
		SiyuConstants.CURR_NIKE_NAME = user == null || user.getNick() == null ? "" : user.getNick();
		return SiyuConstants.CURR_NIKE_NAME;
	}

	/** The logged-in user's gender (1 male, 0 female), else female. */
	public static int getGender(Context context) {
		UserInfo user = getCurrUser(context);
		return user == null ? SiyuInfo.Gender.FEMALE.getValue() : user.getGender();
	}

	/**
	 * Makes the account user current: replaces the row of table "user" in database "&lt;uid&gt;"
	 * (keeping its head picture), records "&lt;uid&gt;" under "siyu_curr", saves pref "siyu_type"
	 * (1 own account, 2 QQ), sets SiyuConstants.CURR_NIKE_NAME and reopens the long connection
	 * as this user. pwd holds the sent password verifier as VERIFIER_CHARSET text.
	 */
	public static void login(int uid, String auth, String nick, BigInteger sex, String account,
			String pwd, int type, Context context) {
		String db = String.valueOf(uid);
		UserOperate userOperate = UserOperate.getInstance(context, db);
		UserInfo old = userOperate.getUserInfo();
		userOperate.deleteTable(UserTable.USER_TABLE_NAME);
		userOperate.insert(new Object[] { System.currentTimeMillis(), 1, uid, auth, nick,
				sex.intValue(), type, null, account, pwd.getBytes(VERIFIER_CHARSET), 0,
				old == null ? null : old.getHead_path(), old == null ? null : old.getHead_time() });
		ConfigOperate config = ConfigOperate.getInstance(context, WHISPER_DB);
		String key = new ConfigTable().getSIYU_CURR_DB();
		if (TextUtils.isEmpty(config.getValueByKey(key))) {
			config.insert(key, db);
		} else {
			config.updateValueByKey(key, db);
		}
		SharedPreferencesTools.getInstance(context).saveIntKeyValue(type, "siyu_type");
		SiyuConstants.CURR_NIKE_NAME = nick;
		SiyuSocketImpl.getInstance(context.getApplicationContext()).colseSocket();
		startLongConnection(context);
	}

	/**
	 * Back to the anonymous user: deletes "siyu_curr", clears CURR_NIKE_NAME and reopens the long
	 * connection as the device's uid. The user's database stays.
	 */
	public static void logout(Context context) {
		ConfigOperate.getInstance(context, WHISPER_DB).deleteValueByKey(
				new ConfigTable().getSIYU_CURR_DB());
		SiyuConstants.CURR_NIKE_NAME = "";
		SiyuSocketImpl.getInstance(context.getApplicationContext()).colseSocket();
		startLongConnection(context);
	}

	/** Asks WhisperService (an intent of its action, within this app) to open the long connection. */
	public static void startLongConnection(Context context) {
		Intent intent = new Intent(WhisperService.WHISPER_SERVICE_ACTION);
		intent.setPackage(context.getPackageName());
		intent.putExtra("flag", WhisperService.START_LONG_SOCKET_FLAG);
		context.startService(intent);
	}

	/** The IMEI, else the Wi-Fi MAC address, else "". */
	public static String getMobileImei(Context context) {
		String id = null;
		try {
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			WhisperLog.w("SiyuTools", "no IMEI: " + e);
		}
		if (TextUtils.isEmpty(id)) {
			try {
				id = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()
						.getMacAddress();
			} catch (Exception e) {
				WhisperLog.w("SiyuTools", "no MAC address: " + e);
			}
		}
		return id == null ? "" : id;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static int getAppVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	public static String getAppVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	/** Time of the app's last install or update, in ms. */
	public static long getAppUpdateTime(Context context) {
		return getPackageInfo(context).lastUpdateTime;
	}

	public static boolean getCurrNetWorkIsActive(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Memory class of the device, in MB. */
	public static int getMemoryClass(Context context) {
		return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
	}

	/**
	 * A new loader of server pictures (keys "key@w@h"), with the shared cache "whipser_pic_thumbs"
	 * of a third of the memory class.
	 */
	public static ImageWorker getImageWorker(Context context) {
		Context app = context.getApplicationContext();
		ImageCache.ImageCacheParams params = new ImageCache.ImageCacheParams("whipser_pic_thumbs");
		params.memCacheSize = 1024 * 1024 * getMemoryClass(app) / 3;
		ImageFetcher fetcher = new ImageFetcher(app, 0, 0);
		fetcher.setImageCache(ImageCache.findOrCreateCache(app, params));
		return fetcher;
	}

	/** Keep-alive connections were broken before Froyo. */
	public static void disableConnectionReuseIfNecessary() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			System.setProperty("http.keepAlive", "false");
		}
	}

	public static void installApk(String path, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Saves a topic's voice as Audio/aduio_&lt;tid&gt;_&lt;uid&gt;.amr. Returns {absolute path,
	 * duration in whole seconds}; an entry stays null if its step failed.
	 */
	public static String[] saveAmr(byte[] data, int tid, int uid, Context context) {
		String[] paths = new String[2];
		File fileAmr = new File(FileTools.getStoregeDirectory("Audio", context),
				"aduio_" + tid + "_" + uid + ".amr");
		MediaPlayer player = null;
		try {
			FileOutputStream fos = new FileOutputStream(fileAmr);
			try {
				fos.write(data);
			} finally {
				fos.close();
			}
			paths[0] = fileAmr.getAbsolutePath();
			FileInputStream fis = new FileInputStream(fileAmr);
			try {
				player = new MediaPlayer();
				player.setDataSource(fis.getFD());
				player.prepare();
			} finally {
				fis.close();
			}
			paths[1] = (player.getDuration() / 1000) + "";
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (player != null) {
				player.release();
			}
		}
		return paths;
	}

	/** Raw MD5 digest (16 bytes). */
	public static byte[] getMD5Str(byte[] data) {
		try {
			return MessageDigest.getInstance("MD5").digest(data);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** MD5 of the text as 32 lower-case hex digits. */
	public static String getMD5Str(String text) {
		StringBuilder sb = new StringBuilder();
		for (byte b : getMD5Str(text.getBytes())) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/** Bytes 8 to 15 of the MD5 digest: the DES key made from a password. */
	public static byte[] getMD5Str_8(byte[] data) {
		return Arrays.copyOfRange(getMD5Str(data), 8, 16);
	}

	/** a followed by b. */
	public static byte[] getMergeArray(byte[] a, byte[] b) {
		byte[] merged = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, merged, a.length, b.length);
		return merged;
	}

	/** The int as 4 bytes, most significant first. */
	public static byte[] intToByteArray1(int i) {
		return new byte[] { (byte) (i >> 24), (byte) (i >> 16), (byte) (i >> 8), (byte) i };
	}

	public static boolean isEmail(String email) {
		return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	public static boolean isMySelfContent(int uid, Context context) {
		return uid == getUID(context);
	}

	/** Whether uid is the device's anonymous uid (topics flown before logging in). */
	public static boolean isMySelfContent2(int uid, Context context) {
		return uid == getUnLoginUID(context);
	}

	public static int dip2px(float dp, float scale) {
		return (int) (dp * scale + 0.5f);
	}

	public static int px2dip(float px, float scale) {
		return (int) (px / scale + 0.5f);
	}

	/** Comma-separated column names. */
	public static String getColomns(String[] columns) {
		return TextUtils.join(",", columns);
	}

	/** value in binary, left-padded with '0' to digits characters. */
	public static String toFullBinaryString(int digits, int value) {
		StringBuilder sb = new StringBuilder(Integer.toBinaryString(value));
		while (sb.length() < digits) {
			sb.insert(0, '0');
		}
		return sb.toString();
	}

	/**
	 * Appends each reply as a map (c_id, c_uid, c_name, c_sex, c_addr, c_time, c_content), built
	 * like ContentFragment's comments.
	 */
	public static void analysisReplylist(CommentInfoList replies, List<HashMap<String, String>> list) {
		for (int i = 0; i < replies.size(); i++) {
			CommentInfo info = (CommentInfo) replies.get(i);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("c_id", info.id.toString());
			map.put("c_uid", info.uid.toString());
			map.put("c_name", new String(info.nick));
			map.put("c_sex", info.sex.toString());
			String city = new String(info.city);
			String province = new String(info.province);
			map.put("c_addr", !TextUtils.isEmpty(city) && city.equals(province) ? city : province + city);
			map.put("c_time", TimesTools.getDiffTime(info.createtime.longValue() * 1000));
			if (info.commentcontentlist != null && info.commentcontentlist.size() > 0) {
				map.put("c_content", new String(((EaseChatDataInfo) info.commentcontentlist.get(0)).data).trim());
			} else {
				map.put("c_content", "");
			}
			list.add(map);
		}
	}

	/** Appends reply to the replies of the comment commentId of commentUid. */
	public static void addChildReply(List<ContentFragment.TopicItemContent> items,
			HashMap<String, String> reply, int commentUid, int commentId) {
		for (ContentFragment.TopicItemContent item : items) {
			if (String.valueOf(commentId).equals(item.content.get("c_id"))
					&& String.valueOf(commentUid).equals(item.content.get("c_uid"))) {
				item.replyList.add(reply);
				return;
			}
		}
	}
}
