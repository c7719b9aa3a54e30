package me.dalmero.ydmx.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperPasswordActivity;
import me.dalmero.ydmx.network.socket.SiyuSocketImpl;
import me.dalmero.ydmx.sqlite.SiyuInfo;
import me.dalmero.ydmx.sqlite.o.ChatListOperate;
import me.dalmero.ydmx.sqlite.o.ChatRecordOperate;
import me.dalmero.ydmx.sqlite.o.FriendListOperate;
import me.dalmero.ydmx.sqlite.o.SysNoticeOperate;
import me.dalmero.ydmx.sqlite.t.ChatInfo;
import me.dalmero.ydmx.utils.BitmapTools;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.TimesTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperLog;
import me.dalmero.ydmx.widget.DownLoadHeadPicThread;
import me.dalmero.ydmx.widget.PullRefreshListView;

@SuppressLint("HandlerLeak")
public class MyChatListActivity extends WhisperPasswordActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private PullRefreshListView myChatLv;
	private TextView emptyView;
	private MyChatListAdapter myChatAdapter;
	private List<ChatInfo> myChatList;
	private ChatListOperate mChatListOperate = null;
	private SysNoticeOperate sysNoticeOperate = null;
	private ChatInfo currChatInfo=null;
	private String db_name;
	
	private	boolean isPush =  false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The handler is registered under this key and removed with the same key in onDestroy;
		// message 110 triggers a list refresh.
		SiyuSocketImpl.getInstance(getApplicationContext()).addUpdateFlag("my_chat_list_key", handler);
        db_name=SiyuTools.getDB(MyChatListActivity.this);
        sysNoticeOperate = SysNoticeOperate.getInstance(MyChatListActivity.this, db_name); 
        
		final View view = LayoutInflater.from(this).inflate(R.layout.activity_bollan_list, null);
		addView(view);
		initUi(view);
		isPush =  getIntent().getBooleanExtra("push", false);
		// When opened from a push, start the long connection if it is down; isPush stays true only
		// when this screen started it, so the back button closes it again.
		if(isPush){
			if(!SiyuSocketImpl.getInstance(this).isSocketConnection()){
				SiyuTools.startLongConnection(this);
			}else{
				isPush=false;
			}
		}
		btn_right.setTextColor(getResources().getColor(R.color.title_color));
		setRightBtnShow(R.string.contact_txt,this);
		setTitle(R.string.my_chat_txt,R.string.my_chat_en_txt);
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateList();
		
	}

	private void updateList() {
		db_name=SiyuTools.getDB(MyChatListActivity.this);
        mChatListOperate = ChatListOperate.getInstance(MyChatListActivity.this, db_name);
        // The adapter holds this same list, so clearing and refilling it here is what the adapter
        // shows.
        myChatList.clear();
		int size = mChatListOperate.selectChatList(myChatList);
		FriendListOperate mFriendListOperate=FriendListOperate.getInstance(this, db_name);
	
		// Head paths come from the friend list table, joined by friend uid after the chat rows are
		// loaded.
		for(int i=0;i<size;i++){
			myChatList.get(i).setHead_path(mFriendListOperate.getHeadPathByUid(myChatList.get(i).getFriend_uid()));
		}
		WhisperLog.d("dev_log_", "==================size:"+size);
		
		// The unread count drives the notice row badge; the total count decides whether that row
		// shows the "no notice" text.
		int  noReadMsg=sysNoticeOperate.getNoticeCount(1);
		int count=sysNoticeOperate.getNoticeCount();
		myChatAdapter.setCount(count);
		myChatAdapter.setNoReadMsg(noReadMsg);
		if (myChatList.size() > 0) {
			myChatAdapter.notifyDataSetChanged();
		} else {
			// The empty view is attached only once the list is found empty.
			myChatLv.setEmptyView(emptyView);
		}
		
	}

	private void initUi(View view) {
		myChatList = new ArrayList<ChatInfo>();
		myChatLv = (PullRefreshListView) view.findViewById(R.id.lv_list);
		myChatLv.setOnItemClickListener(this);
		myChatLv.setDividerHeight(1);
		myChatLv.setOnItemLongClickListener(this);
		myChatAdapter = new MyChatListAdapter(this, myChatList);
		myChatLv.setAdapter(myChatAdapter);
		emptyView = (TextView) view.findViewById(R.id.no_tv);
		emptyView.setText(R.string.no_friends_tofind);
		registerForContextMenu(myChatLv);
	}

	@Override
	public void onClick(View v) {
		// Close only a connection this screen opened itself; super.onClick still handles the back
		// action afterwards.
		if(isPush&&v.getId()==R.id.title_back){
			SiyuSocketImpl.getInstance(MyChatListActivity.this).colseSocket();
		}
		if (v.getId() == R.id.title_send) {
			// 跳入好友列表
			Intent intent = new Intent(this, MyFriendListActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.fragment_slide_left_enter,
					R.anim.fragment_slide_left_exit);
		}
		super.onClick(v);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		currChatInfo = (ChatInfo) ((Adapter) parent.getAdapter()).getItem(position);
		if (currChatInfo != null) {
			// Opening the notice row clears the unread count kept under uid 50000 and sets the
			// badge to zero in place.
			if (currChatInfo.getFriend_uid() < 50000) {
				Intent intent = new Intent(this, MyNoticeActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.fragment_slide_left_enter,
						R.anim.fragment_slide_left_exit);
				// 清空消息值，更新消息通知
				mChatListOperate.updateNoReadNumZreo(50000);
				Object[] objs = { 0 };
				sysNoticeOperate.updateState(objs);
				myChatAdapter.setNoReadMsg(0);
				myChatAdapter.notifyDataSetChanged();
			} else {
				int f_uid = currChatInfo.getFriend_uid();
				String f_nike = currChatInfo.getFriend_nick();
				Intent intent = new Intent(this, MyChatActivity.class);
				intent.putExtra("friend_uid", f_uid);
				intent.putExtra("friend_nike", f_nike);
				intent.putExtra("friend_sex", currChatInfo.getFriend_gender());
				intent.putExtra("owner_uid", currChatInfo.getOwner_uid());
				intent.putExtra("owner_nike", currChatInfo.getOwner_nick());
				startActivity(intent);
				overridePendingTransition(R.anim.fragment_slide_left_enter,
						R.anim.fragment_slide_left_exit);
				// The database is touched only when the row has unread messages.
				if (currChatInfo.getNo_read_msg_num() > 0) {
					mChatListOperate.updateNoReadNumZreo(f_uid, f_nike);
					currChatInfo.setNo_read_msg_num(0);
					myChatAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Remembers the pressed row for the context menu; returning false lets the long press go
		// on to open the menu registered in initUi.
		currChatInfo = (ChatInfo) ((Adapter) parent.getAdapter()).getItem(position);
		return false;
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle(R.string.operation);
		menu.add(0, 1, 0, this.getString(R.string.delete_topic));
	}
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			if (currChatInfo != null) {
				int f_uid = currChatInfo.getFriend_uid();
				String f_nike = currChatInfo.getFriend_nick();
				int o_uid = currChatInfo.getOwner_uid();
				String o_nike = currChatInfo.getOwner_nick();
				// Friend uids below 50000 mark the single system-notice row, which is stored under
				// uid 50000; deleting it removes only that list row, not the notices themselves.
				if (f_uid < 50000) {
					// 删除系统消息，但是不删除消息表
					mChatListOperate.delteChatInfoByUid(50000);
				} else {
					mChatListOperate.deleteChatInfoByUidNike(f_uid, f_nike);
					// The chat record table is named owner uid, friend uid, then the MD5 of both
					// nicknames joined, e.g. owner 50001 and friend 50002 give "50001_50002_" plus
					// that hash.
					String curr_table_name = o_uid + "_" + f_uid + "_"
							+ SiyuTools.getMD5Str(o_nike + f_nike);
					WhisperLog.d("dev_log", "table_name:" + curr_table_name);
					// 删除聊天记录表
					ChatRecordOperate mChatRecordOperate = ChatRecordOperate
							.getInstance(MyChatListActivity.this,
									db_name, curr_table_name);
					mChatRecordOperate.deleteTable(curr_table_name);
				}
				AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
						.getMenuInfo();
				int position = menuInfo.position;
				// The adapter index is one less than the menu position; deleteItem ignores any
				// index at or past the list size.
				myChatAdapter.deleteItem(position - 1);
			}
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mChatListOperate != null) {
			mChatListOperate = null;
		}
		SiyuSocketImpl.getInstance(getApplicationContext()).deleteUpdateFlag("my_chat_list_key");
	}

	/**
	 * Binds chat rows and the system-notice row; count and noReadMsg apply only to the notice row.
	 */
	private final class MyChatListAdapter extends BaseAdapter {
		private LayoutInflater mLayoutInflater = null;
		private List<ChatInfo> mList = null;
		private int count;
		private int noReadMsg;

		public MyChatListAdapter(Context mContext, List<ChatInfo> mList) {
			mLayoutInflater = LayoutInflater.from(mContext);
			this.mList = mList;
		}

		public void setCount(int count) {
			this.count = count;
		}
		public int getNoReadMsg() {
			return noReadMsg;
		}

		public void setNoReadMsg(int noReadMsg) {
			this.noReadMsg = noReadMsg;
		}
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
			return position;
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mViewHolder = null;
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.mychatlist_listview_adapter_item, parent, false);
				mViewHolder = new ViewHolder();
				mViewHolder.iv_gender_type = (ImageView) convertView.findViewById(R.id.iv_chat_gender_type);
				mViewHolder.iv_gender_type1 = (ImageView) convertView.findViewById(R.id.iv_chat_gender_type1);
				mViewHolder.tv_chat_name = (TextView) convertView.findViewById(R.id.tv_chat_name);
				mViewHolder.tv_chat_time = (TextView) convertView.findViewById(R.id.tv_chat_time);
				mViewHolder.tv_chat_last_content = (TextView) convertView.findViewById(R.id.tv_chat_last_content);
				mViewHolder.tv_chat_num = (TextView) convertView.findViewById(R.id.tv_chat_num);
				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) convertView.getTag();
			}
			ChatInfo info = mList.get(position);
			if (info != null) {
				if (info.getFriend_uid() < 50000) {
					mViewHolder.tv_chat_name.setText(R.string.notice_apply_txt);
					mViewHolder.tv_chat_last_content.setText("聊天申请人:"+info.getFriend_nick());
					long time = info.getTime();
					mViewHolder.tv_chat_time.setText(TimesTools.getDiffTime2(time));
					// Recycled rows may have been hidden before, so the badge is made visible
					// first and hidden again when there is nothing unread.
					mViewHolder.tv_chat_num.setVisibility(View.VISIBLE);
					if(getNoReadMsg()>0){
						mViewHolder.tv_chat_num.setText(getNoReadMsg()+"");
					}else{
						mViewHolder.tv_chat_num.setVisibility(View.INVISIBLE);
					}
					// With no notices at all, this text replaces the applicant line set above.
					if(count==0){
						mViewHolder.tv_chat_last_content.setText(getResources().getString(R.string.no_system_notice));
					}
					Bitmap tbm = BitmapFactory.decodeResource(getResources(), R.drawable.img_chat_user_2);
					BitmapDrawable bd = new BitmapDrawable(getResources(),BitmapTools.toRoundCorner(tbm, tbm.getWidth() / 2));
					mViewHolder.iv_gender_type.setBackgroundDrawable(bd);
					mViewHolder.iv_gender_type1.setVisibility(View.INVISIBLE);
				} else {
					String path = info.getHead_path();
					Bitmap tbm = null;
					if(!TextUtils.isEmpty(path)){
						tbm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+path);
					}
					// With no readable head file, each bind starts a download; its 999 reply saves
					// the file and refreshes the list, so a later bind finds the file.
					if(tbm==null){
						if(info.getFriend_gender()==SiyuInfo.Gender.FEMALE.getValue()){
							mViewHolder.iv_gender_type1.setBackgroundResource(R.drawable.img_chat_girl);
						}else{
							mViewHolder.iv_gender_type1.setBackgroundResource(R.drawable.img_chat_boy);
						}
						tbm = BitmapFactory.decodeResource(getResources(), R.drawable.img_chat_user);
						DownLoadHeadPicThread d=new DownLoadHeadPicThread(MyChatListActivity.this, handler, info.getFriend_uid());
						d.start();
					}
					// Uid 50028 always gets a fixed avatar and badge, replacing any downloaded or
					// default image.
					if(info.getFriend_uid()==50028){
						tbm = BitmapFactory.decodeResource(getResources(), R.drawable.img_chat_user_3);
						mViewHolder.iv_gender_type1.setBackgroundResource(R.drawable.img_chat_girl);
					}
					// A radius of half the width rounds a square bitmap into a circle, e.g. 100 px
					// wide gives radius 50.
					BitmapDrawable bd = new BitmapDrawable(getResources(),BitmapTools.toRoundCorner(tbm, tbm.getWidth() / 2));
					mViewHolder.iv_gender_type.setBackgroundDrawable(bd);
					mViewHolder.tv_chat_name.setTextColor(getResources().getColor(R.color.title_color));
					mViewHolder.tv_chat_name.setText(info.getFriend_nick());
					mViewHolder.tv_chat_last_content.setText(info.getRecently_msg());
					long time = info.getTime();
					// Friend rows show only the time of day, while the notice row shows a relative
					// time.
					SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
					Date d = new Date(time);
					mViewHolder.tv_chat_time.setText(sDateFormat.format(d));
					int msg_no_read_num = info.getNo_read_msg_num();
					if (msg_no_read_num > 0) {
						mViewHolder.tv_chat_num.setVisibility(View.VISIBLE);
						mViewHolder.tv_chat_num.setText("" + msg_no_read_num);
					} else {
						mViewHolder.tv_chat_num.setVisibility(View.INVISIBLE);
					}
				}
			}
			return convertView;
		}

		private final class ViewHolder {
			ImageView iv_gender_type;
			ImageView iv_gender_type1;
			TextView tv_chat_name;
			TextView tv_chat_time;
			TextView tv_chat_last_content;
			TextView tv_chat_num;
		}
	}
	
	 private WhisperHandler handler=new WhisperHandler(this){
        @Override
        public void handleMessage(Message msg) {
        	super.handleMessage(msg);
    		if(msg.what==110){
    			updateList();
    		}else if(msg.what==999){
    			// Message 999 carries downloaded head image bytes in obj for the uid in arg1. The
    			// file goes to /Siyu/HEAD/<uid>.jpg under external storage, and the database keeps
    			// the path without the storage root, which getView adds back when decoding.
    			File photoDir = new File(Environment.getExternalStorageDirectory()+"/Siyu/HEAD");
    			if (!photoDir.exists()) {
    				photoDir.mkdirs();
    	        }
    			String path=photoDir.getAbsolutePath();
    			String photoPath=path+"/"+msg.arg1+".jpg";
    			FileTools.saveByteToFile((byte[])msg.obj, photoPath);
    			// The user's own head image is saved to disk but never written into the friend
    			// list table.
    			if(!SiyuTools.isMySelfContent(msg.arg1, MyChatListActivity.this)){
    				FriendListOperate mFriendListOperate=FriendListOperate.getInstance(MyChatListActivity.this, SiyuTools.getDB(MyChatListActivity.this));
    				mFriendListOperate.updateUserHeadByTid("/Siyu/HEAD/"+msg.arg1+".jpg", msg.arg1);
    				updateList();
    			}
    		}
        }
	};
}
