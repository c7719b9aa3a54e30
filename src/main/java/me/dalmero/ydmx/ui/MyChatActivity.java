/*
 * Runs a one-to-one chat screen with a single friend: it reads the friend, owner and topic fields
 * from the launching intent and derives a per-conversation table name from them. It loads the
 * newest records into chatList, which ChatListAdapter draws as left or right bubbles for text,
 * pictures and voice. Sending always goes saveMsg first, to store the record and append it, then
 * sentMsg, to encode a ReqChatV2, push it through the shared SiyuSocketImpl and update the friend
 * and chat-list tables. Incoming records and send-state changes arrive through the handleMsg
 * callbacks. mHandler is the main-thread hub for list refreshes, recording seconds, playback end
 * and delayed resends; onDestroy unregisters the listener and releases the recorder.
 */
package me.dalmero.ydmx.ui;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galdalio.broadcaster.VoiceRecord;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperPasswordActivity;
import me.dalmero.ydmx.fragment.ChatFromFragment;
import me.dalmero.ydmx.fragment.ContentFragment;
import me.dalmero.ydmx.imagecache.ImageCache;
import me.dalmero.ydmx.imagecache.ImageFetcher;
import me.dalmero.ydmx.imagecache.ImageWorker;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.RstChatPacket;
import me.dalmero.ydmx.network.protocol.easechat.ChatData;
import me.dalmero.ydmx.network.protocol.easechat.ChatFromInfoV2;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfo;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfoList;
import me.dalmero.ydmx.network.protocol.easechat.ReqChatV2;
import me.dalmero.ydmx.network.protocol.easechat.ReqDelFriend;
import me.dalmero.ydmx.network.protocol.easechat.RspDelFriend;
import me.dalmero.ydmx.network.protocol.easechat.TopicInfo;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.ISiyuMsgListener;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.network.socket.SiyuSocketImpl;
import me.dalmero.ydmx.sqlite.o.ChatListOperate;
import me.dalmero.ydmx.sqlite.o.ChatRecordOperate;
import me.dalmero.ydmx.sqlite.o.FriendListOperate;
import me.dalmero.ydmx.sqlite.o.UserOperate;
import me.dalmero.ydmx.sqlite.t.ChatInfo;
import me.dalmero.ydmx.sqlite.t.ChatRecordInfo;
import me.dalmero.ydmx.sqlite.t.FriendInfo;
import me.dalmero.ydmx.sqlite.t.UserInfo;
import me.dalmero.ydmx.utils.BitmapTools;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.TimesTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperLog;
import me.dalmero.ydmx.widget.DownLoadHeadPicThread;
import me.dalmero.ydmx.widget.GetAudioThread;
import me.dalmero.ydmx.widget.PullRefreshListView;

/**
 * 私聊或背对背聊天界面
 */
@SuppressLint("HandlerLeak")
public class MyChatActivity extends WhisperPasswordActivity implements ISiyuMsgListener, View.OnTouchListener, TextWatcher, AbsListView.OnScrollListener, PullRefreshListView.OnRefreshListener {
	public static final String TAG = "MyChatActivity";

	// 从系统相册选取图片
	private final int GET_PHOTO_BY_GALLERY = 1020;
	// 从系统摄像头拍照
	private final int GET_PHOTO_BY_CAMERA = 1010;
	// 再次连接消息
	private final int RE_CONNECT = 1030;
	// 再次请求发送消息消息
	private final int RE_SEND = 1040;
	// 更新界面
	public static final int UPDATE_UI_FLAG = 7;
	// 录音时间消息提示
	public static final int MSG_CURR_SECOND = 4;
	// 更新适配器
	public static final int REFRESH_FLAG = 9;
	// 拍照图片保存路径
	private final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/100MEDIA");
	// 从相册选取的图片名称
	private final String GALLERY_FILE_NAME = "/w_photo_galley_temp.jpg";
	// 拍照文件名称
	private final String CAMERA_FILE_NAME = "/w_photo_camera_temp.jpg";
	// 录音文件名称
	private final String AUDIO_FILE_NAME = "/w_audio_temp_";
	// 录音文件类型
	private final String AUDIO_FILE_TYPE = ".amr";
	// 发送或好友名称
	private String friend_nike, owner_nike;
	// 发送或好友UID
	private int friend_uid, owner_uid, topic_id, topic_uid, friend_sex, is_first, comment_id, reply_id;

	// 相册与相机按钮
	private ImageView iv_chat_photo, iv_chat_camera;
	// 提示发送消息加载框
	private ProgressBar pb_chat_loading;
	// 聊天底部显示文本框
	private LinearLayout ll_chat_text;
	// 录音显示框
	private LinearLayout ll_chat_recording;
	// 发送多彩消息
	private LinearLayout ll_pic_select;
	// 底部界面切换
	private ImageButton ibtn_chat_keyboard_voice, ibtn_chat_puls;
	// 按住录制语音底部显示文本框
	private Button btn_chat_sent, btn_chat_voice;
	// 录制语音时间
	private TextView tv_chat_recording, tv_chat_recording_cancel;
	// 音频播放图标
	private ImageView iv_chat_recording;
	// 聊天文本编辑框
	private EditText et_chat_text;
	// 聊天列表
	private PullRefreshListView lv_chat;
	// 媒体播放器
	private MediaPlayer mMediaPlayer;
	// 键盘管理类
	private InputMethodManager mInputMethodManager;
	// Fragment管理类
	protected FragmentManager mFragmentManager;
	// 底部输出框动画
	private Animation anim_in;
	// 话题Fragment
	protected ChatFromFragment mChatFromFragment;
	private ContentFragment mContentFragment;
	// 启动摄像头照片文件
	private File mTempCameraFile;
	// 启动相册图片文件
	private File mTempGallayFile;
	// 录制音频文件
	private File mAudioFile;
	// 聊天消息显示列表
	private List<ChatRecordInfo> chatList;
	// 聊天消息显示列列适配器
	private ChatListAdapter chatListAdpater;
	// 消息Socket连接对象
	private SiyuSocketImpl mSiyuSocketImpl;
	// 动态效果文件类
	private AnimationDrawable mAnimationDrawable;
	// 动画资源
	private List<AnimationDrawable> animDrawableList = new ArrayList<AnimationDrawable>();
	// 弹框管理类
	private PopupWindow popMenu;
	// 数据库管理类
	private ChatRecordOperate mChatRecordOperate;
	/**
	 * Chat-list table access: sentMsg inserts this conversation's summary row or updates its
	 * recent-message text, and clearing history resets that text to a placeholder.
	 */
	private ChatListOperate mChatListOperate;
	/**
	 * Friend table access; sentMsg inserts the friend here on a send when isFriendExist reports
	 * the friend absent.
	 */
	private FriendListOperate mFriendListOperate;
	// 聊天对象表名
	private String curr_table_name;
	// 音频资源管理类
	private VoiceRecord mVoiceRecod;
	// 音频时长
	private int audioLenght = 0;
	// 图片操作类
	private ImageWorker mImageWorker;
	// 窗口宽度
	private int width;
	private boolean isSendConnect = false;
	// 存储空间获取的头像路径
	private String head_path = null;
	/**
	 * Factor handed to SiyuTools.px2dip when sizing voice bubbles; onCreate derives it from the
	 * display density.
	 */
	private float scale;
	// 按下录音按钮时的触摸位置
	private float touchDownY;

