/*
 * Shows the signed-in user's own posted topics ("balloons") as a pull-refresh list, backed by a
 * local SpaceOperate table and refreshed from the server over a socket. On start it either asks to
 * transfer topics saved under a logged-out uid (SureListener and TransUserTopicThread) or calls
 * initFavorMyList, which reads up to 30 cached rows or requests the first page through
 * GetFavorMyTask. Server pages go through analysisTopicInfos into the table and mList, then a
 * GET_NUM request writes comment counts back. Scrolling to the bottom pages first from the local
 * table, then from the server. Tapping a row opens ContentFragment over the list, and mHandler
 * receives results from the adapter, fragment and worker threads.
 */
package me.dalmero.ydmx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import me.dalmero.ydmx.WhisperPasswordActivity;
import me.dalmero.ydmx.fragment.ContentFragment;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.BatchTopicCounterInfo;
import me.dalmero.ydmx.network.protocol.easechat.BatchTopicCounterInfoList;
import me.dalmero.ydmx.network.protocol.easechat.ECIntList;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfo;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfoList;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicCounterBatch;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetUserTopicListV3;
import me.dalmero.ydmx.network.protocol.easechat.ReqReleaseTopic;
import me.dalmero.ydmx.network.protocol.easechat.RspGetTopicCounterBatch;
import me.dalmero.ydmx.network.protocol.easechat.RspGetUserTopicListV3;
import me.dalmero.ydmx.network.protocol.easechat.RspReleaseTopic;
import me.dalmero.ydmx.network.protocol.easechat.TopicInfo;
import me.dalmero.ydmx.network.protocol.easechat.TopicInfoList;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.o.FavorMyOperate;
import me.dalmero.ydmx.sqlite.o.SpaceOperate;
import me.dalmero.ydmx.sqlite.o.UserOperate;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.sqlite.t.SpaceTable;
import me.dalmero.ydmx.sqlite.t.UserInfo;
import me.dalmero.ydmx.utils.BitmapTools;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperLog;
import me.dalmero.ydmx.widget.CreateDialog;
import me.dalmero.ydmx.widget.DownLoadHeadPicThread;
import me.dalmero.ydmx.widget.MyballoonAdapter;
import me.dalmero.ydmx.widget.PullRefreshListView;
import me.dalmero.ydmx.widget.TransUserTopicThread;

public class MyBalloonListActivity extends WhisperPasswordActivity {

	/**
	 * One connection shared by every GetFavorMyTask; it is passed back into getConnectedSock on
	 * each request and set to null after a failed reply.
	 */
	private Socket sock;
	private ISiyuHttpSocket mSocketTools;
	private ProgressBar pbLoading, pbFLoading;
	private PullRefreshListView lvFavorMy;
	private TextView tvFLoading, tv_mySpaceNum;
	/**
	 * Adapter position of the last tapped row; also the initial list selection.
	 */
	private int mPosition = 0;
	/**
	 * Rows shown by the adapter, each a column-name to value map built from SpaceTable keys plus
	 * extra keys such as "t_nike" and "t_gender".
	 */
	private List<HashMap<String, String>> mList = null;
	public MyballoonAdapter mAdapter;

	private ImageView imgHeader;
	private TextView tvHeader;
	private LinearLayout mySpaceLl;
	/**
	 * Counter requests built by analysisTopicInfos, one per stored topic; sent by the next GET_NUM
	 * task.
	 */
	private BatchTopicCounterInfoList bList = null;

	/**
	 * Topic total reported by the server in the last successful list reply; paging from the server
	 * stops once the adapter holds this many rows.
	 */
	private int mTotal = 0;
	/**
	 * Number of topics stored in the local table; paging reads from the table before asking the
	 * server.
	 */
	private int mStotal = 0;

	/**
	 * Page size, used for both local reads and server requests.
	 */
	private final int GET_FAVOR_MY_NUM = 30;
	/**
	 * Task types for GetFavorMyTask. DEL_MY also serves as a handler message code, which a switch
	 * can use because it is a constant.
	 */
	private final int GET_FLAG = 1;
	private final int DEL_MY = 3;
	private final int GET_NUM = 4;

