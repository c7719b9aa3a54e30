/*
 * Tests WhisperService's start pass and the work around it. Four shadows let GPS status listeners
 * register, give every Geocoder one static address list, and count MobclickAgent.onError and
 * MessageManager.initialize calls. Tests start the service with a flag intent, then check
 * whisper_db config rows, SiyuConstants globals, preferences and files. State persists between
 * tests: the config database, the shadows' static fields, SiyuGpsTools.mGps and the default time
 * zone. So tests reset the keys and counters they check before acting, and the hour test restores
 * the zone in finally.
 */
package me.dalmero.ydmx.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import com.igexin.slavesdk.MessageManager;
import com.umeng.analytics.MobclickAgent;

import me.dalmero.ydmx.AppTestBase;
import me.dalmero.ydmx.R;
import me.dalmero.ydmx.imagecache.DiskLruCache;
import me.dalmero.ydmx.imagecache.ImageFetcher;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfo;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddTopicV5;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicDetailV3;
import me.dalmero.ydmx.network.protocol.easechat.ReqUploadHeadPic;
import me.dalmero.ydmx.network.protocol.easechat.RspAddTopicV5;
import me.dalmero.ydmx.network.protocol.easechat.RspGetTopicDetailV3;
import me.dalmero.ydmx.network.socket.SiyuSocketImpl;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.o.FavorMyOperate;
import me.dalmero.ydmx.sqlite.o.FriendListOperate;
import me.dalmero.ydmx.sqlite.o.SpaceOperate;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.sqlite.t.FavorMyTable;
import me.dalmero.ydmx.sqlite.t.FriendInfo;
import me.dalmero.ydmx.sqlite.t.SpaceTable;
import me.dalmero.ydmx.ui.ChatJobsTest;
import me.dalmero.ydmx.ui.FullscreenActivity;
import me.dalmero.ydmx.ui.MainActivity;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuConstants;
import me.dalmero.ydmx.utils.SiyuGpsTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.widget.DownLoadHeadPicThread;
import me.dalmero.ydmx.widget.GetAudioThread;

/**
 * The service's start pass and long connection, error upload, location and address, weekly
 * clean-up, reconnect on mobile data, media helpers, migration.
 */
@Config(shadows = { BackgroundJobsTest.GpsStatusAsOnTarget.class, BackgroundJobsTest.Addresses.class,
		BackgroundJobsTest.ErrorUploads.class, BackgroundJobsTest.PushStarts.class })
public class BackgroundJobsTest extends AppTestBase {

	/** The app targets SDK 20, where GpsStatus listeners work; Robolectric refuses them above API 30. */
	@Implements(LocationManager.class)
	public static class GpsStatusAsOnTarget extends ShadowLocationManager {
		@Implementation
		protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
			// Returning true lets the app register its GPS status listener at Robolectric's API
			// level.
			return true;
		}

