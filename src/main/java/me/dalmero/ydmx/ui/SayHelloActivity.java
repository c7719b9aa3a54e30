/*
 * Shows a greeting screen for another user, filled from intent extras, and sends a friend-request
 * notice carrying the typed greeting. onCreate reads the extras and opens the friend store, then
 * initUI fills the profile text and disables the greet button when that friend already exists.
 * Tapping greet swaps to the message panel and raises the keyboard. Tapping send runs
 * NoticeToBeMyFriendTask, which builds a ReqAddNotice, sends it over the activity's socket field
 * and finishes the activity once the reply decodes.
 */
package me.dalmero.ydmx.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigInteger;
import java.net.Socket;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperActivity;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddNotice;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.sqlite.o.FriendListOperate;
import me.dalmero.ydmx.utils.SiyuConstants;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperLog;

/**
 * 打招呼界面
 */
public class SayHelloActivity extends WhisperActivity implements
		View.OnClickListener {
	/**
	 * Log tag for the database name written in onCreate.
	 */
	private String vactor = "vactor_log";
	private static final int GET_FLAG = 1;
	private LinearLayout ll_sayhello, ll_send;
	private Button btn_sayhello, btn_send;
	private ImageButton ib_delete;
	private Context mContext;
	/**
	 * Each defaults to -1 when its extra is absent; toUid can be overwritten by secondowner when
	 * the notice is sent.
	 */
	private int toUid, topicId, topUid, secondowner;
	private String nick, addr, gender;
	private EditText et_message;
	private TextView tv_nick, tv_gender, tv_from, tv_tonick;
	private RelativeLayout rl_sayhello;
	private InputMethodManager imm;

	private ISiyuHttpSocket mSocketTools;

	/**
	 * Reused across sends by getConnectedSock, and set back to null after a rejected or
	 * undecodable reply.
	 */
	private Socket sock;
	/**
	 * Per-user database name from SiyuTools.getDB, used to open the friend list store.
	 */
	String db_name;
	private FriendListOperate mFriendListOperate = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Application context, used by the task to read the current UID and nick and to encode the
		// request.
		mContext = getApplicationContext();		
		db_name = SiyuTools.getDB(this);
		WhisperLog.d(vactor, "db_name:" + db_name);
		// Must be opened before initUI, which queries it to decide the greet button's state.
		mFriendListOperate = FriendListOperate.getInstance(this, db_name);
		View view = LayoutInflater.from(this).inflate(
				R.layout.activity_sayhello, null);

		setTitleLlInVisible();
		addView(view);
		setBackground(Color.WHITE);
		toUid = getIntent().getIntExtra("toUid", -1);
		topicId = getIntent().getIntExtra("topicId", -1);
		topUid = getIntent().getIntExtra("topUid", -1);
		nick = getIntent().getStringExtra("nick");
		addr = getIntent().getStringExtra("addr");
		gender = getIntent().getStringExtra("gender");
		secondowner = getIntent().getIntExtra("secondowner", -1);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		initUI(view);

	}

	private void initUI(View v) {
		tv_nick = (TextView) v.findViewById(R.id.sayhello_tv0);
		tv_gender = (TextView) v.findViewById(R.id.sayhello_tv1);
		tv_from = (TextView) v.findViewById(R.id.sayhello_tv2);
		tv_tonick = (TextView) v.findViewById(R.id.sayhello_tonick);
		et_message = (EditText) v.findViewById(R.id.sayhello_et);
		btn_send = (Button) v.findViewById(R.id.sayhello_send);
		rl_sayhello = (RelativeLayout) v.findViewById(R.id.sayhello_rl);

		tv_nick.setText(nick);
		tv_gender.setText(gender);
		tv_from.setText(addr);
		String resStr = getResources().getString(R.string.sayhellotonick);
		// The resource string is a format pattern that takes the nick as its single argument.
		String s = String.format(resStr, nick);
		tv_tonick.setText(s);

		btn_sayhello = (Button) v.findViewById(R.id.sayhello_btn);
		btn_send = (Button) v.findViewById(R.id.sayhello_send);
		ib_delete = (ImageButton) v.findViewById(R.id.sayhello_delete);

		btn_sayhello.setOnClickListener(this);
		btn_send.setOnClickListener(this);
		ib_delete.setOnClickListener(this);

		ll_sayhello = (LinearLayout) v.findViewById(R.id.sayhello_ll0);
		ll_send = (LinearLayout) v.findViewById(R.id.sayhello_ll1);
		
		//判断好友是否已经存在，存在则换背景和文字
		boolean isExist = mFriendListOperate.isFriendExist(toUid, nick);
		// An existing friend gets a greyed, disabled greet button, so the message panel can never
		// be opened for them.
		if (isExist) {
			btn_sayhello.setText(getResources().getString(R.string.been_friend));
			btn_sayhello.setBackgroundResource(R.drawable.btn_all_topbtn_2_un);
			btn_sayhello.setTextColor(getResources().getColor(R.color.about_gray));
			btn_sayhello.setEnabled(false);
		}
	}

	/**
	 * Waits 100 ms before focusing and requesting the keyboard, so the panel swap made in onClick
	 * takes effect first.
	 */
	private void showSoftInput(final EditText ed_feedback2) {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				ed_feedback2.requestFocus();
				imm.showSoftInput(ed_feedback2, 0);
			}
		}, 100);

	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.sayhello_btn:
			ll_sayhello.setVisibility(View.GONE);
			ll_send.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams itemParam = (LinearLayout.LayoutParams) rl_sayhello
					.getLayoutParams();
			// Zeroing the top margin moves the container up once the send panel replaces the greet
			// panel.
			itemParam.topMargin = 0;

			rl_sayhello.setLayoutParams(itemParam);
			showSoftInput(et_message);
			break;
		case R.id.sayhello_send:
			String content = et_message.getText().toString().trim();
			// Trimming first means whitespace-only input is rejected: "   " becomes "" and only
			// the toast appears.
			if (content == null || content.isEmpty()) {
				showTost("总得说点什么吧!");
			} else {
				// A fresh task is built for each send, because an AsyncTask instance can only be
				// executed once; the type and params it receives are not read.
				beFriendTask = new NoticeToBeMyFriendTask(GET_FLAG);
				beFriendTask.execute(GET_FLAG);
			}
			break;
		case R.id.sayhello_delete:
			finish();
			break;
		default:
			break;
		}
	}

	private class NoticeToBeMyFriendTask extends
	AsyncTask<Integer, Integer, ResultPacket> {
		private int type;
		public NoticeToBeMyFriendTask(int type) {
			this.type = type;
		}

		byte[] msg = null;
		/**
		 * Read once, on the UI thread, when the task is constructed.
		 */
		int UID_VALUE = SiyuTools.getUID(mContext);

		@Override
					protected ResultPacket doInBackground(
								Integer... params) {
					ReqAddNotice reqAddNotice = new ReqAddNotice();
					reqAddNotice.fromuid = BigInteger.valueOf(UID_VALUE);
					// Comment and reply ids are fixed at -1 for a greeting.
					reqAddNotice.commentid = BigInteger.valueOf(-1);
					reqAddNotice.replyid = BigInteger.valueOf(-1);			
					reqAddNotice.topicid = BigInteger.valueOf(topicId);
					reqAddNotice.topicuid = BigInteger.valueOf(topUid);
					
					// Writes the activity field: secondowner 60000 makes toUid 60000, while the -1
					// default keeps the original toUid.
					toUid = secondowner > 50000? secondowner: toUid;
					reqAddNotice.touid = BigInteger.valueOf(toUid);
									
					reqAddNotice.province = SiyuConstants.CURR_PRO.getBytes();
					reqAddNotice.city = SiyuConstants.CURR_CITY.getBytes();
	
					reqAddNotice.fromnick = SiyuTools.getNick(mContext).getBytes();
					reqAddNotice.detailaddr = SiyuConstants.CURR_ADDRESS.getBytes();
					
					// The greeting is sent untrimmed, unlike the check in onClick, and encoded
					// with the platform default charset.
					String content = et_message.getText().toString();
					reqAddNotice.greet = content.getBytes();
					
					// Encodes the request into an easechat message under a fixed type code.
					msg = AsnProtocolTools.getEasechatMsgByType(
							-2147465453, reqAddNotice,
							mContext);	
		
				if (mSocketTools == null) {
					mSocketTools = SiyuHttpSocketImpl.getInstance();
			}
					// Passes the current socket in and keeps whatever connected socket comes back
					// for later sends.
					sock = mSocketTools.getConnectedSock(sock);
					ResultPacket result = mSocketTools.sent(sock, msg, true);
					return result;
			}

		@Override
		protected void onPostExecute(ResultPacket result) {
			// A null result does nothing: no toast, and the activity stays open.
			if (result != null) {
				if (result.getResult_status() == 0) {
							Object obj = AsnProtocolTools
									.analysisEasechatMsg(result
											.getResult_content());
							// An undecodable reply shows an error toast and drops the connection.
							if (obj == null) {
								Toast.makeText(SayHelloActivity.this,
										R.string.operation_error,
										Toast.LENGTH_LONG).show();
								if (mSocketTools != null) {
									mSocketTools.colseConn(sock);
								}
								sock = null;

							} else {
									// Any decoded object counts as success; its contents are not
									// inspected.
									showTost("发送成功!");
									finish();							
							}
				} else {

					// A non-zero status closes the connection without telling the user.
					if (mSocketTools != null) {
						mSocketTools.colseConn(sock);
					}
					sock = null;

				}
			}

		}

	}
	/**
	 * Holds the most recently started send task.
	 */
	NoticeToBeMyFriendTask beFriendTask;
}
