/*
 * Shows the user's saved favourites from a local database table in a pull-refresh list, reading
 * ten rows at a time as the user scrolls to the end. Each time rows are read, every loaded row's
 * topic and author ids go into a batch counter request. A background thread sends that request
 * over a socket kept in a field; the comment counts that come back are stored in shared
 * preferences and the list is redrawn through the handler. Tapping a row opens a ContentFragment
 * over the list and removes that topic's id pair from the stored push-reply value. The handler
 * also takes messages from the adapter and the fragment to close the detail view, drop a deleted
 * row or update counts.
 */
package me.dalmero.ydmx.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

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
import me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicCounterBatch;
import me.dalmero.ydmx.network.protocol.easechat.RspGetTopicCounterBatch;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.o.FavorMyOperate;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.sqlite.t.FavorMyTable;
import me.dalmero.ydmx.sqlite.t.SpaceTable;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperLog;
import me.dalmero.ydmx.widget.ListviewAdapter;
import me.dalmero.ydmx.widget.PullRefreshListView;

/**
 * 我的收藏列表界面
 */
public class MyCollectionListActivity extends WhisperPasswordActivity {
	private PullRefreshListView lv_balloon;
	private ListviewAdapter mAdapter;
	/**
	 * The adapter is built on this same list object, so rows added or removed here appear after
	 * notifyDataSetChanged.
	 */
	private List<HashMap<String, String>> mList = null;// 我的Balloon列表集合
	protected FragmentManager mFragmentManager = null;

	private ContentFragment mContentFragment;
	private TextView tv_nofav;
	private TextView tvFLoading;
	/**
	 * Page size for each database read, and the cut-off onScroll uses to decide whether any rows
	 * remain beyond the first page.
	 */
	private final int MY_BALLOON_NUM = 10;// 一次获取收藏条目数
	/**
	 * Rebuilt by setbList from all of mList and read by GetIndexThread when it starts, not when it
	 * is created.
	 */
	private BatchTopicCounterInfoList bList = null;
	private ISiyuHttpSocket mSocketTools;// 接口类
	/**
	 * Reused across GetIndexThread runs; it is set to null after a failed reply so the next run
	 * passes null to getConnectedSock.
	 */
	private Socket sock;
	/**
	 * Held for the whole network exchange, so threads started by successive page loads use sock
	 * one at a time.
	 */
	private final Object sockLock = new Object();

	/** 是否全选 */
	public static boolean isAllCheck = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with no parent and handed to the base class through addView.
		View view = LayoutInflater.from(this).inflate(R.layout.activity_list, null);

		addView(view);

		setTitle(R.string.my_collection_txt, R.string.my_collection_en_txt);
		// Clicks on the right button reach onClick in this class, which toggles manager mode.
		setRightBtnShow(R.string.manager, this);
		btn_right.setOnClickListener(this);
		btn_right.setTextColor(getResources().getColor(R.color.black));

