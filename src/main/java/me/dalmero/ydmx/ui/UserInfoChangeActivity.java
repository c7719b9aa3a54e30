/*
 * Lets the user edit either their gender or their nickname, picked by the intent extra "type", and
 * save the change to the server. onCreate takes the current values from the intent and keeps them
 * as a baseline. The save button runs myThread only when something differs from that baseline.
 * myThread builds a ReqUpdateUserInfo from the widgets, sends it over a reused socket, parses the
 * reply and reports through mHandler. On the main thread, mHandler then shows a toast and, on
 * success, writes the new values to the local database and leaves through the back-button path.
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
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.math.BigInteger;
import java.net.Socket;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperPasswordActivity;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.ReqUpdateUserInfo;
import me.dalmero.ydmx.network.protocol.easechat.RspUpdateUserInfo;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.sqlite.o.UserOperate;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;

/**
 * 个人资料更改窗口
 */
public class UserInfoChangeActivity extends WhisperPasswordActivity implements OnCheckedChangeListener, TextWatcher {

	private RelativeLayout rl_Change;
	private EditText et_Change;
	private TextView tv_sex;
	private ToggleButton tb_sex;
	private InputMethodManager imm;
	private ISiyuHttpSocket mSocketTools;
	/**
	 * Reused across sends: it is passed into getConnectedSock and replaced by the socket that call
	 * returns, and it is set to null after a reply that cannot be parsed.
	 */
	private Socket sock;

	/**
	 * oldNick and oldGender are compared in onClick against the trimmed field text and the switch
	 * state to decide whether there is anything to send.
	 */
	private String oldNick = "";
	private int oldGender = -1;
	/**
	 * Receives myThread's outcome on the main thread: what 0 means success, with arg1 holding the
	 * uid from the reply, and what 1 means any failure.
	 */
	WhisperHandler mHandler = new WhisperHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Toast.makeText(UserInfoChangeActivity.this, R.string.userinfo_ok, Toast.LENGTH_SHORT).show();
				UserOperate mUserOperate = UserOperate.getInstance(UserInfoChangeActivity.this, SiyuTools.getDB(UserInfoChangeActivity.this));
				// Nick and gender are read from the widgets when the message is handled, not taken
				// from the request; a checked switch is stored as 1.
				mUserOperate.updateUserNICKIdByTid(et_Change.getText().toString(), tb_sex.isChecked() ? BigInteger.ONE : BigInteger.ZERO, msg.arg1);

				// Reuses the title_back branch of onClick, so success opens UserInfoActivity and
				// finishes this screen.
				onClick(btn_back);
				break; 
			case 1:

				Toast.makeText(UserInfoChangeActivity.this, R.string.userinfo_failed, Toast.LENGTH_SHORT).show();
				break; 

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		View view = LayoutInflater.from(this).inflate(R.layout.activity_change_info, null);
		addView(view);

		setRightBtnShow(-1, this);
		setRightBtnShow(R.string.keep, this);
		et_Change = (EditText) view.findViewById(R.id.et_change);
		rl_Change = (RelativeLayout) view.findViewById(R.id.change_sex);
		tv_sex = (TextView) view.findViewById(R.id.change_mysex);
		tb_sex = (ToggleButton) view.findViewById(R.id.change_selectsex);

		tb_sex.setOnCheckedChangeListener(this); // 为ToggleButton注册监听器

		oldNick = getIntent().getStringExtra("nick");
		// A missing gender extra counts as 0; only 1 is treated as male below.
		oldGender = getIntent().getIntExtra("gender", 0);

