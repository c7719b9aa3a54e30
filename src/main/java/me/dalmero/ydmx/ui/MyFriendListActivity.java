/*
 * Shows the signed-in user's friends in a pull-refresh list. Friends are read first from the local
 * database, and only when that gives none are up to 100 fetched from the server by a background
 * task, which also inserts each one into the database. Tapping a row opens a chat. A long press
 * stores the row in currFriendInfo, so the context menu and its selection act on that friend. Menu
 * actions send a delete request through the same task type and, on success, remove the friend
 * locally. Avatars are decoded from files on external storage, with a default image and a download
 * thread used otherwise.
 */
package me.dalmero.ydmx.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.math.BigInteger;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperPasswordActivity;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.FriendInfoList;
import me.dalmero.ydmx.network.protocol.easechat.ReqDelFriend;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetFriendList;
import me.dalmero.ydmx.network.protocol.easechat.RspDelFriend;
import me.dalmero.ydmx.network.protocol.easechat.RspGetFriendList;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.sqlite.o.ChatRecordOperate;
import me.dalmero.ydmx.sqlite.o.FriendListOperate;
import me.dalmero.ydmx.sqlite.t.FriendInfo;
import me.dalmero.ydmx.utils.BitmapTools;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperLog;
import me.dalmero.ydmx.widget.DownLoadHeadPicThread;
import me.dalmero.ydmx.widget.PullRefreshListView;

/**
 * Acts as both click listeners of its own list. It uses addView and setTitle, inherited from
 * WhisperPasswordActivity, to build the screen.
 */