	/**
	 * Intent extras are read, the table name is built and the database and recorder helpers are
	 * bound before super.onCreate runs. The layout is inflated and attached afterwards through
	 * addView, so initUi can already query mChatRecordOperate.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Without an intent, every int field keeps 0 and both nicknames stay null, and the table
		// name below is built from those values.
		Intent intent = getIntent();
		if (intent != null) {
			// 获取聊天对象名称UID
			friend_nike = intent.getStringExtra("friend_nike");
			// Missing uid and topic extras default to -1, and sentMsg copies these -1 values
			// straight into the request fields.
			friend_uid = intent.getIntExtra("friend_uid", -1);
			friend_sex = intent.getIntExtra("friend_sex", 0);
			// 获取用户名
			owner_nike = intent.getStringExtra("owner_nike");
			// A local helper shadows the field of the same name; it only looks up the friend's
			// stored avatar path, which handleLeft later decodes under external storage.
			FriendListOperate mFriendListOperate = FriendListOperate.getInstance(this, SiyuTools.getDB(this));
			head_path = mFriendListOperate.getHeadPathByUid(friend_uid);
			// When the caller passes no owner nickname, the one SiyuTools.getNick returns is used,
			// so both the table name and the request carry it.
			if (TextUtils.isEmpty(owner_nike)) {
				owner_nike = SiyuTools.getNick(this);
			}
			owner_uid = intent.getIntExtra("owner_uid", -1);
			// 获取话题ID
			comment_id = intent.getIntExtra("comment_id", -1);
			reply_id = intent.getIntExtra("reply_id", -1);
			topic_id = intent.getIntExtra("topic_id", -1);
			topic_uid = intent.getIntExtra("topic_uid", -1);
			// 是否首次聊天0=不是,1=是
			is_first = intent.getIntExtra("is_first", 0);
		}

		width = getWindowManager().getDefaultDisplay().getWidth();

		String db_name = SiyuTools.getDB(this);
		// Each owner/friend pairing gets its own record table: owner 12 and friend 34 give
		// "12_34_" followed by getMD5Str of the owner nickname joined to the friend nickname. A
		// change in either nickname therefore points at a different table.
		curr_table_name = String.valueOf(owner_uid) + "_" + friend_uid + "_" + SiyuTools.getMD5Str(owner_nike + friend_nike);
		WhisperLog.d("dev_log_", "table_name:" + curr_table_name + " db_name:" + db_name);
		WhisperLog.d("dev_log", "chat_nike:" + friend_nike + " chat_uid:" + friend_uid + " owner_uid:" + owner_uid + " owner_nike:" + owner_nike);
		WhisperLog.w("dev_log", "ow=" + owner_nike + ";friend=" + friend_nike + ";");
		// 获取聊天列表数据库工具
		mChatRecordOperate = ChatRecordOperate.getInstance(this, db_name, curr_table_name);
		mChatListOperate = ChatListOperate.getInstance(this, db_name);

		this.mFriendListOperate = FriendListOperate.getInstance(this, db_name);
		// 录音工具类
		mVoiceRecod = VoiceRecord.getInstance();
		// 设置录音上下文环境与消息
		mVoiceRecod.setVoicesRecord(this, mHandler);
		// Densities under 2 are kept and anything else becomes 1, then any value at or below 1
		// becomes 2.4. Density 1.5 gives 1.5, density 3 gives 1 and then 2.4, and density 1 gives
		// 2.4.
		scale = getResources().getDisplayMetrics().density < 2 ? getResources().getDisplayMetrics().density : 1;
		if (scale <= 1)
			scale = 2.4f;

		super.onCreate(savedInstanceState);
		mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mFragmentManager = getSupportFragmentManager();

		// 获取Socket链接单例并设置聊天与用户请求回调监听
		mSiyuSocketImpl = SiyuSocketImpl.getInstance(getApplicationContext());
		// Registers this activity for the handleMsg callbacks; onDestroy sets the listener back to
		// null so the singleton stops calling into a finished screen.
		mSiyuSocketImpl.setMISiyuMsgListener(this);
		// 开启长连接
		SiyuTools.startLongConnection(this);
		// 初始化界面
		View view = LayoutInflater.from(this).inflate(R.layout.activity_chat, null);
		addView(view);
		// 加载布局配置参数
		initUi(view);
		// btn_right comes from the base activity; setRightBtnShow is given this activity as its
		// click listener, so its clicks also land in onClick.
		btn_right.setTextColor(getResources().getColor(R.color.title_color));
		setRightBtnShow(R.string.more_txt, this);
		setTitle(friend_nike, "Have a Chat");
	}

	/**
	 * Binds the bottom input bar, recording overlay and list, with this activity as click, touch,
	 * text and scroll listener, so every control is routed through onClick or onTouch by view id.
	 * It then loads the newest page of records and builds the image worker used for type 3
	 * pictures.
	 */
	private void initUi(View view) {
		// 聊天文本框
		ll_chat_text = (LinearLayout) view.findViewById(R.id.ll_chat_text);
		// 多彩消息选择框
		ll_pic_select = (LinearLayout) view.findViewById(R.id.ll_pic_select);
		// 底部输出框初是消失慢慢显示
		if (anim_in == null) {
			anim_in = AnimationUtils.loadAnimation(this, R.anim.layout_show_in);
		}
		// 启动语音输入按钮
		ibtn_chat_keyboard_voice = (ImageButton) view.findViewById(R.id.ibtn_chat_keyboard_voice);
		ibtn_chat_keyboard_voice.setOnClickListener(this);
		// 多彩消息按钮
		ibtn_chat_puls = (ImageButton) view.findViewById(R.id.ibtn_chat_plus);
		ibtn_chat_puls.setOnClickListener(this);
		// 发送聊天内容
		btn_chat_sent = (Button) view.findViewById(R.id.btn_chat_sent);
		btn_chat_sent.setOnClickListener(this);
		// 开始录音
		btn_chat_voice = (Button) view.findViewById(R.id.btn_chat_voice);
		btn_chat_voice.setOnClickListener(this);
		btn_chat_voice.setOnTouchListener(this);
		// 聊天编辑框
		et_chat_text = (EditText) view.findViewById(R.id.et_chat_text);
		et_chat_text.setOnTouchListener(this);
		et_chat_text.addTextChangedListener(this);
		// 相机按钮
		iv_chat_camera = (ImageView) view.findViewById(R.id.iv_chat_camera);
		iv_chat_camera.setOnClickListener(this);
		// 相册按钮
		iv_chat_photo = (ImageView) view.findViewById(R.id.iv_chat_photo);
		iv_chat_photo.setOnClickListener(this);
		// 获取服务器数据提示
		pb_chat_loading = (ProgressBar) view.findViewById(R.id.pb_chat_loading);
		// 聊天录音提示
		ll_chat_recording = (LinearLayout) view.findViewById(R.id.ll_chat_recording);
		// 按下录音秒数
		tv_chat_recording = (TextView) view.findViewById(R.id.tv_chat_recording);
		// 录音动态图标
		iv_chat_recording = (ImageView) view.findViewById(R.id.iv_chat_recording);
		tv_chat_recording_cancel = (TextView) view.findViewById(R.id.tv_chat_recording_cancel);
		// 获取录制背景上下文管理类
		mAnimationDrawable = (AnimationDrawable) iv_chat_recording.getBackground();

		// 初始化聊天列表
		chatList = new ArrayList<ChatRecordInfo>();
		// The adapter keeps the same list instance as chatList, so appending to chatList and
		// notifying the adapter is enough to show a new record.
		chatListAdpater = new ChatListAdapter(this, chatList);

		// 聊天列表内容布局
		lv_chat = (PullRefreshListView) view.findViewById(R.id.lv_chat);
		// 设置滑动监听listview
		lv_chat.setOnScrollListener(this);
		// 添加更新数据监听
		lv_chat.setonRefreshListener(this);
		lv_chat.setAdapter(chatListAdpater);
		// 获取聊天纪录总数
		chat_record_num = mChatRecordOperate.getChatRecordNum();
		WhisperLog.d("dev_log", "size:" + chat_record_num);
		if (chat_record_num > 0) {
			// 获取聊天纪录
			mChatRecordOperate.selectChatRecordInfos(chatList, (chat_record_num - show_num), show_num);
			// 更新聊天列表显示
			if (chatList.size() > 0) {
				// UPDATE_UI_FLAG both notifies the adapter and jumps the list to its last row.
				mHandler.sendEmptyMessage(UPDATE_UI_FLAG);
			}
		}
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams("whipser_pic_thumbs");
		// 设置图片缓存对象
		cacheParams.memCacheSize = 1024 * 1024 * SiyuTools.getMemoryClass(this) / 3;
		// Only handleLeft's type 3 branch loads through this worker, passing the record content as
		// the image key.
		mImageWorker = new ImageFetcher(this, 0, 0);
		mImageWorker.setLoadingImage(R.drawable.img_look_picbg);
		mImageWorker.setImageCache(ImageCache.findOrCreateCache(this, cacheParams));
	}

