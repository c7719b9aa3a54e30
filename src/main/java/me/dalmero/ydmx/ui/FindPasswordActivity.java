/*
 * Sends a password-reset request for the typed email address and reports whether the server
 * accepted it. The send button's state follows whether the email field has text. A tap checks that
 * the field is not empty and that the address is valid, shows the progress bar and starts
 * MyThread. MyThread encodes and sends the request over the shared socket helper, decodes the
 * reply and posts a result code to mHandler. mHandler shows the toast and hides the progress bar
 * on the main thread.
 */
package me.dalmero.ydmx.ui;

import android.content.Context;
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
import android.widget.Toast;

import java.net.Socket;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperPasswordActivity;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.ReqReSetPasswd;
import me.dalmero.ydmx.network.protocol.easechat.RspReSetPasswd;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;

public class FindPasswordActivity extends WhisperPasswordActivity implements TextWatcher {

	/**
	 * Created by the first MyThread and reused by later ones. The socket is dropped after an
	 * undecodable reply.
	 */
	private ISiyuHttpSocket mSocketTools;
	private EditText etEmail;
	private Socket sock;
	private ProgressBar pb;
	private InputMethodManager imm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(R.layout.activity_findpassword, null);
		addView(view);
		imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		setTitle(R.string.forgetpassword, R.string.registration);
		setRightBtnShow(R.string.repassword, this);
		initUi(view);
	}
	
	private void initUi(View view) {
		etEmail = (EditText) view.findViewById(R.id.find_email);
		etEmail.addTextChangedListener(this);
		// The button starts with the inactive background until text is typed into the field.
		btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
		showSoftInput(etEmail);
		pb = (ProgressBar) view.findViewById(R.id.login_loading_pb);
	}
	
	/**
	 * Requests focus and the soft keyboard 700 ms later on the main thread.
	 */
	private void showSoftInput(final EditText editText) {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				editText.requestFocus();
				imm.showSoftInput(editText, 0);
			}
		}, 700);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any character enables the button, including spaces. onClick does the real validation.
		if (s.length() > 0) {
			btn_right.setEnabled(true);
			btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
			btn_right.setTextColor(getResources().getColor(R.color.white));
		} else {
			btn_right.setEnabled(false);
			btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
			btn_right.setTextColor(getResources().getColor(R.color.title_gray));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_send:
			// The empty check uses the raw text and the format check uses the trimmed text, so
			// whitespace-only input goes on to the format check.
			if(TextUtils.isEmpty(etEmail.getText().toString())){
				Toast.makeText(this, R.string.loginerror_emailnull, Toast.LENGTH_SHORT).show();
			} else if(!SiyuTools.isEmail(etEmail.getText().toString().trim())){
				Toast.makeText(this, R.string.loginerror_emailerror, Toast.LENGTH_SHORT).show();
			}else if (pb.getVisibility() != View.VISIBLE) {
				// The progress bar is hidden only by mHandler, which every outcome of the request
				// reaches. While it is visible, further taps start no new request.
				pb.setVisibility(View.VISIBLE);
				new MyThread().start();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Does the network work off the main thread and reads the email text directly from the field.
	 * The outcome is reported only through mHandler messages.
	 */
	private class MyThread extends Thread {
		public void run() {
			try {
				byte[] body = null;
				ReqReSetPasswd resq = new ReqReSetPasswd();
				resq.email = etEmail.getText().toString().trim().getBytes();
				body = AsnProtocolTools.getEasechatMsgByType(-2147465471, resq, FindPasswordActivity.this);
				if (mSocketTools == null) {
					mSocketTools = SiyuHttpSocketImpl.getInstance();
				}

				// Reuses the kept socket if the helper allows it, otherwise opens a new one, and
				// stores it for the next request.
				sock = mSocketTools.getConnectedSock(sock);
				ResultPacket p = mSocketTools.sent(sock, body, true);

				if (p != null) {
					if (p.getResult_status() == 0) {
						RspReSetPasswd rsp = null;
						Object obj = AsnProtocolTools.analysisEasechatMsg(p.getResult_content());
						if (obj == null) {
							// Toasts must be shown from the UI thread
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(FindPasswordActivity.this, R.string.operation_error, Toast.LENGTH_LONG).show();
								}
							});
							if (mSocketTools != null) {
								mSocketTools.colseConn(sock);
							}
							sock = null;
							// The handler has no case for message 2, so it only hides the progress
							// bar, and the toast above is the only feedback.
							mHandler.sendEmptyMessage(2);
						} else {
							rsp = (RspReSetPasswd) obj;
							int retCode = rsp.retcode.intValue();
							if (retCode == 0) {
								// Message 0 means the server accepted the reset, and 1 means it
								// returned a nonzero retcode or the request failed.
								mHandler.sendEmptyMessage(0);
							} else {
								mHandler.sendEmptyMessage(1);
							}
						}
					} else {
						// A nonzero result status counts as a failed reset.
						mHandler.sendEmptyMessage(1);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(1);
			}
		}
	}
	
	/**
	 * A WhisperHandler built with this activity. Its base handleMessage runs before the message
	 * code is checked.
	 */
	WhisperHandler mHandler = new WhisperHandler(this) {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0 :
				Toast.makeText(FindPasswordActivity.this, R.string.resetpassword_success, Toast.LENGTH_SHORT).show();
				// Passes btn_back to onClick, which reaches super.onClick, so the screen leaves
				// the same way as when back is pressed.
				FindPasswordActivity.this.onClick(btn_back);
				break;
			case 1 :
				Toast.makeText(FindPasswordActivity.this, R.string.resetpassword_failed, Toast.LENGTH_SHORT).show();
				break;
			}
			
			// Runs after every message, so the progress bar is hidden on success, refusal and
			// error.
			pb.setVisibility(View.GONE);
		}
	};
}
