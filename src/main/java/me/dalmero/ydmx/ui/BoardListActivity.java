/*
 * Shows a paged list of topics fetched from the server and opens a chosen topic in a
 * ContentFragment over the list. initUi builds the list with a footer pager and starts
 * GetCurrBoardListTask, whose result analysisHotTopicInfos turns into row maps in mList, the list
 * that backs mAdapter. The footer's more, previous, next and page-picker controls change currIndex
 * and start a MoreThread. That thread fetches one page, stores the total in mTotal and rebuilds
 * mList on the UI thread through analysisHotTopicInfos2. Background work and the UI thread share
 * currIndex, mTotal, mSocket and mList, and report back through mHandler message codes.
 */
package me.dalmero.ydmx.ui;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperActivity;
import me.dalmero.ydmx.fragment.ContentFragment;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfo;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfoList;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetDailyRecommendTopic;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetSpecifyLevelTopicList;
import me.dalmero.ydmx.network.protocol.easechat.RspGetDailyRecommendTopic;
import me.dalmero.ydmx.network.protocol.easechat.RspGetSpecifyLevelTopicList;
import me.dalmero.ydmx.network.protocol.easechat.TopicInfo;
import me.dalmero.ydmx.network.protocol.easechat.TopicInfoList;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.sqlite.t.FavorMyTable;
import me.dalmero.ydmx.sqlite.t.SpaceTable;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperLog;
import me.dalmero.ydmx.widget.CreateDialog;
import me.dalmero.ydmx.widget.ListviewAdapter;
import me.dalmero.ydmx.widget.PullRefreshListView;

/**
 * 广场话题列表
 * 
 */
public class BoardListActivity extends WhisperActivity {
	/**
	 * Read from the "scencesType" intent extra, and -1 when the extra is absent.
	 */
	private int scencesType;
	private int lastItem;
	protected FragmentManager mFragmentManager;
	private ContentFragment mContentFragment;
	private ListviewAdapter mAdapter;
	private PullRefreshListView lv_board;
	/**
	 * Each row is a map keyed by FavorMyTable column names plus literal keys such as "pic_ver",
	 * "t_nike" and "t_gender". It is the same list mAdapter draws, so changes show only after
	 * notifyDataSetChanged.
	 */
	private List<HashMap<String, String>> mList;
	private LinearLayout llpage;
	private Dialog mDialog;
	private Button moreBtn, btn_next, btn_up;
	private TextView tv_num;
	private TextView tv_noContent;
	/**
	 * Passed to execute, but doInBackground does not read its parameters.
	 */
	private final int TASK_ID = 0;
	private ProgressBar pbLoading;
	/**
	 * Both are created on first use and reused by the task and by MoreThread. Each request passes
	 * the previous mSocket back into getConnectedSock.
	 */
	private ISiyuHttpSocket mSiyuHttpSocket = null;
	private Socket mSocket = null;
	private GetCurrBoardListTask mTask = null;
	/**
	 * The row currently opened in ContentFragment; message 66 writes updated counts into this same
	 * map.
	 */
	private HashMap<String, String> map = null;
	/**
	 * Page number used by MoreThread, counted from 1. It starts at 0, which GetCurrBoardListTask
	 * uses directly as offset 0.
	 */
	private int currIndex = 0;
	/**
	 * Total topic count from the last successful MoreThread response; 0 until then.
	 */
	private int mTotal = 0;
	private WhisperHandler mHandler = new WhisperHandler(BoardListActivity.this) {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// arg2 carries the comment count and arg1 the collect count. They are written into the
			// opened row, so the list shows the new numbers once the content view closes.
			case 66:
				if (map != null) {
					map.put(new SpaceTable().getComment_count(), msg.arg2 + "");
					map.put(new SpaceTable().getCollect_count(), msg.arg1 + "");
					mAdapter.notifyDataSetChanged();
				}
				break;
			// Sent by MoreThread's UI runnable right after a page has been rebuilt.
			case 2:
				pbLoading.setVisibility(View.GONE);
				lv_board.setSelection(0);
				// The pager appears only when there is more than one page of 20. Page count is
				// (mTotal - 1) / 20 + 1, so 45 topics show "1/3".
				if (mTotal > 20) {
					llpage.setVisibility(View.VISIBLE);
					// Forces at least page 1, so the label never reads "0/n".
					currIndex = currIndex > 0 ? currIndex : 1;
					tv_num.setText(currIndex + "/" + ((mTotal - 1) / 20 + 1));
				}
				break;
			// Sent from MoreThread's finally block, so the spinner is hidden whether the request
			// succeeded, failed or returned early.
			case 5:
				pbLoading.setVisibility(View.GONE);
				break;
			// Closes the content overlay and re-enables the list that intoContentFragment
			// disabled.
			case 1:
				ll_main.setVisibility(View.GONE);
				if (mContentFragment != null) {
					mContentFragment = null;
				}
				lv_board.setEnabled(true);
				break;
			case 0:
				Toast.makeText(BoardListActivity.this,
						R.string.operation_error, Toast.LENGTH_SHORT).show();

				break;
			// Sent by both analysis methods once mList holds rows.
			case 4:
				mAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(R.layout.activity_list,
				null);
		addView(view);
		initUi(view);
		setTitle(R.string.board_txt, R.string.board_en_txt);
		// Assigned after initUi; the task started there does not use it, and intoContentFragment
		// only runs on a later item tap.
		mFragmentManager = getSupportFragmentManager();
	}