		initUi(view);
	}

	private void initUi(View view) {
		mFragmentManager = getSupportFragmentManager();

		// The list must exist before the adapter is built, because the adapter keeps this
		// reference.
		mList = new ArrayList<HashMap<String, String>>();
		mAdapter = new ListviewAdapter(this, mList,
				mHandler, 0);
		View footerView = LayoutInflater.from(this).inflate(R.layout.content_lv_footer_view, null);
		tvFLoading = (TextView) footerView.findViewById(R.id.footer_tv);
		lv_balloon = (PullRefreshListView) view.findViewById(R.id.lv_list);
		// The footer is added before setAdapter, which older ListView versions require for footers
		// to show.
		lv_balloon.addFooterView(footerView);
		lv_balloon.setAdapter(mAdapter);
		lv_balloon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Taps in manager mode never open a topic, and neither do taps while a detail
				// fragment is already showing in ll_main.
				if (!mAdapter.isManager()) {
					HashMap<String, String> map = (HashMap<String, String>) ((Adapter) parent
							.getAdapter()).getItem(position);
					if (map != null && ll_main.getVisibility() == View.GONE) {
						intoContentFragment(map, (byte) -1);
					}
				}

			}
		});
		
		
		
		lv_balloon.setOnScrollListener(new MyOnScrollListener());
		tv_nofav = (TextView) view.findViewById(R.id.no_tv);
		// Runs last because it needs the adapter, the list view and the empty-text view set up
		// above.
		initMyBalloonList();
	}

	/** 初始化收藏列表 */
	private void initMyBalloonList() {

		// Reads only when the list is empty, so the first page is loaded here once and again only
		// after the handler removes the last row.
		if (mList == null || mList.size() <= 0) {
			FavorMyOperate mFavorMyOperate = FavorMyOperate.getInstance(getApplicationContext(),
					"whisper_db");
			// The total row count, which onScroll compares with the adapter count and which a
			// delete decrements.
			mStotal = mFavorMyOperate.getFavorMyCount();
			if (mStotal != 0) {
				mFavorMyOperate.getTopics(mList, 0, MY_BALLOON_NUM);
				if (mList.size() > 0) {
					setbList();
					mAdapter.notifyDataSetChanged();
				}
			} else {
				// With no favourites there is nothing to manage, so the button is hidden and the
				// empty text is shown instead.
				btn_right.setVisibility(View.GONE);	
				lv_balloon.setEmptyView(tv_nofav);
			}
		}
	}

	/**
	 * Builds one counter entry for every row in mList, not just the newest page; after two pages
	 * the request has 20 entries. Ids are stored as strings and parsed as int, so a missing or
	 * non-numeric id throws NumberFormatException. Each call with at least one row starts a new
	 * GetIndexThread.
	 */
	private void setbList() {
		bList = new BatchTopicCounterInfoList();
		for (int i = 0; i < mList.size(); i++) {
			BatchTopicCounterInfo bInfo = new BatchTopicCounterInfo();
			bInfo.topicid = BigInteger.valueOf(Integer.parseInt(mList.get(i).get(
					(new FavorMyTable()).getT_ID())));
			bInfo.topicuid = BigInteger.valueOf(Integer.parseInt(mList.get(i).get(
					(new FavorMyTable()).getT_U_ID())));
			bInfo.commentnum = BigInteger.ZERO;
			bInfo.revint0 = BigInteger.valueOf(-1L);
			bInfo.revint1 = BigInteger.valueOf(-1L);
			bInfo.revint2 = BigInteger.valueOf(-1L);
			bInfo.revint3 = BigInteger.valueOf(-1L);
			bInfo.revint4 = BigInteger.valueOf(-1L);
			bInfo.revint5 = BigInteger.valueOf(-1L);
			bInfo.revstr0 = "".getBytes();
			bInfo.revstr1 = "".getBytes();

			bList.add(bInfo);
		}
		if (bList.size() > 0) {
			new GetIndexThread().start();
		}
	}

	/**
	 * The row last opened; handler message 66 writes fresh counts into it.
	 */
	private HashMap<String, String> map;
	private int mStotal = 0;

	/**
	 * 进入内容Fragment
	 * 
	 * @param map
	 *            选中的对象
	 * @param isHot
	 *            是不是热门气泡(-1:收藏)
	 **/
	private void intoContentFragment(HashMap<String, String> map, byte isHot) {
		this.map = map;

		ll_main.setVisibility(View.VISIBLE);

		FavorMyTable mFavorMyTable = new FavorMyTable();
		// The type picks the fields passed on: 1 passes text only, 2 and 3 text and picture path,
		// 4 and 6 picture and audio paths, and any other type none of these.
		int t = Integer.valueOf(map.get(mFavorMyTable.getT_TYPE()));
		String topicContent = "";
		String topicPathOrKey = "";
		String topicAudio = "";
		switch (t) {
		case 1:
			topicContent = map.get(mFavorMyTable.getT_CONTENT());
			break;
		case 2:
		case 3:
			topicContent = map.get(mFavorMyTable.getT_CONTENT());
			topicPathOrKey = map.get(mFavorMyTable.getPic_path());
			break;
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
		// pic_ver and topic_sex default to 0 when empty.
		if (!TextUtils.isEmpty(picverStr)) {
			picver = Integer.valueOf(picverStr);
		}
		int index = 0;
		if (!TextUtils.isEmpty(map.get(mFavorMyTable.getTopic_sex()))) {
			index = Integer.valueOf(map.get(mFavorMyTable.getTopic_sex()));
		}

		mContentFragment = ContentFragment.newInstance(t, tid, tuid, topicContent,
				topicPathOrKey, map.get(mFavorMyTable.getT_CITY()),
				map.get(mFavorMyTable.getT_PROVINCE()), map.get(mFavorMyTable.getTopic_nike()),
				Long.valueOf(map.get(mFavorMyTable.getT_TIME())), picver,
				map.get("t_second"), mHandler, topicAudio, index);
		mContentFragment.setIsHot(isHot);
		// The list stays disabled while the fragment is shown; handler message 1 enables it again.
		lv_balloon.setEnabled(false);
		addFragment(mContentFragment);

		// 删除相对应的通知
		String str = tuid + "_" + tid;
		ConfigOperate mConfigOperate = ConfigOperate.getInstance(this, SiyuTools.getDB(this));
		String topuid = mConfigOperate.getValueByKey(new ConfigTable().getSIYU_PUSH_REPLY());
		if (!TextUtils.isEmpty(topuid)) {
			topuid = topuid.replace(str, "");
			if (!topuid.contains("_")) {
				mConfigOperate.updateValueByKey(new ConfigTable().getSIYU_PUSH_REPLY(), "#");
			} else {
				mConfigOperate.updateValueByKey(new ConfigTable().getSIYU_PUSH_REPLY(), topuid);
			}
		}

	}

	/** 添加Fragment */
	private void addFragment(ContentFragment fragment) {
		// Replacing main_ll's content and adding to the back stack makes onKeyDown see a non-zero
		// entry count.
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		// 设置动画
		ft.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit);
		ft.replace(R.id.main_ll, fragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// 把Balloon页面添加到回退栈
		ft.addToBackStack(null);
		ft.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			// While a fragment is on the back stack, back is passed to the fragment as a click on
			// a fresh view with the right_btn id, and false is returned. Any exception here, such
			// as a NullPointerException from a null mContentFragment, falls through to the default
			// back handling.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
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
		// While a detail view is visible, clicks are ignored here.
		if (ll_main.getVisibility() != View.VISIBLE) {
			super.onClick(v);
			switch (v.getId()) {
			case R.id.title_send:// 切换删除模式和完成状态
				// Flips manager mode, then restyles the button to match the new mode.
				mAdapter.setManager(!mAdapter.isManager());
				if (mAdapter.isManager()) {
					btn_right.setText(R.string.finish);
					btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
					btn_right.setTextColor(this.getResources().getColor(R.color.white));

				} else {
					btn_right.setText(R.string.manager);
					btn_right.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
					btn_right.setTextColor(this.getResources().getColor(R.color.title_color));

				}
				mAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * ListView监听器
	 */
	private class MyOnScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {

			// Runs on every scroll callback, so the lookup is repeated each time.
			FavorMyOperate mFavorMyOperate = FavorMyOperate.getInstance(
					MyCollectionListActivity.this, "whisper_db");
			int count = mAdapter.getCount();
			// When the total fits in one page, every row is already loaded; the "complete" footer
			// appears only once more than five rows exist.
			if (MY_BALLOON_NUM >= mStotal) {
				if (count > 5) {
					tvFLoading.setVisibility(View.VISIBLE);
					tvFLoading.setText(R.string.loading_data_complete);
				}
			} else {
				// Last visible position; it equals count when the position just past the adapter's
				// rows is in view. For example, with mStotal 25 and count 10, reaching position 10
				// reads min(15, 10) = 10 rows from offset 10; at count 20 it reads the remaining
				// 5.
				int cc = firstVisibleItem + visibleItemCount - 1;
				if (cc == count && count < mStotal) {
					if (mStotal > count) {
						int getNum = mStotal - count;
						if (getNum < MY_BALLOON_NUM) {
							mFavorMyOperate.getTopics(mList, count, getNum);
						} else {
							mFavorMyOperate.getTopics(mList, count, MY_BALLOON_NUM);
						}
						setbList();
					}

					// The adapter is redrawn only when the read actually added rows.
					if (mList.size() > count) {
						mAdapter.notifyDataSetChanged();
					}

				} else {
					tvFLoading.setVisibility(View.VISIBLE);
					tvFLoading.setText(R.string.loading_data_complete);
				}
			}
		}
	}

	/**
	 * Sends the counter request built from bList, parses the reply and closes the socket on a
	 * failed status or an unparsable reply. A null result returns without closing. Returning
	 * inside the synchronized block still releases sockLock.
	 */
	class GetIndexThread extends Thread {
		@Override
		public void run() {
			ReqGetTopicCounterBatch req3 = new ReqGetTopicCounterBatch();
			req3.batchcounterlist = bList;
			byte[] msg = AsnProtocolTools.getEasechatMsgByType(
					-2147465487, req3,
					MyCollectionListActivity.this);

			synchronized (sockLock) {
			if (mSocketTools == null)
				mSocketTools = SiyuHttpSocketImpl.getInstance();
			sock = mSocketTools.getConnectedSock(sock);
			ResultPacket result = mSocketTools.sent(sock, msg, true);
			if (result == null)
				return;
			if (result.getResult_status() == 0) {
				Object obj = AsnProtocolTools.analysisEasechatMsg(result.getResult_content());
				if (obj == null) {
					// Toast只能在主线程中显示
					MyCollectionListActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(MyCollectionListActivity.this, R.string.operation_error,
									Toast.LENGTH_LONG).show();
						}
					});
					if (mSocketTools != null)
						mSocketTools.colseConn(sock);
					sock = null;
					return;
				}
				String retmsg = processResults(obj);
				if (!TextUtils.isEmpty(retmsg)) {
					WhisperLog.d("MyCollectionListActivity", retmsg);
				}
			} else {
				if (mSocketTools != null)
					mSocketTools.colseConn(sock);
				sock = null;
			}
			}
		}

		/**
		 * Casts the reply to RspGetTopicCounterBatch. On retcode 0, each comment count is saved as
		 * an int under "new_" plus topicid_topicuid, so topicid 12 with topicuid 5 gives
		 * "new_12_5". Otherwise it returns retmsg decoded with the platform charset for run to
		 * log.
		 */
		private String processResults(Object obj) {
			String retmsg = null;
			RspGetTopicCounterBatch rsp3 = (RspGetTopicCounterBatch) obj;
			int retCode = rsp3.retcode.intValue();
			if (retCode == 0) {
				// This local list shadows the field and holds the server's reply entries.
				BatchTopicCounterInfoList bList = rsp3.batchcounterlist;
				for (int i = 0; i < bList.size(); i++) {
					BatchTopicCounterInfo info = (BatchTopicCounterInfo) bList.get(i);
					String t_u_str = info.topicid + "_" + info.topicuid;
					SharedPreferencesTools
							.getInstance(MyCollectionListActivity.this,
									"s_appreciate_fav_file")
							.saveIntKeyValue(info.commentnum.intValue(),
									"new_" + t_u_str);
				}
				if (bList.size() > 0) {
					// Message 75 is posted to the handler so the adapter redraw runs on the main
					// thread.
					mHandler.sendEmptyMessage(75);
				}
				return retmsg;
			} else {
				retmsg = new String(rsp3.retmsg);
			}
			return retmsg;
		}
	}

	/**
	 * Runs on the main thread and takes messages from the adapter, the fragment and
	 * GetIndexThread, all sharing mList and mStotal.
	 */
	private WhisperHandler mHandler = new WhisperHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Message 1 closes the detail view and lets the list take taps again.
				ll_main.setVisibility(View.GONE);
				lv_balloon.setEnabled(true);
				if (mContentFragment != null) {
					mContentFragment = null;
				}
				break;
			case 3:// 删除成功
				// arg1 is the position of the row to remove; mStotal is kept in step so onScroll's
				// paging still matches the table.
				mList.remove(msg.arg1);
				mStotal--;
				if (mList.size() == 0) {
					// An empty list triggers a fresh database read, which loads the next page if
					// rows remain in the table.
					initMyBalloonList();
				}
				mAdapter.notifyDataSetChanged();
				if (mList.size() == 0) {
					btn_right.setVisibility(View.GONE);
					lv_balloon.setEmptyView(tv_nofav);
				}
				Toast.makeText(MyCollectionListActivity.this, R.string.fav_cancel,
						Toast.LENGTH_SHORT).show();
				break;
			case 75:// 刷新Adapter
				mAdapter.notifyDataSetChanged();
				break;
			case 0:// 操作错误
				Toast.makeText(MyCollectionListActivity.this, R.string.operation_error,
						Toast.LENGTH_SHORT).show();
				break;
			case 66:// 更新评论数和收藏数
				if (map != null) {
					// arg2 carries the comment count and arg1 the collect count for the row last
					// opened.
					map.put(new SpaceTable().getComment_count(), msg.arg2 + "");
					map.put(new SpaceTable().getCollect_count(), msg.arg1 + "");
					mAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		}
	};
}
