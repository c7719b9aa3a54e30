/*
 * Runs both account login and registration, picked by the "login" intent extra. onClick checks the
 * email and password, disables the right button and starts MyThread. The thread builds the
 * request, sends it over a socket from SiyuHttpSocketImpl, decodes the reply and posts a result
 * code to mhandler on the UI thread. mhandler resets the button and then either toasts an error or
 * moves on. A successful login saves the session through SiyuTools.login and leaves by loginFlag;
 * a free username on the register path forwards the email and password to RegistActivity. pwdByte
 * is written by the worker thread and read back by the handler after a successful login.
 */
package me.dalmero.ydmx.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigInteger;
import java.net.Socket;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperPasswordActivity;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatLogin;
import me.dalmero.ydmx.network.protocol.easechat.ReqIsExistUser;
import me.dalmero.ydmx.network.protocol.easechat.RspEaseChatLogin;
import me.dalmero.ydmx.network.protocol.easechat.RspIsExistUser;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.utils.DesTools;
import me.dalmero.ydmx.utils.SiyuConstants;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;

public class LoginRegisterActivity extends WhisperPasswordActivity {

	private boolean islogin = false;// true 为登录，false 为注册
	private EditText etemail;// 注册或登录邮箱
	private EditText etpwd;// 注册或登录密码
	private ProgressBar pb;
	private TextView tv_siyu;
	private InputMethodManager imm;
	/**
	 * Kept between attempts: getConnectedSock is given the previous socket, and it is reset to
	 * null after an undecodable reply so the next attempt starts over.
	 */
	private Socket sock;
	private ISiyuHttpSocket mSocketTools;
	/**
	 * Copied from the "loginflag" extra; after login 1 opens MyBalloonListActivity and 2 opens
	 * MyChatListActivity, and the value is also passed on to RegistActivity and
	 * LoginSelectActivity.
	 */
	private int loginFlag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.activity_login_register, null);
		addView(view);
		initUi(view);
		Intent intent = getIntent();
		islogin = intent.getBooleanExtra("login", false);
		loginFlag = intent.getIntExtra("loginflag", 0);
		if (islogin) {
			setTitle("私语帐号登录", "Login");
			setRightBtnShow(R.string.login, this);
			tv_siyu = (TextView) view.findViewById(R.id.login_findpwd);
			tv_siyu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			tv_siyu.setVisibility(View.VISIBLE);
			etemail.setHint(R.string.regist_hint2);
			tv_siyu.setOnClickListener(this);
		} else {
			setTitle("注册私语帐号", "Registation");
			setRightBtnShow(R.string.next, this);
		}
	}

	private WhisperHandler mhandler = new WhisperHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each message first hides the progress bar and re-enables the button, so the form is
			// usable again whatever the outcome; a what value with no case below does only this.
			pb.setVisibility(View.GONE);
			btn_right.setEnabled(true);
			btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
			btn_right.setTextColor(getResources().getColor(R.color.white));
			switch (msg.what) {
			case 0:
				Intent intent = new Intent(LoginRegisterActivity.this,
						RegistActivity.class);
				intent.putExtra("register", true);
				intent.putExtra("email", etemail.getText().toString().trim());
				intent.putExtra("passwd", etpwd.getText().toString().trim());
				intent.putExtra("loginflag",loginFlag );
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.fragment_slide_left_enter,
						R.anim.fragment_slide_left_exit);
				break;
			case 1:// 登录成功
				RspEaseChatLogin rsp = (RspEaseChatLogin) msg.obj;
				// The password handed to login is the DES verifier from pwdByte decoded with
				// VERIFIER_CHARSET, not the typed text.
				SiyuTools.login(rsp.uid.intValue(), new String(rsp.auth), new String(rsp.nick), rsp.sex, etemail.getText().toString(), new String(pwdByte, SiyuTools.VERIFIER_CHARSET), 1,LoginRegisterActivity.this);
				toUnLoginActivity();
				break;
			case 2:
				// Code 2 is shared by both modes: in login mode it means login failed, in register
				// mode that the email is already used.
				int i = R.string.loginerror_emailused;
				if (islogin)
					i = R.string.loginfailed;
				Toast.makeText(LoginRegisterActivity.this, i,
						Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(LoginRegisterActivity.this,
						R.string.username_not, Toast.LENGTH_SHORT)
						.show();
				break;
			case 5:
				Toast.makeText(LoginRegisterActivity.this,
						R.string.operation_error, Toast.LENGTH_LONG).show();
				break;
			case 4:
				Toast.makeText(LoginRegisterActivity.this,
						R.string.loginerror_pwderror, Toast.LENGTH_SHORT).show();
				break;	
			}
		}
	};

	private class MyThread extends Thread {
		@Override
		public void run() {
			try {
				byte[] msg = null;
				if (islogin) {
					ReqEaseChatLogin req = new ReqEaseChatLogin();
					req.username = etemail.getText().toString().trim().getBytes();
					req.phonebrand = Build.BRAND.getBytes();
					req.os = BigInteger.valueOf(1L);
					req.sdkver = Build.VERSION.SDK.getBytes();
					req.appver = SiyuConstants.APP_VERSION;
					req.imei = SiyuConstants.CURR_IMEI;
					// The MD5 digest of the trimmed password is 16 bytes; bytes 8 to 15 become the
					// 8-byte DES key.
					byte[] pwd = SiyuTools.getMD5Str(etpwd.getText().toString().trim().getBytes());
					byte[] key = new byte[8];
					System.arraycopy(pwd, 8, key, 0, 8);
					// Pads the username with zero bytes to a multiple of 8: a 13-byte name gives
					// i=5 and gets 3 bytes, making 16. A name already at a multiple of 8 gives i=0
					// and gets a full 8 bytes, so 16 becomes 24.
					int i = req.username.length % 8;
					byte[] pp = SiyuTools.getMergeArray(req.username,new byte[8 - i]);
					pwdByte = DesTools.encrypt(pp, key);
					req.verifystr = pwdByte;
					// The checksum is the MD5 of the username bytes followed by the verifier
					// bytes.
					req.checksum = SiyuTools.getMD5Str(SiyuTools.getMergeArray(req.username, req.verifystr));
					msg = AsnProtocolTools.getEasechatMsgByType(-2147465625, req, LoginRegisterActivity.this);
				} else {
					ReqIsExistUser req = new ReqIsExistUser();
					req.username = etemail.getText().toString().trim().getBytes();
					req.type = BigInteger.ONE;
					msg = AsnProtocolTools.getEasechatMsgByType(-2147465485, req, LoginRegisterActivity.this);
				}
				if (mSocketTools == null)
					mSocketTools = SiyuHttpSocketImpl.getInstance();
				
				// Reuses or reconnects the stored socket before the blocking send, which is why
				// this runs off the UI thread.
				sock = mSocketTools.getConnectedSock(sock);
				ResultPacket result = mSocketTools.sent(sock,msg, true);
				if (result != null) {
					// Any non-zero transport status is reported as code 2, the same as a failed
					// login or a taken email.
					if (result.getResult_status() == 0) {
						Object obj = AsnProtocolTools.analysisEasechatMsg(result.getResult_content());
						// An undecodable reply posts code 5 and closes the socket.
						if(obj==null){
							mhandler.sendEmptyMessage(5);
							if(mSocketTools!=null)
								mSocketTools.colseConn(sock);
							sock=null;
						}else{
							if (islogin) {
								RspEaseChatLogin rsp = (RspEaseChatLogin) obj;
								int retCode = rsp.retcode.intValue();
								// Login codes map as follows: 0 posts 1 with the response
								// attached, -18014 posts 3 (unknown user), -18015 posts 4 (wrong
								// password), and any other value posts 2.
								if (retCode == 0) {// 登录成功
									Message msg1 = Message.obtain();
									msg1.what = 1;
									msg1.obj = rsp;
									mhandler.sendMessage(msg1);
								} else if(-18014 ==retCode){
									mhandler.sendEmptyMessage(3);
								} else if(-18015 ==retCode){
									mhandler.sendEmptyMessage(4);
								}else {
									mhandler.sendEmptyMessage(2);// 登录失败
								}
							} else {
								RspIsExistUser rsp = (RspIsExistUser) obj;
								int retCode = rsp.retcode.intValue();
								// On the register path every code other than -18014 counts as a
								// taken name, success included.
								if (-18014 == retCode) {// 用户名不存在
									mhandler.sendEmptyMessage(0);
								} else {// 用户名存在
									mhandler.sendEmptyMessage(2);
								}
							}
						}
					} else {
						mhandler.sendEmptyMessage(2);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Code 6 has no case in mhandler, so an exception only resets the progress bar and
				// button.
				mhandler.sendEmptyMessage(6);
			}
		}
	}

	private byte[] pwdByte;

	private void initUi(View view) {
		etemail = (EditText) view.findViewById(R.id.login_email);
		etpwd = (EditText) view.findViewById(R.id.login_password);
		etemail.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The button is enabled only when the email is non-empty and the trimmed password
				// has at least 6 characters; for example, a 5-character password keeps it disabled
				// and grey.
				if (s.length() > 0
						&& etpwd.getText().toString().trim().length() >= 6) {
					btn_right.setEnabled(true);
					btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
					btn_right.setTextColor(getResources().getColor(
							R.color.white));
				} else {
					btn_right.setEnabled(false);
					btn_right.setTextColor(getResources().getColor(
							R.color.title_gray));
					btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		etpwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// This mirrors the email watcher but measures the untrimmed password, so "12345 "
				// counts as 6 here, while the email watcher trims it to 5.
				if (s.length() >= 6
						&& etemail.getText().toString().trim().length() > 0) {
					btn_right.setEnabled(true);
					btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
					btn_right.setTextColor(getResources().getColor(
							R.color.white));
				} else {
					btn_right.setEnabled(false);
					btn_right.setTextColor(getResources().getColor(
							R.color.title_gray));
					btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		pb = (ProgressBar) view.findViewById(R.id.login_loading_pb);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		showSoftInput(etemail);
	}

	private void showSoftInput(final EditText ed_feedback2) {
		// Waits 700 ms on the UI thread before focusing and raising the keyboard, which gives the
		// layout time to attach first.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				ed_feedback2.requestFocus();
				imm.showSoftInput(ed_feedback2, 0);
			}
		}, 700L);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			Intent intent = new Intent(this, LoginSelectActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("loginflag", loginFlag);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.fragment_slide_right_enter,
					R.anim.fragment_slide_right_exit);
			break;
		case R.id.title_send:
			// Checks run in order (empty email, bad email format, empty password), and the first
			// failure returns; password length is limited only by the watchers.
			if (TextUtils.isEmpty(etemail.getText().toString())) {
				Toast.makeText(LoginRegisterActivity.this,
						R.string.loginerror_emailnull, Toast.LENGTH_SHORT)
						.show();
				return;
			} else if (!SiyuTools.isEmail(etemail.getText().toString().trim())) {
				Toast.makeText(LoginRegisterActivity.this,
						R.string.loginerror_emailerror, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (TextUtils.isEmpty(etpwd.getText().toString())) {
				Toast.makeText(LoginRegisterActivity.this,
						R.string.loginerror_pwdnull, Toast.LENGTH_SHORT).show();
				return;
			}
			pb.setVisibility(View.VISIBLE);
			btn_right.setEnabled(false);
			btn_right.setTextColor(getResources().getColor(R.color.title_gray));
			btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
			if (imm.isActive()) {
				// Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so a keyboard the user opened
				// explicitly stays open.
				imm.hideSoftInputFromWindow(etpwd.getWindowToken(), 2);
			}
			new MyThread().start();
			break;
		case R.id.login_findpwd:
			Intent intent1 = new Intent(this, FindPasswordActivity.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent1);
			overridePendingTransition(R.anim.fragment_slide_left_enter,
					R.anim.fragment_slide_left_exit);
			break;
		default:
			break;
		}
	}

	private void toUnLoginActivity() {
		Intent intent = null;
		// A loginFlag other than 1 or 2 opens nothing, and finish just returns to the previous
		// screen.
		if (loginFlag == 1) {
			intent = new Intent(this, MyBalloonListActivity.class);
		} else if (loginFlag == 2) {
			intent = new Intent(this, MyChatListActivity.class);
		}
		if (intent != null) {
			startActivity(intent);
			overridePendingTransition(R.anim.fragment_slide_left_enter,
					R.anim.fragment_slide_left_exit);
		}
		finish();
	}

}