	/**
	 * 显示键盘准备输入对话内容
	 * 
	 * @param et
	 */
	private void showSoftInput(final EditText et) {
		// The focus request and keyboard call run 200 ms later on mHandler, after the layout
		// switch made by the caller has taken effect.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				et.requestFocus();
				mInputMethodManager.showSoftInput(et, 0);
			}
		}, 200);
	}

	/**
	 * 隐藏软键盘开始语音对话
	 * 
	 * @param et
	 */
	private void hideSoftInput(final EditText et) {
		// Hides the keyboard 200 ms later on mHandler and then drops focus from the edit box.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mInputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
				et.clearFocus();
			}
		}, 200);
	}

	/**
	 * 切换输入或语音输入模式
	 */
	private void clickIbtnChatKeyboardVoice() {
		// 消息发送面板
		if (ll_pic_select.getVisibility() == View.VISIBLE) {
			ll_pic_select.setVisibility(View.GONE);
		}
		// 是否切换到声音录音界面
		if (btn_chat_voice.getVisibility() == View.GONE) {
			// 隐藏编辑文本框
			ll_chat_text.setVisibility(View.GONE);
			// 显示声音录制按钮
			btn_chat_voice.setVisibility(View.VISIBLE);
			hideSoftInput(et_chat_text);
			ibtn_chat_keyboard_voice.setImageResource(R.drawable.icon_chat_keyboard);
		} else {
			// 显示编辑文本框
			ll_chat_text.setVisibility(View.VISIBLE);
			// 隐藏声音录制按钮
			btn_chat_voice.setVisibility(View.GONE);
			showSoftInput(et_chat_text);
			ibtn_chat_keyboard_voice.setImageResource(R.drawable.icon_chat_voice);
		}
	}

	/**
	 * 输入+分享的图片或音频
	 */
	private void clickIbtnChatPlus() {
		// When isActive reports true, hideSoftInput acts only after 200 ms, so the panel is
		// delayed to 400 ms and appears after the keyboard has been told to hide; otherwise it is
		// delayed 200 ms.
		if (ll_pic_select.getVisibility() == View.GONE) {
			// 显示分享面板
			if (mInputMethodManager.isActive()) {
				hideSoftInput(et_chat_text);
				showLlPicSelect(400);
			} else {
				// 键盘未显示则200毫秒后弹出选择界面
				showLlPicSelect(200);
			}
		} else {
			ll_pic_select.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示图片选择框
	 */
	private void showLlPicSelect(int delay) {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The show animation is started on the panel before it becomes visible, so it
				// animates in from its first frame.
				ll_pic_select.startAnimation(anim_in);
				ll_pic_select.setVisibility(View.VISIBLE);
			}
		}, delay);
	}

	/**
	 * 点击相机
	 */
	private void clickIvChatCamera() {
		// The capture goes only to external storage; when none is mounted a toast is shown and the
		// camera is not started.
		ll_pic_select.setVisibility(View.GONE);
		// 判断存储卡是否可以用，可用进行存储
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, getPicUriByCamera());
			startActivityForResult(intent, GET_PHOTO_BY_CAMERA);
		} else {
			Toast.makeText(this, R.string.nosdcard, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获取照相uri
	 * 
	 * @return
	 */
	private Uri getPicUriByCamera() {
		// The camera always writes to one fixed file in PHOTO_DIR, so each capture overwrites the
		// previous one; the field is set here and read back in onActivityResult.
		if (!PHOTO_DIR.exists()) {
			PHOTO_DIR.mkdirs();
		}
		mTempCameraFile = new File(PHOTO_DIR, CAMERA_FILE_NAME);
		if (!mTempCameraFile.exists()) {
			try {
				mTempCameraFile.createNewFile();// 创建新文件
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return Uri.fromFile(mTempCameraFile);
	}

	/**
	 * 点击相册
	 */
	private void clickIvChatPhoto() {
		ll_pic_select.setVisibility(View.GONE);
		// The picker is given EXTRA_OUTPUT pointing at the temp gallery file; decodeUriAsBitmap
		// tries that file first and falls back to the picked URI in the result intent.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getPicUriByGalley());
		startActivityForResult(intent, GET_PHOTO_BY_GALLERY);
	}

	private Uri getPicUriByGalley() {
		if (!PHOTO_DIR.exists()) {
			PHOTO_DIR.mkdirs();
		}
		mTempGallayFile = new File(PHOTO_DIR, GALLERY_FILE_NAME);
		try {
			// The temp file is deleted and recreated empty each time, so an earlier pick left in
			// it is not decoded again; an empty file decodes to null and the result URI is used
			// instead.
			if (mTempGallayFile.exists()) {
				mTempGallayFile.delete();
				mTempGallayFile.createNewFile();// 创建新文件
			} else {
				mTempGallayFile.createNewFile();// 创建新文件
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Uri.fromFile(mTempGallayFile);
	}

	/**
	 * 点击右边按钮
	 */
	private void clickRightBtn(View v) {
		// 如果输入法显示则先隐藏
		if (mInputMethodManager.isActive()) {
			mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		// The popup is built lazily; an existing one is dismissed and shown again, and when the
		// touch listener has set popMenu to null a fresh one is built on the next click.
		if (popMenu == null) {
			// 初始化菜单弹出框
			initPopuptWindow();
		} else {
			ll_main.setVisibility(View.GONE);
			popMenu.dismiss();
		}
		// 显示菜单弹出框
		ll_main.setVisibility(View.VISIBLE);
		popMenu.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 初始化popwin
	 */
	private void initPopuptWindow() {
		View popupWindow_view = getLayoutInflater().inflate(R.layout.select_chat_pop_view, null, false);
		// The popup fills the screen and is focusable, so a touch anywhere in it reaches the touch
		// listener below.
		popMenu = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		// 设置动画
		popMenu.setAnimationStyle(R.style.pop_animation_fade_style);
		// 触摸弹框时关闭
		popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ll_main.setVisibility(View.GONE);
				if (popMenu != null && popMenu.isShowing()) {
					popMenu.dismiss();
					popMenu = null;
				}
				return false;
			}
		});
		Button btn_clear = (Button) popupWindow_view.findViewById(R.id.btn_chat_clear);
		Button btn_close = (Button) popupWindow_view.findViewById(R.id.pop_close);
		btn_clear.setOnClickListener(this);
		btn_close.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base activity sees each click first, then the ids handled by this screen are
		// dispatched below.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ibtn_chat_keyboard_voice:
			// 切换语音输入
			clickIbtnChatKeyboardVoice();
			break;
		case R.id.ibtn_chat_plus:
			// 多彩输入
			clickIbtnChatPlus();
			break;
		case R.id.btn_chat_sent:
			// 发送聊天内容
			clickBtnChatSent();
			break;
		case R.id.iv_chat_camera:
			// 点击相机
			clickIvChatCamera();
			break;
		case R.id.iv_chat_photo:
			// 点击相册
			clickIvChatPhoto();
			break;
		case R.id.btn_chat_clear:
			// 清空聊天记录
			clickbtnChatClear();
			break;
		case R.id.pop_close:
			// Close only dismisses the popup and keeps the instance for reuse, unlike the touch
			// listener.
			if (popMenu != null) {
				ll_main.setVisibility(View.GONE);
				popMenu.dismiss();
			}
			break;
		case R.id.title_send:
			// 显示更多菜单
			clickRightBtn(btn_right);
			break;
		default:
			break;
		}
	}

	/**
	 * 点击清空历史记录
	 */
	private void clickbtnChatClear() {
		ll_main.setVisibility(View.GONE);
		popMenu.dismiss();
		pb_chat_loading.setVisibility(View.VISIBLE);
		mChatRecordOperate.deleteTable(curr_table_name);
		chatList.clear();
		if (chatListAdpater != null) {
			chatListAdpater.notifyDataSetChanged();
		}
		// The summary update that follows passes 0 and the friend's uid and nickname, the same
		// arguments sentMsg passes when it refreshes the recent text.
		pb_chat_loading.setVisibility(View.GONE);
		// 更新聊天列表数据
		mChatListOperate.updateRerecentlyMsg("[暂无消息]", 0, friend_uid, friend_nike);
	}

	/**
	 * Holds the most recent shield task; clickBtnChatShield replaces it on each run.
	 */
	private ShieldOperateTask task;
	/**
	 * Passed to execute and copied into the request's act field.
	 */
	private final int SHIELD_FLAG = 1;
	// 操作接口
	private ISiyuHttpSocket mSiyuHttpSocket = null;
	private Socket mSocket = null;

	/**
	 * 点击屏蔽
	 */
	private void clickBtnChatShield() {
		ll_main.setVisibility(View.GONE);
		popMenu.dismiss();
		this.task = new ShieldOperateTask(owner_uid, friend_uid, friend_nike);
		task.execute(SHIELD_FLAG);
	}

	/**
	 * Sends a ReqDelFriend for the owner and friend through the HTTP socket on a background
	 * thread, then reports the outcome with toasts on the main thread.
	 */
	private final class ShieldOperateTask extends AsyncTask<Integer, Integer, ResultPacket> {

		private int o_uid;
		private int f_uid;
		private String f_nike;

		/**
		 * The constructor runs on the thread that creates the task and shows the progress bar
		 * right away; the ids and nickname are copied so doInBackground uses the values from
		 * creation time.
		 */
		public ShieldOperateTask(int o_uid, int f_uid, String f_nike) {
			this.o_uid = o_uid;
			this.f_uid = f_uid;
			this.f_nike = f_nike;
			pb_chat_loading.setVisibility(View.VISIBLE);
		}

		@Override
		protected ResultPacket doInBackground(Integer... params) {
			// params[0] is SHIELD_FLAG as passed by clickBtnChatShield and becomes the act field.
			int flag = params[0];
			ReqDelFriend req = new ReqDelFriend();
			req.act = BigInteger.valueOf(flag);
			req.friendnick = f_nike.getBytes();
			req.frienduid = BigInteger.valueOf(f_uid);
			req.uid = BigInteger.valueOf(o_uid);
			// The request is encoded by AsnProtocolTools under a fixed message type constant; the
			// returned bytes are what gets written to the socket.
			byte[] msg = AsnProtocolTools.getEasechatMsgByType(-2147465615, req, MyChatActivity.this);
			// 建立连接
			if (mSiyuHttpSocket == null) {
				mSiyuHttpSocket = SiyuHttpSocketImpl.getInstance();
			}
			// The previous socket is passed in so getConnectedSock can return a connected one; the
			// result is stored for the next run.
			mSocket = mSiyuHttpSocket.getConnectedSock(mSocket);
			ResultPacket resultPacket = mSiyuHttpSocket.sent(mSocket, msg, true);
			return resultPacket;
		}

		@Override
		protected void onPostExecute(ResultPacket result) {
			pb_chat_loading.setVisibility(View.GONE);
			// Status 0 means a reply arrived; it is then parsed, and an unparsable reply or any
			// non-zero status closes the stored socket.
			if (result.getResult_status() == 0) {
				Object obj = AsnProtocolTools.analysisEasechatMsg(result.getResult_content());
				if (obj == null) {
					Toast.makeText(MyChatActivity.this, R.string.operation_error, Toast.LENGTH_LONG).show();
					mSiyuHttpSocket.colseConn(mSocket);
				} else {
					// The parsed object is cast directly to RspDelFriend, and its retcode 0 alone
					// yields the success toast.
					RspDelFriend rsp = (RspDelFriend) obj;
					WhisperLog.d("dev_log", rsp.toString());
					int retCode = rsp.retcode.intValue();
					if (retCode == 0) {
						Toast.makeText(MyChatActivity.this, "屏蔽" + f_nike + "成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(MyChatActivity.this, R.string.operation_error, Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				mSiyuHttpSocket.colseConn(mSocket);
				Toast.makeText(MyChatActivity.this, R.string.back_txt, Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Decodes the full-size image behind a content URI; FileNotFoundException from opening the
	 * stream goes to the caller, and the stream is closed in finally whether or not decoding
	 * succeeds.
	 */
	private Bitmap decodeUriStream(Uri uri) throws FileNotFoundException {
		InputStream in = getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			FileTools.closeQuietly(in);
		}
	}

	/**
	 * 解析采样图片为Bitmap
	 * 
	 * @param uri
	 * @return
	 */
	private byte[] decodeUriAsBitmap(Uri uri, Intent data) {
		// Tries in order: the given URI, or, when it is null, the temp gallery file; if no bitmap
		// results, the URI in the result intent. A missing file or OutOfMemoryError in the first
		// step returns null at once. The chosen bitmap is passed to BitmapTools.comp4, whose bytes
		// are returned.
		byte[] bs = null;
		Bitmap bitmap = null;
		if (uri == null) {
			if (mTempGallayFile == null) {
				bitmap = null;
			} else {
				try {
					bitmap = decodeUriStream(Uri.fromFile(mTempGallayFile));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return bs;
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					return bs;
				}
			}
		} else {
			try {
				bitmap = decodeUriStream(uri);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return bs;
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				return bs;
			}
		}
		// Fallback for when the picker left the temp file empty: the URI carried in the result
		// intent is decoded instead.
		try {
			if (bitmap == null && data != null) {
				Uri mUri = data.getData();
				// 从回调数据中得到返回的内容
				ContentResolver contentReserver = getContentResolver();
				if (mUri != null) {
					try {
						bitmap = decodeUriStream(mUri);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return bs;
		}
		return BitmapTools.comp4(bitmap);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			byte[] mBitmap = null;
			Bitmap bitmap = null;
			switch (requestCode) {
			case GET_PHOTO_BY_CAMERA:
				// Called for its side effect of setting mTempCameraFile to the fixed capture path,
				// so the decode below does not depend on the field's earlier value.
				getPicUriByCamera();
				bitmap = BitmapFactory.decodeFile(mTempCameraFile.getAbsolutePath());
				if (bitmap == null) {
					Toast.makeText(this, R.string.msg_rechoice_gallery, Toast.LENGTH_LONG).show();
					return;
				} else {
					// A decoded bitmap with a zero height or width is rejected with the same toast
					// as a failed decode.
					if (bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
						mBitmap = BitmapTools.comp4(bitmap);
					} else {
						Toast.makeText(this, R.string.msg_rechoice_gallery, Toast.LENGTH_LONG).show();
						return;
					}
				}
				break;
			case GET_PHOTO_BY_GALLERY:
				mBitmap = decodeUriAsBitmap(null, data);
				break;
			default:
				break;
			}
			if (mBitmap != null) {
				// 保存消息
				saveMsg(mBitmap, 1, -1);
				// saveMsg has just appended the record, so chatList.size() - 1 is that record's
				// index and becomes the packet's sequence id.
				sentMsg(mBitmap, 1, -1, chatList.size() - 1);
				mBitmap = null;
				bitmap = null;
			} else {
				Toast.makeText(this, R.string.msg_rechoice_gallery, Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.et_chat_text:
			if (ll_pic_select.getVisibility() == View.VISIBLE) {
				ll_pic_select.setVisibility(View.GONE);
			}
			break;
		case R.id.btn_chat_voice:
			// y is read before the switch, so an ACTION_DOWN stores the new start point only for
			// the events that follow it.
			float y = touchDownY;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startRecording();
				touchDownY = event.getY();
				WhisperLog.d("dev_log", "ACTION_DOWN:" + event.getX() + "-" + event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				// Distances are measured upward from the press point. Pressing at y 400 and moving
				// to 340 gives 60, above 50, so the cancel hint appears. Releasing at 300 gives
				// 100, above 90, so the recording is discarded. Releasing at 330 gives 70, so it
				// is stopped and sent.
				if (y - event.getY() > 50) {
					tv_chat_recording_cancel.setText("释放取消");
				}
				break;
			case MotionEvent.ACTION_UP:
				WhisperLog.d("dev_log", "ACTION_UP:" + event.getX() + "-" + event.getY());
				tv_chat_recording_cancel.setText("向上滑动可取消");
				if (y - event.getY() > 90) {
					deleteRecording();
				} else {
					stopRecording(0);
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * 开始录音
	 */
	private void startRecording() {
		// 显示声音提示框
		ll_chat_recording.setVisibility(View.VISIBLE);
		// 设置不可点击
		ibtn_chat_puls.setClickable(false);
		ibtn_chat_keyboard_voice.setClickable(false);
		btn_chat_voice.setText("松开结束");
		try {
			if (mVoiceRecod.isPlaying()) {
				// 停止播放录音
				if (chatListAdpater != null) {
					chatListAdpater.setAudiIbtnBgStopAudioAmin();
				}
				mVoiceRecod.stopPlayback();
			}
			// 在SD卡目录下创建音频临时文件
			File dir = FileTools.getStoregeDirectory("Audio", this);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// createTempFile puts a generated part between the prefix and ".amr", so each
			// recording gets a distinct file name.
			mAudioFile = File.createTempFile(AUDIO_FILE_NAME, AUDIO_FILE_TYPE, dir);
			audioLenght = 0;
			mVoiceRecod.startRecording(mAudioFile.getAbsolutePath());
			mAnimationDrawable.start();
		} catch (Exception e) {
			// Any failure while preparing or starting leaves audioLenght at 0.
			audioLenght = 0;
			e.printStackTrace();
		}
	}

	/**
	 * 停止录音
	 */
	private void stopRecording(int stopType) {
		// 隐藏声音提示框
		ll_chat_recording.setVisibility(View.GONE);
		// 恢复可点击
		ibtn_chat_puls.setClickable(true);
		ibtn_chat_keyboard_voice.setClickable(true);
		tv_chat_recording.setText("0/60“");
		btn_chat_voice.setText("按住录音");
		mVoiceRecod.stopRecording();
		mAnimationDrawable.stop();
		if (mAudioFile != null && mAudioFile.exists()) {
			// A file of 32 bytes or less is treated as having no audio, whatever the counted
			// seconds.
			if (mAudioFile.length() <= 32) {
				mAudioFile.delete();
				mAudioFile = null;
				Toast.makeText(this, R.string.voicelength_too_short, Toast.LENGTH_SHORT).show();
				audioLenght = 0;
			} else {
				// 音频时长不足1秒
				if (audioLenght < 1) {
					mAudioFile.delete();
					mAudioFile = null;
					Toast.makeText(this, R.string.voicelength_too_short, Toast.LENGTH_SHORT).show();
					audioLenght = 0;
				} else if (audioLenght >= 60 && stopType == 0) {
					mAudioFile.delete();
					mAudioFile = null;
					audioLenght = 0;
				} else {
					// The bytes are read before saveMsg writes its own copy under Audio/<friend
					// uid>, so deleting the temp file afterwards leaves the stored record's file
					// in place.
					byte[] audio_byte = FileTools.getBytesByFilePath(mAudioFile);
					// 保存消息
					saveMsg(audio_byte, 2, audioLenght);
					sentMsg(audio_byte, 2, audioLenght, chatList.size() - 1);
					mAudioFile.delete();
				}
			}
		}
	}

	/**
	 * 取消录音
	 */
	private void deleteRecording() {
		ibtn_chat_puls.setClickable(true);
		ibtn_chat_keyboard_voice.setClickable(true);
		// 隐藏声音提示框
		ll_chat_recording.setVisibility(View.GONE);
		tv_chat_recording.setText("0/60“");
		btn_chat_voice.setText("按住录音");
		mVoiceRecod.stopRecording();
		mAnimationDrawable.stop();
		mAudioFile.delete();
	}

	/**
	 * 发送聊天内容
	 */
	private void clickBtnChatSent() {
		// Only an empty string is rejected. The text goes out with the platform default charset,
		// and saveMsg decodes it with the same default.
		String sent_str = et_chat_text.getText().toString();
		if (TextUtils.isEmpty(sent_str)) {
			Toast.makeText(this, "朋友！总得输入些内容才发送吧……", Toast.LENGTH_SHORT).show();
		} else {
			// 保存消息
			saveMsg(sent_str.getBytes(), 0, -1);
			sentMsg(sent_str.getBytes(), 0, -1, chatList.size() - 1);
			et_chat_text.setText("");
		}
	}

	/**
	 * 发送消息
	 * 
	 * @param data
	 * @param type
	 * @param length
	 * @param position
	 */
	private void sentMsg(byte[] data, int type, int length, int position) {

		ReqChatV2 req = new ReqChatV2();
		// 是否是问第一句话,0=不是,1=是
		req.firstchat = BigInteger.valueOf(is_first);
		// 话题ID
		req.commentid = BigInteger.valueOf(comment_id);
		req.replyid = BigInteger.valueOf(reply_id);
		req.topicid = BigInteger.valueOf(topic_id);
		req.topicuid = BigInteger.valueOf(topic_uid);
		// 用户信息
		req.fromuid = BigInteger.valueOf(owner_uid);
		req.fromnick = owner_nike.getBytes();
		req.touid = BigInteger.valueOf(friend_uid);
		req.tonick = friend_nike.getBytes();
		// 聊天信息
		EaseChatDataInfo mEaseChatDataInfo = new EaseChatDataInfo();
		mEaseChatDataInfo.data = data;
		mEaseChatDataInfo.type = BigInteger.valueOf(type);
		mEaseChatDataInfo.revstr = "".getBytes();// 保留字段，默认填空数据
		// For type 2 this carries the duration in seconds; text and pictures pass -1.
		mEaseChatDataInfo.revint = BigInteger.valueOf(length);// 如果是语音。这里是语音的时长
		// 发送
		EaseChatDataInfoList mEaseChatDataInfoList = new EaseChatDataInfoList();
		mEaseChatDataInfoList.add(mEaseChatDataInfo);
		ChatData mChatData = new ChatData();
		mChatData.chatdatalist = mEaseChatDataInfoList;
		// The ChatData header fields are all filled with -1 or empty byte arrays; the sender and
		// receiver travel in the outer request.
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
		// 消息包
		RstChatPacket transChatDataPacket = new RstChatPacket();
		// The sequence id is the chatList index of the record, both on first send and on resend
		// from RE_SEND.
		transChatDataPacket.setSeq_id(position);
		transChatDataPacket.setRsp_trans_data(req);
		// 消息发送消息类型
		byte[] msg = AsnProtocolTools.getEasechatMsgByType(-2147465521, transChatDataPacket, this);
		mSiyuSocketImpl.sent(msg);
		String str = "";
		// Summary text for the chat list: the message itself for text, a fixed label for pictures
		// and for voice, and an empty string for other types.
		if (type == 0) {
			str = new String(data);
		} else if (type == 1) {
			str = "[图片]";
		} else if (type == 2) {
			str = "[语音]";
		}
		// The friend is added to the friend table with group 0 when isFriendExist reports it
		// absent for this uid and nickname.
		if (!mFriendListOperate.isFriendExist(friend_uid, friend_nike)) {
			FriendInfo info = new FriendInfo();
			info.setFriend_gender(friend_sex);
			info.setGroup_id(0);
			info.setFriend_uid(friend_uid);
			info.setFriend_nick(friend_nike);
			info.setOwner_uid(owner_uid);
			info.setOwner_nick(owner_nike);
			mFriendListOperate.insertFriendInfo(info);
		}
		is_first = 0;
		// A conversation without a summary row gets one holding this text; an existing row only
		// has its recent message replaced.
		if (!mChatListOperate.isChatExist(friend_uid, friend_nike)) {
			ChatInfo cInfo = new ChatInfo();
			cInfo.setFriend_gender(friend_sex);
			cInfo.setFriend_nick(friend_nike);
			cInfo.setFriend_uid(friend_uid);
			cInfo.setOwner_uid(owner_uid);
			cInfo.setOwner_nick(owner_nike);
			cInfo.setRecently_msg(str);
			mChatListOperate.insertChatInfo(cInfo);
		} else {
			mChatListOperate.updateRerecentlyMsg(str, 0, friend_uid, friend_nike);
		}
	}

	/**
	 * 保存消息
	 * 
	 * @param data
	 * @param type
	 * @param length
	 */
	private void saveMsg(byte[] data, int type, int length) {
		ChatRecordInfo info = new ChatRecordInfo();
		info.setState(ChatRecordInfo.StateType.UNREAD.getType());
		info.setFrom_to(ChatRecordInfo.FromType.FROM_TO_1.getType());
		info.setType(type);
		info.setRevint(length);
		switch (type) {
		case 0:
			info.setContent(new String(data));
			break;
		case 1:
			String path_pic = "Picture" + File.separator + friend_uid;
			File directory_pic = FileTools.getStoregeDirectory(path_pic, this);
			if (!directory_pic.exists()) {
				directory_pic.mkdirs();
			}
			path_pic = directory_pic.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
			// The path returned by saveByteToFile is what the record stores, and the adapter later
			// decodes or plays from it.
			path_pic = FileTools.saveByteToFile(data, path_pic);
			info.setContent(path_pic);
			break;
		case 2:
			String path_voice = "Audio" + File.separator + friend_uid;
			File directory_voice = FileTools.getStoregeDirectory(path_voice, this);
			if (!directory_voice.exists()) {
				directory_voice.mkdirs();
			}
			path_voice = directory_voice.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".amr";
			path_voice = FileTools.saveByteToFile(data, path_voice);
			info.setContent(path_voice);
			break;
		default:
			break;
		}
		info.setTime(System.currentTimeMillis());
		mChatRecordOperate.insertChatRecordInfo(info);
		// The record's id is the row count after the insert, so with 5 stored records the new one
		// gets id 6; later state updates look the record up by this id.
		info.setId(mChatRecordOperate.getChatRecordNum());
		chatList.add(info);
		// 7 equals UPDATE_UI_FLAG, so the list is refreshed and scrolled to its end.
		mHandler.sendEmptyMessage(7);
	}

	@Override
	public HandleMsgType handleMsg(int f_uid, String f_nike, ChatRecordInfo info) {
		// 判断聊天消息
		if (f_uid == this.friend_uid && f_nike.equals(this.friend_nike)) {
			if (chatList != null) {
				Long idTime = System.currentTimeMillis();
				// intValue keeps only the low 32 bits of the current millis, so this id can be
				// negative and follows a different scheme from the count-based ids saveMsg
				// assigns.
				int id = idTime.intValue();
				// 保存消息
				info.setId(id);
				// Called on the long connection's thread: the adapter's list changes on the main
				// thread, where the adapter is then told (a change off it can meet a layout pass).
				final ChatRecordInfo record = info;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (chatList != null) {
							chatList.add(record);
							mHandler.sendEmptyMessage(UPDATE_UI_FLAG);
						}
					}
				});
			}
			return HandleMsgType.CURR_FRIEND;
		} else {
			return HandleMsgType.NO_CURR_FRIEND;
		}
	}

	/**
	 * Binds each record to a recycled row: from_to 1 goes left for the friend and other values go
	 * right for the owner. The adapter also tracks which voice button is playing, so scrolling can
	 * restore or clear its animation.
	 */
	private final class ChatListAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private List<ChatRecordInfo> mList;
		/**
		 * Set only when a voice item starts playing; curr_pos starts at 0, so a first tap on row 0
		 * while audio is already playing just stops playback.
		 */
		private int curr_click_animation;
		private AnimationDrawable mAnimDrawable;
		private ImageButton ibtn_curr_play;
		private ChatFromInfoV2 chatFromV2 = null;
		private int curr_pos;

		public ChatListAdapter(Context mContext, List<ChatRecordInfo> list) {
			mInflater = LayoutInflater.from(mContext);
			mList = list;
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

		/**
		 * 设置录音停止并清空动画资源序列
		 */
		public synchronized void setAudiIbtnBgStopAudioAmin() {
			if (mAnimDrawable != null) {
				mAnimDrawable.stop();
			}
			for (int i = 0; i < animDrawableList.size(); i++) {
				AnimationDrawable animDrawable = animDrawableList.get(i);
				animDrawable.stop();
			}
			animDrawableList.clear();
			if (ibtn_curr_play != null) {
				ibtn_curr_play.clearAnimation();
				ibtn_curr_play.setBackgroundResource(R.drawable.img_chat_voice_1);
			}
			if (chatListAdpater != null) {
				chatListAdpater.notifyDataSetChanged();
			}
		}

		/**
		 * Called once per inflated row; the views are looked up here and reached through the
		 * ViewHolder tag afterwards.
		 */
		private void setViewHolder(ViewHolder mViewHolder, View convertView, int position) {
			WhisperLog.i("ui_log", "position>>>" + position);
			mViewHolder.ll_chat_left = (LinearLayout) convertView.findViewById(R.id.ll_chat_left);
			mViewHolder.ll_chat_right = (LinearLayout) convertView.findViewById(R.id.ll_chat_right);
			mViewHolder.fl_chat_left = (FrameLayout) convertView.findViewById(R.id.fl_chat_left);
			mViewHolder.fl_chat_right = (FrameLayout) convertView.findViewById(R.id.fl_chat_right);
			mViewHolder.tv_chat_left_text = (TextView) convertView.findViewById(R.id.tv_chat_left_text);
			mViewHolder.tv_chat_right_text = (TextView) convertView.findViewById(R.id.tv_chat_right_text);
			mViewHolder.iv_chat_left_pic = (ImageView) convertView.findViewById(R.id.iv_chat_left_pic);
			mViewHolder.iv_chat_right_pic = (ImageView) convertView.findViewById(R.id.iv_chat_right_pic);
			mViewHolder.ll_chat_left_vocie = (LinearLayout) convertView.findViewById(R.id.ll_chat_left_vocie);
			mViewHolder.ll_chat_right_vocie = (LinearLayout) convertView.findViewById(R.id.ll_chat_right_vocie);
			mViewHolder.tv_chat_left_vocie = (TextView) convertView.findViewById(R.id.tv_chat_left_vocie);
			mViewHolder.tv_chat_right_vocie = (TextView) convertView.findViewById(R.id.tv_chat_right_vocie);
			mViewHolder.ibtn_chat_left_vocie = (ImageButton) convertView.findViewById(R.id.ibtn_chat_left_vocie);
			mViewHolder.ibtn_chat_right_vocie = (ImageButton) convertView.findViewById(R.id.ibtn_chat_right_vocie);
			// The right voice button's id is set to the position the row was first inflated for;
			// starting playback later overwrites it with the record id.
			mViewHolder.ibtn_chat_right_vocie.setId(position);
			mViewHolder.ibtn_chat_right_sent_flag = (ImageButton) convertView.findViewById(R.id.ibtn_chat_right_sent_flag);
			mViewHolder.tv_chat_right_sent_flag = (TextView) convertView.findViewById(R.id.tv_chat_right_sent_flag);
			mViewHolder.tv_chat_time = (TextView) convertView.findViewById(R.id.tv_chat_time);
			mViewHolder.iv_chat_right_head_type = (ImageView) convertView.findViewById(R.id.iv_chat_right_head_type);
			mViewHolder.iv_chat_left_head_type = (ImageView) convertView.findViewById(R.id.iv_chat_left_head_type);
			mViewHolder.pb = (ProgressBar) convertView.findViewById(R.id.chat_pb);
		}

		/**
		 * Handles received records with non-empty content. Types 0 and 5 show text, 1 and 3 show
		 * pictures, and 2 and 6 show voice; the friend's avatar and the relative time are then
		 * set.
		 */
		private void handleLeft(final ViewHolder mViewHolder, ChatRecordInfo info, final int pos) {
			final String content = info.getContent();
			final int id = info.getId();
			if (!TextUtils.isEmpty(content)) {
				mViewHolder.ll_chat_left.setVisibility(View.VISIBLE);
				mViewHolder.ll_chat_right.setVisibility(View.GONE);
				final int type = info.getType();
				switch (type) {
				// Type 0 falls through to 5, which shares the text layout and differs only inside
				// the branch below.
				case 0:
					// 接收普通的文本消息和话题消息
				case 5:
					mViewHolder.ll_chat_left_vocie.setVisibility(View.GONE);
					mViewHolder.iv_chat_left_pic.setVisibility(View.GONE);
					mViewHolder.tv_chat_left_text.setVisibility(View.VISIBLE);
					mViewHolder.fl_chat_left.setVisibility(View.VISIBLE);
					ViewGroup.LayoutParams params_left_text = mViewHolder.fl_chat_left.getLayoutParams();
					params_left_text.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					params_left_text.width = ViewGroup.LayoutParams.WRAP_CONTENT;
					if (type == 5) {
						String str = "我是气球主人，我在这里遇见你";
						SpannableStringBuilder spannable = new SpannableStringBuilder(str);
						CharacterStyle span = new UnderlineSpan();
						CharacterStyle span_2 = new ForegroundColorSpan(getResources().getColor(R.color.green));
						// Both spans cover the characters from index 7 up to, but not including,
						// 11 of the fixed caption, so four characters are underlined and coloured
						// green.
						spannable.setSpan(span, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannable.setSpan(span_2, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						mViewHolder.tv_chat_left_text.setText(spannable);
						mViewHolder.tv_chat_left_text.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// For type 5 the content is a file path; the file's bytes are
								// parsed as ChatFromInfoV2, and only a successful parse opens the
								// topic fragment with that path.
								byte[] byteInfo = FileTools.getBytesByFilePath(content);
								chatFromV2 = AsnProtocolTools.analysisChatFromInfoV2(byteInfo);
								if (chatFromV2 != null) {
									TopicInfo topicinfo = chatFromV2.topicinfo;
									intoChatFromFragment(content);
								}
							}
						});
					} else {
						// 聊天和话题聊天
						mViewHolder.tv_chat_left_text.getPaint().setUnderlineText(false);
						mViewHolder.tv_chat_left_text.setTextColor(getResources().getColor(R.color.title_color));
						mViewHolder.tv_chat_left_text.setOnClickListener(null);
						mViewHolder.tv_chat_left_text.setText(content);
					}
					break;
				case 1:
				// Type 1 content is a local file decoded here; type 3 content is a key passed to
				// mImageWorker, limited to the screen width and a height of 240.
				case 3:
					mViewHolder.tv_chat_left_text.setVisibility(View.GONE);
					mViewHolder.ll_chat_left_vocie.setVisibility(View.GONE);
					mViewHolder.iv_chat_left_pic.setVisibility(View.VISIBLE);
					mViewHolder.iv_chat_left_pic.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(MyChatActivity.this, LookPictureActivity.class);
							intent.putExtra("u_id", owner_uid);
							intent.putExtra("pic_key", content);
							startActivity(intent);
						}
					});
					mViewHolder.fl_chat_left.setVisibility(View.VISIBLE);
					if (info.getType() == 1) {
						Bitmap bmp = FileTools.getImageFromFile(content);
						if (bmp != null) {
							int h = 0;
							// Portrait images target height 280 and others 220, and the division
							// is integer, so the ratio is a whole percentage. A 400x560 image
							// gives 28000 / 560 = 50, width 200, and a frame of 290 high by 210
							// wide; the width is capped at the bitmap's own width.
							if (bmp.getHeight() > bmp.getWidth()) {
								h = 280;
							} else {
								h = 220;
							}
							float hw = h * 100 / bmp.getHeight();
							int w = (int) (bmp.getWidth() * hw / 100);
							ViewGroup.LayoutParams params_left = mViewHolder.fl_chat_left.getLayoutParams();
							params_left.height = h + 10;
							params_left.width = w + 10 > bmp.getWidth() ? bmp.getWidth() : w + 10;
							mViewHolder.iv_chat_left_pic.setImageBitmap(bmp);
						}
					} else {
						if (!TextUtils.isEmpty(content)) {
							WhisperLog.d("dev_log", "========================:" + content);
							mImageWorker.loadImage(content, mViewHolder.iv_chat_left_pic, null, width, 240, mViewHolder.fl_chat_left);
						}
					}
					break;
				case 2:
				case 6:
					mViewHolder.fl_chat_left.setVisibility(View.GONE);
					// Widths grow with duration: 10 to 30 seconds gives 270, over 30 gives 360 and
					// under 10 gives 180, each passed through px2dip with scale. Exactly 30 takes
					// the first branch.
					int duration = info.getRevint();
					mViewHolder.tv_chat_left_vocie.setText(String.valueOf(duration) + "“");
					mViewHolder.ll_chat_left_vocie.setVisibility(View.VISIBLE);
					if (duration >= 10 && duration <= 30) {
						mViewHolder.ll_chat_left_vocie.setMinimumWidth(SiyuTools.px2dip(270, scale));
					} else if (duration >= 30) {
						mViewHolder.ll_chat_left_vocie.setMinimumWidth(SiyuTools.px2dip(360, scale));
					} else {
						mViewHolder.ll_chat_left_vocie.setMinimumWidth(SiyuTools.px2dip(180, scale));
					}
					mViewHolder.ll_chat_left_vocie.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String path_voice_key = "";
							File file = null;
							// For type 6 the content is a key: the file is expected at
							// Audio/<friend uid>/<content>.amr. If it is missing or 32 bytes or
							// less, a GetAudioThread is started to fetch it and this tap plays
							// nothing.
							if (type == 6) {
								path_voice_key = "Audio" + File.separator + friend_uid;
								File directory_voice_key = FileTools.getStoregeDirectory(path_voice_key, MyChatActivity.this);
								if (!directory_voice_key.exists()) {
									directory_voice_key.mkdirs();
								}
								path_voice_key = directory_voice_key.getAbsolutePath() + File.separator + content + ".amr";
								file = new File(path_voice_key);
								if (!file.exists() || file.length() <= 32) {
									new GetAudioThread(MyChatActivity.this, content.getBytes(), null, path_voice_key).start();
									return;
								}
							}
							// While audio plays, a tap stops it and resets the icons; a different
							// row then starts its own audio, with its animation posted 500 ms
							// later so it runs after the reset rebinds the list. A tap on the row
							// already playing just stops it.
							if (mVoiceRecod.isPlaying()) {
								// 停止播放录音
								mVoiceRecod.stopPlayback();
								setAudiIbtnBgStopAudioAmin();
								if (curr_pos != pos) {
									curr_pos = pos;
									ibtn_curr_play = mViewHolder.ibtn_chat_left_vocie;
									ibtn_curr_play.setId(id);
									mHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											mViewHolder.ibtn_chat_left_vocie.setBackgroundResource(R.drawable.audio_chat_broadcast);
											mAnimDrawable = (AnimationDrawable) ibtn_curr_play.getBackground();
											mAnimDrawable.start();
										}
									}, 500);
									mVoiceRecod.startPlaying(type == 6 ? path_voice_key : content);
								}
							} else {
								curr_pos = pos;
								// 开始播放录音
								mViewHolder.ibtn_chat_left_vocie.setBackgroundResource(R.drawable.audio_chat_broadcast);
								ibtn_curr_play = mViewHolder.ibtn_chat_left_vocie;
								// The button's view id is replaced with the record id, so
								// handAnimation can recognise the playing record when the row is
								// rebound.
								ibtn_curr_play.setId(id);
								mAnimDrawable = (AnimationDrawable) ibtn_curr_play.getBackground();
								mAnimDrawable.start();
								if (type == 6) {
									mVoiceRecod.startPlaying(path_voice_key);
								} else {
									mVoiceRecod.startPlaying(content);
								}
							}
						}
					});
					break;
				}
				Bitmap tbm = null;
				// head_path is resolved once in onCreate and is relative to external storage.
				if (!TextUtils.isEmpty(head_path)) {
					tbm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + head_path);
				}
				// When no avatar file decodes, a bundled picture is used, a different one for uid
				// 50028, and a DownLoadHeadPicThread is started for the friend, once per bind for
				// as long as the file is still missing.
				if (tbm == null) {
					if (friend_uid == 50028) {
						tbm = BitmapFactory.decodeResource(getResources(), R.drawable.img_chat_user_3);
					} else {
						tbm = BitmapFactory.decodeResource(getResources(), R.drawable.img_chat_user);
					}
					DownLoadHeadPicThread d = new DownLoadHeadPicThread(MyChatActivity.this, null, friend_uid);
					d.start();
				}
				// A corner radius of half the width gives a round avatar for square images.
				tbm = BitmapTools.toRoundCorner(tbm, tbm.getWidth() / 2);
				BitmapDrawable bd = new BitmapDrawable(getResources(), tbm);
				mViewHolder.iv_chat_left_head_type.setBackgroundDrawable(bd);

				// The relative time comes from TimesTools; an empty result hides the time label
				// for this row.
				String time = TimesTools.getChatDiffTime(info.getTime());
				if (TextUtils.isEmpty(time)) {
					mViewHolder.tv_chat_time.setVisibility(View.GONE);
				} else {
					mViewHolder.tv_chat_time.setVisibility(View.VISIBLE);
					mViewHolder.tv_chat_time.setText(time);
				}
			}
		}

		/**
		 * Binds the owner's own records: types 0 and 5 as text, 1 as a picture and 2 as voice. It
		 * also loads the owner avatar from the user table and reflects the send state in the
		 * progress bar and retry button.
		 */
		private void handleRight(final ViewHolder mViewHolder, final ChatRecordInfo info, final int pos) {
			final String content = info.getContent();
			if (!TextUtils.isEmpty(content)) {
				mViewHolder.ll_chat_left.setVisibility(View.GONE);
				mViewHolder.ll_chat_right.setVisibility(View.VISIBLE);
				final int type = info.getType();
				final int id = info.getId();
				switch (type) {
				// 消息和话题消息接收
				case 0:
				case 5:
					mViewHolder.ll_chat_right_vocie.setVisibility(View.GONE);
					mViewHolder.iv_chat_right_pic.setVisibility(View.GONE);
					mViewHolder.tv_chat_right_text.setVisibility(View.VISIBLE);
					mViewHolder.fl_chat_right.setVisibility(View.VISIBLE);
					ViewGroup.LayoutParams params_right_text = mViewHolder.fl_chat_right.getLayoutParams();
					params_right_text.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					params_right_text.width = ViewGroup.LayoutParams.WRAP_CONTENT;
					// Type 5 gets an underline paint flag, blue text and a fixed caption; its
					// click listener does nothing.
					if (type == 5) {
						mViewHolder.tv_chat_right_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

						mViewHolder.tv_chat_right_text.setTextColor(Color.BLUE);
						mViewHolder.tv_chat_right_text.setText("我是气球主人，我在这里遇见你");

						mViewHolder.tv_chat_right_text.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

							}
						});
					} else {
						// 聊天和话题聊天发送
						mViewHolder.tv_chat_right_text.getPaint().setUnderlineText(false);
						mViewHolder.tv_chat_right_text.setOnClickListener(null);
						mViewHolder.tv_chat_right_text.setTextColor(getResources().getColor(R.color.title_color));
						mViewHolder.tv_chat_right_text.setText(content);
					}
					break;
				case 1:
					mViewHolder.tv_chat_right_text.setVisibility(View.GONE);
					mViewHolder.ll_chat_right_vocie.setVisibility(View.GONE);
					mViewHolder.iv_chat_right_pic.setVisibility(View.VISIBLE);
					mViewHolder.iv_chat_right_pic.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(MyChatActivity.this, LookPictureActivity.class);
							intent.putExtra("u_id", owner_uid);
							intent.putExtra("pic_key", content);
							startActivity(intent);
						}
					});
					mViewHolder.fl_chat_right.setVisibility(View.VISIBLE);
					Bitmap bmp = FileTools.getImageFromFile(content);
					if (bmp != null) {
						int h = 0;
						if (bmp.getHeight() > bmp.getWidth()) {
							h = 280;
						} else {
							h = 220;
						}
						float hw = h * 100 / bmp.getHeight();
						int w = (int) (bmp.getWidth() * hw / 100);
						ViewGroup.LayoutParams params_right = mViewHolder.fl_chat_right.getLayoutParams();
						params_right.height = h + 10;
						params_right.width = w + 10 > bmp.getWidth() ? bmp.getWidth() : w + 10;
						// BitmapTools.setBitmapSize also receives the frame, screen width and
						// target height after the same percentage sizing used for received
						// pictures.
						BitmapTools.setBitmapSize(mViewHolder.iv_chat_right_pic, mViewHolder.fl_chat_right, width, h, bmp);
						mViewHolder.iv_chat_right_pic.setImageBitmap(bmp);
					}
					break;
				case 2:
					mViewHolder.fl_chat_right.setVisibility(View.GONE);
					int duration = info.getRevint();
					mViewHolder.tv_chat_right_vocie.setText(String.valueOf(duration) + "“");
					mViewHolder.ll_chat_right_vocie.setVisibility(View.VISIBLE);
					if (duration >= 10 && duration <= 30) {
						mViewHolder.ll_chat_right_vocie.setMinimumWidth(SiyuTools.px2dip(270, scale));
					} else if (duration >= 30) {
						mViewHolder.ll_chat_right_vocie.setMinimumWidth(SiyuTools.px2dip(360, scale));
					} else {
						mViewHolder.ll_chat_right_vocie.setMinimumWidth(SiyuTools.px2dip(180, scale));
					}
					mViewHolder.ll_chat_right_vocie.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (mVoiceRecod.isPlaying()) {
								// 停止播放录音
								mVoiceRecod.stopPlayback();
								setAudiIbtnBgStopAudioAmin();
								if (curr_pos != pos) {
									curr_pos = pos;
									ibtn_curr_play = mViewHolder.ibtn_chat_right_vocie;
									ibtn_curr_play.setId(id);
									mHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											mViewHolder.ibtn_chat_right_vocie.setBackgroundResource(R.drawable.audio_chat_broadcast);
											mAnimDrawable = (AnimationDrawable) ibtn_curr_play.getBackground();
											mAnimDrawable.start();
										}
									}, 500);
									mVoiceRecod.startPlaying(content);
								}
							} else {
								curr_pos = pos;
								// 开始播放录音
								mViewHolder.ibtn_chat_right_vocie.setBackgroundResource(R.drawable.audio_chat_broadcast);
								ibtn_curr_play = mViewHolder.ibtn_chat_right_vocie;
								ibtn_curr_play.setId(id);
								mAnimDrawable = (AnimationDrawable) ibtn_curr_play.getBackground();
								mAnimDrawable.start();
								mVoiceRecod.startPlaying(content);
							}
						}
					});
					break;
				}
				// The user record is read from the database on every bind to find the owner's
				// avatar path.
				UserOperate mUserOperate = UserOperate.getInstance(MyChatActivity.this, SiyuTools.getDB(MyChatActivity.this));
				UserInfo use = mUserOperate.getUserInfo();
				String path = null;
				if (use != null && !TextUtils.isEmpty(use.getHead_path())) {
					path = use.getHead_path();
				}
				Bitmap tbm = null;
				if (!TextUtils.isEmpty(path)) {
					tbm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + path);
				}
				if (tbm == null) {
					tbm = BitmapFactory.decodeResource(getResources(), R.drawable.img_chat_user);
					// 如果本地获取为空则从服务器直接获取
					if (use != null) {
						DownLoadHeadPicThread d = new DownLoadHeadPicThread(MyChatActivity.this, null, use.getUid());
						d.start();
					}
				}
				tbm = BitmapTools.toRoundCorner(tbm, tbm.getWidth() / 2);
				BitmapDrawable bd = new BitmapDrawable(getResources(), tbm);
				mViewHolder.iv_chat_right_head_type.setBackgroundDrawable(bd);
				String time = TimesTools.getChatDiffTime(info.getTime());
				if (TextUtils.isEmpty(time)) {
					mViewHolder.tv_chat_time.setVisibility(View.GONE);
				} else {
					mViewHolder.tv_chat_time.setVisibility(View.VISIBLE);
					mViewHolder.tv_chat_time.setText(time);
				}
				// 状态1为发送中，2为发送失败
				if (info.getState() == 1 && !SiyuTools.getCurrNetWorkIsActive(MyChatActivity.this)) {
					info.setState(2);
					mChatRecordOperate.updateChatStateByTid(info.getId(), info.getState());
				}
				if (info.getState() == 2) {
					mViewHolder.ibtn_chat_right_sent_flag.setVisibility(View.VISIBLE);
					mViewHolder.tv_chat_right_sent_flag.setVisibility(View.VISIBLE);
				} else {
					mViewHolder.ibtn_chat_right_sent_flag.setVisibility(View.GONE);
					mViewHolder.tv_chat_right_sent_flag.setVisibility(View.GONE);
				}
				if (info.getState() == 1) {
					mViewHolder.pb.setVisibility(View.VISIBLE);
				} else {
					mViewHolder.pb.setVisibility(View.GONE);
				}
				final ChatRecordInfo info1 = info;
				// Retry shows the spinner and posts RE_SEND after 3000 ms, carrying this row's
				// position and record; the handler then resends without storing a new record.
				mViewHolder.ibtn_chat_right_sent_flag.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mViewHolder.pb.setVisibility(View.VISIBLE);
						mViewHolder.ibtn_chat_right_sent_flag.setVisibility(View.GONE);
						mViewHolder.tv_chat_right_sent_flag.setVisibility(View.GONE);
						int type1 = info1.getType();
						Message msg = mHandler.obtainMessage();
						msg.what = RE_SEND;
						msg.arg1 = pos;
						msg.obj = info1;
						mHandler.sendMessageDelayed(msg, 3000);
					}
				});
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mViewHolder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.mychat_listview_adapter_item, parent, false);
				mViewHolder = new ViewHolder();
				setViewHolder(mViewHolder, convertView, position);
				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) convertView.getTag();
			}
			ChatRecordInfo info = mList.get(position);
			if (info != null) {
				if (info.getFrom_to() == 1) {
					// 向左显示
					handleLeft(mViewHolder, info, position);
					handAnimation(mViewHolder.ibtn_chat_left_vocie, info);
				} else {
					// 向右显示
					handleRight(mViewHolder, info, position);
					handAnimation(mViewHolder.ibtn_chat_right_vocie, info);
				}
			}
			return convertView;
		}

		private void handAnimation(ImageButton imgBtn, ChatRecordInfo info) {
			// The playing record is recognised by comparing its id with the current button's view
			// id. That row gets a running broadcast animation, added to animDrawableList so it can
			// be stopped later; every other row gets the idle icon.
			if (ibtn_curr_play != null && info.getId() == ibtn_curr_play.getId()) {
				if (mVoiceRecod != null && mVoiceRecod.isPlaying()) {
					WhisperLog.i("ui_log", "infoid>>>>" + info.getId());
					WhisperLog.i("ui_log", "ibtn_curr_pllay" + ibtn_curr_play.getId());
					imgBtn.setBackgroundResource(R.drawable.audio_chat_broadcast);
					AnimationDrawable animDrawable = (AnimationDrawable) imgBtn.getBackground();
					animDrawable.start();
					animDrawableList.add(animDrawable);
				} else {
					imgBtn.clearAnimation();
					imgBtn.setBackgroundResource(R.drawable.img_chat_voice_1);
				}
			} else {
				imgBtn.clearAnimation();
				imgBtn.setBackgroundResource(R.drawable.img_chat_voice_1);
			}
		}

		/**
		 * Views of one row, found once in setViewHolder; both the left and the right set exist in
		 * every row, and the handlers hide the side not in use.
		 */
		final class ViewHolder {
			// 存放文本消息聊天内容
			TextView tv_chat_left_text, tv_chat_right_text;

			// 重发按钮，消息未发送成功时可见
			ImageButton ibtn_chat_right_sent_flag;
			TextView tv_chat_right_sent_flag;
			// 语音播放按钮
			ImageButton ibtn_chat_left_vocie, ibtn_chat_right_vocie;
			// 语音时长与聊天时间显示
			TextView tv_chat_left_vocie, tv_chat_right_vocie, tv_chat_time;
			// 底部聊天语音控制对象
			LinearLayout ll_chat_left_vocie, ll_chat_right_vocie;
			// 正在发送加载框
			ProgressBar pb;
			// 聊天图片内容ImageView
			ImageView iv_chat_left_pic, iv_chat_right_pic;
			// 圆角头像
			ImageView iv_chat_left_head_type, iv_chat_right_head_type;
			// 主布局
			LinearLayout ll_chat_right, ll_chat_left;
			FrameLayout fl_chat_right, fl_chat_left;
		}
	}

	/**
	 * 聊天消息回调监听
	 */
	class MiSiyuMsgListener implements ISiyuMsgListener {
		@Override
		public HandleMsgType handleMsg(int f_uid, String f_nike, ChatRecordInfo info) {
			// 判断聊天消息
			if (f_uid == friend_uid && f_nike.equals(friend_nike)) {
				if (chatList != null) {
					Long idTime = System.currentTimeMillis();
					int id = idTime.intValue();
					// 保存消息
					info.setId(id);
					chatList.add(info);
					mHandler.sendEmptyMessage(UPDATE_UI_FLAG);
				}
				return HandleMsgType.CURR_FRIEND;
			} else {
				return HandleMsgType.NO_CURR_FRIEND;
			}
		}

		@Override
		public void handleMsg(int post, int currIndex) {
			try {
				if (chatList != null) {
					chatList.get(post).setState(currIndex);
					mChatRecordOperate.updateChatStateByTid(chatList.get(post).getId(), chatList.get(post).getState());
					mHandler.sendEmptyMessage(UPDATE_UI_FLAG);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 更新聊天消息显示
	private WhisperHandler mHandler = new WhisperHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 关闭话题界面
			case 1:
				// Hides ll_main and drops the fragment reference; onKeyDown still looks for a
				// fragment only through the back-stack count.
				ll_main.setVisibility(View.GONE);
				mChatFromFragment = null;
				break;
			case RE_CONNECT:
				// Starts the long connection again, as onCreate does.
				SiyuTools.startLongConnection(MyChatActivity.this);
				break;
			// 再次发送消息
			case RE_SEND:
				ChatRecordInfo info = (ChatRecordInfo) msg.obj;
				int type = info.getType();
				// pos is the row position from the retry click and becomes the sequence id again,
				// pointing at the record that already exists.
				int pos = msg.arg1;
				switch (type) {
				case 0:
					sentMsg(info.getContent().getBytes(), info.getType(), info.getRevint(), pos);
					break;
				case 1:
					// Pictures are read back from their stored file and compressed again with
					// comp4; if the file no longer decodes, nothing is sent.
					Bitmap map = BitmapFactory.decodeFile(info.getContent());
					if (map != null) {
						byte[] bytes = BitmapTools.comp4(map);
						sentMsg(bytes, 1, -1, pos);
					}
					break;
				case 2:
					byte[] audio_byte = FileTools.getBytesByFilePath(info.getContent());
					sentMsg(audio_byte, 2, info.getRevint(), pos);
					break;
				default:
					break;
				}
				break;
			// 播放完成后改变图标效果
			case 121:
			case 122:
				// Both codes reset every voice icon and animation, stop playback and empty the
				// animation list.
				if (chatListAdpater != null) {
					chatListAdpater.setAudiIbtnBgStopAudioAmin();
				}
				mVoiceRecod.stopPlayback();
				animDrawableList.clear();
				break;
			case UPDATE_UI_FLAG:
				if (chatList != null && chatList.size() > 0) {
					if (chatListAdpater != null) {
						chatListAdpater.notifyDataSetChanged();
						// Selecting the index equal to the size moves the list to its last row.
						lv_chat.setSelection(chatList.size());
					}
				}
				break;
			case REFRESH_FLAG:
				// Ends the pull-to-refresh state first, then shows whatever onRefresh loaded.
				lv_chat.onRefreshComplete();
				if (chatList != null && chatList.size() > 0) {
					if (chatListAdpater != null) {
						chatListAdpater.notifyDataSetChanged();
					}
				}
				break;
			case MSG_CURR_SECOND:
				Bundle b = msg.getData();
				// At 0 to 59 seconds the counter shows value/60. Reaching 60 stops with type 1,
				// which keeps and sends the recording.
				audioLenght = b.getInt("second");
				if (audioLenght >= 0 && audioLenght < 60) {
					tv_chat_recording.setText(String.valueOf(audioLenght) + "/60“");
				} else if (audioLenght >= 60) {
					stopRecording(1);
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Total stored records, read in initUi and again on each pull.
	 */
	private int chat_record_num = 0;
	/**
	 * Page size for the first load and for each pull-to-refresh.
	 */
	private final int show_num = 10;

	/**
	 * 列表开始滑动时隐藏键盘与多彩消息面板
	 * 
	 * @param view
	 * @param scrollState
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only a drag started by the finger hides the keyboard and the picture panel; flings and
		// idle states leave them alone.
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			if (mInputMethodManager.isActive()) {
				hideSoftInput(et_chat_text);
			}
			if (ll_pic_select.getVisibility() == View.VISIBLE) {
				ll_pic_select.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * 加载更多数据
	 */
	@Override
	public void onRefresh() {
		// The count is read again because sends and clears since the last pull change it.
		chat_record_num = mChatRecordOperate.getChatRecordNum();
		int size = chatList.size();
		if (size < chat_record_num) {
			// Each pull asks for the next page above what is loaded. With 35 records and 10
			// loaded, size becomes 20 and the call uses start 15, count 10. The last, partial page
			// starts at 0 and holds only the records not yet loaded (12 records, 10 loaded: start
			// 0, count 2). Once everything is loaded no query runs, but the refresh still completes.
			size += show_num;
			mChatRecordOperate.selectChatRecordInfos(chatList, Math.max(0, chat_record_num - size),
					show_num - Math.max(0, size - chat_record_num));
		}
		// Completion is always posted 1500 ms later, even when no page was loaded.
		mHandler.sendEmptyMessageDelayed(REFRESH_FLAG, 1500);
	}

	/**
	 * The topic fragment receives mHandler and the path of the ChatFromInfoV2 file, and replaces
	 * the content area.
	 */
	private void intoChatFromFragment(String path) {
		ll_main.setVisibility(View.GONE);
		mChatFromFragment = ChatFromFragment.getInstance(mHandler, path);
		addFragment(mChatFromFragment);
	}

	/**
	 * 添加Fragement
	 * 
	 * @param chatFromFragment
	 */
	private void addFragment(ChatFromFragment chatFromFragment) {
		// Replaces main_ll and adds the change to the back stack; onKeyDown uses the back-stack
		// count to route Back to the fragment.
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit);
		ft.replace(R.id.main_ll, chatFromFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		ft.commit();
	}

	/**
	 * 添加Fragement
	 * 
	 * @param contentFragment
	 */
	private void addFragment(ContentFragment contentFragment) {
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit);
		ft.replace(R.id.main_ll, contentFragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		ft.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				int count = mFragmentManager.getBackStackEntryCount();
				if (count > 0) {
					View v = new View(this);
					v.setId(R.id.right_btn);
					mChatFromFragment.onClick(v);
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The recorder is released and nulled, and the operator fields are cleared after the list,
		// so later callbacks find chatList null and skip their work.
		super.onDestroy();
		// chatList becomes null here, and handleMsg and the handler check for null before using
		// it. A resend still queued would send through the cleared operators, so it is dropped.
		mHandler.removeMessages(RE_SEND);
		if (chatList != null) {
			chatList.clear();
			chatList = null;
		}
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		if (mVoiceRecod != null) {
			mVoiceRecod.stopPlayback();
			mVoiceRecod.reaseInitAmr();
			mVoiceRecod = null;
		}
		if (mSiyuSocketImpl != null) {
			// Removes this activity as the message listener, so the socket singleton's calls no
			// longer reach it.
			mSiyuSocketImpl.setMISiyuMsgListener(null);
		}
		mChatListOperate = null;
		mAnimationDrawable = null;
		mChatRecordOperate = null;
	}

	@Override
	public void handleMsg(int post, int currIndex) {
		try {
			if (chatList != null) {
				chatList.get(post).setState(currIndex);
				mChatRecordOperate.updateChatStateByTid(chatList.get(post).getId(), chatList.get(post).getState());
				mHandler.sendEmptyMessage(UPDATE_UI_FLAG);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
