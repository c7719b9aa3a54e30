/*
 * Builds the settings screen, shows the account rows and logout button only when logged in, and
 * turns a locally stored app password on or off. onResume re-reads the stored password to set the
 * toggle, the change-password row and the lock row's background, so the screen refreshes on return
 * from PasswordActivity. Logout flows from a confirm dialog to MyThread, which sends a ReqLoginOut
 * over the socket, then to mHandler on the main thread, which hides the account rows, drops the
 * friend table, closes the socket and logs out locally.
 */
package me.dalmero.ydmx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.math.BigInteger;
import java.net.Socket;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperPasswordActivity;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.ReqLoginOut;
import me.dalmero.ydmx.network.protocol.easechat.RspLoginOut;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.network.socket.SiyuSocketImpl;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.o.FriendListOperate;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperLog;
import me.dalmero.ydmx.widget.CreateDialog;

/**
 * 设置界面
 */
public class SettingActivity extends WhisperPasswordActivity {
	/**
	 * Account rows, hidden whenever the user is logged out.
	 */
	private LinearLayout rl_userinfo, rl_pussmessage;
	/**
	 * The lock row's background depends on login and password state: selector 1 or 4 when logged
	 * out, 2 or 3 when logged in, with 1 and 2 used when a password is set.
	 */
	private RelativeLayout rl_feedback, rl_about,rl_password_lock;
	private Button btn_cancel;
	/**
	 * Logout confirmation dialog; both listeners dismiss it and reset it to null.
	 */
	private Dialog mDialog;
	private LinearLayout ll_PWD_change;

	private ProgressBar pbLoading;
	private ISiyuHttpSocket mSocketTools;
	/**
	 * Only MyThread uses this connection.
	 */
	private Socket sock;
	private Button btn_newVersion;
	private ToggleButton tbPWD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(R.layout.activity_setting,
				null);

		addView(view);
		setTitle(Integer.valueOf(R.string.set_up), Integer.valueOf(R.string.set_up_en));
		rl_userinfo = (LinearLayout) view.findViewById(R.id.setting_userinfo);
		rl_pussmessage = (LinearLayout) view
				.findViewById(R.id.setting_pushmessage);
		rl_feedback = (RelativeLayout) view.findViewById(R.id.setting_feedback);
		rl_about = (RelativeLayout) view.findViewById(R.id.setting_about);
		rl_password_lock = (RelativeLayout) view.findViewById(R.id.setting_password_on_off);
		btn_newVersion = (Button) view.findViewById(R.id.setting_new_version);
		btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		tbPWD = (ToggleButton) view.findViewById(R.id.password_selectchat);
		ll_PWD_change = (LinearLayout) view
				.findViewById(R.id.setting_password_change);
		pbLoading = (ProgressBar) view.findViewById(R.id.loading_pb);

		// Logged out, the lock row takes the 4 variant and the account rows and logout button are
		// hidden.
		if (!SiyuTools.IsLogin(SettingActivity.this)) {
			rl_userinfo.setVisibility(View.GONE);
			rl_pussmessage.setVisibility(View.GONE);
			rl_password_lock.setBackgroundResource(R.drawable.img_setting_listbg_4_selector);
			btn_cancel.setVisibility(View.GONE);
		} else {
			rl_userinfo.setVisibility(View.VISIBLE);
			rl_pussmessage.setVisibility(View.VISIBLE);
			rl_password_lock.setBackgroundResource(R.drawable.img_setting_listbg_3_selector);
			btn_cancel.setVisibility(View.VISIBLE);
		}

