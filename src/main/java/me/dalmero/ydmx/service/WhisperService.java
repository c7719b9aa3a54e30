/*
 * Background service that runs start-up work chosen by the integer "flag" extra of each start
 * intent. Flag 0, which is also the default when the extra is absent, runs a chain of checks
 * against the "whisper_db" config store: registration, or an upgrade check plus push start, then
 * the day/night background, the cached location, the error upload and a weekly file cleanup. Flag
 * 1 opens the shared socket on a worker thread. The push service started by the flag 0 work is
 * stopped in onDestroy, and no binding is offered.
 */
package me.dalmero.ydmx.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.igexin.slavesdk.MessageManager;

import me.dalmero.ydmx.network.socket.ISiyuSocket;
import me.dalmero.ydmx.network.socket.SiyuSocketImpl;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.utils.SiyuConstants;
import me.dalmero.ydmx.utils.SiyuGpsTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.TimesTools;
import me.dalmero.ydmx.utils.WhisperLog;

/**
 * 用户app运行服务类
 * 
 */
public class WhisperService extends Service {

	/**
	 * These are the values of the "flag" extra read in onStart; any other value makes onStart do
	 * nothing.
	 */
	public static final int START_DETECT_APPINFO_FLAG = 0;
	public static final int START_LONG_SOCKET_FLAG = 1;

