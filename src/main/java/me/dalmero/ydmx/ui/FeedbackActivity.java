/*
 * Collects feedback text and an optional source field, then sends them to the server as an encoded
 * suggestion request and reports the result. The send button is enabled only while the feedback
 * field has text. A tap sends only trimmed text of 1 to 300 characters. SentFeedbackTask builds
 * and sends the request off the main thread and then decodes the reply on the main thread. The
 * socket helper and the socket are created lazily by the task and kept in fields so later sends
 * and onDestroy can reuse or close them.
 */
package me.dalmero.ydmx.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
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
import me.dalmero.ydmx.network.protocol.easechat.ReqEaseChatAddSuggestion;
import me.dalmero.ydmx.network.protocol.easechat.RspEaseChatAddSuggestion;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.utils.SiyuConstants;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperLog;

public class FeedbackActivity extends WhisperPasswordActivity implements
		TextWatcher {
	private EditText ed_feedback;
	private EditText ed_address;
	/**
	 * Created on the first send and reused. onDestroy closes the connection only if it exists.
	 */
	private ISiyuHttpSocket mSocketTools;
	private Socket sock;
	private SentFeedbackTask task;
	private InputMethodManager imm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		View view = LayoutInflater.from(this).inflate(
				R.layout.activity_feedback, null);
		addView(view);
		setTitle(R.string.feedback, R.string.feedback_en);
		setRightBtnShow(R.string.send, this);

		ed_feedback = (EditText) view.findViewById(R.id.userinfo_feedback_et);
		ed_feedback.addTextChangedListener(this);
		showSoftInput(ed_feedback);

		ed_address = (EditText) view
				.findViewById(R.id.userinfo_feedback_addr);
	}

	/**
	 * Requests focus and the soft keyboard 700 ms later on the main thread, instead of during
	 * onCreate.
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
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_send:
			// For example, a 301-character message is rejected with the too-long prompt.
			// Whitespace-only input trims to empty and gets the empty prompt.
			String feedback = ed_feedback.getText().toString().trim();
			if (TextUtils.isEmpty(feedback)) {
				Toast.makeText(this, R.string.input_feekback,
						Toast.LENGTH_SHORT).show();
			} else if (feedback.length() > 300) {
				Toast.makeText(this, R.string.input_too_long,
						Toast.LENGTH_SHORT).show();
			} else {
				task = new SentFeedbackTask(feedback, ed_address.getText()
						.toString().trim());
				task.execute(0);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (task != null) {
			// cancel(true) may interrupt the running background work, and a cancelled task never
			// reaches onPostExecute.
			task.cancel(true);
			task = null;
		}
		ed_feedback.setText("");

		if (mSocketTools != null) {
			mSocketTools.colseConn(sock);
		}
		sock = null;
	}

	private final class SentFeedbackTask extends
			AsyncTask<Integer, Integer, ResultPacket> {
		private String content;
		private String form;

		public SentFeedbackTask(String content, String form) {
			this.content = content;
			this.form = form;
		}

		/**
		 * The content, current nickname and source text are converted with the default charset.
		 * The request is encoded with the suggestion message type and sent on the kept socket or a
		 * new one. The result may be null.
		 */
		@Override
		protected ResultPacket doInBackground(Integer... params) {
			int uid = SiyuTools.getUID(FeedbackActivity.this);
			byte[] body = null;
			ReqEaseChatAddSuggestion req = new ReqEaseChatAddSuggestion();
			req.content = content.getBytes();
			req.nick = SiyuConstants.CURR_NIKE_NAME.getBytes();
			req.uid = BigInteger.valueOf(uid);
			req.from = form.getBytes();
			body = AsnProtocolTools.getEasechatMsgByType(
					-2147465609, req,
					FeedbackActivity.this);

			if (mSocketTools == null) {
				mSocketTools = SiyuHttpSocketImpl.getInstance();
			}

			sock = mSocketTools.getConnectedSock(sock);
			ResultPacket p = mSocketTools.sent(sock, body, true);
			return p;
		}

		/**
		 * A null packet changes nothing. Status 0 with a decodable reply and retcode 0 clears the
		 * field and closes the screen. Another retcode only logs the server message. An
		 * undecodable body or a nonzero status closes the connection.
		 */
		protected void onPostExecute(ResultPacket p) {
			if (p != null) {
				if (p.getResult_status() == 0) {
					RspEaseChatAddSuggestion rsp = null;
					Object obj = AsnProtocolTools.analysisEasechatMsg(p
							.getResult_content());
					if (obj == null) {
						Toast.makeText(FeedbackActivity.this,
								R.string.operation_error, Toast.LENGTH_LONG)
								.show();
						mSocketTools.colseConn(sock);
					} else {
						rsp = (RspEaseChatAddSuggestion) obj;
						int retCode = rsp.retcode.intValue();
						if (retCode == 0) {
							Toast.makeText(FeedbackActivity.this,
									R.string.feekback_ok, Toast.LENGTH_SHORT)
									.show();
							ed_feedback.setText("");
							FeedbackActivity.this.finish();
						} else {
							String retmsg = new String(rsp.retmsg);
							if (!TextUtils.isEmpty(retmsg)) {
								WhisperLog.e(retmsg);
							}
						}
					}
				} else {
					mSocketTools.colseConn(sock);
				}
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Uses the untrimmed length, so spaces alone enable the button. onClick then trims the
		// text and rejects it.
		int length = s.length();
		if (length > 0) {
			btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
			btn_right.setTextColor(getResources().getColor(R.color.white));
			btn_right.setEnabled(true);
		} else {
			btn_right.setTextColor(getResources()
					.getColor(R.color.title_gray));
			btn_right
					.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
			btn_right.setEnabled(false);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
