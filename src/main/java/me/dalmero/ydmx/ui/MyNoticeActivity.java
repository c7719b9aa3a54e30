/*
 * Shows the stored system notices in a pull-refresh list and lets the user clear them all, delete
 * one from a long-press menu, open a notice's topic in a ContentFragment, or send a friend request
 * to its sender. Notices are read from SysNoticeOperate into myNoticeList, which the adapter holds
 * by reference, so every path changes the screen by mutating that one list and calling
 * notifyDataSetChanged. One WhisperHandler is registered with SiyuSocketImpl, handed to
 * ContentFragment and used by row clicks; it opens the fragment (what 0), hides it (what 1) or
 * reloads the list (what 110). Friend requests run in AddFriendTask off the main thread and reuse
 * the activity's socket field between runs.
 */
package me.dalmero.ydmx.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigInteger;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperPasswordActivity;
import me.dalmero.ydmx.fragment.ContentFragment;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.RstChatPacket;
import me.dalmero.ydmx.network.protocol.easechat.ChatData;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfo;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfoList;
import me.dalmero.ydmx.network.protocol.easechat.ReqChatV2;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.network.socket.SiyuSocketImpl;
import me.dalmero.ydmx.sqlite.SiyuInfo;
import me.dalmero.ydmx.sqlite.o.ChatListOperate;
import me.dalmero.ydmx.sqlite.o.ChatRecordOperate;
import me.dalmero.ydmx.sqlite.o.FriendListOperate;
import me.dalmero.ydmx.sqlite.o.SysNoticeOperate;
import me.dalmero.ydmx.sqlite.t.FriendInfo;
import me.dalmero.ydmx.sqlite.t.SpaceTable;
import me.dalmero.ydmx.sqlite.t.SysNoticeInfo;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.TimesTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperImageWorker;
import me.dalmero.ydmx.utils.WhisperLog;
import me.dalmero.ydmx.widget.PullRefreshListView;

/**
 * 系统通知 ui
 * 
 */