		@Implementation
		protected void removeGpsStatusListener(GpsStatus.Listener listener) {
		}
	}

	/** The addresses any Geocoder finds (ShadowGeocoder keeps them per instance). */
	@Implements(Geocoder.class)
	public static class Addresses {
		/**
		 * Static, so every Geocoder returns whatever list a test last assigned. max is ignored.
		 */
		static List<Address> found = new ArrayList<Address>();

		@Implementation
		protected List<Address> getFromLocation(double la, double lo, int max) {
			return found;
		}
	}

	/** Counts the error uploads the app asks Umeng for (the stand-in sends nothing). */
	@Implements(MobclickAgent.class)
	public static class ErrorUploads {
		/**
		 * volatile so the polling test thread sees increments made on other threads.
		 */
		static volatile int count;

		@Implementation
		protected static void onError(Context context) {
			count++;
		}
	}

	/** Counts the starts of Getui push the app asks for (the stand-in starts nothing). */
	@Implements(MessageManager.class)
	public static class PushStarts {
		/**
		 * volatile for the same reason as ErrorUploads.count.
		 */
		static volatile int count;

		@Implementation
		protected void initialize(Context context) {
			count++;
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferencesTools prefs = SharedPreferencesTools.getInstance(app);
	// The whisper_db config table holds every key the tests set and read. keys supplies their
	// names.
	private final ConfigOperate config = ConfigOperate.getInstance(app, "whisper_db");
	private final ConfigTable keys = new ConfigTable();

	private void setConfig(String key, String value) {
		// Deleting first makes this work whether or not the key exists. A null value leaves the
		// key absent.
		config.deleteValueByKey(key);
		if (value != null)
			config.insert(key, value);
	}

	private void startAppService(int flag) {
		Intent intent = new Intent(WhisperService.WHISPER_SERVICE_ACTION).putExtra("flag", flag);
		// Runs onCreate, then onStartCommand with flags 0 and startId 1, on the test thread.
		Robolectric.buildService(WhisperService.class, intent).create().startCommand(0, 1);
	}

	private static Location fix(double la, double lo) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(la);
		l.setLongitude(lo);
		// Stamped with the current time.
		l.setTime(System.currentTimeMillis());
		return l;
	}

	/** The device's own registration, as the first start makes it; the user logged out. */
	private void registerDevice() {
		SiyuTools.logout(app);
		// run() registers on the test thread, so the uid is there on return. The cleared started
		// services leave getNextStartedService only the test's own requests.
		new RegisterPhoneThread(app).run();
		assertTrue(SiyuTools.getUnLoginUID(app) > 0);
		shadowOf(app).clearStartedServices();
	}

	private void savedPlace(String la, long savedAt) {
		setConfig(keys.getW_LATITUDE(), la);
		// A null latitude also clears the longitude, so the place counts as missing. Address,
		// city, province and save time are always written.
		setConfig(keys.getW_LONGITUDE(), la == null ? null : "113.9");
		setConfig(keys.getW_ADDR(), "Old street");
		setConfig(keys.getW_CITY(), "Old city");
		setConfig(keys.getW_PRO(), "Old province");
		setConfig(keys.getW_SAVE_GPS_TIME(), String.valueOf(savedAt));
	}

	@Test
	public void startOfRegisteredDeviceChecksUpgradeLoadsPlaceAndReportsErrors() {
		registerDevice();
		// No stored upgrade URL, no check time, an enter time of 1 and a place saved 25 h ago.
		// This describes a device that has been started before.
		prefs.remove("updata_url");
		config.deleteValueByKey(UpgradeVersionTask.VERSION_CHECK_TIME);
		setConfig(keys.getW_ENTER_APP_TIME(), "1");
		savedPlace("22.5", System.currentTimeMillis() - 25 * 3600 * 1000L);
		ErrorUploads.count = PushStarts.count = 0;

		startAppService(WhisperService.START_DETECT_APPINFO_FLAG);
		// A start initialises push once.
		assertEquals(1, PushStarts.count);
		assertTrue(Long.parseLong(config.getValueByKey(keys.getW_ENTER_APP_TIME())) > 1);
		// The 25-hour-old place is still loaded into the globals, unchanged.
		assertEquals(22.5f, SiyuConstants.CURR_LATITUDE, 0);
		assertEquals(113.9f, SiyuConstants.CURR_LONGITUDE, 0);
		assertEquals("Old street", SiyuConstants.CURR_ADDRESS);
		assertEquals("Old city", SiyuConstants.CURR_CITY);
		assertEquals("Old province", SiyuConstants.CURR_PRO);
		// the upgrade check reached the server; errors are reported
		idleUntil(() -> prefs.getStringValueByKey("updata_url").length() > 0 && ErrorUploads.count == 1);
		assertTrue(config.getValueByKey(UpgradeVersionTask.VERSION_CHECK_TIME).length() > 0);
	}

	/** Makes the local hour this one, by the default time zone. */
	private static void localHour(int hour) {
		// Picks the GMT offset that turns the current UTC hour into hour. The offset is
		// floorMod(hour - utc + 12, 24) - 12, always in -12..11. For example, UTC 15 and hour 22
		// give floorMod(19, 24) - 12 = 7, so GMT+7. UTC 3 gives floorMod(31, 24) - 12 = -5, so
		// GMT-5.
		int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", Math.floorMod(hour - utc + 12, 24) - 12)));
	}

	@Test
	public void startPassSetsBackgroundByHourAndLooksUpOnlyMissingOrStalePlaces() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		Field gps = SiyuGpsTools.class.getDeclaredField("mGps");
		gps.setAccessible(true);
		try {
			// Clearing mGps shows whether the start pass builds a location lookup.
			gps.set(null, null);
			setConfig(keys.getW_ENTER_APP_TIME(), null);
			setConfig(keys.getW_CURR_BG(), null);
			ErrorUploads.count = 0;
			savedPlace("22.5", System.currentTimeMillis() - 23 * 3600 * 1000L);
			localHour(22);
			startAppService(WhisperService.START_DETECT_APPINFO_FLAG); // first start: night
			// Hour 22 selects background "2", and hour 12 below selects "1".
			assertEquals("2", config.getValueByKey(keys.getW_CURR_BG()));
			assertEquals(2, SiyuConstants.MAIN_BG_VALUE);
			String entered = config.getValueByKey(keys.getW_ENTER_APP_TIME());
			assertTrue(System.currentTimeMillis() - Long.parseLong(entered) < 60000);
			assertNull(gps.get(null)); // a place saved 23 h ago is not looked up again

			savedPlace(null, System.currentTimeMillis());
			localHour(12);
			// Five milliseconds make the second enter time strictly greater than the first.
			Thread.sleep(5);
			startAppService(WhisperService.START_DETECT_APPINFO_FLAG); // later start: day
			assertEquals("1", config.getValueByKey(keys.getW_CURR_BG()));
			assertEquals(1, SiyuConstants.MAIN_BG_VALUE);
			assertTrue(Long.parseLong(config.getValueByKey(keys.getW_ENTER_APP_TIME())) > Long.parseLong(entered));
			// The missing latitude makes the start pass build the GPS helper, with a
			// SaveAddressThread as its address handler.
			assertTrue(((SiyuGpsTools) gps.get(null)).getmGetAddr() instanceof SaveAddressThread);
			idleUntil(() -> ErrorUploads.count == 2); // each start reports errors
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void longConnectionIsOpenedOnlyWhenNotConnected() throws Exception {
		registerDevice();
		// review_authority is preset to true, so it turning false proves the server answered with
		// the device user's status.
		SiyuSocketImpl lc = ChatJobsTest.resetLongConnection();
		prefs.saveBooleanKeyValue(true, "review_authority");
		SiyuTools.startLongConnection(app);
		Intent asked = shadowOf(app).getNextStartedService();
		assertEquals(app.getPackageName(), asked.getPackage());
		Robolectric.buildService(WhisperService.class, asked).create().startCommand(0, 1);
		// the server took the device's connection: its reply carries the device user's status
		idleUntil(() -> lc.isSocketConnection() && !prefs.getBooleanKeyValue("review_authority"));
		Field f = SiyuSocketImpl.class.getDeclaredField("mSocket");
		f.setAccessible(true);
		Socket open = (Socket) f.get(null);
		// A second start with the same intent. After 300 ms the socket must be the same object.
		Robolectric.buildService(WhisperService.class, asked).create().startCommand(0, 1);
		Thread.sleep(300);
		assertSame(open, f.get(null));
		assertTrue(lc.isSocketConnection());
	}

	@Test
	public void firstFixIsGeocodedAndSaved() throws Exception {
		Field gps = SiyuGpsTools.class.getDeclaredField("mGps"); // built once per process
		gps.setAccessible(true);
		// Cleared so this start builds a fresh helper that registers with the shadowed
		// LocationManager.
		gps.set(null, null);
		for (String k : new String[] { keys.getW_LATITUDE(), keys.getW_LONGITUDE(), keys.getW_SAVE_GPS_TIME(),
				keys.getW_CITY(), keys.getW_PRO(), keys.getW_ADDR() })
			setConfig(k, null);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// The last known location is set before the start, and a new location is simulated after
		// it. The saved values must come from the simulated one, 22.54 and 113.95.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(22.5, 113.9));
		Address a = new Address(Locale.CHINA);
		a.setAddressLine(0, "1 Keyuan Road");
		a.setLocality("Shenzhen");
		a.setAdminArea("Guangdong");
		Addresses.found = Collections.singletonList(a);

		startAppService(WhisperService.START_DETECT_APPINFO_FLAG);
		shadowOf(lm).simulateLocation(fix(22.54, 113.95));
		// Waits on the address because saving happens off the test thread.
		idleUntil(() -> "1 Keyuan Road".equals(config.getValueByKey(keys.getW_ADDR())));
		assertEquals("22.54", config.getValueByKey(keys.getW_LATITUDE()));
		assertEquals("113.95", config.getValueByKey(keys.getW_LONGITUDE()));
		assertEquals("Shenzhen", config.getValueByKey(keys.getW_CITY()));
		assertEquals("Guangdong", config.getValueByKey(keys.getW_PRO()));
		assertEquals("Shenzhen", SiyuConstants.CURR_CITY);
	}

	private void save(double la, double lo, String addr) {
		// The city is "City " plus addr, and the province is always "Province".
		new SaveAddressThread().saveAddr(app, la, lo, addr, "City " + addr, "Province");
	}

	@Test
	public void laterFixesReplaceTheSavedPlaceOnlyBeyond20Km() {
		setConfig(keys.getW_LATITUDE(), "22.5");
		setConfig(keys.getW_LONGITUDE(), "113.9");
		setConfig(keys.getW_ADDR(), "A");
		setConfig(keys.getW_CITY(), "City A");
		setConfig(keys.getW_PRO(), "Province");
		// A save time of 1 means any save rewrites it. The wait below can then tell that the first
		// save ran.
		setConfig(keys.getW_SAVE_GPS_TIME(), "1");
		// One degree of latitude is about 111 km, so 0.17 degrees is about 19 km, under 20.
		save(22.67, 113.9, "B"); // about 19 km north
		idleUntil(() -> !"1".equals(config.getValueByKey(keys.getW_SAVE_GPS_TIME())));
		assertEquals("A", config.getValueByKey(keys.getW_ADDR()));
		assertEquals("22.5", config.getValueByKey(keys.getW_LATITUDE()));
		assertEquals("B", SiyuConstants.CURR_ADDRESS); // in memory every fix counts
		// 0.22 degrees of longitude at 22.5° is 0.22 × 111 × cos 22.5°, about 22.6 km, over 20.
		save(22.5, 114.12, "C"); // about 23 km east
		idleUntil(() -> "C".equals(config.getValueByKey(keys.getW_ADDR())));
		assertEquals("114.12", config.getValueByKey(keys.getW_LONGITUDE()));
		assertEquals("City C", config.getValueByKey(keys.getW_CITY()));
	}

	@Test
	public void fixWithoutCityOrProvinceOffersWirelessSettings() {
		setConfig(keys.getW_LATITUDE(), null);
		setConfig(keys.getW_LONGITUDE(), null);
		setConfig(keys.getW_SAVE_GPS_TIME(), null);
		setConfig(keys.getW_ADDR(), null);
		setConfig(keys.getW_CITY(), null);
		setConfig(keys.getW_PRO(), null);
		// Empty city and province trigger the network dialog.
		new SaveAddressThread().saveAddr(app, 22.5, 113.9, "Somewhere", "", "");
		// The address is still saved alongside the dialog.
		idleUntil(() -> ShadowDialog.getLatestDialog() != null && "Somewhere".equals(config.getValueByKey(keys.getW_ADDR())));
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.alert_dialog_network_problem), ((TextView) d.findViewById(R.id.msg)).getText().toString());
		d.findViewById(R.id.ok_sure).performClick();
		Intent settings = shadowOf(app).getNextStartedActivity();
		assertEquals("android.settings.WIRELESS_SETTINGS", settings.getAction());
		// NEW_TASK is needed because the settings activity is started from outside an activity.
		assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertFalse(d.isShowing());
	}

	private static File file(File dir, String name, long age) throws Exception {
		File f = new File(dir, name);
		// A one-byte file whose modification time is set age milliseconds back.
		Files.write(f.toPath(), new byte[] { 1 });
		f.setLastModified(System.currentTimeMillis() - age);
		return f;
	}

	@Test
	public void weeklyCleanupDeletesTempAndMonthOldFiles() throws Exception {
		long day = 24L * 3600 * 1000;
		File audio = FileTools.getStoregeDirectory("Audio", app), pictures = FileTools.getStoregeDirectory("Picture", app);
		// The temp recording goes regardless of age, while the 31- and 40-day files go. The 29-day
		// picture stays, so the age limit lies between 29 and 31 days.
		File temp = file(audio, "rec_temp.amr", 0), oldVoice = file(audio, "aduio_1_2.amr", 31 * day);
		File oldPicture = file(pictures, "p1.jpg", 40 * day), newPicture = file(pictures, "p2.jpg", 29 * day);
		File http = DiskLruCache.getDiskCacheDir(app, ImageFetcher.HTTP_CACHE_DIR);
		http.mkdirs();
		// A fresh file in the http cache, which the clean-up must also remove.
		File cached = file(http, "cache_k1", 0);

		String sixDays = String.valueOf(System.currentTimeMillis() - 6 * day);
		setConfig(keys.getW_SAVE_CHECK_TIME(), sixDays);
		startAppService(WhisperService.START_DETECT_APPINFO_FLAG);
		// Six days is under a week, so the start pass leaves the check time as it was.
		assertEquals(sixDays, config.getValueByKey(keys.getW_SAVE_CHECK_TIME())); // not yet a week: no clean-up

		setConfig(keys.getW_SAVE_CHECK_TIME(), String.valueOf(System.currentTimeMillis() - 8 * day));
		startAppService(WhisperService.START_DETECT_APPINFO_FLAG);
		// Waits on the cache file because the clean-up runs after the start returns. The other
		// files are then checked.
		idleUntil(() -> !cached.exists());
		assertFalse(temp.exists());
		assertFalse(oldVoice.exists());
		assertFalse(oldPicture.exists());
		assertTrue(newPicture.exists());
		long checked = Long.parseLong(config.getValueByKey(keys.getW_SAVE_CHECK_TIME()));
		// The check time is rewritten to roughly now.
		assertTrue(System.currentTimeMillis() - checked < day);
	}

	@Test
	public void mobileDataBackReopensLongConnection() {
		// The activity is set up so its telephony listener is registered. The socket is then
		// closed and started services cleared.
		Robolectric.buildActivity(MainActivity.class).setup();
		SiyuSocketImpl.getInstance(app).colseSocket();
		shadowOf(app).clearStartedServices();
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).getListener().onDataConnectionStateChanged(TelephonyManager.DATA_CONNECTED); // as the system calls it
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(WhisperService.WHISPER_SERVICE_ACTION, service.getAction());
		assertEquals(WhisperService.START_LONG_SOCKET_FLAG, service.getIntExtra("flag", -1));
		// The connection stays down until the requested service actually runs.
		assertFalse(SiyuSocketImpl.getInstance(app).isSocketConnection());
		startAppService(service.getIntExtra("flag", -1));
		idleUntil(() -> SiyuSocketImpl.getInstance(app).isSocketConnection());
	}

	private Object send(int type, Object req) {
		// The request carries no scene number.
		return request(type, req);
	}

	private static EaseChatDataInfo item(int type, byte[] data) {
		EaseChatDataInfo info = new EaseChatDataInfo();
		info.type = BigInteger.valueOf(type);
		info.data = data;
		// revint is 3 on every item this helper builds.
		info.revint = BigInteger.valueOf(3);
		info.revstr = new byte[0];
		return info;
	}

	@Test
	public void mediaHelpersFetchHeadsVoicesAndPicturesByKey() throws Exception {
		// The thread registers the device on its own thread. Its uid then acts as the friend who
		// uploads a head picture and a topic with one picture and one voice.
		new RegisterPhoneThread(app).start();
		idleUntil(() -> SiyuTools.getUnLoginUID(app) > 0);
		int friend = SiyuTools.getUnLoginUID(app);
		byte[] head = { 11, 12, 13 }, picture = { 21, 22, 23, 24 }, voice = { 31, 32 };
		ReqUploadHeadPic up = new ReqUploadHeadPic();
		up.uid = BigInteger.valueOf(friend);
		up.pic = head;
		send(-2147465463, up);
		ReqAddTopicV5 topic = new ReqAddTopicV5();
		topic.uid = BigInteger.valueOf(friend);
		topic.topiccontentlist.add(item(1, picture));
		topic.topiccontentlist.add(item(2, voice));
		ReqGetTopicDetailV3 get = new ReqGetTopicDetailV3();
		get.topicid = ((RspAddTopicV5) send(-2147465475, topic)).usertopicid;
		get.num = BigInteger.TEN;
		List<?> items = ((RspGetTopicDetailV3) send(-2147465491, get)).topicinfo.topiccontentlist;
		// The topic detail returns the stored items with keys in data. These keys are used below
		// to fetch the picture and the voice.
		byte[] pictureKey = ((EaseChatDataInfo) items.get(0)).data, voiceKey = ((EaseChatDataInfo) items.get(1)).data;

		// a friend's head picture is saved and the friend's row points to it
		int owner = 700000 + (int) (System.nanoTime() % 100000);
		SiyuTools.login(owner, "auth", "me", BigInteger.ONE, "me@x.example", "pw", 1, app);
		FriendInfo f = new FriendInfo();
		f.setOwner_uid(owner);
		f.setOwner_nick("me");
		f.setFriend_uid(friend);
		f.setFriend_nick("friend");
		FriendListOperate.getInstance(app, SiyuTools.getDB(app)).insertFriendInfo(f);
		new DownLoadHeadPicThread(app, null, friend).start();
		// The head path is relative to external storage.
		String path = "/Siyu/HEAD/" + friend + ".jpg";
		idleUntil(() -> path.equals(FriendListOperate.getInstance(app, SiyuTools.getDB(app)).getHeadPathByUid(friend)));
		assertArrayEquals(head, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), path).toPath()));
		SiyuTools.logout(app);

		// a voice by key reaches the screen (msg 70) and the file; an unknown key answers 71
		List<Message> got = new ArrayList<Message>();
		WhisperHandler screen = new WhisperHandler(app) {
			public void handleMessage(Message msg) {
				// Copied with Message.obtain because Android recycles a message after
				// handleMessage returns.
				got.add(Message.obtain(msg));
			}
		};
		File voiceFile = new File(FileTools.getStoregeDirectory("Audio", app), "v" + friend + ".amr");
		// Given a path, the voice must also be written to that file.
		new GetAudioThread(app, voiceKey, screen, voiceFile.getPath()).start();
		idleUntil(() -> got.size() == 1);
		assertEquals(70, got.get(0).what);
		assertArrayEquals(voice, (byte[]) got.get(0).obj);
		assertArrayEquals(voice, Files.readAllBytes(voiceFile.toPath()));
		// No path here. An unknown key must answer 71.
		new GetAudioThread(app, "no-such-key".getBytes(), screen).start();
		idleUntil(() -> got.size() == 2);
		assertEquals(71, got.get(1).what);

		// a picture by "key@w@h" lands in the http cache
		File cached = new ImageFetcher(app, 100, 100).downloadBitmap(app, new String(pictureKey) + "@100@100");
		assertArrayEquals(picture, Files.readAllBytes(cached.toPath()));
	}

	@Test
	public void splashMovesOldPathsToTheirNewColumns() {
		int uid = 600000 + (int) (System.nanoTime() % 100000);
		SiyuTools.login(uid, "auth", "me", BigInteger.ONE, "me@x.example", "pw", 1, app);
		SpaceTable s = new SpaceTable();
		SpaceOperate space = SpaceOperate.getInstance(app, SiyuTools.getDB(app));
		HashMap<String, String> row = new HashMap<String, String>();
		row.put(s.getOwner_uid(), String.valueOf(uid));
		row.put(s.getTopic_id(), "1");
		// Type 3 keeps a picture path, and type 4 below keeps a voice path with its duration in
		// content. The splash should move both to their own columns.
		row.put(s.getType(), "3");
		row.put(s.getContent_path(), "/p/1.jpg");
		space.insert(row, "1");
		row.put(s.getTopic_id(), "2");
		row.put(s.getType(), "4");
		row.put(s.getContent_path(), "/v/2.amr");
		row.put(s.getContent(), "7");
		space.insert(row, "2");
		FavorMyTable t = new FavorMyTable();
		FavorMyOperate favors = FavorMyOperate.getInstance(app, "whisper_db");
		// Favourites are cleared, so row 0 below is the one inserted here.
		favors.deleteData();
		HashMap<String, String> fav = new HashMap<String, String>();
		fav.put(t.getT_ID(), "3");
		fav.put(t.getT_U_ID(), "5");
		fav.put(t.getT_TYPE(), "6");
		fav.put(t.getT_PATH(), "/v/3.amr");
		fav.put(t.getT_CONTENT(), "9");
		favors.insertFavor(fav, "3");

		FullscreenActivity splash = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
		// The splash finishing is what shows the migration has run.
		idleUntil(() -> splash.isFinishing());

		List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		SpaceOperate.getInstance(app, SiyuTools.getDB(app)).getTopics(rows, 0, 10); // newest first
		// Topic 2 was inserted last, so it comes first. Its path and duration moved to the audio
		// columns, and content_path is now empty.
		assertEquals("/v/2.amr", rows.get(0).get(s.getAudio_path()));
		assertEquals("7", rows.get(0).get(s.getAudio_time()));
		assertNull(rows.get(0).get(s.getContent_path()));
		assertEquals("/p/1.jpg", rows.get(1).get(s.getPic_path()));
		assertNull(rows.get(1).get(s.getContent_path()));
		List<HashMap<String, String>> favRows = new ArrayList<HashMap<String, String>>();
		FavorMyOperate.getInstance(app, "whisper_db").getTopics(favRows, 0, 10);
		// The favourite's path and content moved to the audio columns in the same way.
		assertEquals("/v/3.amr", favRows.get(0).get(t.getAudio_path()));
		assertEquals("9", favRows.get(0).get(t.getAudio_time()));
		assertNull(favRows.get(0).get(t.getT_PATH()));
		SiyuTools.logout(app);
	}
}
