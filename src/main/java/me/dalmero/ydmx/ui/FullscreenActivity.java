/*
 * Shows a splash layout while a background thread stores the app version and a device identifier
 * in SiyuConstants, sets the password-required flag from a stored config value, and runs database
 * migrations. When that work is done it schedules navigation and starts the background service.
 * Navigation fires 3 seconds later through startHandler, which calls startActivity to open either
 * the main screen or the guide. onDestroy drops the pending message so a closed splash cannot open
 * the next screen.
 */
package me.dalmero.ydmx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.math.BigInteger;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperActivity;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.o.FavorMyOperate;
import me.dalmero.ydmx.sqlite.o.SpaceOperate;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuConstants;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperLog;

public class FullscreenActivity extends WhisperActivity {

	/**
	 * Every message, whatever its what, leads to the same navigation; the only sender posts what=1
	 * after a delay.
	 */
	Handler startHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
				startActivity();
		}
	};
	
	private ConfigOperate mConfigOperate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleLlInVisible();
		setContentView(R.layout.activity_fullscreen);
		new Thread(){
			public void run() {
				try {
					// Runs first so APP_VERSION and CURR_IMEI are set before the migrations run on
					// this thread.
					initImeiVer();
					mConfigOperate = ConfigOperate.getInstance(getApplicationContext(),"whisper_db");
					String pwdUseable = mConfigOperate.getValueByKey(new ConfigTable().getSIYU_PASSWORD());
					// Only a non-empty stored value changes the flag; an empty one leaves
					// isNeedPWD as it was.
					if(!TextUtils.isEmpty(pwdUseable)){
						SiyuConstants.isNeedPWD = true;
					}
					// The space migration needs a logged-in user because its database name comes
					// from SiyuTools.getDB.
					if(SiyuTools.IsLogin(FullscreenActivity.this)){
						SpaceOperate mSpaceOperate = SpaceOperate.getInstance(FullscreenActivity.this, SiyuTools.getDB(FullscreenActivity.this));
						mSpaceOperate.dataMigration();// 空间数据库迁移
					}
					FavorMyOperate mFavorMyOperate = FavorMyOperate.getInstance(FullscreenActivity.this, "whisper_db");
					mFavorMyOperate.dataMigration();
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					startMainAct();
					startAppService();
				}
			};
		}.start();
	}
	/**
	 * 获取手机的串号和应用版本号
	 */
	private void initImeiVer() {
		SiyuConstants.APP_VERSION = BigInteger.valueOf(SiyuTools
				.getAppVersionCode(this));
		String imei_macaddr_str = SharedPreferencesTools.getInstance(this).
				getStringValueByKey("w_imei_macaddr");
		// The cached identifier is reused; a fresh lookup is tried at most twice and is saved only
		// when non-empty.
		if(TextUtils.isEmpty(imei_macaddr_str)){
			imei_macaddr_str = SiyuTools.getMobileImei(getApplicationContext());
			if(TextUtils.isEmpty(imei_macaddr_str)){
				imei_macaddr_str = SiyuTools.getMobileImei(getApplicationContext());
			}
			if(!TextUtils.isEmpty(imei_macaddr_str)){
				SharedPreferencesTools.getInstance(this).
				saveStringKeyValue(imei_macaddr_str, "w_imei_macaddr");
			}
		}
		SiyuConstants.CURR_IMEI = imei_macaddr_str.getBytes();
		WhisperLog.d("jackey_log","version:"+SiyuConstants.APP_VERSION+"  imei macAddr:"+imei_macaddr_str);
	}
	/**
	 * 开启service服务
	 */
	private void startAppService() {
		Intent detectAppinfo = new Intent("me.dalmero.ydmx.service.WhisperService");
		// setPackage keeps this action-based intent inside the app, which Android requires for
		// starting services from API 21 on.
		detectAppinfo.setPackage(getPackageName());
		detectAppinfo.putExtra("flag", 0);
		getApplicationContext().startService(detectAppinfo);
		SiyuTools.startLongConnection(this);
	}
	/**
	 * 进入主页面
	 */
	private void startMainAct() {
		// Uses what=1 so that onDestroy can remove this same message.
		startHandler.sendEmptyMessageDelayed(1, 3000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		startHandler.removeMessages(1);
		if(timer!=null){
			timer.cancel();
			timer = null;
		}
		mConfigOperate = null;
	}
	
	private WCountDownTimer timer = null;
	private final class WCountDownTimer extends CountDownTimer{
		public WCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {
			startActivity();
		}
		@Override
		public void onTick(long millisUntilFinished) {
		}
	}
	
	private void startActivity() {
		Intent intent = null;
		// A true "siyu_guide14" preference means the guide was already seen, so MainActivity
		// opens; otherwise GuideActivity. finish then takes the splash off the back stack.
		if (SharedPreferencesTools.
				getInstance(FullscreenActivity.this).getBooleanKeyValue("siyu_guide14")) {
			intent = new Intent(FullscreenActivity.this, MainActivity.class);
		} else {
			intent = new Intent(FullscreenActivity.this, GuideActivity.class);
		}
		intent.setAction("from_launcher");
		intent.putExtra("notifyType", -1);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
		finish();
	}
}