		// A type of 0, or no type extra, shows only the gender switch; any other value shows only
		// the nickname field and raises the keyboard.
		if (getIntent().getIntExtra("type", 0) == 0) {
			setTitle(Integer.valueOf(R.string.gender), Integer.valueOf(R.string.gender_en));
			et_Change.setVisibility(View.GONE);
		} else {
			setTitle(Integer.valueOf(R.string.nick), Integer.valueOf(R.string.nick_en));
			rl_Change.setVisibility(View.GONE);

			// imm is set only in nickname mode, and showSoftInput, which reads it, is called only
			// from here.
			imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			showSoftInput(et_Change);

		}
		if (oldGender == 1) {
			tv_sex.setText(R.string.male);
			tb_sex.setChecked(true);
		} else {
			tv_sex.setText(R.string.female);
			tb_sex.setChecked(false);
		}
		// The text watcher is attached after setText, so filling in the old nick does not run
		// onTextChanged; the button is then enabled regardless of the nick's length.
		et_Change.setText(oldNick);
		et_Change.setSelection(oldNick.length()); // 将光标移至文字末尾
		et_Change.addTextChangedListener(this);
		btn_right.setEnabled(true);
		btn_right.setTextColor(getResources().getColor(R.color.black));
		btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);

	}

	/**
	 * 输入法显示
	 * 
	 * @param ed_feedback2
	 */
	private void showSoftInput(final EditText ed_feedback2) {
		// Waits 700 ms before focusing the field and asking the input method to show.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				ed_feedback2.requestFocus();
				imm.showSoftInput(ed_feedback2, 0);
			}
		}, 700);

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Counts untrimmed characters: "ab" disables the save button and "abc" enables it.
		if (s.length() >= 3) {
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

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			tv_sex.setText(R.string.male);
		} else {
			tv_sex.setText(R.string.female);
		}
		// Toggling gender restyles the save button as active but leaves its enabled flag
		// unchanged.
		btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
		btn_right.setTextColor(getResources().getColor(R.color.white));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:

			Intent intent = new Intent(this, UserInfoActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
			finish();
			break;
		case R.id.title_send:
			int temp;
			if (tb_sex.isChecked()) {
				temp = 1;
			} else {
				temp = 0;
			}
			// Example: old nick "abc" with gender 1, the field holding " abc " and the switch on
			// gives equal trimmed text and temp 1, so no request is sent and the screen closes
			// with the keep_ok toast.
			if (!oldNick.equals(et_Change.getText().toString().trim()) || oldGender != temp) {
				// A changed value whose trimmed nick has 2 or fewer characters sends nothing and
				// gives no feedback.
				if(et_Change.getText().toString().trim().length() > 2){
					new myThread().start();
				}
			} else {
				onClick(btn_back);
				Toast.makeText(this, R.string.keep_ok, Toast.LENGTH_SHORT).show();
			}

			break;

		}
	}

	/**
	 * Performs the network round trip off the main thread; results reach the UI only through
	 * mHandler or runOnUiThread.
	 */
	class myThread extends Thread {

		@Override
		public void run() {

			try {
				int UID_VALUE = SiyuTools.getUID(UserInfoChangeActivity.this);
				ReqUpdateUserInfo req = new ReqUpdateUserInfo();
				req.uid = BigInteger.valueOf(UID_VALUE);

				if (tb_sex.isChecked()) {
					req.sex = BigInteger.ONE;
				} else {
					req.sex = BigInteger.ZERO;
				}
				req.nick = et_Change.getText().toString().trim().getBytes();
				// Birthday is always sent as zero.
				req.birthday = BigInteger.ZERO;

				byte[] msg = AsnProtocolTools.getEasechatMsgByType(-2147465623, req, UserInfoChangeActivity.this);

				// The socket helper is fetched once and kept for later saves on this screen.
				if (null == mSocketTools) {
					mSocketTools = SiyuHttpSocketImpl.getInstance();
				}
				sock = mSocketTools.getConnectedSock(sock);
				ResultPacket result = mSocketTools.sent(sock, msg, true);
				// A null result or a non-zero status is reported as failure 1.
				if (result != null && result.getResult_status() == 0) {
					Object obj = AsnProtocolTools.analysisEasechatMsg(result.getResult_content());
					// An unparseable reply shows operation_error, closes the connection and clears
					// sock, so the next save passes null to getConnectedSock.
					if (null == obj) {
						// Toast 只能在主线程中显示
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(UserInfoChangeActivity.this, R.string.operation_error, Toast.LENGTH_LONG).show();
							}
						});
						if (null != mSocketTools) {
							mSocketTools.colseConn(sock);
						}
						sock = null;
					} else {

						// If the reply is not an RspUpdateUserInfo, the cast throws and the catch
						// below reports failure 1.
						RspUpdateUserInfo rspv1 = (RspUpdateUserInfo) obj;
						int retCode = rspv1.retcode.intValue();
						if (retCode == 0) {
							Message msg1 = Message.obtain();
							msg1.what = 0;
							msg1.arg1 = rspv1.uid.intValue();
							mHandler.sendMessage(msg1);
						} else {
							mHandler.sendEmptyMessage(1);
						}
					}
				} else {
					mHandler.sendEmptyMessage(1);
				}

			} catch (Exception e) {
				// Any exception, network errors included, ends as failure message 1.
				e.printStackTrace();
				mHandler.sendEmptyMessage(1);
			}
		}

	}

}
