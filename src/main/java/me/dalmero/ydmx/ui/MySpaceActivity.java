/*
 * Shows the user's own feed list, fetched in pages from the server, and lets the user open an
 * entry, reply to a comment, forbid further comments, delete an entry or clear them all.
 * GetSpaceTask builds one request per instance, chosen by its type. It sends the request over the
 * shared HTTP socket, and processResults applies the decoded response to mList and the adapter on
 * the UI thread. AddReplyThread sends replies off the UI thread and reports only through mHandler,
 * and each message handled there ends by hiding the reply bar and the top spinner. mapInfo is
 * shared state holding the row that the next forbid, delete or reply request targets. Opening an
 * entry puts a ContentFragment into main_ll, and while ll_main is visible, row taps and clicks on
 * this screen are ignored until handler message 1 hides the container again.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.BERDecoder;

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
import me.dalmero.ydmx.WhisperPasswordActivity;
import me.dalmero.ydmx.fragment.ContentFragment;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.CommentInfo;
import me.dalmero.ydmx.network.protocol.easechat.CommentInfoList;
import me.dalmero.ydmx.network.protocol.easechat.ECFeedInfo;
import me.dalmero.ydmx.network.protocol.easechat.ECFeedInfoList;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfo;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddReply;
import me.dalmero.ydmx.network.protocol.easechat.ReqDelAllFeed;
import me.dalmero.ydmx.network.protocol.easechat.ReqDelComment;
import me.dalmero.ydmx.network.protocol.easechat.ReqDelFeedInfo;
import me.dalmero.ydmx.network.protocol.easechat.ReqForbitCommentInTopic;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetFeedInfoList;
import me.dalmero.ydmx.network.protocol.easechat.RspAddReply;
import me.dalmero.ydmx.network.protocol.easechat.RspDelAllFeed;
import me.dalmero.ydmx.network.protocol.easechat.RspDelComment;
import me.dalmero.ydmx.network.protocol.easechat.RspDelFeedInfo;
import me.dalmero.ydmx.network.protocol.easechat.RspForbitCommentInTopic;
import me.dalmero.ydmx.network.protocol.easechat.RspGetFeedInfoList;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.network.socket.SiyuSocketImpl;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.o.SpaceOperate;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.sqlite.t.SpaceTable;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuConstants;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperLog;
import me.dalmero.ydmx.widget.CreateDialog;
import me.dalmero.ydmx.widget.MySpaceAdapter;
import me.dalmero.ydmx.widget.PullRefreshListView;
import me.dalmero.ydmx.widget.ReplyAdapter;

/**
 * Implements ReplyAdapter.AdapterListener so MySpaceAdapter can report row clicks back through
 * onItemClick, and TextWatcher so typing in the reply box turns the send button on or off.
 */