	private void initUi(View view) {
		pbLoading = (ProgressBar) view.findViewById(R.id.loading_pb);
		mList = new ArrayList<HashMap<String, String>>();
		mAdapter = new ListviewAdapter(BoardListActivity.this, mList,
				mHandler, 1);
		// FooterView
		View footerView = LayoutInflater.from(this).inflate(
				R.layout.content_lv_footer_view, null);
		moreBtn = (Button) footerView.findViewById(R.id.more_btn);
		moreBtn.setOnClickListener(this);
		moreBtn.setVisibility(View.VISIBLE);
		tv_noContent = (TextView) footerView.findViewById(R.id.tv_nocontent);
		llpage = (LinearLayout) footerView.findViewById(R.id.page_ll);
		btn_up = (Button) footerView.findViewById(R.id.page_up);
		btn_next = (Button) footerView.findViewById(R.id.page_next);
		RelativeLayout page_text = (RelativeLayout) footerView
				.findViewById(R.id.page_num);
		tv_num = (TextView) footerView.findViewById(R.id.page_num_tv);
		tv_noContent = (TextView) footerView.findViewById(R.id.tv_nocontent);
		page_text.setOnClickListener(this);
		btn_up.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		lv_board = (PullRefreshListView) view.findViewById(R.id.lv_list);
		lv_board.addFooterView(footerView);
		lv_board.setAdapter(mAdapter);
		// Taps are ignored while ll_main is visible, so only one topic can be opened at a time.
		lv_board.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				HashMap<String, String> map = (HashMap<String, String>) parent
						.getAdapter().getItem(position);
				if (map != null && ll_main.getVisibility() == View.GONE) {
					intoContentFragment(map, (byte) 1);

				}

			}
		});

		// Starting from 0 makes the first request begin at offset 0. It also means the first
		// "more" press moves to page 1.
		currIndex = 0;

		scencesType = getIntent().getIntExtra("scencesType", -1);
		// The task constructor shows pbLoading, so pbLoading has to be found first, which the
		// first line of this method does.
		mTask = new GetCurrBoardListTask(BoardListActivity.this);
		mTask.execute(new Integer[] { TASK_ID });
	}

	@Override
	public void onClick(View v) {
		// Every footer click is dropped while a topic is open.
		if (ll_main.getVisibility() == View.VISIBLE) {
			return;
		}
		super.onClick(v);
		switch (v.getId()) {
		case R.id.page_up:

			// Stops at page 1.
			if (currIndex > 1) {
				currIndex--;
				pbLoading.setVisibility(View.VISIBLE);
				new MoreThread().start();
			}

			break;
		// Offers (mTotal - 1) / 20 + 1 pages. With mTotal 0, Java's truncating division gives 0 +
		// 1 = 1 page.
		case R.id.page_num:
			mDialog = CreateDialog.crateDialogHasList(this, (mTotal - 1) / 20 + 1,
					new listListener());
			mDialog.show();
			break;
		case R.id.page_next:
			// Allows stepping up to page (mTotal - 1) / 20 + 1, the last page number shown in the label;
			// with 45 topics that is page 3.
			if (currIndex <= ((mTotal - 1) / 20)) {
				currIndex++;
				pbLoading.setVisibility(View.VISIBLE);
				new MoreThread().start();
			}
			break;
		// "More" stops with a toast once mList holds at least mTotal rows and mTotal is known
		// (non-zero). Otherwise it hides the button and loads the next page, which replaces the
		// rows because analysisHotTopicInfos2 clears mList.
		case R.id.more_btn:
			if (mTotal <= mList.size() && mTotal != 0) {
				Toast.makeText(BoardListActivity.this,
						R.string.loading_data_complete, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// 8 is the value of View.GONE.
			moreBtn.setVisibility(8);
			tv_noContent.setVisibility(8);
			pbLoading.setVisibility(View.VISIBLE);
			currIndex++;
			new MoreThread().start();
			break;
		}
	}

	/**
	 * Fetches the page numbered currIndex, reading the field when run starts, and posts the rows
	 * to the UI thread.
	 */
	class MoreThread extends Thread {
		public void run() {
			try {
				byte[] msg = null;
				ResultPacket result = null;
				int UID_VALUE = SiyuTools
						.getUID(BoardListActivity.this);
				ReqGetSpecifyLevelTopicList req = new ReqGetSpecifyLevelTopicList();
				req.uid = BigInteger.valueOf(UID_VALUE);
				// The start offset is -1 - (currIndex - 1) * 20, so page 1 sends -1, page 2 sends
				// -21 and page 3 sends -41.
				req.start = BigInteger
						.valueOf((-1 - (currIndex - 1) * 20));
				req.num = BigInteger.valueOf(20);
				req.level = BigInteger.valueOf(200);
				msg = AsnProtocolTools.getEasechatMsgByType(-2147465505,
						req, BoardListActivity.this);
				if (mSiyuHttpSocket == null) {
					mSiyuHttpSocket = SiyuHttpSocketImpl.getInstance();
				}
				mSocket = mSiyuHttpSocket.getConnectedSock(mSocket);
				result = mSiyuHttpSocket.sent(mSocket, msg, true);
				// A null result ends the request with no toast; only the finally block's message 5
				// reaches the UI.
				if (result == null) {
					return;
				}
				if (result.getResult_status() == 0) {
					Object obj = AsnProtocolTools
							.analysisEasechatMsg(result.getResult_content());
					// An undecodable body shows a toast on the UI thread. The socket is then
					// closed and dropped, so the next request passes null to getConnectedSock.
					if (obj == null) {
						// Toast 只能在主线程中显示
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(BoardListActivity.this,
										R.string.operation_error, Toast.LENGTH_LONG)
										.show();
							}
						});
						if (mSiyuHttpSocket != null) {
							mSiyuHttpSocket.colseConn(mSocket);
						}
						mSocket = null;
						return;
					}
					String retmsg = "";
					final RspGetSpecifyLevelTopicList rsp = (RspGetSpecifyLevelTopicList) obj;
					int retCode = rsp.retcode.intValue();
					if (retCode == 0) {
						// Written on this worker thread before the runnable is posted, so message
						// 2 sees the new total when it sizes the pager.
						mTotal = rsp.total.intValue();
						// mList backs the adapter, so it is rebuilt on the UI thread. Inside that
						// call analysisHotTopicInfos2 queues message 4, and message 2 is then
						// queued behind it.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								analysisHotTopicInfos2(rsp.topiclist);
								mHandler.sendEmptyMessage(2);
							}
						});

					} else {
						retmsg = new String(rsp.retmsg);
					}
					if (!TextUtils.isEmpty(retmsg)) {
						WhisperLog.e(retmsg);
					}
				} else {
					if (mSiyuHttpSocket != null) {
						mSiyuHttpSocket.colseConn(mSocket);
					}
					mSocket = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				mHandler.sendEmptyMessage(5);
			}
		}
	};

	/**
	 * Jumps to the page picked in the page dialog.
	 */
	class listListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Positions start at 0 and pages at 1, so the first entry loads page 1.
			currIndex = position + 1;
			pbLoading.setVisibility(View.VISIBLE);
			new MoreThread().start();
			// mDialog is cleared after dismissal; the page_num click creates a new dialog each
			// time.
			mDialog.dismiss();
			mDialog = null;
		}
	}

	/**
	 * 添加Fragment
	 */
	private void addFragment(ContentFragment f) {
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
				R.anim.fragment_slide_left_exit);
		ft.replace(R.id.main_ll, f);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		ft.commit();
	}

	/**
	 * Opens one row in ContentFragment. The row's T_TYPE decides which fields are passed as
	 * content, picture path or key, and audio.
	 */
	private void intoContentFragment(HashMap<String, String> map, byte isHot) {
		// Kept so handler message 66 can update this row's counts.
		this.map = map;
		ll_main.setVisibility(View.VISIBLE);
		FavorMyTable mFavorMyTable = new FavorMyTable();
		// Integer.valueOf throws on a missing or non-numeric value. The analysis methods always
		// store T_TYPE, T_ID, T_U_ID and T_TIME, so rows built there parse.
		int type = Integer.valueOf(map.get(mFavorMyTable.getT_TYPE()));
		String topicContent = "";
		String topicPathOrKey = "";
		String topicAudio = "";
		switch (type) {
		case 1:
			topicContent = map.get(mFavorMyTable.getT_CONTENT());
			break;
		case 2:
		case 3:
			topicContent = map.get(mFavorMyTable.getT_CONTENT());
			topicPathOrKey = map.get(mFavorMyTable.getPic_path());
			break;
		// Type 4 falls through to type 6, so both pass the picture path and the audio path and no
		// text.
		case 4:

		case 6:
			topicPathOrKey = map.get(mFavorMyTable.getPic_path());
			topicAudio = map.get(mFavorMyTable.getAudio_path());
			break;
		default:
			break;
		}
		int tid = Integer.valueOf(map.get(mFavorMyTable.getT_ID()));
		int tuid = Integer.valueOf(map.get(mFavorMyTable.getT_U_ID()));
		String picverStr = map.get("pic_ver");
		int picver = 0;
		// pic_ver and t_gender are optional; an empty or missing value stays 0 instead of
		// throwing.
		if (!TextUtils.isEmpty(picverStr)) {
			picver = Integer.valueOf(map.get("pic_ver"));
		}
		int sex = 0;
		if (!TextUtils.isEmpty(map.get("t_gender"))) {
			sex = Integer.valueOf(map.get("t_gender"));
		}
		mContentFragment = ContentFragment.newInstance(type, tid, tuid,
				topicContent, topicPathOrKey, map.get(mFavorMyTable.getT_CITY()), map
						.get(mFavorMyTable.getT_PROVINCE()), map.get("t_nike"),
				Long.valueOf(map.get(mFavorMyTable.getT_TIME())), picver,
				map.get("t_second"), mHandler, topicAudio, sex);
		mContentFragment.setIsHot(isHot);
		mContentFragment.setMapFrom(map);
		addFragment(mContentFragment);
		// Stays disabled until handler message 1 re-enables it.
		lv_board.setEnabled(false);
	}

	// 获取每日推荐话题列表
	private final class GetCurrBoardListTask extends
			AsyncTask<Integer, Integer, ResultPacket> {
		private Context mContext;

		/**
		 * Runs on the thread that creates the task, the UI thread in initUi, so the spinner can be
		 * shown here.
		 */
		public GetCurrBoardListTask(Context c) {

			mContext = c;
			pbLoading.setVisibility(View.VISIBLE);
		}

		@Override
		protected ResultPacket doInBackground(Integer... params) {

			int UID_VALUE = SiyuTools.getUID(mContext);
			ReqGetDailyRecommendTopic req = new ReqGetDailyRecommendTopic();
			req.uid = BigInteger.valueOf(UID_VALUE);
			// currIndex is 0 when the task starts, so this asks for the first 20 topics.
			req.start = BigInteger.valueOf(currIndex * 20);
			req.num = BigInteger.valueOf(20);

			byte[] msg = AsnProtocolTools.getEasechatMsgByType(-2147465441,
					req, mContext);

			if (mSiyuHttpSocket == null) {
				mSiyuHttpSocket = SiyuHttpSocketImpl.getInstance();
			}

			mSocket = mSiyuHttpSocket.getConnectedSock(mSocket);
			ResultPacket result = mSiyuHttpSocket.sent(mSocket, msg, true);

			return result;
		}

		@Override
		protected void onPostExecute(ResultPacket result) {

			// Hidden before the result is checked, so every path below leaves the spinner off.
			pbLoading.setVisibility(View.GONE);
			String tag = "BoardListActivity";
			if (result.getResult_status() == 0) {
				Object obj = AsnProtocolTools.analysisEasechatMsg(result
						.getResult_content());
				// A body that cannot be decoded gives a toast and closes the connection before
				// returning.
				if (obj == null) {
					Toast.makeText(BoardListActivity.this,
							R.string.operation_error, Toast.LENGTH_LONG)
							.show();
					if (mSiyuHttpSocket != null) {
						mSiyuHttpSocket.colseConn(mSocket);
					}
					return;
				}
				RspGetDailyRecommendTopic rsp = (RspGetDailyRecommendTopic) obj;
				int ret_code = rsp.retcode.intValue();
				// Only retcode 0 fills the list; any other code just logs the server's message.
				if (ret_code == 0) {
					analysisHotTopicInfos(rsp.topiclist);
				} else {
					String ret_msg = new String(rsp.retmsg);
					WhisperLog.d(tag, "ret_msg:" + ret_msg);
				}

			} else {
				// On a transport failure the result content is logged as text and the connection
				// is closed.
				WhisperLog.d(tag, "net error:"
						+ new String(result.getResult_content()));
				if (mSiyuHttpSocket != null) {
					mSiyuHttpSocket.colseConn(mSocket);
				}
			}
		}
	};

	// 得到语音文件的保存路径：amr格式
	private String[] saveAmr(byte[] data, int id, int uid) {
		String[] paths = new String[2];
		File directory = FileTools.getStoregeDirectory("Audio",
				BoardListActivity.this);
		if (!directory.exists()) {
			directory.mkdirs();
		}
		String file_name = "aduio_" + id + "_" + uid + ".amr";
		File fileAmr = new File(directory, file_name);
		MediaPlayer player = null;
		FileInputStream fis = null;
		try {
			// The inner finally closes the output stream even when write throws. The IOException
			// then skips everything below and leaves both entries null.
			FileOutputStream fos = new FileOutputStream(fileAmr);
			try {
				fos.write(data);
				fos.flush();
			} finally {
				fos.close();
			}
			// The path is set before playback setup, so a prepare failure returns a path with a
			// null duration.
			paths[0] = fileAmr.getAbsolutePath();
			fis = new FileInputStream(fileAmr);
			player = new MediaPlayer();
			player.setDataSource(fis.getFD());
			player.prepare();
			// Duration is in milliseconds and divided as an int, so 7350 ms is stored as "7".
			paths[1] = (player.getDuration() / 1000) + ""; // 获取语音的时长
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every outcome, so the player and input stream are released even when
			// setDataSource or prepare throws.
			if (player != null) {
				player.release();
			}
			FileTools.closeQuietly(fis);
		}
		return paths;
	}

	// 分析话题列表
	private void analysisHotTopicInfos2(TopicInfoList list) {
		// An empty or null page leaves the previous rows in place. Message 4 is still sent when
		// those old rows exist.
		if (list != null && list.size() > 0) {
			mList.clear();
			FavorMyTable mFavorMyTable = new FavorMyTable();
			for (int i = list.size() - 1; i >= 0; i--) {
				TopicInfo info = (TopicInfo) list.get(i);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("pic_ver", new String(info.picver));
				int tid = info.topicid.intValue();
				map.put(mFavorMyTable.getT_ID(), info.topicid.toString());
				int uid = info.uid.intValue();
				map.put(mFavorMyTable.getT_U_ID(), info.uid.toString());
				int UID_VALUE = SiyuTools
						.getUID(BoardListActivity.this);
				// 自己发布的话题，关注 ID 置为 -1
				if (uid == UID_VALUE) {
					map.put(mFavorMyTable.getT_FAVOR_ID(), "-1");
				} else {
					map.put(mFavorMyTable.getT_FAVOR_ID(), info.id.toString());
				}
				// createtime is stored multiplied by 1000; for example 1500 is stored as
				// "1500000". intoContentFragment later reads this value with Long.valueOf.
				map.put(mFavorMyTable.getT_TIME(),
						String.valueOf(info.createtime.longValue() * 1000));

				String provice = new String(info.province);
				String city = new String(info.city);
				map.put(mFavorMyTable.getT_PROVINCE(), provice);
				map.put(mFavorMyTable.getT_CITY(), city);
				map.put("t_nike", new String(info.nick));
				map.put("t_gender", new String(info.sex));
				map.put("t_second", info.secondowner.toString());

				// 解析话题、语音、图片类
				EaseChatDataInfoList eList = info.topiccontentlist;
				// Type starts as text (1) and each content item overwrites it, so the last
				// recognised item wins. Item types 0, 1 or 3, 2 and 6 map to 1, 3, 4 and 6; others
				// leave it unchanged. For example, text followed by an image gives 3, and both
				// fields are stored.
				int type = 1;
				for (int j = 0; j < eList.size(); j++) {
					EaseChatDataInfo eInfo = (EaseChatDataInfo) eList.get(j);
					int ttype = eInfo.type.intValue();
					if (ttype == 0) { // 文字
						type = 1;
						map.put(mFavorMyTable.getT_CONTENT(), new String(
								eInfo.data));
					} else if (ttype == 1
							|| ttype == 3) {
						// 图片
						type = 3;
						map.put(mFavorMyTable.getPic_path(),
								new String(eInfo.data));
					} else if (ttype == 2) {
						// 音频
						type = 4;
						// Inline audio bytes are saved to a file, and the returned path and
						// seconds become the row's audio fields.
						String[] path = saveAmr(eInfo.data, tid, uid);
						map.put(mFavorMyTable.getAudio_path(), path[0]);
						map.put(mFavorMyTable.getAudio_time(), path[1]);
					} else if (ttype == 6) {
						// 音频地址
						type = 6;
						map.put(mFavorMyTable.getAudio_path(),
								new String(eInfo.data));
						// For audio given by address, the duration is taken from revint, not
						// measured.
						map.put(mFavorMyTable.getAudio_time(),
								String.valueOf(eInfo.revint.intValue()));
					}
				}
				// 存储话题类型
				map.put(mFavorMyTable.getT_TYPE(), String.valueOf(type));
				map.put("pichw", new String(info.pichw));

				mList.add(map);
			}

		}

		if (mList != null && mList.size() > 0) {
			mHandler.sendEmptyMessage(4);
		}

	}

	// 分析话题列表
	private void analysisHotTopicInfos(TopicInfoList list) {
		if (list != null && list.size() > 0) {
			mList.clear();
			FavorMyTable mFavorMyTable = new FavorMyTable();
			for (int i = 0; i < list.size(); i++) {
				TopicInfo info = (TopicInfo) list.get(i);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("pic_ver", new String(info.picver));
				int tid = info.topicid.intValue();
				map.put(mFavorMyTable.getT_ID(), info.topicid.toString());
				int uid = info.uid.intValue();
				map.put(mFavorMyTable.getT_U_ID(), info.uid.toString());
				int UID_VALUE = SiyuTools
						.getUID(BoardListActivity.this);
				// 自己发布的话题，关注 ID 置为 -1
				if (uid == UID_VALUE) {
					map.put(mFavorMyTable.getT_FAVOR_ID(), "-1");
				} else {
					map.put(mFavorMyTable.getT_FAVOR_ID(), info.id.toString());
				}
				map.put(mFavorMyTable.getT_TIME(),
						String.valueOf(info.createtime.longValue() * 1000));

				String provice = new String(info.province);
				String city = new String(info.city);
				map.put(mFavorMyTable.getT_PROVINCE(), provice);
				map.put(mFavorMyTable.getT_CITY(), city);
				map.put("t_nike", new String(info.nick));
				map.put("t_gender", new String(info.sex));
				map.put("t_second", info.secondowner.toString());

				// 解析话题、语音、图片类
				EaseChatDataInfoList eList = info.topiccontentlist;
				int type = 1;
				for (int j = 0; j < eList.size(); j++) {
					EaseChatDataInfo eInfo = (EaseChatDataInfo) eList.get(j);
					int ttype = eInfo.type.intValue();
					if (ttype == 0) { // 文字
						type = 1;
						map.put(mFavorMyTable.getT_CONTENT(), new String(
								eInfo.data));
					} else if (ttype == 1
							|| ttype == 3) {
						// 图片
						type = 3;
						map.put(mFavorMyTable.getPic_path(),
								new String(eInfo.data));
					} else if (ttype == 2) {
						// 音频
						type = 4;
						String[] path = saveAmr(eInfo.data, tid, uid);
						map.put(mFavorMyTable.getAudio_path(), path[0]);
						map.put(mFavorMyTable.getAudio_time(), path[1]);
					} else if (ttype == 6) {
						// 音频地址
						type = 6;
						map.put(mFavorMyTable.getAudio_path(),
								new String(eInfo.data));
						map.put(mFavorMyTable.getAudio_time(),
								String.valueOf(eInfo.revint.intValue()));
					}
				}
				// 存储话题类型
				map.put(mFavorMyTable.getT_TYPE(), String.valueOf(type));
				map.put("pichw", new String(info.pichw));

				mList.add(map);
			}

		} else {
			// An empty or null first batch shows the "no content" footer text instead of changing
			// mList.
			tv_noContent.setVisibility(View.VISIBLE);

		}

		if (mList != null && mList.size() > 0) {
			mHandler.sendEmptyMessage(4);
		}

	}

	/**
	 * While a topic is open, a first back press is routed to ContentFragment as a click on a
	 * right_btn view rather than popping the back stack directly.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			if ((keyCode == KeyEvent.KEYCODE_BACK)
					&& event.getRepeatCount() == 0) {
				int count = mFragmentManager.getBackStackEntryCount();
				if (count > 0) {
					View v = new View(this);
					v.setId(R.id.right_btn);
					// If mContentFragment is already null after message 1, the exception is caught
					// and the key falls through to the default handling below.
					mContentFragment.onClick(v);
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return super.onKeyDown(keyCode, event);
	}

}