		rl_userinfo.setOnClickListener(this);
		rl_pussmessage.setOnClickListener(this);
		rl_feedback.setOnClickListener(this);
		rl_about.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);

		// A stored "updata_ver" greater than the installed version code reveals the new-version
		// button.
		if (SharedPreferencesTools.getInstance(SettingActivity.this)
				.getIntValueByKeyToZero("updata_ver") > SiyuTools
				.getAppVersionCode(SettingActivity.this)) {
			btn_newVersion.setVisibility(View.VISIBLE);
		}
		rl_password_lock.setOnClickListener(this);
		// The toggle ignores taps; its state is set only by the lock row click and onResume.
		tbPWD.setClickable(false);
		ll_PWD_change.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Cases that set intent are launched after the switch; the others act in place.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.setting_userinfo:
			intent = new Intent(SettingActivity.this, UserInfoActivity.class);
			break;
		case R.id.setting_pushmessage:
			intent = new Intent(SettingActivity.this, PushMessageActivity.class);
			break;
		case R.id.setting_password_on_off:
			ConfigOperate mConfigOperate = ConfigOperate.getInstance(
					SettingActivity.this, "whisper_db");
			ConfigTable mTable = new ConfigTable();
			// With no stored password, PasswordActivity opens with extra 1; the change row uses 2.
			if (TextUtils.isEmpty(mConfigOperate.getValueByKey(mTable
					.getSIYU_PASSWORD()))) {
				intent = new Intent(SettingActivity.this,
						PasswordActivity.class);
				intent.putExtra("password", 1);
			} else {

				// With a password stored, one tap turns the lock off at once and deletes the key
				// with no prompt.
				tbPWD.setChecked(false);
				ll_PWD_change.setVisibility(View.GONE);

				if (!SiyuTools.IsLogin(SettingActivity.this)) {
					rl_password_lock.setBackgroundResource(R.drawable.img_setting_listbg_4_selector);
				} else {
					rl_password_lock.setBackgroundResource(R.drawable.img_setting_listbg_3_selector);
				}

				mConfigOperate.deleteValueByKey(mTable.getSIYU_PASSWORD());
			}
			break;
		case R.id.setting_password_change:
			intent = new Intent(SettingActivity.this, PasswordActivity.class);
			intent.putExtra("password", 2);
			break;
		case R.id.setting_feedback:
			intent = new Intent(SettingActivity.this, FeedbackActivity.class);
			break;
		case R.id.setting_about:
			intent = new Intent(SettingActivity.this, AboutActivity.class);
			break;
		case R.id.btn_cancel:
			mDialog = CreateDialog.crateDialogByDelBalloon(this, null, 0,
					new SureListener(), new CancelListener(),
					R.string.logout_content);
			mDialog.show();
			break;
		default:
			break;
		}
		if (intent != null) {
			// Every screen launched here gets FLAG_ACTIVITY_NEW_TASK and the slide-left
			// transition.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			overridePendingTransition(R.anim.fragment_slide_left_enter,
					R.anim.fragment_slide_left_exit);
		}
	}

	@Override
	protected void onResume() {
		// Syncs the password UI before super.onResume, so a password set in PasswordActivity
		// appears on return.
		ConfigOperate mConfigOperate = ConfigOperate.getInstance(
				SettingActivity.this, "whisper_db");
		ConfigTable mTable = new ConfigTable();
		if (!TextUtils.isEmpty(mConfigOperate.getValueByKey(mTable
				.getSIYU_PASSWORD()))) {
			tbPWD.setChecked(true);
			ll_PWD_change.setVisibility(View.VISIBLE);

			if (!SiyuTools.IsLogin(SettingActivity.this)) {
				rl_password_lock.setBackgroundResource(R.drawable.img_setting_listbg_1_selector);
			} else {
				rl_password_lock.setBackgroundResource(R.drawable.img_setting_listbg_2_selector);
			}
		} else {

			tbPWD.setChecked(false);
			ll_PWD_change.setVisibility(View.GONE);

			if (!SiyuTools.IsLogin(SettingActivity.this)) {
				rl_password_lock.setBackgroundResource(R.drawable.img_setting_listbg_4_selector);
			} else {
				rl_password_lock.setBackgroundResource(R.drawable.img_setting_listbg_3_selector);
			}

		}

		super.onResume();
	}

	private final class CancelListener implements View.OnClickListener {
		public void onClick(View v) {

			if (null != mDialog) {
				mDialog.dismiss();
				mDialog = null;
			}

		}
	}

	/**
	 * Confirm starts MyThread, shows the progress bar, then dismisses the dialog.
	 */
	private final class SureListener implements View.OnClickListener {// 确定点击事件
		public void onClick(View v) {
			new MyThread().start();

			pbLoading.setVisibility(View.VISIBLE);
			if (null != mDialog) {
				mDialog.dismiss();
				mDialog = null;
			}
		}

	}
	/**
	 * handleMessage ignores msg.what, so 0 (server accepted) and 1 (any failure) both clear the
	 * local session the same way.
	 */
	private WhisperHandler mHandler = new WhisperHandler(this) {
		
		@Override
		public void handleMessage(Message msg) {			
			rl_userinfo.setVisibility(View.GONE);
			rl_pussmessage.setVisibility(View.GONE);
			btn_cancel.setVisibility(View.GONE);
			// Picks the logged-out variants, 1 with a password and 4 without, because the account
			// rows are now hidden.
			if(tbPWD.isChecked()){
				rl_password_lock.setBackgroundResource(R.drawable.img_setting_listbg_1_selector);
			}else{
				rl_password_lock.setBackgroundResource(R.drawable.img_setting_listbg_4_selector);
			}

			/**注销：删除数据库友录、关闭连接*/
			String db_name = SiyuTools.getDB(SettingActivity.this);
			WhisperLog.d("setting_log_", db_name);
			// Drops the friend table from the user's database, whose name is read before
			// SiyuTools.logout runs.
			FriendListOperate.getInstance(
					SettingActivity.this, db_name).deleteTable("friend_list");

			SiyuSocketImpl socket = SiyuSocketImpl.getInstance(SettingActivity.this);
			socket.colseSocket();

			SiyuTools.logout(SettingActivity.this);
			// Hidden last, after the socket is closed and the local logout has run.
			pbLoading.setVisibility(View.GONE);				
		}
	};

	private class MyThread extends Thread {
		@Override
		public void run() {
			try {
				int UID_VALUE = SiyuTools.getUID(SettingActivity.this);
				ReqLoginOut req = new ReqLoginOut();
				req.uid = BigInteger.valueOf(UID_VALUE);
				// Encodes the logout request under a fixed type code.
				byte[] msg = AsnProtocolTools.getEasechatMsgByType(
						-2147465477, req, SettingActivity.this);
				if (mSocketTools == null) {
					mSocketTools = SiyuHttpSocketImpl.getInstance();
				}
				sock = mSocketTools.getConnectedSock(sock);
				ResultPacket result = mSocketTools.sent(sock, msg, true);
				if (result != null) {
					if (result.getResult_status() == 0) {
						Object obj = AsnProtocolTools
								.analysisEasechatMsg(result
										.getResult_content());
						if (obj == null) {
							// Toast must be shown on the UI thread, hence runOnUiThread from this
							// worker.
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(SettingActivity.this,
											R.string.operation_error,
											Toast.LENGTH_LONG).show();
								}
							});
							if (mSocketTools != null) {
								mSocketTools.colseConn(sock);
							}
							sock = null;
							mHandler.sendEmptyMessage(1);

						} else {
							// A decoded reply of another type throws ClassCastException, which the
							// catch below turns into message 1.
							RspLoginOut rsp = (RspLoginOut) obj;
							int retCode = rsp.retcode.intValue();
							if (retCode == 0) {
								mHandler.sendEmptyMessage(0);
							} else {
								mHandler.sendEmptyMessage(1);
							}
						}
					} else {
						mHandler.sendEmptyMessage(1);

					}
				} else {
					mHandler.sendEmptyMessage(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(1);
			}
		}
	}

}
