/*
 * Changes the account password. The user types the old and new passwords, and the save button is
 * enabled only while both fields hold at least six characters. On save, myThread builds two
 * verification strings, one from the uid and one from the new password, each merged with a fixed
 * constant's bytes. It DES-encrypts both under a key derived from the old password and sends them
 * as a ReqChangPasswd. mHandler turns the reply into a toast, returning to UserInfoActivity only
 * on success.
 */
package me.dalmero.ydmx.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.math.BigInteger;
import java.net.Socket;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperPasswordActivity;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.ReqChangPasswd;
import me.dalmero.ydmx.network.protocol.easechat.RspChangPasswd;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.utils.DesTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;

public class UserInfoChangePWDActivity extends WhisperPasswordActivity{

	
	private EditText etNew;
	private EditText etOld;
	private InputMethodManager imm;
	private ISiyuHttpSocket mSocketTools;
	/**
	 * Same reuse rule as elsewhere: updated from getConnectedSock and cleared after an unparseable
	 * reply.
	 */
	private Socket sock;

	/**
	 * what 0 means success, 2 means the server returned retcode -18015, and 1 means any other
	 * failure.
	 */
	WhisperHandler mHandler = new WhisperHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0 :
				Toast.makeText(UserInfoChangePWDActivity.this, R.string.password_change_success, Toast.LENGTH_SHORT).show();

				onClick(btn_back);
				break;
			case 1 :

				Toast.makeText(UserInfoChangePWDActivity.this, R.string.change_password_failed, Toast.LENGTH_SHORT).show();
				break;
			case 2 :

				Toast.makeText(UserInfoChangePWDActivity.this, R.string.change_password_failed2, Toast.LENGTH_SHORT).show();
				break;

			default :
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle arg0) {

		super.onCreate(arg0);

		View view = LayoutInflater.from(this).inflate(R.layout.activity_change_password, null);
		addView(view);
		setTitle(Integer.valueOf(R.string.modify_password2), Integer.valueOf(R.string.modify_password_en));
		setRightBtnShow(-1, this);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Stays disabled until both password fields reach six characters.
		btn_right.setEnabled(false);
		btn_right.setText(R.string.keep);
		etOld = (EditText) view.findViewById(R.id.change_password_old_et);
		etNew = (EditText) view.findViewById(R.id.change_password_new_et);
		// 添加文字改变监听事件
		etOld.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Both watchers apply one rule, checking their own text plus the other field: old
				// "123456" with new "12345" keeps the button disabled.
				if (s.length() >= 6 && etNew.getText().toString().length() >= 6) {
					btn_right.setEnabled(true);
					btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
					btn_right.setTextColor(getResources().getColor(R.color.white));
				} else {
					btn_right.setEnabled(false);
					btn_right.setTextColor(getResources().getColor(R.color.title_gray));
					btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		etNew.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() >= 6 && etOld.getText().toString().length() >= 6) {
					btn_right.setEnabled(true);
					btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
					btn_right.setTextColor(getResources().getColor(R.color.white));
				} else {
					btn_right.setEnabled(false);
					btn_right.setTextColor(getResources().getColor(R.color.title_gray));
					btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// imm was assigned earlier in onCreate, which the delayed runnable depends on.
		showSoftInput(etOld);

	}
	
	private void showSoftInput(final EditText ed_feedback2) {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				ed_feedback2.requestFocus();
				imm.showSoftInput(ed_feedback2, 0);
			}
		}, 700);

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back :
			Intent intent = new Intent(this, UserInfoActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
			finish();
			break;
		case R.id.title_send :// 确定按钮
			// Counts untrimmed lengths, but myThread trims before hashing, so "  abcd  " (8
			// characters) passes here while only "abcd" is used.
			if (etNew.getText().toString().length() >= 6 && etOld.getText().toString().length() >= 6) {
				new myThread().start();
			}
			
			break;

		default :
			break;
		}
	}
	
	class myThread extends Thread {

		@Override
		public void run() {
			try {
				int uid = SiyuTools.getUID(UserInfoChangePWDActivity.this);// 获取uid
				ReqChangPasswd req = new ReqChangPasswd();
				req.uid = BigInteger.valueOf(uid);
				// Old verification string: the digest of the uid's bytes from intToByteArray1,
				// followed by the constant's bytes via getMergeArray.
				byte[] tmpOld = SiyuTools.getMergeArray(SiyuTools.getMD5Str(SiyuTools.intToByteArray1(uid)), "SALT_PLACEHOLDER".getBytes());
				// One key, taken from the trimmed old password, encrypts both verification
				// strings.
				byte[] key = SiyuTools.getMD5Str_8(etOld.getText().toString().trim().getBytes());
				byte[] pwdByteold = DesTools.encrypt(tmpOld, key);

				// New verification string: the digest of the trimmed new password, followed by the
				// same constant's bytes.
				byte[] tmpNew = SiyuTools.getMergeArray(SiyuTools.getMD5Str(etNew.getText().toString().trim().getBytes()), "SALT_PLACEHOLDER".getBytes());
				byte[] pwdBytenew = DesTools.encrypt(tmpNew, key);


				req.oldpwdverifystr = pwdByteold;
				req.newpwdverifystr = pwdBytenew;
				byte[] msg = AsnProtocolTools.getEasechatMsgByType(-2147465611, req, UserInfoChangePWDActivity.this);

				if (null == mSocketTools) {
					mSocketTools = SiyuHttpSocketImpl.getInstance();
				}
				sock = mSocketTools.getConnectedSock(sock);
				ResultPacket result = mSocketTools.sent(sock, msg, true);
				// A null result or a non-zero status is reported as failure 1.
				if (result != null && result.getResult_status() == 0) {
					Object obj = AsnProtocolTools.analysisEasechatMsg(result.getResult_content());
					// An unparseable reply shows operation_error, closes the connection and clears
					// sock for the next attempt.
					if (null == obj) {
						// Toast 只能在主线程中显示
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(UserInfoChangePWDActivity.this, R.string.operation_error, Toast.LENGTH_LONG).show();
							}
						});
						if (null != mSocketTools) {
							mSocketTools.colseConn(sock);
						}
						sock = null;
					} else {

						RspChangPasswd rsp = (RspChangPasswd) obj;
						if (rsp.retcode.intValue() == 0) {
							Message msg1 = Message.obtain();
							msg1.what = 0;
							// arg1 carries the reply's uid, but the what 0 branch of mHandler does
							// not read it.
							msg1.arg1 = rsp.uid.intValue();
							mHandler.sendMessage(msg1);
						} else if (rsp.retcode.intValue() == -18015) {
							mHandler.sendEmptyMessage(2);
						}else {
							mHandler.sendEmptyMessage(1);
						}

					}
				} else {
					mHandler.sendEmptyMessage(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception, including a failed cast of the reply, ends as failure message 1.
				mHandler.sendEmptyMessage(1);
			}
		}

	}
	
}