	public static final String WHISPER_SERVICE_ACTION = "me.dalmero.ydmx.service.WhisperService";

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		if (intent != null) {
			try {
				// A missing extra yields START_DETECT_APPINFO_FLAG, so a plain start intent runs
				// the detection chain.
				int flag = intent.getIntExtra("flag", START_DETECT_APPINFO_FLAG);
				switch (flag) {
				case START_DETECT_APPINFO_FLAG:
					startDetectAppInfo();
					break;
				case START_LONG_SOCKET_FLAG:
					startSocketConn();
					break;
				}
			} catch (Exception e) {
				// Any exception from the chosen task is only printed, so a failure partway through
				// startDetectAppInfo leaves its later steps unrun.
				e.printStackTrace();
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			stopGeXinPushService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 业务开始检测内容线程
	 */
	private void startDetectAppInfo() {
		// 检测uid 和 auth，如果没有，则到后台获取
		String uid = SiyuTools.getUID(WhisperService.this) + "";
		// Registration starts only when the id or token is empty; otherwise the version check and
		// push start run. Because uid is built by string concatenation, a null from getUID becomes
		// the text "null", which is not empty.
		String auth = SiyuTools.getAuth(WhisperService.this);
		if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(auth)) {
			startRegisterPhone();
		} else {
			startVersionUpgrade();
			// 开启个信推送
			 startGexinPushService();
		}
		// The token is masked in the log, so the log shows only whether it is present.
		WhisperLog.d("dev_log", "uid:" + uid + " auth:" + (TextUtils.isEmpty(auth) ? "" : "***"));
		ConfigTable mConfigTable = new ConfigTable();
		ConfigOperate mConfigOperate = ConfigOperate.getInstance(WhisperService.this,
				"whisper_db");

		// 记录用户进入时间
		String enterTime = mConfigOperate.getValueByKey(mConfigTable
				.getW_ENTER_APP_TIME());
		long currTime = System.currentTimeMillis();
		// On the first run no entry time exists, so the entry time and background rows are
		// inserted; later runs update the same keys instead.
		if (TextUtils.isEmpty(enterTime)) {
			mConfigOperate.insert(mConfigTable.getW_ENTER_APP_TIME(),
					currTime + "");

			boolean isNight = TimesTools.isNightOrDay();
			// The background code is 2 when isNightOrDay returns true and 1 otherwise; it is kept
			// in the shared constant and also persisted.
			SiyuConstants.MAIN_BG_VALUE = isNight ? 2 : 1;

			mConfigOperate.insert(mConfigTable.getW_CURR_BG(),
					SiyuConstants.MAIN_BG_VALUE + "");

		} else {
			// 更新背景
			boolean isNight = TimesTools.isNightOrDay();
			SiyuConstants.MAIN_BG_VALUE = isNight ? 2 : 1;

			mConfigOperate.updateValueByKey(mConfigTable.getW_CURR_BG(),
					String.valueOf(SiyuConstants.MAIN_BG_VALUE));

			// 更新用户进入时间
			mConfigOperate.updateValueByKey(mConfigTable.getW_ENTER_APP_TIME(),
					String.valueOf(currTime));
		}
		// 检测上次获取gps的时间是否已超过1天
		// 获取当前经纬度
		String s_la = mConfigOperate
				.getValueByKey(mConfigTable.getW_LATITUDE());
		String s_lo = mConfigOperate.getValueByKey(mConfigTable
				.getW_LONGITUDE());
		boolean is_get = false;
		if (TextUtils.isEmpty(s_la) || TextUtils.isEmpty(s_lo)) {
			is_get = true;
		} else {
			// Float.valueOf throws on a non-numeric stored value, and onStart catches it, which
			// ends the chain here.
			SiyuConstants.CURR_LATITUDE = Float.valueOf(s_la);
			SiyuConstants.CURR_LONGITUDE = Float.valueOf(s_lo);

			// 从数据库获取当前地址信息
			// 获取当前地址
			SiyuConstants.CURR_ADDRESS = mConfigOperate.getValueByKey(mConfigTable
					.getW_ADDR());
			SiyuConstants.CURR_PRO = mConfigOperate.getValueByKey(mConfigTable
					.getW_PRO());
			SiyuConstants.CURR_CITY = mConfigOperate.getValueByKey(mConfigTable
					.getW_CITY());

			String gps_time_str = mConfigOperate
					.getValueByKey(mConfigTable.getW_SAVE_GPS_TIME());
			if (TextUtils.isEmpty(gps_time_str)) {
				is_get = true;
			} else {
				long t = Long.valueOf(gps_time_str);
				// A fix saved at least one day before now, as counted by isTimeDistanceDayNow, is
				// stale. For example, a result of 0 leaves is_get false and keeps the cached
				// address.
				if (TimesTools.isTimeDistanceDayNow(t) >= 1) {
					is_get = true;
				} else {
					is_get = false;
				}
			}
		}
		// The address is looked up only for a missing or stale location; the error upload always runs.
		if (is_get) {
			startGetAddress();
		}
		// 错误上传
		startErrorUpload();

		// 如果相隔一周，就删除一周前的图片和音频文件
		String s_lastGetDataTime = mConfigOperate
				.getValueByKey(mConfigTable.getW_SAVE_CHECK_TIME());
		// The first run only records the check time, so cleanup can happen no earlier than a run a
		// week later; after a cleanup the timestamp is reset to now.
		if (TextUtils.isEmpty(s_lastGetDataTime)) {
			mConfigOperate.insert(mConfigTable.getW_SAVE_CHECK_TIME(),
					String.valueOf(System.currentTimeMillis()));
		} else {
			if (TimesTools.isTimeDistanceOneWeekNow(Long
					.valueOf(s_lastGetDataTime)) == 1) {
				startDeletePicAndAudio();
				mConfigOperate.updateValueByKey(
						mConfigTable.getW_SAVE_CHECK_TIME(),
						String.valueOf(System.currentTimeMillis()));
			}
		}
	}

	/**
	 * 开启socket连接
	 */
	private void startSocketConn() {
		final ISiyuSocket iSocket = SiyuSocketImpl
				.getInstance(getApplicationContext());

		WhisperLog.d("dev_log", "start connect");
		// The singleton socket is opened only when it is not already connected, and openConnect
		// runs on a new thread rather than the calling one.
		if (!iSocket.isSocketConnection()) {
			new Thread() {
				public void run() {
					WhisperLog.d("dev_log", "start connect thread");
					iSocket.openConnect();
				}
			}.start();
		}
	}

	/**
	 * 注册手机
	 */
	private void startRegisterPhone() {
		WhisperLog.d("dev_log", "start RegisterPhoneThread thread");
		new RegisterPhoneThread(getApplicationContext()).start();
	}

	/**
	 * 开始获取地址信息
	 */
	private void startGetAddress() {
		// 获取地址信息
		SiyuGpsTools.getInstance(getApplicationContext()).setmGetAddr(
				new SaveAddressThread());
	}

	/**
	 * 版本升级
	 */
	private void startVersionUpgrade() {
		new UpgradeVersionTask(getApplicationContext(), true);
	}

	/**
	 * 错误上传
	 */
	private void startErrorUpload() {
		new StartUploadErrorThread(getApplicationContext()).start();
	}
	
	/**
	 * 开启个信推送
	 */
	private void startGexinPushService(){
		MessageManager.getInstance().initialize(getApplicationContext());
	}
	
	/**
	 * 关闭个信推送
	 */
	private void stopGeXinPushService(){
		MessageManager.getInstance().stopService(getApplicationContext());
	}
	
	/**
	 * 如果相隔一周，就删除一周前的图片和音频文件
	 */
	private void startDeletePicAndAudio(){
		new CheckPictureAndAudioTimeThread(getApplicationContext()).start();
	}
}