public class MySpaceActivity extends WhisperPasswordActivity implements
		ReplyAdapter.AdapterListener, TextWatcher {
	private final static int GET_SPACE = 1;
	/**
	 * These constants are reused as raw handler codes. AddReplyThread sends SPACE_DOTTALK (2) and
	 * SPACE_DELETE (3), which the handler treats as the error toast and the reply-success toast.
	 * SPACE_DELETE2 is only passed to execute, and doInBackground does not read that argument.
	 */
	private final static int SPACE_DOTTALK = 2;
	private final static int SPACE_DELETE = 3;
	private static final int SPACE_DELETE2 = 4;
	private final static int SPACE_DELETEALL = 5;
	protected InputMethodManager imm = null;
	private ProgressBar pbLoading;
	private Dialog mDialog;
	private EditText etInput;
	private LinearLayout llInput;
	private Button btnSent;
	private Socket sock;
	private ProgressBar pbFLoading;
	private TextView tvFLoading;
	/**
	 * This is the row that the next forbid, delete or reply request targets. Handler message 82
	 * and the one-argument intoContentFragment set it. GetSpaceTask types 2 to 4 and
	 * AddReplyThread parse ids out of it, so it must be set before they run.
	 */
	private HashMap<String, String> mapInfo;
	private ISiyuHttpSocket mSocketTools;
	/**
	 * This is the same list instance handed to MySpaceAdapter, so rows added or removed here
	 * appear once notifyDataSetChanged is called.
	 */
	private List<HashMap<String, String>> mList = null;
	/**
	 * Holds the adapter position of the last visible item minus two, refreshed in onScroll. It is
	 * compared with mList.size() to decide when to fetch the next page.
	 */
	private int lastItem;
	private MySpaceAdapter mAdapter;
	/**
	 * Holds the row index from handler message 82's arg1. Message 3 later marks this row in the
	 * adapter after a reply succeeds.
	 */
	private int position;
	private PullRefreshListView lvFavorMy;
	private int mPosition = 0;
	private TextView emptyView;
	/**
	 * Number of feeds asked for in each feed-list request.
	 */
	private final int GET_FAVOR_MY_NUM = 30;
	private ContentFragment mContentFragment;
	protected FragmentManager mFragmentManager;
	/**
	 * Holds the most recently launched GetSpaceTask. The scroll listener checks its status so that
	 * a page load does not start while the last launched task is still running.
	 */
	private GetSpaceTask task = null;
	/**
	 * Central dispatcher that is handed to MySpaceAdapter and ContentFragment. It also receives
	 * the result codes posted by AddReplyThread and by GetSpaceTask's chained delete.
	 */
	private WhisperHandler mHandler = new WhisperHandler(this) {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				@SuppressWarnings("unchecked")
				HashMap<String, String> map = (HashMap<String, String>) msg.obj;
				if (ll_main.getVisibility() == View.GONE) {
					intoContentFragment(map, (byte) 2);
				}
				break;
			case 1:
				// Hides the detail container and drops the fragment reference. After this,
				// onItemClick and onClick act again, because both check ll_main's visibility.
				ll_main.setVisibility(View.GONE);
				if (mContentFragment != null) {
					mContentFragment = null;
				}
				isPopWindowOver = true;
				break;
			case 2:
				Toast.makeText(MySpaceActivity.this, R.string.operation_error,
						Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(MySpaceActivity.this, R.string.discuss_ok,
						Toast.LENGTH_LONG).show();
				// Records the reply-target row in the adapter's mark map, with the same index as
				// key and value, so the adapter can redraw that row.
				mAdapter.getMapMark().put(position, position);
				mAdapter.notifyDataSetChanged();
				break;
			case 80:
				// Reached after an own comment was deleted (type 3). It now deletes the whole feed
				// entry with type 4, using the same mapInfo.
				task = new GetSpaceTask(-1, 4);
				task.execute(SPACE_DELETE2);
				break;
			case 82:
				mapInfo = (HashMap<String, String>) msg.obj;
				// Order matters here. showReplyTopic makes the bar visible and schedules focus 200
				// ms later, and then hideInputText below hides it and clears it. The delayed
				// runnable shows the bar again, so the user ends up with an empty box and the
				// keyboard.
				showReplyTopic();
				dismissPopItem();
				position = msg.arg1;
				break;
			case 18030:
				// Shown when AddReplyThread gets retcode -18030; the dialog text is the server's
				// retmsg.
				mDialog = CreateDialog.crateDialogByForceUpgrade(
						MySpaceActivity.this, null, 0, new CancelListener(),
						(String) msg.obj);
				mDialog.show();
				break;

			default:
				break;
			}
			// Runs after every message, including unknown codes, so any result clears and hides
			// the reply bar and hides the top spinner.
			hideInputText();
			pbLoading.setVisibility(View.GONE);
		}
	};
	private PopupWindow popMenu;
	private boolean isPopWindowOver = true;

	private boolean isPush = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(
				R.layout.activity_list, null);
		mList = new ArrayList<HashMap<String, String>>();
		addView(view);
		setTitle(R.string.dynamic, R.string.dynamic_en);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Handles the push extra. When the long connection is down, the cached dynamic config
		// entry is removed, the ispush preference is set to true and the long connection is
		// started. When the connection is already up, the flag is cleared, so pressing title back
		// will not close that connection.
		isPush = getIntent().getBooleanExtra("push", false);
		if (isPush) {
			if (!SiyuSocketImpl.getInstance(this).isSocketConnection()) {
				ConfigOperate mConfigOperate = ConfigOperate.getInstance(this,
						SiyuTools.getDB(this));
				mConfigOperate.deleteValueByKey(new ConfigTable()
						.getSIYU_DYNAMIC());
				SharedPreferencesTools.getInstance(this).saveBooleanKeyValue(
						true, "ispush");
				SiyuTools.startLongConnection(this);
			} else {
				SharedPreferencesTools.getInstance(this).saveBooleanKeyValue(
						false, "ispush");
				isPush = false;
			}
		}
		// initUI needs the inflated view and the already created mList, because the adapter is
		// built over that list.
		initUI(view);
	}

	private void initUI(View view) {
		setRightBtnShow(R.string.delete_all, this);
		btn_right.setTextColor(getResources().getColor(
				R.color.content_font_color));
		mFragmentManager = getSupportFragmentManager();
		pbLoading = (ProgressBar) view.findViewById(R.id.loading_pb);
		View footerView = LayoutInflater.from(this).inflate(
				R.layout.content_lv_footer_view, null);
		pbFLoading = (ProgressBar) footerView.findViewById(R.id.footer_pb);
		tvFLoading = (TextView) footerView.findViewById(R.id.footer_tv);
		llInput = (LinearLayout) view.findViewById(R.id.space_input_ll);// 输入框布局
		etInput = (EditText) view.findViewById(R.id.space_input_et);// 输入框
		etInput.addTextChangedListener(this);
		btnSent = (Button) view.findViewById(R.id.space_input_btn);// 发送按钮
		btnSent.setOnClickListener(this);
		lvFavorMy = (PullRefreshListView) view.findViewById(R.id.lv_list);
		lvFavorMy.setDividerHeight(1);
		// The footer holds the paging spinner and label that GetSpaceTask toggles. It is added
		// before setAdapter, which older ListView versions require.
		lvFavorMy.addFooterView(footerView);
		lvFavorMy.setSelection(mPosition);
		mAdapter = new MySpaceAdapter(MySpaceActivity.this, mList, mHandler);
		mAdapter.setAdapterListener(this);
		lvFavorMy.setAdapter(mAdapter);
		emptyView = (TextView) view.findViewById(R.id.no_tv);
		emptyView.setText(R.string.no_space);
		// The first load starts only after the adapter is attached, because the result is applied
		// to that adapter.
		initFavorMyList();
		lvFavorMy.setOnScrollListener(new MyOnScrollListener());
		lvFavorMy.setOnItemClickListener(new MyOnItemClicklistener());

	}

	/**
	 * Loads only when mList is empty. Index -1 selects the top spinner in GetSpaceTask and is also
	 * sent as the request's start value.
	 */
	private void initFavorMyList() {

		if (mList == null || mList.size() <= 0) {
			task = new GetSpaceTask(-1, 1);
			task.execute();
		}

	}

	/**
	 * Turns each feed into a string map and appends it to mList without clearing the list, so
	 * later pages add to the earlier ones. The loop runs from the last feed to the first, so a
	 * response [A, B, C] adds C, then B, then A.
	 */
	private void analysisTopicInfos(ECFeedInfoList children) {
		if (children != null && children.size() > 0) {
			SpaceTable mSpaceTable = new SpaceTable();

			int t = children.size();
			for (int i = t - 1; i >= 0; i--) {
				ECFeedInfo info = (ECFeedInfo) children.get(i);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("pic_ver", new String(info.topicinfo.picver));
				int tid = info.topicinfo.topicid.intValue();
				WhisperLog.i("vactor_log1", i + ">>>" + tid);
				map.put(mSpaceTable.getTopic_id(), tid + "");
				int uid = info.topicinfo.uid.intValue();
				map.put(mSpaceTable.getOwner_uid(), info.topicinfo.uid
						.toString());

				map.put("t_second_uid", info.topicinfo.secondowner.toString());

				// createtime is in seconds and the map stores milliseconds, so 1,500 becomes
				// "1500000".
				map.put(mSpaceTable.getTime(), (info.createtime.longValue() * 1000L) + "");
				// For type 0 the location comes from the comment itself. Otherwise it comes from
				// the first entry of the BER-decoded replylist, and is left empty when that list
				// holds no CommentInfo.
				if (info.type.intValue() == 0) {
					map.put(mSpaceTable.getPro(), new String(info.commentinfo.province));
					map.put(mSpaceTable.getCity(), new String(info.commentinfo.city));
				} else {
					CommentInfoList tslist1 = new CommentInfoList();
					BERDecoder dec1 = new BERDecoder(info.commentinfo.replylist);
					try {
						tslist1.decode(dec1);
					} catch (ASN1Exception e) {
						e.printStackTrace();
					}
					if (tslist1.size() > 0) {
						map.put(mSpaceTable.getPro(), new String(((CommentInfo) tslist1.get(0)).province));
						map.put(mSpaceTable.getCity(), new String(((CommentInfo) tslist1.get(0)).city));
					} else {
						map.put(mSpaceTable.getPro(), "");
						map.put(mSpaceTable.getCity(), "");
					}
				}

				map.put(mSpaceTable.getCountry(), "");
				map.put(mSpaceTable.getCollect_count(), "0");
				map.put(mSpaceTable.getComment_count(), "0");
				map.put(mSpaceTable.getPraise_count(), "0");
				map.put(mSpaceTable.getTopic_nike(), new String(
						info.topicinfo.nick));
				map.put("t_gender", new String(info.topicinfo.sex));
				map.put("comment_nike", new String(info.commentinfo.nick));
				map.put("comment_uid", info.commentinfo.uid.toString());

				map.put(mSpaceTable.getC_commentstatus(), info.commentinfo.commentstatus+"");
				map.put(mSpaceTable.getComment_id(), info.commentinfo.id+"");
				map.put(mSpaceTable.getFeed_id(), info.id+"");
				
				// eInfo is the comment's last content entry and is only read for type 0 feeds,
				// where it supplies the reply text.
				EaseChatDataInfo eInfo = (EaseChatDataInfo) info.commentinfo.commentcontentlist.get(info.commentinfo.commentcontentlist.size()-1);
				
				
				// For other feed types, the reply text is the first content entry of the first
				// decoded reply. The reply key stays absent when replylist decodes to nothing or
				// fails to decode.
				CommentInfoList comList = new CommentInfoList();
				BERDecoder dec = new BERDecoder(info.commentinfo.replylist);
				
				if (info.type.intValue() == 0) {
					
					String reply = new String(eInfo.data);
					map.put(mSpaceTable.getReply(), reply);
				}else{
					try {
						comList.decode(dec);
					} catch (ASN1Exception e) {
						e.printStackTrace();
					}
					
					if(comList != null && comList.size() > 0){
						
						EaseChatDataInfo eInfo2 = (EaseChatDataInfo) ((CommentInfo) comList.get(0)).commentcontentlist.get(0);
						String reply = new String(eInfo2.data);
						map.put(mSpaceTable.getReply(), reply);
					}
				}
				
				 // type ends up as the mapping of the last content entry, because each pass
				 // overwrites it. Content type 0 becomes 1 (text), 1 or 3 becomes 3 (picture), 2
				 // becomes 4 (audio saved locally) and 6 stays 6 (audio path, with revint as
				 // duration). Any other value is kept as is. For entries [0, 1], the map gets both
				 // content and pic_path, and type is 3.
				 int type = 0;
				 for (int j = 0; j < info.topicinfo.topiccontentlist.size(); j++) {
					 EaseChatDataInfo eInfo2 = (EaseChatDataInfo) info.topicinfo.topiccontentlist.get(j);
					 type = eInfo2.type.intValue();
					 switch (eInfo2.type.intValue()) {
					 case 0:
						 type = 1;
						 map.put(mSpaceTable.getContent(), new String(eInfo2.data));
						 break;
					 case 1:
					 case 3:
						 type = 3;
						 map.put(mSpaceTable.getPic_path(), new String(eInfo2.data));
						 break;
					 case 2:
						 // saveAmr returns the file path and the duration in whole seconds. Either
						 // one can be null if writing or probing the file fails.
						 String path[] = saveAmr(eInfo2.data, tid, uid);
						 map.put(mSpaceTable.getAudio_path(), path[0]);
						 map.put(mSpaceTable.getAudio_time(), path[1]);
						 type = 4;
						 break;
					 case 6:
						 type = 6;
						 map.put(mSpaceTable.getAudio_path(), new String(eInfo2.data));
						 map.put(mSpaceTable.getAudio_time(), eInfo2.revint.intValue() + "");
						 break;
					 default:
						 break;
					 }
				 }

				// type drives the switch in intoContentFragment. picorrep keeps the raw feed type,
				// and a value of 1 makes intoContentFragment pass a null second uid.
				map.put(mSpaceTable.getType(), type+"");
				map.put("picorrep",info.type.intValue()+"");
				mList.add(map);
			}
		}

		// Enables the delete-all button only when rows exist. Otherwise the list shows emptyView,
		// and the button is grayed out and disabled.
		if (mList != null && mList.size() > 0) {
			mAdapter.notifyDataSetChanged();
			btn_right.setTextColor(getResources().getColor(
					R.color.content_font_color));
			btn_right.setEnabled(true);
		} else {
			lvFavorMy.setEmptyView(emptyView);
			btn_right.setTextColor(getResources().getColor(R.color.about_gray1));
			btn_right.setEnabled(false);
		}

	}

	/**
	 * The file name depends only on the topic id and the owner uid, so saving again for the same
	 * pair overwrites the earlier file.
	 */
	private String[] saveAmr(byte[] data, int id, int uid) {
		String paths[] = new String[2];
		File directory = FileTools.getStoregeDirectory("Audio", this);
		if (!directory.exists()) {
			directory.mkdirs();
		}
		String file_name = "aduio_" + id + "_" + uid
				+ ".amr";
		File fileAmr = new File(directory, file_name);
		MediaPlayer mMediaPlayer = null;
		FileInputStream fis = null;
		try {
			FileOutputStream fos = new FileOutputStream(
					fileAmr);
			try {
				fos.write(data);
				fos.flush();
			} finally {
				fos.close();
			}
			// The path is recorded before the duration is probed, so a failed prepare still
			// returns the path, with a null duration.
			paths[0] = fileAmr.getAbsolutePath();

			fis = new FileInputStream(fileAmr);
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setDataSource(fis.getFD());
			mMediaPlayer.prepare();
			// Divides the duration in milliseconds by 1000 with integer division, so 4,500 ms
			// becomes "4".
			paths[1] = (mMediaPlayer.getDuration() / 1000) + "";
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The player is released and the stream is closed whether probing succeeded or failed.
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
			}
			FileTools.closeQuietly(fis);

		}
		return paths;
	}

	/**
	 * Unlike the overload with isHot, this one records map as mapInfo. After adding the fragment,
	 * it also passes the stored comment count for the topic to updateSpaceReplyNumByTid, but only
	 * when that count is non-zero.
	 */
	private void intoContentFragment(HashMap<String, String> map) {
		mapInfo = map;
		ll_main.setVisibility(View.VISIBLE);

		SpaceTable mSpaceTable = new SpaceTable();

		int t = Integer.valueOf(map.get(mSpaceTable.getType()));
		String topicContent = "";
		String topicPathOrKey = "";
		String topicAudio = "";
		SpaceOperate mSpaceOperate = SpaceOperate.getInstance(this,
				SiyuTools.getDB(this));
		// Type 1 passes text only; 2 and 3 pass text plus the picture path; 4 and 6 pass the
		// pic_path value plus the audio path. Any other type passes three empty strings.
		switch (t) {
		case 1:
			topicContent = map.get(mSpaceTable.getContent());
			break;
		case 2:
		case 3:
			topicContent = map.get(mSpaceTable.getContent());
			topicPathOrKey = map.get(mSpaceTable.getPic_path());
			break;
		case 4:
		case 6:
			topicPathOrKey = map
					.get(mSpaceTable.getPic_path());
			topicAudio = map
					.get(mSpaceTable.getAudio_path());
			break;
		}
		int tid = Integer
				.valueOf(map.get(mSpaceTable.getTopic_id()));
		int tuid = Integer.valueOf(map
				.get(mSpaceTable.getOwner_uid()));
		// The viewer's own uid is sent as the second uid, except for feeds whose raw type
		// (picorrep) is 1, which get null.
		String secondUid = SiyuTools.getUID(this) + "";
		if(Integer.valueOf(map.get("picorrep"))==1){
			secondUid = null;
		}
		String  picverStr = map.get("pic_ver");
		int picver = 0;
		if(!TextUtils.isEmpty(picverStr)){
			picver = Integer.valueOf(picverStr);
		}
		int sex = 0;
		if(!TextUtils.isEmpty(map.get("t_gender"))){
			sex = Integer.valueOf(map.get("t_gender"));
		}
		mContentFragment = ContentFragment.newInstance(
				t,
				tid,
				tuid,
				topicContent,
				topicPathOrKey,
				map
						.get(mSpaceTable.getCity()),
				map.get(mSpaceTable
						.getPro()),
				map
						.get("t_nike"),
				Long.valueOf(map
						.get(mSpaceTable.getTime())),
				picver,
				secondUid,
				mHandler,
				topicAudio,
				sex);
		addFragment(mContentFragment);
		int rNum = mSpaceOperate.getSpaceCommentNumByID(tid);
		if (rNum != 0) {
			mSpaceOperate.updateSpaceReplyNumByTid(tid, rNum);
		}
		// Redraws the list after the stored reply count may have changed.
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * As in the overload without isHot, an empty pic_ver or t_gender defaults to 0.
	 * isPopWindowOver stays false until handler message 1 hides the
	 * container.
	 */
	private void intoContentFragment(HashMap<String, String> map, byte isHot) {
		// mapInfo is not updated here, so later reply and delete requests keep targeting the row
		// set by message 82 or by the other overload.
		ll_main.setVisibility(View.VISIBLE);
		SpaceTable mSpaceTable = new SpaceTable();

		int t = Integer.valueOf(map.get(mSpaceTable.getType()));
		String topicContent = "";
		String topicPathOrKey = "";
		String topicAudio = "";
		switch (t) {
		case 1:
			topicContent = map.get(mSpaceTable.getContent());
			break;
		case 2:
		case 3:
			topicContent = map.get(mSpaceTable.getContent());
			topicPathOrKey = map.get(mSpaceTable.getPic_path());
			break;
		case 4:
		case 6:
			topicPathOrKey = map
					.get(mSpaceTable.getPic_path());
			topicAudio = map
					.get(mSpaceTable.getAudio_path());
			break;
		}
		int tid = Integer
				.valueOf(map.get(mSpaceTable.getTopic_id()));
		int tuid = Integer.valueOf(map
				.get(mSpaceTable.getOwner_uid()));
		String secondUid = SiyuTools.getUID(this) + "";
		if(Integer.valueOf(map.get("picorrep"))==1){
			secondUid = null;
		}
		int tpicver = 0;
		if(!TextUtils.isEmpty(map.get("pic_ver"))){
			tpicver = Integer.valueOf(map.get("pic_ver"));
		}
		int sex = 0;
		if(!TextUtils.isEmpty(map.get("t_gender"))){
			sex = Integer.valueOf(map.get("t_gender"));
		}
		mContentFragment = ContentFragment.newInstance(
				t,
				tid,
				tuid,
				topicContent,
				topicPathOrKey,
				map
						.get(mSpaceTable.getCity()),
				map.get(mSpaceTable
						.getPro()),
				map
						.get(mSpaceTable
								.getTopic_nike()),
				Long.valueOf(map
						.get(mSpaceTable.getTime())),
				tpicver,
				secondUid,
				mHandler,
				topicAudio,
				sex);
		// The fragment also gets the row's comment id and the isHot marker; callers in this class
		// pass 2.
		mContentFragment.setIsHot(isHot);
		mContentFragment.setCommentId(map
				.get(mSpaceTable.getComment_id()));
		isPopWindowOver = false;
		addFragment(mContentFragment);
	}

	/**
	 * Replacing into main_ll and adding to the back stack is what lets onKeyDown find a non-zero
	 * back-stack count while the detail is shown.
	 */
	private void addFragment(ContentFragment fragment) {
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
				R.anim.fragment_slide_left_exit);
		ft.replace(R.id.main_ll, fragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		ft.commit();
	}

	/**
	 * Adapter callback. It opens the one-argument detail, which also sets mapInfo, and does
	 * nothing while a detail is already visible.
	 */
	@Override
	public void onItemClick(final HashMap<String, String> data, View v,
			int position) {
		if (ll_main.getVisibility() == View.GONE) {
			intoContentFragment(data);
		}

	}

	@Override
	public void setTimesByPosition(int position, int times) {
	}

	/**
	 * The field is cleared only when the window was showing; a window that exists but is hidden
	 * keeps its reference.
	 */
	private void dismissPopItem() {
		if (popMenu != null) {
			if (popMenu.isShowing()) {
				popMenu.dismiss();
				popMenu = null;
			}
		}
	}

	private void showPop(View v,HashMap<String, String> showData) {
		if (popMenu == null) {
			try {
				initPopItemWindow(v,showData);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			popMenu.dismiss();
		}
	}

	/**
	 * 将要移动的控件对齐进行显示
	 * 
	 * @param v
	 */
	@SuppressWarnings("deprecation")
	private void initPopItemWindow(View v, HashMap<String, String> showData) {
		View popupWindow_view = getLayoutInflater().inflate(
				R.layout.select_top_tread_reply_pop_view, null, false);
		Button imagePopGood = (Button) popupWindow_view
				.findViewById(R.id.reply_item_good);
		Button imagePopBad = (Button) popupWindow_view
				.findViewById(R.id.reply_item_bad);
		Button imagePopSpeak = (Button) popupWindow_view
				.findViewById(R.id.reply_item_speak);
		imagePopSpeak.setText(R.string.reply);
		imagePopGood.setText(R.string.donttalk);
		imagePopBad.setText(R.string.delete);
		imagePopGood.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//设置不让评论
				task = new GetSpaceTask(-1, 2);
				task.execute(SPACE_DOTTALK);
				dismissPopItem();
			}
		});

		imagePopBad.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				delmySelfContent("");
				dismissPopItem();
			}
			
		});
		imagePopSpeak.setOnClickListener(MySpaceActivity.this);
		popupWindow_view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				dismissPopItem();
				return false;
			}
		});
		boolean hasDontTalk = false;
		int[] t = getPopWindowWH(hasDontTalk);

		popMenu = new PopupWindow(popupWindow_view, t[0], t[1], true);
		popMenu.setAnimationStyle(R.style.more_pop_animation_style);
		int[] location = new int[2];
		v.getLocationOnScreen(location);

		popMenu.showAtLocation(v, Gravity.NO_GRAVITY, location[0]
				- popMenu.getWidth() + t[1] / 2, location[1] - t[1] - 5);

	}

	private int[] getPopWindowWH(boolean hasDontTalk) {
		int[] tt = new int[3];
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int popHeight, popWidth;
		if (screenWidth >= 1080) {
			popHeight = 160;
			if (hasDontTalk) {
				popWidth = 400;
			} else {
				popWidth = 600;
			}
		} else if (screenWidth >= 720 && screenWidth < 1080) {
			popHeight = 120;
			if (hasDontTalk) {
				popWidth = 290;
			}else{
				popWidth = 435;
			}
		} else if (screenWidth >= 540 && screenWidth < 720) {
			popHeight = 88;
			if (hasDontTalk) {
				popWidth = 220;
			} else {
				popWidth = 330;
			}
		} else if (screenWidth >= 480 && screenWidth < 540) {
			popHeight = 72;
			if (hasDontTalk) {
				popWidth = 180;
			} else {
				popWidth = 270;
			}
		} else {
			popHeight = 52;
			if (hasDontTalk) {
				popWidth = 120;
			} else {
				popWidth = 180;
			}
		}
		tt[0] = popWidth;
		tt[1] = popHeight;
		tt[2] = popHeight / 3;
		return tt;
	}

	/**
	 * A first Back press while a detail fragment is on the back stack is forwarded to that
	 * fragment as a click on a view carrying right_btn's id. It then returns false without calling
	 * super, so the activity stays open. Repeats from a held key, and presses with an empty back
	 * stack, fall through to super.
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
					mContentFragment.onClick(v);
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// isPush is still true only when this screen started the long connection itself, so only
		// in that case does title back close it.
		if (isPush && v.getId() == R.id.title_back) {
			SiyuSocketImpl.getInstance(this).colseSocket();
		}

		// While the detail container is visible, clicks are neither passed to the base class nor
		// handled here.
		if (ll_main.getVisibility() != View.VISIBLE) {
			super.onClick(v);
			switch (v.getId()) {
			case R.id.space_input_btn:// 发送确定按钮
				sentTopicComment();
				break;
			case R.id.reply_item_speak:
				showReplyTopic();
				dismissPopItem();
				break;
			case R.id.title_send:
				// The delete-all confirmation is offered only when there are rows.
				if (mList.size() > 0) {
					deleteAllInfo();
				}
				break;
			}
		}

	}

	/**
	 * Shows the confirmation dialog. SureListener starts the type 5 request, CancelListener just
	 * closes the dialog, and both clear mDialog.
	 */
	private void deleteAllInfo() {
		mDialog = CreateDialog.crateDialogByDelBalloon(this, null, 0,
				new SureListener(), new CancelListener(),
				R.string.delete_all_content);
		mDialog.show();
	}

	/**
	 * Toggles the reply bar. Showing it delays focus and the keyboard by 200 ms and sets the bar
	 * visible again inside the runnable, because handler message 82 hides the bar right after
	 * calling this.
	 */
	private void showReplyTopic() {
		if (llInput.getVisibility() == View.VISIBLE) {
			llInput.setVisibility(View.GONE);
			etInput.clearFocus();
			imm.hideSoftInputFromWindow(etInput.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} else {
			llInput.setVisibility(View.VISIBLE);

			mHandler.postDelayed(new Runnable() {
				public void run() {
					etInput.requestFocus();
					llInput.setVisibility(View.VISIBLE);
					imm.showSoftInput(etInput, 0);
				}
			}, 200);
		}
	}

	/**
	 * Sends one request per instance, chosen by type: 1 loads a feed page, 2 forbids comments, 3
	 * deletes the user's own comment, 4 deletes a feed and 5 deletes all. A pos of -1 drives the
	 * top spinner; any other negative pos drives the footer spinner and its loading label.
	 */
	private class GetSpaceTask extends AsyncTask<Integer, Integer, ResultPacket> {
		int pos;
		private int type = -1;

		public GetSpaceTask(int index, int type) {
			pos = index;
			this.type = type;
			if (pos < 0) {
				if (pos == -1) {
					pbLoading.setVisibility(View.VISIBLE);
				} else {
					pbFLoading.setVisibility(View.VISIBLE);
					tvFLoading.setText(R.string.loading_txt);
					tvFLoading.setVisibility(View.VISIBLE);
				}
			}
		}

		/**
		 * Runs off the UI thread but reads mapInfo for types 2 to 4, so the target row must
		 * already be chosen when the task starts.
		 */
		@Override
		protected ResultPacket doInBackground(Integer... params) {
			byte[] msg = null;
			int UID_VALUE = SiyuTools.getUID(MySpaceActivity.this);
			switch (type) {
			case 1:
				ReqGetFeedInfoList req = new ReqGetFeedInfoList();
				req.uid = BigInteger.valueOf(UID_VALUE);
				// For paging, pos is -(rows + 1), for example -31 after 30 rows, and that value is
				// sent as start.
				req.start = BigInteger.valueOf(pos);
				req.num = BigInteger.valueOf(GET_FAVOR_MY_NUM);
				msg = AsnProtocolTools.getEasechatMsgByType(
						-2147465483, req,
						MySpaceActivity.this);
				break;
			case 2:
				ReqForbitCommentInTopic reqforbitcomment = new ReqForbitCommentInTopic();
				reqforbitcomment.uid = BigInteger.valueOf(UID_VALUE);
				reqforbitcomment.topicuid = BigInteger.valueOf(UID_VALUE);
				reqforbitcomment.topicid = BigInteger
						.valueOf(Integer.parseInt(mapInfo.get(new SpaceTable()
								.getTopic_id())));
				// The row owner's uid is the one being forbidden, the viewer's uid goes in both
				// uid and topicuid, and replyid is fixed at -1.
				reqforbitcomment.forbituid = BigInteger
						.valueOf(Integer.parseInt(mapInfo.get(new SpaceTable()
								.getOwner_uid())));
				reqforbitcomment.commentid = BigInteger
						.valueOf(Integer.parseInt(mapInfo.get(new SpaceTable()
								.getComment_id())));
				reqforbitcomment.replyid = BigInteger.valueOf(-1);
				msg = AsnProtocolTools.getEasechatMsgByType(
						-2147465499, reqforbitcomment,
						MySpaceActivity.this);
				break;
			case 3:
				ReqDelComment del_my_self = new ReqDelComment();
				del_my_self.topicid = BigInteger.valueOf(Integer.parseInt(mapInfo
						.get(new SpaceTable().getTopic_id())));
				del_my_self.commentid = BigInteger.valueOf(Integer
						.parseInt(mapInfo.get(new SpaceTable().getComment_id())));
				del_my_self.topicuid = BigInteger.valueOf(UID_VALUE);
				del_my_self.uid = BigInteger.valueOf(UID_VALUE);
				msg = AsnProtocolTools.getEasechatMsgByType(
						-2147465557, del_my_self,
						MySpaceActivity.this);
				break;
			case 4:// 删除帖子
				ReqDelFeedInfo reqdel = new ReqDelFeedInfo();
				reqdel.uid = BigInteger.valueOf(UID_VALUE);
				reqdel.feedid = BigInteger.valueOf(Integer.parseInt(mapInfo
						.get(new SpaceTable().getFeed_id())));
				msg = AsnProtocolTools.getEasechatMsgByType(
						-2147465481, reqdel,
						MySpaceActivity.this);
				break;
			case 5:// 清除所有帖子
				ReqDelAllFeed reqda = new ReqDelAllFeed();
				reqda.uid = BigInteger.valueOf(UID_VALUE);
				msg = AsnProtocolTools.getEasechatMsgByType(
						-2147465439, reqda,
						MySpaceActivity.this);
				break;
			}

			if (mSocketTools == null) {
				mSocketTools = SiyuHttpSocketImpl.getInstance();
			}
			// sock is a field shared with AddReplyThread. It is reset here so getConnectedSock
			// receives null for this request.
			sock = null;
			sock = mSocketTools.getConnectedSock(sock);
			ResultPacket result = mSocketTools.sent(sock, msg, true);
			return result;
		}

		/**
		 * Runs on the UI thread and hides whichever spinner the constructor showed; for pos of 0
		 * or more it hides pbLoading. A null result shows nothing. An undecodable body shows a
		 * toast and closes the socket, and a non-zero status closes it silently. Only a decoded
		 * object reaches processResults, and any server message it returns is only logged.
		 */
		@Override
		protected void onPostExecute(ResultPacket result) {
			if (pos < 0) {
				if (pos == -1) {
					pbLoading.setVisibility(View.GONE);
				} else {
					pbFLoading.setVisibility(View.GONE);
					tvFLoading.setVisibility(View.GONE);
				}
			} else {
				pbLoading.setVisibility(View.GONE);
			}
			if (result != null) {
				if (result.getResult_status() == 0) {
					Object obj = AsnProtocolTools.analysisEasechatMsg(result
							.getResult_content());
					if (obj == null) {
						Toast.makeText(MySpaceActivity.this,
								R.string.operation_error, Toast.LENGTH_LONG)
								.show();
						if (mSocketTools != null) {
							mSocketTools.colseConn(sock);
						}
						sock = null;
						return;
					} else {
						String retmsg = processResults(obj);
						if (!TextUtils.isEmpty(retmsg)) {
							WhisperLog.e("MySpaceActivity", retmsg);
						}

					}
				} else {
					if (mSocketTools != null) {
						mSocketTools.colseConn(sock);
					}
					sock = null;
				}
			}

		}

		/**
		 * Casts obj to the response class that matches type. It returns the server's retmsg when
		 * retcode is non-zero, and null when the request succeeded.
		 */
		private String processResults(Object obj) {
			String retmsg = null;
			switch (type) {
			case 1:
				RspGetFeedInfoList rsp = (RspGetFeedInfoList) obj;
				int retCode = rsp.retcode.intValue();
				if (retCode == 0) {
					analysisTopicInfos(rsp.feedlist);
				} else {
					retmsg = new String(rsp.retmsg);
					// A failed feed load shows the empty view and disables delete-all, even if
					// rows from earlier pages remain.
					lvFavorMy.setEmptyView(emptyView);
					btn_right.setTextColor(getResources().getColor(
							R.color.about_gray1));
					btn_right.setEnabled(false);
				}
				break;
			case 2:
				RspForbitCommentInTopic rspForbitCommentInTopic = (RspForbitCommentInTopic) obj;
				retCode = rspForbitCommentInTopic.retcode.intValue();
				if (retCode == 0) {
					if (mapInfo != null) {
						// mList.remove compares HashMaps by content, so it removes the first row
						// whose keys and values all match mapInfo.
						mList.remove(mapInfo);
					}
					mAdapter.notifyDataSetChanged();
				} else {
					retmsg = new String(rspForbitCommentInTopic.retmsg);
				}
				break;
			case 3:
				RspDelComment res_del_mySelf = (RspDelComment) obj;
				retCode = res_del_mySelf.retcode.intValue();
				if (retCode == 0) {
					// After an own comment is deleted, the feed is deleted too, through handler
					// message 80.
					mHandler.sendEmptyMessage(80);
				} else {
					retmsg = new String(res_del_mySelf.retmsg);
				}
				break;
			case 4:// 删除帖子
				RspDelFeedInfo rspdel = (RspDelFeedInfo) obj;
				if (rspdel.retcode.intValue() == 0) {
					if (mapInfo != null) {
						mList.remove(mapInfo);
					}
					mAdapter.notifyDataSetChanged();
				} else {
					retmsg = new String(rspdel.retmsg);
				}
				break;
			case 5:// 清除所有帖子
				RspDelAllFeed rspda = (RspDelAllFeed) obj;
				if (rspda.retcode.intValue() == 0) {
					// Clears the shared list in place, so the adapter sees it empty after the
					// notify.
					mList.clear();
					mAdapter.notifyDataSetChanged();
					lvFavorMy.setEmptyView(emptyView);
					btn_right.setTextColor(getResources().getColor(
							R.color.about_gray1));
					btn_right.setEnabled(false);
				} else {
					retmsg = new String(rspda.retmsg);
				}
				break;
			}
			return retmsg;
		}
	}

	/**
	 * Posts a reply to the comment held in mapInfo. The constructor runs on the caller's thread
	 * and shows pbLoading. run() never touches views and reports only through mHandler, whose
	 * handling hides pbLoading again.
	 */
	class AddReplyThread extends Thread {
		String etStr;

		public AddReplyThread(String text) {
			etStr = text;
			pbLoading.setVisibility(View.VISIBLE);
		}

		@Override
		public void run() {
			ReqAddReply add_child_reply = new ReqAddReply();
			// The reply's location comes from the current city, address and province values in
			// SiyuConstants.
			add_child_reply.city = SiyuConstants.CURR_CITY.getBytes();
			add_child_reply.detailaddr = SiyuConstants.CURR_ADDRESS.getBytes();
			add_child_reply.province = SiyuConstants.CURR_PRO.getBytes();
			add_child_reply.topicid = BigInteger.valueOf(Integer.parseInt(mapInfo
					.get(new SpaceTable().getTopic_id())));
			add_child_reply.topicuid = BigInteger.valueOf(Integer.parseInt(mapInfo
					.get(new SpaceTable().getOwner_uid())));
			add_child_reply.uid = BigInteger.valueOf(SiyuTools
					.getUID(MySpaceActivity.this));
			add_child_reply.commentid = BigInteger.valueOf(Integer.parseInt(mapInfo
					.get(new SpaceTable().getComment_id())));

			// The reply is a single text entry with type 0, revint 0 and an empty revstr.
			EaseChatDataInfo replyInfo = new EaseChatDataInfo();
			replyInfo.data = etStr.getBytes();
			replyInfo.type = BigInteger.ZERO;
			replyInfo.revint = BigInteger.ZERO;
			replyInfo.revstr = "".getBytes();
			add_child_reply.replycontentlist.add(replyInfo);

			int id = SiyuConstants.ReqConstants.EC_REQ_SRC_FEED.getValue();
			byte[] reqMsg = AsnProtocolTools.getEasechatMsgByType(
					-2147465537,
					BigInteger.valueOf(Long.valueOf(id)), add_child_reply,
					MySpaceActivity.this);
			if (mSocketTools == null) {
				mSocketTools = SiyuHttpSocketImpl.getInstance();
			}
			// Reuses the shared sock field. When the response body cannot be decoded, the
			// connection is closed and sock is cleared.
			sock = mSocketTools.getConnectedSock(sock);
			ResultPacket resultPacket = null;
			if (reqMsg != null) {
				resultPacket = mSocketTools.sent(sock, reqMsg, true);
			}

			try {
				// Maps the outcome to handler codes. Retcode 0 sends message 3 (success toast, row
				// marked). Retcode -18030 sends 18030 with retmsg (upgrade dialog). A null packet,
				// a non-zero status, an undecodable body, any other retcode or an exception sends
				// message 2 (error toast).
				if (resultPacket != null && resultPacket.getResult_status() == 0) {
					Object obj = AsnProtocolTools
							.analysisEasechatMsg(resultPacket
									.getResult_content());
					if (obj == null) {
						mHandler.sendEmptyMessage(SPACE_DOTTALK);
						if (mSocketTools != null) {
							mSocketTools.colseConn(sock);
						}
						sock = null;
					} else {
						RspAddReply rsp_addReply = (RspAddReply) obj;
						if (rsp_addReply.retcode.intValue() == 0) {
							mHandler.sendEmptyMessage(SPACE_DELETE);
						} else if (rsp_addReply.retcode.intValue() == -18030) {
							Message msg = Message.obtain();
							msg.what = 18030;
							msg.obj = new String(rsp_addReply.retmsg);
							mHandler.sendMessage(msg);
						} else {
							mHandler.sendEmptyMessage(SPACE_DOTTALK);
						}

					}
				} else {
					mHandler.sendEmptyMessage(SPACE_DOTTALK);
				}
			} catch (Exception e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(SPACE_DOTTALK);
			}
		}
	}

	@Override
	public void delmySelfContent(String cid) {
	}

	private final class SureListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Launches the delete-all request before closing the dialog; the request's result
			// clears the list.
			task = new GetSpaceTask(-1, 5);
			task.execute();
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}
		}
	}

	private final class CancelListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Clearing mDialog lets the next dialog be assigned.
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}
		}
	}

	@Override
	public void delChildReply(HashMap<String, String> map, String commentid) {
	}

	class MyOnItemClicklistener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// List positions are shifted by one against mList, so position 1 is mList index 0.
			// With 30 rows, the footer sits at position 31 and is rejected here.
			if (position > mList.size()) {
				return;
			}
			HashMap<String, String> map = mList.get(position - 1);
			if (ll_main.getVisibility() == View.GONE) {
				intoContentFragment(map, (byte) 2);
			}

		}

	}

	private class MyOnScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// When a scroll settles, an open reply bar and its keyboard are closed.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					&& llInput.getVisibility() == View.VISIBLE) {
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(etInput.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				llInput.setVisibility(View.GONE);
			}
			// Triggers paging. With 30 rows, first visible 20 and 12 visible items, lastItem is 20
			// + 12 - 2 = 30, which equals the row count, so the next page is requested with -31.
			if (lastItem == mList.size()
					&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				if (task == null || task.getStatus() != AsyncTask.Status.RUNNING) {
					task = new GetSpaceTask(-mList.size() - 1, 1);
					task.execute();
				}
			}

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Subtracting 2 makes lastItem reach mList.size() when the last visible position is
			// mList.size() + 1, the footer's position in the 30-row example.
			lastItem = firstVisibleItem + visibleItemCount - 2;
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * Send is enabled for any non-empty text, including whitespace only, which sentTopicComment
	 * rejects after trimming.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int length = s.length();
		if (length > 0) {
			btnSent.setEnabled(true);
		} else {
			btnSent.setEnabled(false);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * The trimmed text must be 1 to 300 characters. Text of 301 characters shows input_max_more
	 * and nothing is sent.
	 */
	private void sentTopicComment() {
		final String etStr = etInput.getText().toString().trim();
		if (TextUtils.isEmpty(etStr)) {
			Toast.makeText(MySpaceActivity.this, R.string.please_input,
					Toast.LENGTH_SHORT).show();
			return;
		} else {
			if (etStr.length() > 300) {
				Toast.makeText(MySpaceActivity.this, R.string.input_max_more,
						Toast.LENGTH_SHORT).show();
				return;
			}
		}
		AddReplyThread addReplyThread = new AddReplyThread(etStr);
		addReplyThread.start();
	}

	private void hideInputText() {
		llInput.setVisibility(View.GONE);
		// Clearing the text also triggers onTextChanged with length 0, which disables the send
		// button.
		etInput.setText("");
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(etInput.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

}