	private ContentFragment contentFragment;
	protected FragmentManager mFragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFragmentManager = getSupportFragmentManager();
		mList = new ArrayList<HashMap<String, String>>();
		View view = LayoutInflater.from(this).inflate(
				R.layout.activity_bollan_list, null);
		// The title-bar "manage" button starts disabled and greyed out; it is only enabled once
		// rows are loaded.
		addView(view);
		setTitle(R.string.my_balloon_txt, R.string.my_balloon_en_txt);
		setRightBtnShow(R.string.manager, this);
		btn_right.setOnClickListener(this);
		btn_right.setTextColor(getResources().getColor(R.color.title_gray));
		btn_right.setEnabled(false);
		initUI(view);
	}

	private TextView emptyView;

	private void initUI(View view) {
		pbLoading = (ProgressBar) view.findViewById(R.id.loading_pb);
		View headerView = LayoutInflater.from(this).inflate(
				R.layout.myballoon_header_view, null);
		imgHeader = (ImageView) headerView.findViewById(R.id.my_ballon_img);
		tvHeader = (TextView) headerView.findViewById(R.id.my_ballon_text);
		mySpaceLl = (LinearLayout) headerView
				.findViewById(R.id.my_collection_into);
		mySpaceLl.setOnClickListener(this);
		tv_mySpaceNum = (TextView) headerView
				.findViewById(R.id.my_balloon_num);
		View footerView = LayoutInflater.from(this).inflate(
				R.layout.content_lv_footer_view, null);
		pbFLoading = (ProgressBar) footerView.findViewById(R.id.footer_pb);
		tvFLoading = (TextView) footerView.findViewById(R.id.footer_tv);

		lvFavorMy = (PullRefreshListView) view.findViewById(R.id.lv_list);
		lvFavorMy.addHeaderView(headerView);
		lvFavorMy.addFooterView(footerView);

		// mPosition is still 0 here, so the list starts at the top.
		lvFavorMy.setSelection(mPosition);

		emptyView = (TextView) view.findViewById(R.id.no_tv1);

		mAdapter = new MyballoonAdapter(this, mList, mHandler);
		lvFavorMy.setAdapter(mAdapter);

		lvFavorMy
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// In manage mode rows are for editing, so taps do not open content.
						if(!mAdapter.isManager()){
							HashMap<String, String> map = (HashMap<String, String>) parent.getAdapter().getItem(position);
							mPosition = position;
							// Position 1 never opens, and nothing opens while the content
							// container ll_main is visible, so only one ContentFragment is shown
							// at a time.
							if (map != null && !(mPosition == 1)&&ll_main.getVisibility() == View.GONE){
								intoContentFragment(map);
							}
						}
					}
				});

		lvFavorMy.setOnScrollListener(new MyOnScrollListener());
		registerForContextMenu(lvFavorMy);

		// 判断未登录状态获取要转移数据的uid
		FavorMyOperate mFavorMyOperate = FavorMyOperate.getInstance(this,
				"whisper_db");
		fromuid = SiyuTools.getUnLoginUID(this);
		topicidlist = mFavorMyOperate.getTopicIdByTid(fromuid);
		// The transfer dialog only appears when a logged-out uid exists and has saved topic ids.
		// Otherwise the list loads at once; otherwise one of the dialog listeners triggers the
		// load.
		if (topicidlist != null && topicidlist.size() > 0 && fromuid != -1) {
			mDialog = CreateDialog.crateDialogByDelBalloon(this, null, 0, new SureListener(),
					new CancelListener(), R.string.transusertopic);
			mDialog.show();
		} else {
			initFavorMyList();
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored while a ContentFragment covers the list.
		if (ll_main.getVisibility() != View.VISIBLE) {
			super.onClick(v);
			switch (v.getId()) {
			case R.id.title_send:
				// Toggles manage mode and restyles the button to read "finish" or "manage"; the
				// adapter is redrawn so rows pick up the mode.
				mAdapter.setManager(!mAdapter.isManager());
				if(mAdapter.isManager()){
					btn_right.setText(R.string.finish);
					btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
					btn_right.setTextColor(getResources().getColor(R.color.white));
				}else{
					btn_right.setText(R.string.manager);
					btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
					btn_right.setTextColor(getResources().getColor(R.color.title_color));
				}
				mAdapter.notifyDataSetChanged();
				break;
			case R.id.my_ballon_img:
					Intent intent2 = new Intent(MyBalloonListActivity.this, UserInfoActivity.class);
					startActivity(intent2);
					overridePendingTransition(R.anim.fragment_slide_left_enter,
							R.anim.fragment_slide_left_exit);
				break;
			case R.id.my_collection_into:
					Intent intent = new Intent(MyBalloonListActivity.this, MySpaceActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.fragment_slide_left_enter,
							R.anim.fragment_slide_left_exit);
					// Opening the space screen clears the stored dynamic count, so the "+ n" badge
					// set by initFavorMyList stays hidden until that key is written again.
					ConfigOperate mConfigOperate = ConfigOperate.getInstance(this,
							SiyuTools.getDB(this));
					mConfigOperate.deleteValueByKey(new ConfigTable()
							.getSIYU_DYNAMIC());
					tv_mySpaceNum.setText("");
					tv_mySpaceNum.setVisibility(View.GONE);
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				// A non-empty back stack means a ContentFragment is open. Back is routed to the
				// fragment as a click on a view with id right_btn, and false keeps the activity
				// from handling it. Any exception falls through to the default back handling.
				int count = mFragmentManager.getBackStackEntryCount();
				if (count > 0) {
					View v = new View(MyBalloonListActivity.this);
					v.setId(R.id.right_btn);
					contentFragment.onClick(v);
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onKeyDown(keyCode, event);

	}

	private void intoContentFragment(HashMap<String, String> map) {
		// Kept so handler message 66 can write counts into the row that is open.
		this.map = map;
		ll_main.setVisibility(View.VISIBLE);

		int pageType;
		SpaceTable mSpaceTable = new SpaceTable();

		// The row's type selects the fields passed on. 1 sends text only, 2 and 3 send text and
		// picture path, 4 and 6 send picture path and audio path. Any other type sends empty
		// strings.
		pageType = Integer.valueOf(map.get(mSpaceTable.getType()));
		String topicContent = "", topicPathOrKey = "", topicAudio = "";
		SpaceOperate mSpaceOperate = SpaceOperate.getInstance(this,
				SiyuTools.getDB(this));

		switch (pageType) {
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
			topicPathOrKey = map.get(mSpaceTable.getPic_path());
			topicAudio = map.get(mSpaceTable.getAudio_path());
			break;
		}

		int tid = Integer.valueOf(map.get(mSpaceTable.getTopic_id()));
		int tuid = Integer.valueOf(map.get(mSpaceTable.getOwner_uid()));
		String picverStr = map.get("pic_ver");
		int picver = 0;
		// Picture version and gender fall back to 0 when the row has no value.
		if (!TextUtils.isEmpty(picverStr)) {
			picver = Integer.valueOf(picverStr);
		}
		int sex = 0;
		if(!TextUtils.isEmpty(map.get("t_gender"))){
			sex = Integer.valueOf(map.get("t_gender"));
		}
		contentFragment = ContentFragment.newInstance(
				pageType,
				tid,
				tuid,
				topicContent,
				topicPathOrKey,
				map.get(mSpaceTable.getCity()),
				map.get(mSpaceTable.getPro()),
				map.get("t_nike"),
				Long.valueOf(map.get(mSpaceTable.getTime())),
				picver, SiyuTools.getUID(this) + "", mHandler,topicAudio,sex);
		addFragment(contentFragment);

		// Copies the locally counted comments for this topic into its reply count; a count of 0
		// leaves the row unchanged.
		int rNum = mSpaceOperate.getSpaceCommentNumByID(tid);
		if (rNum != 0) {
			mSpaceOperate.updateSpaceReplyNumByTid(tid, rNum);
		}

		mAdapter.notifyDataSetChanged();
		// The list is disabled until handler message 1 re-enables it when the content closes.
		lvFavorMy.setEnabled(false);
	}

	/**
	 * 添加Fragment
	 * */
	private void addFragment(ContentFragment fragment) {
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
				R.anim.fragment_slide_left_exit);
		// Replaces whatever is in main_ll. Adding the transaction to the back stack is what makes
		// onKeyDown see a count above 0.
		ft.replace(R.id.main_ll, fragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		ft.commit();
	}

	private Dialog mDialog;
	private int fromuid = -1;

	private final class CancelListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Declining the transfer loads the list normally; the logged-out topics stay where
			// they are.
			initFavorMyList();
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}
		}
	}

	private int favor_my_count = 0;
	private GetFavorMyTask task = null;
	private HashMap<String, String> map;

	private class MyOnScrollListener implements AbsListView.OnScrollListener {

		@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				SpaceOperate mSpaceOperate = SpaceOperate.getInstance(
						MyBalloonListActivity.this, SiyuTools.getDB(MyBalloonListActivity.this));
				int count = mAdapter.getCount();
				// When the server total fits in one page, nothing more is fetched; the "all
				// loaded" footer only appears once more than 5 rows exist.
				if (GET_FAVOR_MY_NUM >= mTotal) {
					if (count > 5) {
						tvFLoading.setVisibility(View.VISIBLE);
						tvFLoading.setText(R.string.loading_data_complete);
					}
				} else {
					// Subtracting 2 allows for the header and footer views. For example, first=25
					// and visible=7 gives 30, which matches count 30, so the bottom has been
					// reached.
					int lastVisible = firstVisibleItem + visibleItemCount - 2;
					if (lastVisible == count && count < mTotal) {
						// Reads from the local table first, at most one page. For example,
						// mStotal=45 and count=30 gives getNum=15, so 15 rows are appended.
						if (mStotal > count) {
							int getNum = mStotal - count;
							if (getNum < GET_FAVOR_MY_NUM)
								mSpaceOperate.getTopics(mList, count, getNum);
							else
								mSpaceOperate.getTopics(mList, count,
										GET_FAVOR_MY_NUM);
						}
						// Only when the table added nothing is the server asked. Each call moves
						// one page further: the first gives start -(1*30+1) = -31 and the second
						// -61. A negative value other than -1 selects the footer spinner in
						// GetFavorMyTask.
						if (mList.size() == count) {
							// Only one server request runs at a time; extra scroll events while it
							// runs do nothing.
							if (task == null
									|| task.getStatus() != AsyncTask.Status.RUNNING) {
								task = new GetFavorMyTask(1, -(++favor_my_count
										* GET_FAVOR_MY_NUM + 1));
								task.execute(GET_FLAG);
							}
						}
						if (mList.size() > count)
							mAdapter.notifyDataSetChanged();
					} else {
						tvFLoading.setVisibility(View.VISIBLE);
						tvFLoading.setText(R.string.loading_data_complete);
					}
				}
			}
		}

		private class GetFavorMyTask extends
				AsyncTask<Integer, Integer, ResultPacket> {

			/**
			 * Topic id for a DEL_MY request.
			 */
			private int tid;
			private int type;
			/**
			 * Either a negative paging value sent as the request start, or the adapter position
			 * deleted after a DEL_MY reply. Its sign also picks which progress indicator is shown.
			 */
			private int pos;

			public GetFavorMyTask(int taskType, int position) {
				type = taskType;
				pos = position;
				// Runs on the UI thread before execute. -1 means a first load and shows the
				// full-screen spinner; other negative values mean paging and show the footer
				// spinner and text.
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

			@Override
			protected ResultPacket doInBackground(Integer... params) {
				byte[] msg = null;
				int uidValue = SiyuTools.getUID(MyBalloonListActivity.this);
				// Builds the request body for this task's type and encodes it with a fixed message
				// code per request kind. The constants are passed through as given.
				switch (type) {
				case GET_FLAG:
					ReqGetUserTopicListV3 req = new ReqGetUserTopicListV3();
					req.type = BigInteger.valueOf(0);
					req.uid = BigInteger.valueOf(uidValue);
					req.start = BigInteger.valueOf(pos);
					req.num = BigInteger.valueOf(GET_FAVOR_MY_NUM);
					msg = AsnProtocolTools.getEasechatMsgByType(
							-2147465489,
							req,MyBalloonListActivity.this);
					break;
				case DEL_MY:
					ReqReleaseTopic req3 = new ReqReleaseTopic();
					req3.uid = BigInteger.valueOf(uidValue);
					req3.topicid = BigInteger.valueOf(tid);
					msg = AsnProtocolTools.getEasechatMsgByType(
							-2147465573, req3,MyBalloonListActivity.this);
					break;
				case GET_NUM:
					ReqGetTopicCounterBatch req4 = new ReqGetTopicCounterBatch();
					req4.batchcounterlist = bList;
					msg = AsnProtocolTools.getEasechatMsgByType(
							-2147465487, req4,MyBalloonListActivity.this);
					break;
				}

				// The socket tool is fetched lazily. Reusing sock keeps one connection for
				// successive tasks.
				if (mSocketTools == null)
					mSocketTools = SiyuHttpSocketImpl.getInstance();

				sock = mSocketTools.getConnectedSock(sock);
				ResultPacket result = mSocketTools.sent(sock, msg, true);
				return result;
			}

			@Override
			protected void onPostExecute(ResultPacket result) {
				// Hides the same indicator the constructor showed; non-negative positions
				// (deletes) only hide the main spinner.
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
						Object obj = AsnProtocolTools
								.analysisEasechatMsg(result.getResult_content());
						// A reply that cannot be decoded shows an error and drops the connection.
						// A non-zero transport status also drops it, so the next task starts with
						// a null socket. A null result changes nothing.
						if (obj != null) {
							// Any non-empty message returned here is the server's error text, only
							// logged.
							String retmsg = processResults(obj);
							if (!TextUtils.isEmpty(retmsg)) {
								WhisperLog.d("MyCollectionListActivity", retmsg);
							}

						} else {
							Toast.makeText(MyBalloonListActivity.this,
									R.string.operation_error,
									Toast.LENGTH_LONG).show();

							if (mSocketTools != null)
								mSocketTools.colseConn(sock);
							sock = null;
						}
					} else {
						if (mSocketTools != null)
							mSocketTools.colseConn(sock);
						sock = null;

					}
				}
			}

			private String processResults(Object obj) {
				switch (type) {
				case GET_FLAG:
					RspGetUserTopicListV3 rsp = (RspGetUserTopicListV3) obj;
					int retCode = rsp.retcode.intValue();
					if (retCode == 0) {
						// A successful list reply updates the server total and hides the empty
						// view before the rows are parsed.
						mTotal = rsp.total.intValue();
						emptyView.setVisibility(View.GONE);
						analysisTopicInfos(rsp.topiclist);
					} else {
						emptyView.setVisibility(View.VISIBLE);
						return new String(rsp.retmsg);
					}
					break;
				case DEL_MY:
					RspReleaseTopic rsp3 = (RspReleaseTopic) obj;
					retCode = rsp3.retcode.intValue();
					WhisperLog.d("MyCollectionListActivity", "retCode:"+retCode+"" +
							" RspReleaseTopic to string:"+rsp3.toString());
					if (retCode == 0) {
						Toast.makeText(MyBalloonListActivity.this,
								R.string.toast_del_text, Toast.LENGTH_SHORT)
								.show();
						// Only a successful delete lowers mTotal. Code -31005 also removes the row
						// and shows the deleted toast, but leaves the total unchanged and returns
						// the server message.
						mTotal = mTotal - 1;
						mAdapter.deleteItem(pos);
					}else {
						if(retCode == -31005){
							Toast.makeText(MyBalloonListActivity.this,
									R.string.toast_del_text, Toast.LENGTH_SHORT)
									.show();
							mAdapter.deleteItem(pos);
						}
						return new String(rsp3.retmsg);
					}
					break;
				case GET_NUM:
					RspGetTopicCounterBatch rsp4 = (RspGetTopicCounterBatch) obj;
					retCode = rsp4.retcode.intValue();
					if (retCode == 0) {
						BatchTopicCounterInfoList bList = rsp4.batchcounterlist;
						SpaceOperate mSpaceOperate = SpaceOperate
								.getInstance(MyBalloonListActivity.this,
										SiyuTools.getDB(MyBalloonListActivity.this));
						// Stores each returned comment count against its topic id, then recounts
						// the table so paging uses the new size.
						for (int i = 0; i < bList.size(); i++) {
							BatchTopicCounterInfo info = (BatchTopicCounterInfo) bList.get(i);
							mSpaceOperate.updateSpaceNumByTid(
									info.topicid.intValue(),
									info.commentnum.intValue());
						}
						mStotal = mSpaceOperate.getSpaceCount();
						if(mList.size()>0)
							mAdapter.notifyDataSetChanged();
					} else {
						return new String(rsp4.retmsg);
					}
					break;
				}
				return null;
			}
		}

		private void initFavorMyList() {
			ConfigOperate mConfigOperate = ConfigOperate.getInstance(
					MyBalloonListActivity.this, SiyuTools.getDB(MyBalloonListActivity.this));
			String str = mConfigOperate.getValueByKey(new ConfigTable()
					.getSIYU_DYNAMIC());
			// A stored dynamic count shows as "+ n" on the header's space entry.
			if (!TextUtils.isEmpty(str)) {
				tv_mySpaceNum.setVisibility(View.VISIBLE);
				tv_mySpaceNum.setText("+ " + str);
			} else {
				tv_mySpaceNum.setVisibility(View.GONE);
			}
			// Loading only happens while mList is empty, so calling this again with rows present
			// only refreshes the badge.
			if (mList == null || mList.size() <= 0) {
				SpaceOperate mSpaceOperate = SpaceOperate.getInstance(
						MyBalloonListActivity.this, SiyuTools.getDB(MyBalloonListActivity.this));
				mStotal = mSpaceOperate.getSpaceCount();

				boolean b = SharedPreferencesTools.getInstance(
						MyBalloonListActivity.this).getBooleanKeyValue(
						"space_frist");
				// Cached rows are trusted only when the "space_frist" flag is set, which
				// analysisTopicInfos does after a successful download. Rows without the flag are
				// deleted and the first page is fetched from the server with start -1.
				if (mStotal != 0 && b) {
					mSpaceOperate.getTopics(mList, 0, GET_FAVOR_MY_NUM);
					if (mList.size() > 0){
						mAdapter.notifyDataSetChanged();
						btn_right.setEnabled(true);
						btn_right.setTextColor(getResources().getColor(R.color.title_color));
					}else{
						btn_right.setEnabled(false);
						btn_right.setTextColor(getResources().getColor(R.color.title_gray));
					}
				} else {
					if (mStotal != 0) {
						mSpaceOperate.deleteData();
					}
					task = new GetFavorMyTask(GET_FLAG, -1);
					task.execute(GET_FLAG);
				}
			}
		}

		private void analysisTopicInfos(TopicInfoList list) {
			if (list != null && list.size() > 0) {
				// Each call starts a new counter batch, so GET_NUM only asks about this page.
				bList = new BatchTopicCounterInfoList();
				SpaceTable mSpaceTable = new SpaceTable();
				SpaceOperate mSpaceOperate = SpaceOperate.getInstance(
						MyBalloonListActivity.this, SiyuTools.getDB(MyBalloonListActivity.this));
				// Before inserting, up to one page of rows already in the table is deleted by
				// topic id.
				if (mSpaceOperate.getSpaceCount() > 0) {
					List<HashMap<String, String>> templist = new ArrayList<HashMap<String, String>>();
					mSpaceOperate.getTopics(templist, 0, GET_FAVOR_MY_NUM);
					if (templist.size() > 0) {
						for (int i = 0; i < templist.size(); i++) {
							mSpaceOperate.deleteDataByTid(Integer.parseInt(templist
									.get(i)
									.get(new SpaceTable().getTopic_id())));
						}
					}
				}

				int size = list.size();

				// Walks the server list from last to first, so mList and bList are filled in
				// reverse of the reply order.
				for (int i = size - 1; i >= 0; i--) {
					TopicInfo info = (TopicInfo) list.get(i);
					BatchTopicCounterInfo bInfo = new BatchTopicCounterInfo();
					HashMap<String, String> map = new HashMap<>();
					map.put(mSpaceTable.getPic_ver(), new String(
							info.picver));
					int tid = info.topicid.intValue();
					map.put(mSpaceTable.getTopic_id(), info.topicid.toString());
					int uid = info.uid.intValue();
					map.put(mSpaceTable.getOwner_uid(), info.uid.toString());
					map.put("t_second", info.secondowner.toString());
					map.put("t_gender", new String(info.sex));
					map.put("t_nike", new String(info.nick));
					// createtime arrives in seconds and is stored in milliseconds; for example,
					// 1500 becomes "1500000".
					map.put(mSpaceTable.getTime(), String.valueOf(
							info.createtime.longValue() * 1000));
					String provice = new String(info.province);
					String city = new String(info.city);
					map.put(mSpaceTable.getPro(), provice);
					map.put(mSpaceTable.getCity(), city);
					map.put(mSpaceTable.getCountry(), "");
					// Collect, comment and praise counts start at "0"; comment counts are filled
					// later by the GET_NUM reply.
					map.put(mSpaceTable.getCollect_count(), "0");
					map.put(mSpaceTable.getComment_count(), "0");
					map.put(mSpaceTable.getPraise_count(), "0");
					map.put(mSpaceTable.getComment_new(), "0");
					bInfo.topicid = BigInteger.valueOf(tid);
					bInfo.topicuid = BigInteger.valueOf(uid);
					bInfo.commentnum = BigInteger.valueOf(0);
					// Reserved counter fields are sent as -1 and reserved strings as empty byte
					// arrays.
					bInfo.revint0 = BigInteger.valueOf(-1);
					bInfo.revint1 = BigInteger.valueOf(-1);
					bInfo.revint2 = BigInteger.valueOf(-1);
					bInfo.revint3 = BigInteger.valueOf(-1);
					bInfo.revint4 = BigInteger.valueOf(-1);
					bInfo.revint5 = BigInteger.valueOf(-1);
					bInfo.revstr0 = "".getBytes();
					bInfo.revstr1 = "".getBytes();
					int j = 0;
					int ttype = 1;
					EaseChatDataInfoList eList = info.topiccontentlist;
					int datasize = eList.size();
					map.put(mSpaceTable.getContent_path(), "");
					map.put(mSpaceTable.getPic_path(), "");
					map.put(mSpaceTable.getAudio_path(), "");
					// Each content part sets the row type, and the last part decides. Part 0 is
					// text (type 1), parts 1 and 3 are a picture (type 3), part 2 is audio bytes
					// saved to a file (type 4), and part 6 is an audio path with its duration in
					// revint (type 6).
					for (j = 0; j < datasize; j++) {
						EaseChatDataInfo eInfo = (EaseChatDataInfo) eList.get(j);
						int t = eInfo.type.intValue();
						if (t == 0) {
							ttype = 1;
							map.put(mSpaceTable.getContent(), new String(
									eInfo.data));
										} else if (t == 1 || t == 3) {
							ttype = 3;
							map.put(mSpaceTable.getPic_path(), new String(
									eInfo.data));
										} else if (t == 2) {
							ttype = 4;
											String path[] = saveAmr(eInfo.data, tid, uid);
                                            map.put(mSpaceTable.getAudio_path(),
                                                    path[0]);
                                            map.put(mSpaceTable.getAudio_time(),
                                                    path[1]);
										}else if (t == 6) {
							ttype = 6;
											map.put(mSpaceTable.getAudio_path(),
													new String(eInfo.data));
											map.put(mSpaceTable.getAudio_time(),
													String.valueOf(eInfo.revint
                                                            .intValue()));
										}
									}
					map.put(mSpaceTable.getType(), String.valueOf(ttype));
					map.put(mSpaceTable.getUsertopicid(),
							String.valueOf(info.id.intValue()));
					long time = info.createtime.longValue() * 1000;
					// A row that fails to insert is skipped entirely: it is neither shown nor
					// included in the counter request.
					try {
						mSpaceOperate.insert(map, String.valueOf(time));
					} catch (Exception e) {
						e.printStackTrace();
						continue;
					}
					mList.add(map);
					bList.add(bInfo);
				}
			}
			// Any rows at all mark the cache as valid, enable "manage" and request comment counts
			// for this page. An empty result shows the empty view instead.
			if (mList != null && mList.size() > 0) {
				SharedPreferencesTools.getInstance(MyBalloonListActivity.this)
						.saveBooleanKeyValue(true, "space_frist");
				btn_right.setTextColor(getResources().getColor(R.color.title_color));
				btn_right.setEnabled(true);
				mAdapter.notifyDataSetChanged();
				task = new GetFavorMyTask(GET_NUM, -1);
				task.execute(GET_NUM);
			} else {
				btn_right.setEnabled(false);
				emptyView.setVisibility(View.VISIBLE);
			}

		}
		
		/**
		 * Writes the audio bytes to the "Audio" storage directory as aduio_<id>_<uid>.amr, then
		 * opens the file in MediaPlayer only to read its length. It returns the absolute path and
		 * the duration in whole seconds.
		 */
		private String[] saveAmr(byte[] data, int id, int uid) {
			String path[] = new String[2];
			File directory;
				directory = FileTools.getStoregeDirectory("Audio",MyBalloonListActivity.this);
			if (!directory.exists()) {
				directory.mkdirs();
			}
			String file_name = "aduio_"+id+"_"+uid+".amr";
			File fileAmr = new File(directory, file_name);

			FileOutputStream fos = null;
			MediaPlayer mMediaPlayer = null;
			FileInputStream fis = null;
			try {
				// If writing fails, both entries stay null. If only preparing fails, the path is
				// set but the duration is null.
				fos = new FileOutputStream(fileAmr);
				try {
					fos.write(data);
					fos.flush();
				} finally {
					fos.close();
				}
				path[0] = fileAmr.getAbsolutePath();
				fis = new FileInputStream(fileAmr);
				mMediaPlayer = new MediaPlayer();
				mMediaPlayer.setDataSource(fis.getFD());
				mMediaPlayer.prepare();
				// getDuration is in milliseconds, and integer division truncates; for example,
				// 4500 gives "4".
				path[1] = mMediaPlayer.getDuration() / 1000 + "";
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The player and input stream are released on every path, including failures.
				if (mMediaPlayer != null)
					mMediaPlayer.release();
				FileTools.closeQuietly(fis);
			}

			return path;
		}

		@Override
		protected void onResume() {
			super.onResume();
			UserOperate mUserOperate = UserOperate.getInstance(this,SiyuTools.getDB(this));
			UserInfo userInfo = mUserOperate.getUserInfo();
			if(userInfo!=null){
				Bitmap tbm = null;
				String path = userInfo.getHead_path();
				if (!TextUtils.isEmpty(path)) {
										// The stored head path is relative to external storage.
										tbm = BitmapFactory.decodeFile(Environment
                                                .getExternalStorageDirectory() + path);
				}
				// Without a readable picture, the default avatar is shown and a download for this
				// uid starts, reporting to mHandler.
				if (tbm == null) {
									tbm = BitmapFactory.decodeResource(getResources(),
											R.drawable.img_siyu_user);
					DownLoadHeadPicThread downloadThread = new DownLoadHeadPicThread(this,mHandler,userInfo.getUid());
					downloadThread.start();
				}
				// A corner radius of half the width gives a round avatar for square images.
				BitmapDrawable bd = new BitmapDrawable(getResources(), BitmapTools
                        .toRoundCorner(tbm, tbm.getWidth() / 2));
				imgHeader.setBackgroundDrawable(bd);
				imgHeader.setOnClickListener(this);
				tvHeader.setText(userInfo.getNick());
			}
		}

	private final class SureListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Sends the logged-out uid's topic ids for transfer on a worker thread; the spinner
			// stays up until a handler message clears or reloads the list.
			TransUserTopicThread transUserTopicThread = new TransUserTopicThread(
							MyBalloonListActivity.this, fromuid, topicidlist,
							mHandler);
			transUserTopicThread.start();
			pbLoading.setVisibility(View.VISIBLE);
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}
		}
	}

	/**
	 * Topic ids stored under the logged-out uid; also read by handler message 60.
	 */
	private ECIntList topicidlist = null;

	private WhisperHandler mHandler = new WhisperHandler(this) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Toast.makeText(MyBalloonListActivity.this, R.string.operation_error, Toast.LENGTH_SHORT).show();
				break;
			case 1:
				// The content view has closed, so the list is shown and enabled again.
				ll_main.setVisibility(View.GONE);
				if(contentFragment!=null)
					contentFragment = null;
				lvFavorMy.setEnabled(true);
				break;
			case DEL_MY:
				// If the last remaining row is being deleted, the manage button is hidden.
				if (mList.size() == 1) {
					btn_right.setVisibility(View.GONE);
				}
				break;
			case 2:
				// arg1 is the index removed from mList.
				mList.remove(msg.arg1);
				Toast.makeText(MyBalloonListActivity.this, R.string.toast_del_text,
						Toast.LENGTH_SHORT).show();
				break;
			case 60:
				FavorMyOperate mFavorMyOperate1 = FavorMyOperate
						.getInstance(MyBalloonListActivity.this,
								"whisper_db");
				// Deletes the transferred ids from the logged-out topic table.
				for (int i = 0; i < topicidlist.size(); i++) {
					mFavorMyOperate1.deleteDataByTid(Integer
                            .parseInt(topicidlist.get(i).toString()));
				}
				ConfigOperate mConfigOperate = ConfigOperate.getInstance(
						MyBalloonListActivity.this,
						SiyuTools.getDB(MyBalloonListActivity.this));
				String topicuid = mConfigOperate.getValueByKey(new ConfigTable()
						.getSIYU_PUSH_REPLY());
				// Removes each "<unloginUid>_<topicId>" key from the push-reply config string.
				// When no underscore is left, the value becomes "#". For example, "7_12" with key
				// "7_12" becomes "" and is stored as "#".
				if(!TextUtils.isEmpty(topicuid)){
					for (int i = 0; i < topicidlist.size(); i++) {
						String key = SiyuTools
								.getUnLoginUID(MyBalloonListActivity.this) + "_"
								+ topicidlist.get(i);
						topicuid = topicuid.replace(key, "");
						if(!topicuid.contains("_"))
							mConfigOperate.updateValueByKey(
									new ConfigTable().getSIYU_PUSH_REPLY(),
									"#");
						else
							mConfigOperate.updateValueByKey(
									new ConfigTable().getSIYU_PUSH_REPLY(),
									topicuid);
					}
				}
				SpaceOperate mSpaceOperate = SpaceOperate.getInstance(
						MyBalloonListActivity.this, SiyuTools.getDB(MyBalloonListActivity.this));
				// The local space table is cleared, so initFavorMyList finds no rows and fetches
				// the list again from the server.
				mSpaceOperate.deleteData();
				initFavorMyList();
				break;
			case 66:
				if(map!=null){
					// Writes counts into the open row: arg2 is the comment count and arg1 the
					// collect count.
					map.put(new SpaceTable().getComment_count(), msg.arg2+"");
					map.put(new SpaceTable().getCollect_count(), msg.arg1+"");
					mAdapter.notifyDataSetChanged();
				}
				break;
			case 999:
				Bitmap bitmap = BitmapTools.bytes2Bimap((byte[])msg.obj);
				// The bytes are saved as /Siyu/HEAD/<db>.jpg, and the user row is updated with
				// that path relative to external storage, the form onResume reads. The db value is
				// also parsed as the user id.
				File photoDir = new File(Environment.getExternalStorageDirectory()+
				        "/Siyu/HEAD");
				if(!photoDir.exists()){
					photoDir.mkdirs();
				}
				FileTools.saveByteToFile((byte[])msg.obj,
				        photoDir.getAbsolutePath()+"/"+SiyuTools
                        .getDB(MyBalloonListActivity.this)+".jpg");
				if (bitmap != null) {
				    BitmapDrawable bd = new BitmapDrawable(getResources(), BitmapTools
                            .toRoundCorner(bitmap, bitmap.getWidth() / 2));
					imgHeader.setBackgroundDrawable(bd);
				}
				UserOperate mUserOperate = UserOperate.getInstance(MyBalloonListActivity.this,
						SiyuTools.getDB(MyBalloonListActivity.this));
				mUserOperate.updateUserHeadByTid(
						"/Siyu/HEAD/"+SiyuTools.getDB(MyBalloonListActivity.this)+".jpg",
						Integer.parseInt(SiyuTools.getDB(MyBalloonListActivity.this)));
				break;
			}
		     // Every message, including unknown codes, ends with an adapter refresh.
		     mAdapter.notifyDataSetChanged();
		}
	};
}