public class MyFriendListActivity extends WhisperPasswordActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	// 好友列表
	private PullRefreshListView myFriendLv;
	// 加载进度条
	private ProgressBar loading_pb;
	// list适配器
	private MyFriendListAdapter myFriendAdapter;
	// 好友列表集合
	private List<FriendInfo> myFriendList = null;
	// 当前登录用户的uid
	private int uid;
	// 当前登录用户的昵称
	private String nike;
	// 没有内容显示
	private TextView emptyView;

	/**
	 * Database helper for the current user's db_name. It is fetched in onCreate before initUi
	 * reads from it, and the handler, the adapter and the task all use it.
	 */
	private FriendListOperate mFriendListOperate = null;
	// 当前操作的对象
	private FriendInfo currFriendInfo = null;
	// 当前登录用户的数据库名称
	private String db_name;
	
	/**
	 * The three flags are passed as the task's single execute argument. doInBackground sends a
	 * friend-list request for GET_CONTACT_FLAG and a delete request for both others, and
	 * onPostExecute branches on the same value.
	 */
	private final int DEL_FLAG = 0;
	
	private final int SHIELD_FLAG = 1;
	
	private final int GET_CONTACT_FLAG = 2;
	// 接口
	private ISiyuHttpSocket mSiyuHttpSocket = null;

	/**
	 * Shared connection, reused by each task through getConnectedSock. It is closed on a failed or
	 * undecodable reply and in onDestroy.
	 */
	private Socket mSocket = null;

	/**
	 * Writes image bytes received in msg.obj to a file named by msg.arg1, then records that path
	 * so the adapter can draw it.
	 */
	private WhisperHandler mHandler = new WhisperHandler(this) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 999:
				// The folder under external storage is created on first use. Only the relative
				// part is stored in the database, because getView prefixes it with the storage
				// directory again.
				File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/Siyu/HEAD");// 头像保存目录
				if (!PHOTO_DIR.exists()) {
					PHOTO_DIR.mkdirs();
				}
				// arg1 is the friend uid, so uid 123 is saved as /Siyu/HEAD/123.jpg.
				FileTools.saveByteToFile((byte[]) msg.obj, PHOTO_DIR.getAbsolutePath() + "/" + msg.arg1 + ".jpg");
				// Only a uid that SiyuTools reports as not the user's own gets its path written to
				// the friend table and the list redrawn. After that, getView decodes the file
				// instead of the default image.
				if (!SiyuTools.isMySelfContent(msg.arg1, MyFriendListActivity.this)) {
					mFriendListOperate.updateUserHeadByTid("/Siyu/HEAD/" + msg.arg1 + ".jpg", msg.arg1);
					myFriendAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uid = SiyuTools.getUID(MyFriendListActivity.this);
		nike = SiyuTools.getNick(MyFriendListActivity.this);
		db_name = SiyuTools.getDB(MyFriendListActivity.this);
		WhisperLog.d("jackey_log_", "db_name:" + db_name);
		mFriendListOperate = FriendListOperate.getInstance(MyFriendListActivity.this, db_name);
		View view = LayoutInflater.from(MyFriendListActivity.this).inflate(R.layout.activity_bollan_list, null);
		// The layout must be added before initUi, which looks up its views inside it.
		addView(view);
		initUi(view);
		setTitle(Integer.valueOf(R.string.contact_txt), Integer.valueOf(R.string.contact_en));
	}

	private void initUi(View view) {
		// This same list object is handed to the adapter. Filling it in place by selectFriendList
		// or analysisFriendList and then calling notifyDataSetChanged updates the rows without
		// setting a new adapter.
		myFriendList = new ArrayList<FriendInfo>();
		myFriendLv = (PullRefreshListView) view.findViewById(R.id.lv_list);
		myFriendLv.setDividerHeight(1);
		myFriendAdapter = new MyFriendListAdapter(MyFriendListActivity.this, myFriendList);
		myFriendLv.setAdapter(myFriendAdapter);
		myFriendLv.setOnItemClickListener(this);
		myFriendLv.setOnItemLongClickListener(this);
		// A long press first runs onItemLongClick, which stores the friend, and then opens the
		// menu built in onCreateContextMenu.
		registerForContextMenu(myFriendLv);
		loading_pb = (ProgressBar) view.findViewById(R.id.loading_pb);
		emptyView = (TextView) view.findViewById(R.id.no_tv);
		emptyView.setText(R.string.no_friends_tofind);
		// Fills myFriendList in place from the database.
		mFriendListOperate.selectFriendList(myFriendList);
		WhisperLog.d("jackey_log", "myFriendList size:" + myFriendList.size());
		if (myFriendList.size() > 0) {
			myFriendAdapter.notifyDataSetChanged();
		} else {
			// The task constructor shows the progress bar at once, before execute runs the
			// request.
			task = new MyFriendListOperateTask(uid);
			task.execute(GET_CONTACT_FLAG);
		}

	}

	private MyFriendListOperateTask task;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the row's friend through the list's own adapter rather than myFriendAdapter
		// directly.
		currFriendInfo = (FriendInfo) parent.getAdapter().getItem(position);
		if (currFriendInfo != null) {
			Intent intent = new Intent(MyFriendListActivity.this, MyChatActivity.class);
			intent.putExtra("friend_uid", currFriendInfo.getFriend_uid());
			intent.putExtra("friend_nike", currFriendInfo.getFriend_nick());
			intent.putExtra("friend_sex", currFriendInfo.getFriend_gender());
			intent.putExtra("owner_uid", currFriendInfo.getOwner_uid());
			intent.putExtra("owner_nike", currFriendInfo.getOwner_nick());
			startActivity(intent);
			overridePendingTransition(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		// Returns false so the long press is not consumed and the registered context menu still
		// opens for the friend stored here.
		currFriendInfo = (FriendInfo) parent.getAdapter().getItem(position);
		return false;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// The menu gets a header and item id 2 unless the stored friend has uid 50028. In that
		// case nothing is added.
		if (currFriendInfo == null || currFriendInfo.getFriend_uid() != 50028) {
			menu.setHeaderTitle(R.string.operation);
			menu.add(0, 2, 0, getString(R.string.add_black));
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (currFriendInfo != null) {
			int item_id = item.getItemId();
			AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			// Shifts the position down by one before it reaches deleteItem, so a menu on position
			// 3 removes list index 2.
			int pos = menuInfo.position - 1;
			// Item id 1 runs a delete and item id 2 a shield. Both reuse the friend stored on long
			// press.
			if (item_id == 1) {
				task = new MyFriendListOperateTask(currFriendInfo, pos);
				task.execute(DEL_FLAG);
			} else if (item_id == 2) {
				task = new MyFriendListOperateTask(currFriendInfo, pos);
				task.execute(SHIELD_FLAG);
			}
		}
		// Reports the selection as handled whatever the item id.
		return true;
	}

	// 当前activity destroy时调用
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (myFriendList != null) {
			myFriendList.clear();
			myFriendList = null;
		}
		// The interface exists only once a task has run, so the socket is closed only in that
		// case.
		if (mSiyuHttpSocket != null) {
			mSiyuHttpSocket.colseConn(mSocket);
		}

	}

	private final class MyFriendListAdapter extends BaseAdapter {
		private LayoutInflater mLayoutInflater = null;
		private List<FriendInfo> mList = null;

		public MyFriendListAdapter(Context mContext, List<FriendInfo> mList) {
			mLayoutInflater = LayoutInflater.from(mContext);
			this.mList = mList;
		}

		/**
		 * An index at or past the end is ignored. Otherwise the item is removed from the shared
		 * list and the rows are redrawn.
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

			// The row id is simply the position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates and looks up the three views once per recycled row, keeping them in the tag
			// for reuse.
			ViewHolder mViewHolder;
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.myfriendlist_listview_adapter_item, parent, false);
				mViewHolder = new ViewHolder();
				mViewHolder.iv_gender_type = (ImageView) convertView.findViewById(R.id.iv_friend_gender_type);
				mViewHolder.tv_friend_name = (TextView) convertView.findViewById(R.id.tv_friend_name);
				mViewHolder.iv_gender_type1 = (ImageView) convertView.findViewById(R.id.iv_friend_gender_type1);
				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) convertView.getTag();
			}
			FriendInfo info = mList.get(position);
			if (info != null) {
				Bitmap tbm = null;
				// Avatar lookup order: the item's head_path, then the database by uid. A path
				// found in the database is cached on the item, so later draws of that row skip the
				// query.
				String path = info.getHead_path();
				if (!TextUtils.isEmpty(path)) {
					tbm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + path);
				} else {
					// 去查数据库是否有保存着本地文件名
					path = mFriendListOperate.getHeadPathByUid(info.getFriend_uid());
					if (!TextUtils.isEmpty(path)) {
						tbm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + path);
						info.setHead_path(path);
					}
				}
				// 没有本地头像时显示默认头像并下载
				if (tbm == null) {
					// Gender 1 gets the boy badge, and any other value gets the girl badge.
					if (info.getFriend_gender() == 1) {
						mViewHolder.iv_gender_type1.setBackgroundResource(R.drawable.img_chat_boy);
					} else {
						BitmapFactory.decodeResource(getResources(), R.drawable.icon_siyu_girl);
						mViewHolder.iv_gender_type1.setBackgroundResource(R.drawable.img_chat_girl);
					}
					// Default avatar. Uid 50028 gets a different default and no download. Any
					// other uid starts a download thread each time the row is drawn without a
					// local file.
					tbm = BitmapFactory.decodeResource(getResources(), R.drawable.img_chat_user);
					if (info.getFriend_uid() == 50028) {
						tbm = BitmapFactory.decodeResource(getResources(), R.drawable.img_chat_user_3);
					} else {
						DownLoadHeadPicThread d = new DownLoadHeadPicThread(MyFriendListActivity.this, mHandler, info.getFriend_uid());
						d.start();
					}
				}
				// A radius of half the width rounds a square bitmap into a circle, so 80 px wide
				// gives a radius of 40.
				BitmapDrawable bd = new BitmapDrawable(getResources(), BitmapTools.toRoundCorner(tbm, tbm.getWidth() / 2));
				mViewHolder.iv_gender_type.setBackgroundDrawable(bd);
				mViewHolder.tv_friend_name.setTextColor(getResources().getColor(R.color.title_color));
				mViewHolder.tv_friend_name.setText(info.getFriend_nick());
			}
			return convertView;
		}

		private final class ViewHolder {
			ImageView iv_gender_type; // 性别头像
			ImageView iv_gender_type1; // 性别头像
			TextView tv_friend_name; // 好友昵称
		}
	}

	/**
	 * Runs one network request off the UI thread and applies the reply on it. Both constructors
	 * touch loading_pb, so tasks must be created on the UI thread.
	 */
	private final class MyFriendListOperateTask extends AsyncTask<Integer, Integer, ResultPacket> {
		// UID
		private int curr_uid;
		/**
		 * Set from the first execute argument in doInBackground and read again in onPostExecute.
		 */
		private int flag;//0删除，1屏蔽，2请求联系人
		// 要操作的对象
		private FriendInfo friendInfo;
		// 位置
		private int pos;

		/**
		 * Fetch constructor: only curr_uid is set, and friendInfo stays null.
		 */
		public MyFriendListOperateTask(int curr_uid) {
			loading_pb.setVisibility(View.VISIBLE);
			this.curr_uid = curr_uid;
		}

		/**
		 * Delete or shield constructor: the friend and list index to remove on success.
		 */
		public MyFriendListOperateTask(FriendInfo friendInfo, int pos) {
			loading_pb.setVisibility(View.VISIBLE);
			this.friendInfo = friendInfo;
			this.pos = pos;
		}

		@Override
		protected ResultPacket doInBackground(Integer... params) {
			flag = params[0];
			byte[] msg = null;
			if (flag == GET_CONTACT_FLAG) {
				ReqGetFriendList reqGetFriendList = new ReqGetFriendList();
				reqGetFriendList.uid = BigInteger.valueOf(curr_uid);
				reqGetFriendList.start = BigInteger.ZERO;
				// Asks for one page starting at index 0 with at most 100 entries.
				reqGetFriendList.num = BigInteger.valueOf(100);
				reqGetFriendList.type = BigInteger.ONE;
				msg = AsnProtocolTools.getEasechatMsgByType(-2147465637, reqGetFriendList, MyFriendListActivity.this);
			} else {
				// Delete and shield send an identical request with act 1. They differ only in what
				// onPostExecute does afterwards.
				ReqDelFriend req = new ReqDelFriend();
				req.act = BigInteger.valueOf(1);
				req.friendnick = friendInfo.getFriend_nick().getBytes();
				req.frienduid = BigInteger.valueOf(friendInfo.getFriend_uid());
				req.uid = BigInteger.valueOf(friendInfo.getOwner_uid());
				msg = AsnProtocolTools.getEasechatMsgByType(-2147465615, req, MyFriendListActivity.this);
			}
			// The interface is obtained once and kept. getConnectedSock is handed the previous
			// socket so it can be reused.
			if (mSiyuHttpSocket == null) {
				mSiyuHttpSocket = SiyuHttpSocketImpl.getInstance();
			}
			mSocket = mSiyuHttpSocket.getConnectedSock(mSocket);
			ResultPacket resultPacket = mSiyuHttpSocket.sent(mSocket, msg, true);
			return resultPacket;
		}

		protected void onPostExecute(ResultPacket result) {
			loading_pb.setVisibility(View.GONE);
			// A non-zero transport status closes the connection and shows a toast without touching
			// the list.
			if (result.getResult_status() != 0) {
				mSiyuHttpSocket.colseConn(mSocket);
				Toast.makeText(MyFriendListActivity.this, R.string.back_txt, Toast.LENGTH_SHORT).show();
			} else {
				// An undecodable reply is reported as an error and the connection is closed.
				Object obj = AsnProtocolTools.analysisEasechatMsg(result.getResult_content());
				if (obj == null) {
					Toast.makeText(MyFriendListActivity.this, R.string.operation_error, Toast.LENGTH_LONG).show();
					mSiyuHttpSocket.colseConn(mSocket);
				} else {
					if (flag == GET_CONTACT_FLAG) {
						RspGetFriendList rsp = (RspGetFriendList) obj;
						int retCode = rsp.retcode.intValue();
						WhisperLog.d("jackey_log", rsp.toString());
						// Retcode 0 with entries fills the list. Retcode 0 with no entries, or
						// -21001, shows the empty view. Any other code shows an error.
						if (retCode == 0) {
							FriendInfoList mFriendInfoList = rsp.friendlist;
							if (mFriendInfoList != null && mFriendInfoList.size() > 0) {
								analysisFriendList(mFriendInfoList);
							} else {
								myFriendLv.setEmptyView(emptyView);
								Toast.makeText(MyFriendListActivity.this, R.string.no_friends, Toast.LENGTH_SHORT).show();
							}
						} else if (retCode == -21001) {
							myFriendLv.setEmptyView(emptyView);
							Toast.makeText(MyFriendListActivity.this, R.string.no_friends, Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(MyFriendListActivity.this, R.string.operation_error, Toast.LENGTH_SHORT).show();
						}
					} else {
						RspDelFriend rsp = (RspDelFriend) obj;
						int retCode = rsp.retcode.intValue();
						// On success the friend is removed from the database and from the adapter
						// at pos. A delete also drops the chat table.
						if (retCode == 0) {
							mFriendListOperate.deleteFriendByUidNike(friendInfo.getFriend_uid(), friendInfo.getFriend_nick());
							myFriendAdapter.deleteItem(pos);
							if (flag == DEL_FLAG) {
								// 删除好友也删除聊天记录
								String curr_table_name = friendInfo.getOwner_uid() + "_" + friendInfo.getFriend_uid() + "_" + SiyuTools.getMD5Str((friendInfo.getOwner_nick() + friendInfo.getFriend_nick()));
								WhisperLog.d("jackey_log", "table_name:" + curr_table_name);
								ChatRecordOperate mChatRecordOperate = ChatRecordOperate.getInstance(MyFriendListActivity.this, db_name, curr_table_name);
								mChatRecordOperate.dropTable();
								Toast.makeText(MyFriendListActivity.this, getString(R.string.delete) + friendInfo.getFriend_nick() + getString(R.string.success),
										Toast.LENGTH_SHORT).show();
							} else if (flag == SHIELD_FLAG) {
								Toast.makeText(MyFriendListActivity.this, getString(R.string.shield) + friendInfo.getFriend_nick() + getString(R.string.success), Toast.LENGTH_SHORT).show();
							}
						} else {							
							// On a non-zero retcode, a delete still removes the friend locally,
							// while a shield leaves the list unchanged.
							if (flag == DEL_FLAG) {
								mFriendListOperate.deleteFriendByUidNike(friendInfo.getFriend_uid(), friendInfo.getFriend_nick());
								myFriendAdapter.deleteItem(pos);
							}
							Toast.makeText(MyFriendListActivity.this, R.string.operation_error, Toast.LENGTH_SHORT).show();
						}
					}

				}
			}
		}

		/**
		 * Converts each protocol entry into a local FriendInfo with this user as owner, group 0
		 * and an empty head path, so getView falls back to the database lookup or a download. Each
		 * entry is inserted into the database and the list. An exception stops the loop, but
		 * entries added before it remain.
		 */
		private void analysisFriendList(FriendInfoList mFriendInfoList) {
			try {
				for (int i = 0; i < mFriendInfoList.size(); i++) {
					FriendInfo info = new FriendInfo();
					me.dalmero.ydmx.network.protocol.easechat.FriendInfo mFriendInfo = (me.dalmero.ydmx.network.protocol.easechat.FriendInfo) mFriendInfoList.get(i);
					info.setFriend_gender(mFriendInfo.sex.intValue());
					// Nickname bytes are decoded with the platform default charset.
					info.setFriend_nick(new String(mFriendInfo.nick));
					info.setFriend_uid(mFriendInfo.uid.intValue());
					info.setOwner_nick(nike);
					info.setOwner_uid(uid);
					info.setGroup_id(0);
					info.setHead_path("");
					mFriendListOperate.insertFriendInfo(info);
					myFriendList.add(info);
				}
				if (myFriendList.size() > 0) {
					myFriendAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