@SuppressLint("HandlerLeak")
public class MyNoticeActivity extends WhisperPasswordActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	/**
	 * List view holding the notices; its empty view, item listeners and context menu are wired in
	 * initUi.
	 */
	private PullRefreshListView myNoticeLv;
	/**
	 * Screen density from onCreate, used in getView to turn the add-friend button's dp padding
	 * into pixels.
	 */
	float scale;
	private MyNoticeListAdapter myNoticeAdapter;
	/**
	 * Replaced in initUi before the adapter is built, then only mutated in place so the adapter
	 * keeps pointing at the same list.
	 */
	private List<SysNoticeInfo> myNoticeList = new ArrayList<SysNoticeInfo>();
	private SysNoticeOperate sysNoticeOperate = null;
	private ChatListOperate mChatListOperate = null;
	DisplayMetrics dm;
	private Context mContext;
	/**
	 * Notice last long-pressed; onContextItemSelected reads it to decide what to delete.
	 */
	private SysNoticeInfo sysNoticeInfo = null;
	private String db_name;
	private FriendListOperate mFriendListOperate;
	/**
	 * Connection kept across AddFriendTask runs; set to null after a failed send so the next run
	 * passes null to getConnectedSock.
	 */
	private Socket sock;
	/**
	 * Created lazily on the first friend request.
	 */
	private ISiyuHttpSocket mSocketTools;
	private TextView emptyView;
	private boolean isPush = false;
	private ContentFragment mContentFragment;
	protected FragmentManager mFragmentManager;
	private SiyuSocketImpl mSiyuSocketImpl;
	/**
	 * Runs on the main thread for messages posted by row clicks, by ContentFragment (which
	 * receives this handler) and by the socket layer through the my_notice_key registration.
	 */
	private WhisperHandler handler = new WhisperHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// what 0 carries the notice whose topic preview was tapped; -1 is passed as the hot
			// flag.
			case 0: {
				SysNoticeInfo info = (SysNoticeInfo) msg.obj;
				intoContentFragment(info, (byte)-1);
				break;
			}
			// Hides the container and drops the fragment reference; if the back stack is still
			// non-empty, onKeyDown's call on mContentFragment then throws and is caught.
			case 1:
				ll_main.setVisibility(View.GONE);
				if (mContentFragment != null) {
					mContentFragment = null;
				}
				break;
				// Reload request, handled the same way as onResume.
				case 110:
					updateList();
					break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Application context used for the database helpers, uid and nick lookups, and colors.
		mContext = getApplicationContext();
		// Registers the handler so the socket layer can post to it, under the key onDestroy
		// removes (not the conversation list's, which it would replace).
		SiyuSocketImpl.getInstance(getApplicationContext()).addUpdateFlag(
				"my_notice_key", handler);
		// Database name for the current user; both helpers below open it.
		db_name = SiyuTools.getDB(this);
		sysNoticeOperate = SysNoticeOperate.getInstance(this, db_name);
		mChatListOperate = ChatListOperate.getInstance(this, db_name);

		mFriendListOperate = FriendListOperate.getInstance(mContext,
				SiyuTools.getDB(mContext));

		// initUi must run before onResume, since updateList uses the adapter and empty view it
		// creates.
		View view = LayoutInflater.from(this).inflate(
				R.layout.activity_bollan_list, null);
		addView(view);
		initUi(view);

		// The adapter's list is still empty here, so no row reads scale before it is set.
		dm = getResources().getDisplayMetrics();
		scale = dm.density;

		btn_right.setTextColor(getResources().getColor(R.color.title_color));
		setRightBtnShow(R.string.clear, this);
		setTitle(R.string.notice_apply_txt, R.string.notice_apply_en_txt);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to the screen, so notices stored while it was hidden show up.
		updateList();
	}

	/**
	 * Reloads notices from the database into the shared list and notifies the adapter. When there
	 * are none, the empty view is shown too.
	 */
	private void updateList() {
		// Clears before reading so a reload never duplicates rows; a null or empty result leaves
		// the list empty.
		myNoticeList.clear();
		sysNoticeOperate = SysNoticeOperate.getInstance(mContext, db_name);
		List<SysNoticeInfo> list = sysNoticeOperate.getNotice(1);
		if (list != null && list.size() > 0) {
			myNoticeList.addAll(list);
		}
		myNoticeAdapter.notifyDataSetChanged();
		// The empty view is only switched on here; when notices exist it is left as it was.
		if (myNoticeList == null || myNoticeList.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			myNoticeLv.setEmptyView(emptyView);
		}
	}

	private void initUi(View view) {
		mFragmentManager = getSupportFragmentManager();
		// A fresh list, created before the adapter takes it; reassigning the field later would
		// detach the adapter from it.
		myNoticeList = new ArrayList<SysNoticeInfo>();
		myNoticeLv = (PullRefreshListView) view.findViewById(R.id.lv_list);
		myNoticeLv.setOnItemClickListener(this);
		myNoticeLv.setOnItemLongClickListener(this);
		// Long-press opens this context menu; onItemLongClick records which row first.
		registerForContextMenu(myNoticeLv);
		myNoticeAdapter = new MyNoticeListAdapter(this, myNoticeList);
		myNoticeLv.setAdapter(myNoticeAdapter);

		myNoticeLv.setDividerHeight(1);
		emptyView = (TextView) view.findViewById(R.id.no_tv);
		emptyView.setText(R.string.no_system_notice);

		// Fills the parent with no top margin.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.topMargin = 0;
		myNoticeLv.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		if (isPush && v.getId() == R.id.title_back) {
			SiyuSocketImpl.getInstance(this).colseSocket();
		}
		// The title_send button clears the notice table, the shown rows and, through
		// updateNoReadNumZreo(50000), the chat list's unread count, then shows a toast.
		if (v.getId() == R.id.title_send) {
			sysNoticeOperate.clearAll();
			myNoticeList.clear();
			myNoticeAdapter.notifyDataSetChanged();

			emptyView.setVisibility(View.VISIBLE);
			myNoticeLv.setEmptyView(emptyView);

			mChatListOperate
					.updateNoReadNumZreo(50000);
			showTost("消息已清空");
		}
		// The base class still receives every click after the branches above.
		super.onClick(v);
	}

	/**
	 * Empty: tapping a row does nothing; only its preview and add-friend views react.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Stored before the menu opens; returning false leaves the long-press unconsumed, so the
		// list goes on to show the context menu registered in initUi.
		sysNoticeInfo = (SysNoticeInfo) parent.getAdapter().getItem(position);
		return false;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle(R.string.operation);
		// Item id 1 is the only entry and is what onContextItemSelected checks.
		menu.add(0, 1, 0, getString(R.string.delete_topic));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Returns true for every item, so the selection is never passed on.
		if (item.getItemId() == 1 && sysNoticeInfo != null) {// 删除
			int f_uid = sysNoticeInfo.getFriend_id();
			String f_nike = sysNoticeInfo.getFriend_nick();
			int o_uid = SiyuTools.getUID(mContext);
			String o_nike = SiyuTools.getNick(mContext);

			// Senders below 50000 only delete the chat-list entry for 50000; their notice row
			// stays stored in the database.
			if (f_uid < 50000) {
				mChatListOperate
						.delteChatInfoByUid(50000);
			} else {
				mChatListOperate.deleteChatInfoByUidNike(f_uid, f_nike);
				sysNoticeOperate.deleteNoticeById(f_uid);

				// Chat history table for this pair: own uid, friend uid and the MD5 of both nicks,
				// e.g. uid 12 and friend 60001 give 12_60001_ followed by the hash; it is dropped
				// along with the notice.
				String curr_table_name = o_uid + "_" + f_uid + "_"
						+ SiyuTools.getMD5Str(o_nike + f_nike);
				WhisperLog.d("jackey_log", "table_name:" + curr_table_name);
				ChatRecordOperate mChatRecordOperate = ChatRecordOperate
						.getInstance(this, db_name, curr_table_name);
				mChatRecordOperate.deleteTable(curr_table_name);
			}
			// The menu position is one more than the list index, so position 3 removes index 2;
			// deleteItem ignores indexes past the end.
			AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			myNoticeAdapter.deleteItem(menuInfo.position - 1);

		}
		return true;
	}

	private void intoContentFragment(SysNoticeInfo info, byte isHot) {
		// Shows ll_main, the view that handler case 1 hides again.
		ll_main.setVisibility(View.VISIBLE);
		SpaceTable mST = new SpaceTable();
		int topicType = Integer.valueOf(info.getTopic_type());
		String topicContent = "";
		String topicPathOrKey = "";
		String topicAudio = "";
		// Type picks what the fragment gets: 1 text only, 2 and 3 text and picture, 4 and 6
		// picture and audio; other types pass all three as empty strings.
		switch (topicType) {
		case 1:
			topicContent = info.getTopic_conent();
			break;
		case 2:
		case 3:
			topicContent = info.getTopic_conent();
			topicPathOrKey = info.getTopic_pic_src();
			break;
		case 4:// 语音话题
		case 6:
			topicPathOrKey = info.getTopic_pic_src();
			topicAudio = info.getTopic_audio();
			break;
		default:
			break;
		}
		// Both the tuid argument and the later string argument are the current user's uid.
		int tid =Integer.valueOf(info.getTopic_id());
		int tuid = Integer.valueOf(SiyuTools.getUID(mContext));
		int tpicver = Integer.valueOf(info.getTpicver());
		// Integer.parseInt on the sex field throws NumberFormatException if it is not numeric;
		// this handler is handed to the fragment, which is how it can post back to the cases
		// above.
		mContentFragment = ContentFragment.newInstance(topicType, tid, tuid,
				topicContent, topicPathOrKey, info.getCity(),info.getProvice(), SiyuTools.getNick(mContext),
				Long.valueOf(info.getCreate_time()), tpicver, SiyuTools.getUID(mContext)+"", handler, topicAudio, Integer.parseInt(info.getTopic_sex()));
		mContentFragment.setIsHot(isHot);
		addFragment(mContentFragment);
	}
	private void addFragment(ContentFragment fragment) {
		// Replaces whatever is in main_ll with a slide animation and adds the step to the back
		// stack, which is what makes onKeyDown route Back to the fragment.
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
				R.anim.fragment_slide_left_exit);
		ft.replace(R.id.main_ll, fragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		ft.commit();	
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			// Only the first Back event, not auto-repeats, is redirected.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				int count = mFragmentManager.getBackStackEntryCount();
				if (count > 0) {
					// A throwaway view with the right_btn id makes the fragment run its own close
					// handling as if that button were tapped; returning false without calling
					// super skips the default Back handling.
					View v = new View(this);
					v.setId(R.id.right_btn);
					mContentFragment.onClick(v);
					return false;
				}
			}
		} catch (Exception e) {
			// Any failure above, such as a null fragment after handler case 1, falls through to
			// the default Back handling.
			e.printStackTrace();
		}
		
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (sysNoticeOperate != null) {
			sysNoticeOperate = null;
		}
		// Removes the handler registered in onCreate under the same key.
		SiyuSocketImpl.getInstance(getApplicationContext()).deleteUpdateFlag(
				"my_notice_key");
	}

	/**
	 * Adapter over the activity's myNoticeList, shared by reference; it builds rows, starts friend
	 * requests and opens topic previews through the activity's handler.
	 */
	private final class MyNoticeListAdapter extends BaseAdapter {
		private LayoutInflater mLayoutInflater = null;
		private List<SysNoticeInfo> mList = null;

		public MyNoticeListAdapter(Context mContext, List<SysNoticeInfo> mList) {
			mLayoutInflater = LayoutInflater.from(mContext);
			this.mList = mList;
		}

		/**
		 * Removes index i from the shared list and refreshes; an index at or past the size is
		 * ignored.
		 */
		public void deleteItem(int i) {
			if (mList != null && i < mList.size()) {
				mList.remove(i);
				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as ids, so ids shift when a row is deleted.
			return position;
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mViewHolder = null;
			// Rows are inflated once and reused; the holder caching the child views lives in the
			// view's tag.
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(
						R.layout.mynotice_listview_adapter_item, parent, false);
				mViewHolder = new ViewHolder();
				mViewHolder.iv_gender_type = (ImageView) convertView
						.findViewById(R.id.iv_chat_gender_type);
				mViewHolder.tv_notice_name = (TextView) convertView
						.findViewById(R.id.tv_notice_name);
				mViewHolder.tv_notice_city = (TextView) convertView
						.findViewById(R.id.tv_notice_city);
				mViewHolder.tv_notice_last_content = (TextView) convertView
						.findViewById(R.id.tv_notice_last_content);
				mViewHolder.tv_notice_time = (TextView) convertView
						.findViewById(R.id.tv_notice_time);
				mViewHolder.tv_source_from = (TextView) convertView
						.findViewById(R.id.tv_source_from);
				mViewHolder.tv_add_to_friend = (TextView) convertView
						.findViewById(R.id.tv_notice_add_tofriend);
				mViewHolder.iv_source_from = (ImageView) convertView
						.findViewById(R.id.iv_source_From);
				mViewHolder.iv_state = (ImageView) convertView
								.findViewById(R.id.iv_notice_state);
				mViewHolder.ll_add_to_friend = (LinearLayout) convertView
						.findViewById(R.id.ll_notice_add_to_friend);
				//音频时长布局
				mViewHolder.ll_audio_time = (LinearLayout) convertView.findViewById(R.id.ll_audio_time);
				mViewHolder.tv_audio_time = (TextView)convertView.findViewById(R.id.notice_tvaudio_time);
				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) convertView.getTag();
			}
			// Reset on every bind because a recycled row may still show the audio layout from a
			// voice topic.
			mViewHolder.ll_audio_time.setVisibility(View.INVISIBLE);
			final SysNoticeInfo info = mList.get(position);
			// Friend state is re-read from the database on each bind, so notifyDataSetChanged
			// after a successful request flips the button to the added style.
			if (mFriendListOperate.isFriendExist(info.getFriend_id(),
					info.getFriend_nick())) {
				mViewHolder.ll_add_to_friend.setEnabled(false);
				mViewHolder.ll_add_to_friend.setBackgroundResource(R.drawable.btn_chat_add_ok);
				mViewHolder.iv_state.setBackgroundResource(R.drawable.img_chat_add_2);
				mViewHolder.tv_add_to_friend.setText(R.string.added);
				mViewHolder.tv_add_to_friend.setTextColor(getResources().getColor(R.color.green));
			} else {
				mViewHolder.ll_add_to_friend.setEnabled(true);
				mViewHolder.ll_add_to_friend.setBackgroundResource(R.drawable.add_friend_selector);
				mViewHolder.iv_state.setBackgroundResource(R.drawable.img_chat_add_1);
				mViewHolder.tv_add_to_friend.setText(R.string.add_friend);
				mViewHolder.tv_add_to_friend.setTextColor(getResources().getColor(R.color.white));
				// Layout params and padding are set only on the not-yet-friend branch: 8dp
				// horizontally and 4dp vertically, scaled by the density from onCreate.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				mViewHolder.ll_add_to_friend.setLayoutParams(params);
				int leftPix = SiyuTools.dip2px(8, scale);
				int topPix = SiyuTools.dip2px(4, scale);
				mViewHolder.ll_add_to_friend.setPadding(leftPix, topPix, leftPix, topPix);
			}
			if (info != null) {
				// The nick is HTML-escaped before being wrapped in a font tag, so markup in a nick
				// shows as text; the color is the int from getColor written as a number.
				mViewHolder.tv_notice_name.setText(Html.fromHtml("<font color=" + mContext.getResources().getColor(R.color.my_color) + " >" + TextUtils.htmlEncode(info.getFriend_nick()) + " </font>"));
				mViewHolder.tv_notice_city.setText(info.getFrom_province()+ info.getAddr());
				mViewHolder.tv_notice_last_content.setText(info.getGreat());
				long time = info.getTime();
				String creatTime = TimesTools.getDiffTime2(time);
				mViewHolder.tv_notice_time.setText(creatTime);
				// Type 1 shows the text preview; 2 and 3 an image, falling back to text when no
				// picture path is stored; 4 and 6 an image plus audio length, falling back to a
				// default picture.
				int type = info.getTopic_type();
				switch (type) {
				case 1:
					if (!TextUtils.isEmpty(info.getTopic_conent())) {
						mViewHolder.tv_source_from.setText(info.getTopic_conent());
						mViewHolder.tv_source_from.setVisibility(View.VISIBLE);
					} else {
						mViewHolder.tv_source_from.setVisibility(View.GONE);
					}
					mViewHolder.iv_source_from.setVisibility(View.GONE);
					break;
				case 2:
				case 3:
					mViewHolder.tv_source_from.setVisibility(View.GONE);
					mViewHolder.iv_source_from.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(info.getTopic_pic_src())) {
						// Paths containing Siyu are read from a local file and decoded directly;
						// others go to the image worker at 130 by 90.
						if (info.getTopic_pic_src().contains("Siyu")) {
							Bitmap bmp = null;
							byte[] imageBytes = FileTools.getBytesByFilePath(info.getTopic_pic_src());
							if (imageBytes != null) {
								try {
									BitmapFactory.Options options = new BitmapFactory.Options();
									// RGB_565 uses two bytes per pixel instead of four; an
									// OutOfMemoryError is caught, so a picture that cannot be
									// decoded leaves the view as it was instead of ending the app.
									options.inPreferredConfig = Bitmap.Config.RGB_565;
									options.inPurgeable = true;
									options.inInputShareable = true;
									bmp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
								} catch (OutOfMemoryError e) {
									e.printStackTrace();
								}
								if (bmp != null) {
									mViewHolder.iv_source_from.setImageBitmap(bmp);
								}
							}
	
						} else {
							WhisperImageWorker.getImageWorker(MyNoticeActivity.this).loadImage(info.getTopic_pic_src(), mViewHolder.iv_source_from, 130, 90, null);
						}
					} else {
						mViewHolder.tv_source_from.setText(info.getTopic_conent());
						mViewHolder.tv_source_from.setVisibility(View.VISIBLE);
					}
					break;
					case 4:// 语音话题
					case 6:
						mViewHolder.ll_audio_time.setVisibility(View.VISIBLE);
						mViewHolder.tv_source_from.setVisibility(View.GONE);
						mViewHolder.iv_source_from.setVisibility(View.VISIBLE);
						// Audio length is shown as its raw number.
						mViewHolder.tv_audio_time.setText(info.getAudio_length()+"");
						mViewHolder.ll_audio_time.setVisibility(View.VISIBLE);
						if (!TextUtils.isEmpty(info.getTopic_pic_src())) {
							if (info.getTopic_pic_src().contains("Siyu")) {
								Bitmap bmp = null;
								byte[] imageBytes = FileTools.getBytesByFilePath(info.getTopic_pic_src());
								if (imageBytes != null) {
									try {
										BitmapFactory.Options options = new BitmapFactory.Options();
										options.inPreferredConfig = Bitmap.Config.RGB_565;
										options.inPurgeable = true;
										options.inInputShareable = true;
										bmp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
									} catch (OutOfMemoryError e) {
										e.printStackTrace();
									}
									if (bmp != null) {
										mViewHolder.iv_source_from.setImageBitmap(bmp);
									} 
								}
	
							} else {
								SiyuTools.getImageWorker(MyNoticeActivity.this).loadImage(info.getTopic_pic_src(), mViewHolder.iv_source_from, 130, 90, null);
							}
						} else {//默认背景图片
							mViewHolder.iv_source_from.setBackgroundResource(R.drawable.img_siyu_voicepic);
						}
						break;
				default:
					break;
				}

				// Tapping the image or the text posts what 0 with this row's notice; the handler
				// then opens it in ContentFragment.
				mViewHolder.iv_source_from.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Message msg = Message.obtain();
						msg.what = 0;
						msg.obj = info;
						handler.sendMessage(msg);
					}
				});

				mViewHolder.tv_source_from.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Message msg = Message.obtain();
						msg.what = 0;
						msg.obj = info;
						handler.sendMessage(msg);
					}
				});

				// Final copy so the click listener can hand this row's holder to the task.
				final ViewHolder holder = mViewHolder;
				mViewHolder.ll_add_to_friend
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								int o_uid = SiyuTools.getUID(mContext);
								String o_nick = SiyuTools.getNick(mContext);
								
								// Checked again at click time, since the friend may have been
								// added after the row was bound.
								if (!mFriendListOperate.isFriendExist(
										info.getFriend_id(),
										info.getFriend_nick())) {
									// The integer argument is not read by the task.
									new AddFriendTask(info, holder)
											.execute(1);
								} else {
									showTost("该联系人已为好友!");
								}

							}
						});
			}
			return convertView;
		}

		/**
		 * Sends a chat message to the notice's sender off the main thread, then stores the sender
		 * as a friend locally on success.
		 */
		private class AddFriendTask extends
				AsyncTask<Integer, Integer, ResultPacket> {

			private SysNoticeInfo info;
			private ViewHolder mViewHolder;

			public AddFriendTask(SysNoticeInfo info, ViewHolder mViewHolder) {
				this.info = info;
				this.mViewHolder = mViewHolder;
			}

			@Override
			protected ResultPacket doInBackground(Integer... params) {
				// Builds a first-chat request from the current user to the notice sender, tied to
				// the notice's topic; -1 and empty byte arrays fill every field not set from the
				// notice or the user.
				ReqChatV2 req = new ReqChatV2();
				int uid = SiyuTools.getUID(mContext);
				String nick = SiyuTools.getNick(mContext);
				req.commentid = BigInteger.valueOf(-1);
				req.replyid = BigInteger.valueOf(-1);
				req.fromuid = BigInteger.valueOf(uid);
				req.fromnick = nick.getBytes();
				req.touid = BigInteger.valueOf(info.getFriend_id());
				req.tonick = info.getFriend_nick().getBytes();
				req.topicuid = BigInteger.valueOf(info.getTopic_uid());
				req.topicid = BigInteger.valueOf(info.getTopic_id());
				req.firstchat = BigInteger.valueOf(1);

				EaseChatDataInfo mEaseChatDataInfo = new EaseChatDataInfo();
				// The single chat entry carries a fixed text with type 0.
				mEaseChatDataInfo.data = "气球主人已同意添加你为好友，你们现在可以私聊啦！".getBytes();
				mEaseChatDataInfo.type = BigInteger.valueOf(0);
				mEaseChatDataInfo.revstr = "".getBytes();
				mEaseChatDataInfo.revint = BigInteger.valueOf(-1);

				EaseChatDataInfoList mEaseChatDataInfoList = new EaseChatDataInfoList();
				mEaseChatDataInfoList.add(mEaseChatDataInfo);
				ChatData mChatData = new ChatData();
				mChatData.chatdatalist = mEaseChatDataInfoList;
				mChatData.createtimes = BigInteger.valueOf(-1);
				mChatData.createtimeus = BigInteger.valueOf(-1);
				mChatData.from = BigInteger.valueOf(-1);
				mChatData.fromnick = "".getBytes();
				mChatData.to = BigInteger.valueOf(-1);
				mChatData.tonick = "".getBytes();
				mChatData.revint0 = BigInteger.valueOf(-1);
				mChatData.revint1 = BigInteger.valueOf(-1);
				mChatData.revint2 = BigInteger.valueOf(-1);
				mChatData.revint3 = BigInteger.valueOf(-1);
				mChatData.revstr0 = "".getBytes();
				mChatData.revstr1 = "".getBytes();
				mChatData.revstr2 = "".getBytes();
				mChatData.revstr3 = "".getBytes();
				req.chatdata = mChatData;
				// Wrapped with sequence id 1 and encoded under a fixed message type by
				// AsnProtocolTools.
				RstChatPacket transChatDataPacket = new RstChatPacket();
				transChatDataPacket.setSeq_id(1);
				transChatDataPacket.setRsp_trans_data(req);
				byte[] msg = AsnProtocolTools.getEasechatMsgByType(
						-2147465521,
						transChatDataPacket, MyNoticeActivity.this);
				// The HTTP socket singleton is fetched on first use; getConnectedSock receives the
				// previous socket, null after a failure, and its return is kept for the next run.
				if (mSocketTools == null) {
					mSocketTools = SiyuHttpSocketImpl.getInstance();
				}
				sock = mSocketTools.getConnectedSock(sock);
				// Blocking send, which is why it runs in doInBackground.
				ResultPacket result = mSocketTools.sent(sock, msg, true);
				return result;
			}

			@Override
			protected void onPostExecute(ResultPacket result) {
				// A null result does nothing: no toast, and the socket is kept.
				if (result != null) {
					int resultCode = result.getResult_status();
					// Status 0 still needs a parsable reply; an unparsable one shows an error
					// toast and, like a non-zero status, closes and drops the connection.
					if (resultCode == 0) {
						Object obj = AsnProtocolTools
								.analysisEasechatMsg(result.getResult_content());
						if (obj == null) {
							Toast.makeText(mContext, R.string.operation_error,
									Toast.LENGTH_LONG).show();
							if (mSocketTools != null) {
								mSocketTools.colseConn(sock);
							}
							sock = null;
						} else {
							showTost("添加好友成功!");
							// The friend is stored with gender FEMALE and group 0 whatever the
							// notice says; the refresh then redraws the rows in the added style.
							FriendInfo fInfo = new FriendInfo();
							fInfo.setOwner_uid(SiyuTools.getUID(MyNoticeActivity.this));
							fInfo.setOwner_nick(SiyuTools.getNick(MyNoticeActivity.this));
							fInfo.setFriend_uid(info.getFriend_id());
							fInfo.setFriend_nick(info.getFriend_nick());
							fInfo.setFriend_gender(SiyuInfo.Gender.FEMALE.getValue());
							fInfo.setGroup_id(0);
							mFriendListOperate.insertFriendInfo(fInfo);
							myNoticeAdapter.notifyDataSetChanged();
							String retmsg =  "";
							if (!TextUtils.isEmpty(retmsg)) {
								WhisperLog.e(retmsg);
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

		}

		/**
		 * Child views cached per row so getView does not search for them on every bind.
		 */
		private final class ViewHolder {
			ImageView iv_gender_type;
			TextView tv_notice_name;
			TextView tv_notice_city;
			TextView tv_notice_last_content;
			TextView tv_notice_time;
			TextView tv_source_from;
			ImageView  iv_state;
			TextView tv_add_to_friend;
			LinearLayout ll_add_to_friend;
			ImageView iv_source_from;
			LinearLayout ll_audio_time;
			TextView tv_audio_time;
		}
	}
}
