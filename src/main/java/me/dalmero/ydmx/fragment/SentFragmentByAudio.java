/*
 * Lets the user record a voice clip, optionally pair it with a picture, and post the result as a
 * topic; text and text-plus-picture messages go through the same send code. VoiceRecord records
 * and plays AMR files and reports volume, elapsed seconds and playback end to mmHandler, while
 * pictures come from the camera or a content picker through onActivityResult. sentType (0 text, 1
 * text plus picture, 2 voice, 3 voice plus picture) is the shared state that picks the balloon
 * icon, decides what dealSendData reads and shapes the request SentBooleanTask builds. Sending
 * starts from a wide horizontal fling on the prompt image or from mmHandler message 2.
 * SentBooleanTask posts the topic off the UI thread and, on success, stores a local copy and
 * leaves through goBack. goBack, the dialog listeners and onDestroy share exitType, mDialog, the
 * temp files and the balloon sound player, so the order in which they change these fields matters.
 */
package me.dalmero.ydmx.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdalio.broadcaster.AudioSendVoiceBall;
import com.galdalio.broadcaster.VoiceRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;

import me.dalmero.ydmx.IDao.ISentBallon;
import me.dalmero.ydmx.R;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfo;
import me.dalmero.ydmx.network.protocol.easechat.EaseChatDataInfoList;
import me.dalmero.ydmx.network.protocol.easechat.ReqAddTopicV5;
import me.dalmero.ydmx.network.protocol.easechat.RspAddTopicV5;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.sqlite.o.FavorMyOperate;
import me.dalmero.ydmx.sqlite.o.SpaceOperate;
import me.dalmero.ydmx.ui.MainActivity;
import me.dalmero.ydmx.utils.BitmapTools;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SiyuConstants;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.utils.WhisperLog;
import me.dalmero.ydmx.widget.CreateDialog;

/**
 * The fragment is its own click, text-change and root-touch listener. The lint suppression covers
 * the private constructor that takes an argument.
 */
@SuppressLint("ValidFragment")
public class SentFragmentByAudio extends Fragment implements OnClickListener, TextWatcher, OnTouchListener {
	private FrameLayout fl_sent_content;
	private LinearLayout ll_sent_content;

	private RelativeLayout rl_sent_balloon;

	private LinearLayout main_ll;
	private ImageButton btn_back;
	private Button btn_send;

	private TextView tv_en_title;
	private TextView tv_zh_title;

	private LinearLayout ll_voice;
	private LinearLayout ll_world_pic;

	private LinearLayout ll_sent_voice;
	private ScrollView sv_sent_text;

	private ImageView iv_voice;
	private ImageView iv_world_pic;
	private ImageView iv_select_pic;
	private ImageView iv_select_pic2;
	private EditText et_sent_text;

	private Animation back_anim;
	private Animation fly_balloon_anim;
	private Animation sent_exit_anim;
	private Animation layout_in;

	private ImageButton btn_recording_status;
	private ImageView iv_recording_status;
	private TextView tv_recording_second;
	private TextView tv_recording_status;
	private LinearLayout ll_reply_recording;
	private ISentBallon iSentBllon;

	private ProgressBar pb_sent_loading;

	private ImageButton btn_delete_balloon;
	private ImageView iv_post_balloon;

	private PostFlyonTounch myPostFlyonTounch;

	private ImageView iv_post_fly_promp;
	private GestureDetector gestureDetector;
	private Dialog mDialog;

	// 世界星名 begin
	private PopupWindow popMenu;

	/**
	 * Request codes given to startActivityForResult and matched in onActivityResult;
	 * onActivityResult also handles GET_PHOTO_BY_CAMERA_GALLERY.
	 */
	private final int GET_PHOTO_BY_GALLERY = 1020;
	private final int GET_PHOTO_BY_CAMERA = 1010;

	private final int GET_PHOTO_BY_CAMERA_GALLERY = 1030;
	
	/**
	 * Folder for the two temp picture files, resolved from the external storage root when the
	 * instance is built. getPicUriByCamera and getPicUriByGalley create it on demand.
	 */
	private final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/100MEDIA");
	private final String GALLERY_FILE_NAME = "/w_photo_galley_temp.jpg";
	private final String CAMERA_FILE_NAME = "/w_photo_camera_temp.jpg";
	/**
	 * Prefix and suffix for File.createTempFile, which puts a unique string between them, so each
	 * new recording gets its own file in the app's Audio folder.
	 */
	private final String AUDIO_FILE_NAME = "/w_audio_temp_";
	private final String AUDIO_FILE_TYPE = ".amr";

	/**
	 * Reassigned each time a picture URI is built; onDestroy schedules both files for deletion
	 * when the VM exits.
	 */
	private File mTempCameraFile;
	private File mTempGallayFile;
	/**
	 * Null means no recording is kept. Once set, the record button plays the clip back instead of
	 * recording, and clickBtnBack, clickLlSentWorldPic and getIsBackOk treat the draft as not
	 * empty.
	 */
	private File mAudioFile = null;
	
	private int sentType = 0;// 0,文字；1，图文混合；2，文本（语音）；3，混合（图文加语音）
	/**
	 * Read once by goBack to choose the exit animation. Only onPostExecute sets it to 1, just
	 * before goBack; clearWorldPicSent sets it back to 0.
	 */
	private int exitType = 0;// 0,返回；1，提交成功后返回
	
	/**
	 * bmp is the picture that goes with text (type 1); audioBmp is the picture that goes with
	 * voice (type 3) and is set by onActivityResult.
	 */
	private Bitmap bmp = null;
	private Bitmap audioBmp = null;
	
	// 播放gif
	private AnimationDrawable mAnimDrawable;
	// 世界星名 end
	private MainActivity mContext;
	/**
	 * The host activity's support fragment manager; goBack pops its back stack to close this
	 * screen.
	 */
	private FragmentManager mFragmentManager;
	private VoiceRecord mVoiceRecod;
	
	/**
	 * Exists only while a playback is running. It posts the remaining time to mpostHandler once a
	 * second and is cancelled when playback stops or ends, on reset and in onDestroy.
	 */
	private Timer timer = null;
	
	/**
	 * Maps a clamped volume bucket (0 to 18) to a level from 1 to 6; changeVoice clamps at 18, so
	 * it never reads index 19.
	 */
	private final int[] permVoice = new int[] { 1, 1, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6 };
	private int mCurrentVolueValue;

	/**
	 * Shared by every send: getConnectedSock is given the previous mSocket. It is closed after a
	 * failed result status and again in onDestroy.
	 */
	private ISiyuHttpSocket mSiyuHttpSocket = null;
	private Socket mSocket = null;
	private SentBooleanTask mTask;

	private InputMethodManager mInputMethodManager = null;
	/**
	 * True from the start of a recording until clickBtnStopRecording or the over-length branch of
	 * setCurrSecond. While true, the record button stops instead of starting, and switching panes
	 * only shows a toast.
	 */
	private boolean isRecoding = false;

	/**
	 * The host's handler. goBack sends it message 1 and uses it to delay the back-stack pop; when
	 * it is null, goBack does neither.
	 */
	private Handler mHandler;
	/**
	 * Plays the balloon sound. It is created lazily with mmHandler in clickBtnSend and
	 * CancelListener, and it is released and set to null on delete, on a successful send and in
	 * onDestroy.
	 */
	private AudioSendVoiceBall mAudioSendVoiceBall;

	/**
	 * mHandler is set only through this factory. The public no-argument constructor, used when
	 * the system re-creates the fragment, leaves it null.
	 */
	public static SentFragmentByAudio newInstance(WhisperHandler mHandler) {
		SentFragmentByAudio f = new SentFragmentByAudio(mHandler);
		return f;
	}

	public SentFragmentByAudio() {
	}

	private SentFragmentByAudio(WhisperHandler mHandler) {
		this.mHandler = mHandler;
	}
	/**
	 * Returns the internal handler that also receives VoiceRecord's callbacks, since onCreate
	 * registers it there.
	 */
	public WhisperHandler getMmHandler() {
		return mmHandler;
	}
	public void setMmHandler(WhisperHandler mmHandler) {
		this.mmHandler = mmHandler;
	}
	/**
	 * Returning true consumes every touch that reaches the fragment's root view, so those touches
	 * do not fall through to views behind this screen.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}
	// 改变语音录制显示
	private void changeVoice(Message msg) {
		int volueVolume = msg.getData().getInt("volueVolume", 0);
		int position = volueVolume / 100 - 20;
		if (position <= 0) {
			position = 0;
		} else if (position >= 18) {
			position = 18;
		}
		mCurrentVolueValue = permVoice[position];
		switch (mCurrentVolueValue) {
			case 1:
			case 2:
				iv_recording_status.setImageResource(R.drawable.img_write_voice_1);
				break;
			case 3:
			case 4:
				iv_recording_status.setImageResource(R.drawable.img_write_voice_2);
				break;
			case 5:
			case 6:
				iv_recording_status.setImageResource(R.drawable.img_write_voice_3);
				break;
			default:
				iv_recording_status.setImageResource(R.drawable.img_write_voice_1);
				break;
		}
	}
	
	// 显示时间
	private void setCurrSecond(Message msg) {
		audioLenght = msg.getData().getInt("second");
		if (audioLenght >= 0 && audioLenght <= 180) {
			// Below ten seconds the counter shows the "00/180" placeholder rather than the
			// single-digit value; from 10 up it shows, say, "42/180”".
			if (audioLenght < 10) {
				StringBuffer sb = new StringBuffer();
				sb.append("00").append("/").append(180).append("”");
				tv_recording_second.setText(sb.toString());
			} else {
				StringBuffer sb = new StringBuffer();
				sb.append(audioLenght).append("/").append(180).append("”");
				tv_recording_second.setText(sb.toString());
			}
		} else {
			// 处理多余的
			mVoiceRecod.stopRecording();
			isRecoding = false;
			if (sentType != 3) {
				sentType = 2;
			}

			btn_send.setTextColor(getResources().getColor(R.color.title_color));
			btn_send.setClickable(true);

			iv_recording_status.setImageResource(R.drawable.img_write_voice_3);
			btn_recording_status.setBackgroundResource(R.drawable.img_write_play);
			tv_recording_status.setText("录好了");
			tv_recording_second.setText(audioLenght + "“");
			ll_reply_recording.setVisibility(View.VISIBLE);
			if (mAnimDrawable != null) {
				mAnimDrawable.stop();
			}
		}
	}
	// 录音功能类
	private WhisperHandler mmHandler = new WhisperHandler(mContext) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					changeVoice(msg);
					break;
				case 2:
					// 处理发送的数据
					dealSendData();
					break;
				case 4:
					setCurrSecond(msg);
					break;
				// On playback end, restores the play icon and the recorded length, stops the
				// once-a-second timer and the speaker animation, and shows the top meter image.
				case 122:
				case 121:
					btn_recording_status.setBackgroundResource(R.drawable.img_write_play);
					tv_recording_second.setText(audioLenght + "“");
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					if (mAnimDrawable != null) {
						mAnimDrawable.stop();
					}
					iv_recording_status.setImageResource(R.drawable.img_write_voice_3);
					break;
				// Posted by onPostExecute when the server returns retcode -18030; the dialog shows
				// the server's message text, and CancelListener1 only dismisses it.
				case 18030:
					mDialog = CreateDialog.crateDialogByForceUpgrade(mContext, null, 0, new CancelListener1(), (String) msg.obj);
					mDialog.show();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Receives the playback timer's ticks, which run on the Timer's background thread, and updates
	 * the counter on this handler's thread. arg1 is the remaining milliseconds: 5200 shows "5“".
	 */
	private WhisperHandler mpostHandler = new WhisperHandler(mContext) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					int second = msg.arg1;
					// With under 100 ms left the counter falls back to the full recorded length,
					// so the label does not land on 0.
					if (second < 100) {
						tv_recording_second.setText(audioLenght + "“");
					} else {
						int currSecond = msg.arg1 / 1000;
						tv_recording_second.setText(currSecond + "“");
					}
					break;
				default:
					break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = (MainActivity) getActivity();
		mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		mFragmentManager = mContext.getSupportFragmentManager();
		
		mVoiceRecod = VoiceRecord.getInstance();
		mVoiceRecod.setVoicesRecord(mContext, mmHandler);
		
		// 手势
		gestureDetector = new GestureDetector(mContext, onGestureListener);

		// 飞出气球动画
		if (back_anim == null) {
			back_anim = AnimationUtils.loadAnimation(mContext, R.anim.fragment_sent_exit);
		}
		if (fly_balloon_anim == null) {
			fly_balloon_anim = AnimationUtils.loadAnimation(mContext, R.anim.balloon_fly);
			// Hides the balloon when its fly-away animation ends; onPostExecute shows it again if
			// the send failed.
			fly_balloon_anim.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					iv_post_balloon.setVisibility(View.GONE);
				}
			});
		}

		// 取消动画
		if (sent_exit_anim == null) {
			sent_exit_anim = AnimationUtils.loadAnimation(mContext, R.anim.send_anim_xml);
		}

		// 下来布局动画
		if (layout_in == null) {
			layout_in = AnimationUtils.loadAnimation(mContext, R.anim.layout_show_in);
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			iSentBllon = (ISentBallon) activity;

		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement IsentBallon");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sent, container, false);

		initUi(view);
		return view;
	}

	/**
	 * Binds views and listeners, leaving the voice pane open, the text pane hidden and Send
	 * disabled until a valid recording or text exists. The popup's buttons reuse the same onClick.
	 */
	private void initUi(View view) {
		fl_sent_content = (FrameLayout) view.findViewById(R.id.fl_sent_content);
		ll_sent_content = (LinearLayout) view.findViewById(R.id.ll_sent_content);
		rl_sent_balloon = (RelativeLayout) view.findViewById(R.id.rl_sent_balloon);
		main_ll = (LinearLayout) view.findViewById(R.id.main_ll_send);

		btn_back = (ImageButton) view.findViewById(R.id.title_back);
		btn_back.setOnClickListener(this);
		btn_send = (Button) view.findViewById(R.id.title_send);
		btn_send.setVisibility(View.VISIBLE);
		btn_send.setClickable(false);
		btn_send.setText("放飞");
		btn_send.setOnClickListener(this);

		tv_en_title = (TextView) view.findViewById(R.id.title_small);
		tv_en_title.setText(R.string.sent_en_txt);
		tv_zh_title = (TextView) view.findViewById(R.id.title_big);
		tv_zh_title.setText(R.string.sent_ch_txt);

		ll_world_pic = (LinearLayout) view.findViewById(R.id.ll_sent_word_pic);
		ll_world_pic.setOnClickListener(this);
		ll_voice = (LinearLayout) view.findViewById(R.id.ll_sent_voice);
		ll_voice.setOnClickListener(this);

		ll_sent_voice = (LinearLayout) view.findViewById(R.id.ll_sent_voice_content);
		iv_world_pic = (ImageView) view.findViewById(R.id.iv_world_pic_flag);
		iv_voice = (ImageView) view.findViewById(R.id.iv_voice_flag);
		iv_select_pic = (ImageView) view.findViewById(R.id.iv_select_pic);
		iv_select_pic.setOnClickListener(this);
		iv_select_pic2 = (ImageView) view.findViewById(R.id.iv_select_pic2);
		iv_select_pic2.setOnClickListener(this);
		
		et_sent_text = (EditText) view.findViewById(R.id.et_sent_text);
		et_sent_text.addTextChangedListener(this);
		sv_sent_text = (ScrollView) view.findViewById(R.id.et_sent_text_sv);
		sv_sent_text.setOnClickListener(this);
		
		ll_world_pic.setVisibility(View.GONE);
		sv_sent_text.setVisibility(View.GONE);
		
		ll_voice.setVisibility(View.VISIBLE);
		ll_sent_voice.setVisibility(View.VISIBLE);
		
		btn_recording_status = (ImageButton) view.findViewById(R.id.ibtn_recording_status);
		btn_recording_status.setOnClickListener(this);

		iv_recording_status = (ImageView) view.findViewById(R.id.iv_recording_status);
		tv_recording_second = (TextView) view.findViewById(R.id.tv_recording_second);
		tv_recording_status = (TextView) view.findViewById(R.id.tv_recording_status);

		ll_reply_recording = (LinearLayout) view.findViewById(R.id.ll_reply_recording);
		ll_reply_recording.setOnClickListener(this);

		// 删除放飞气球
		btn_delete_balloon = (ImageButton) view.findViewById(R.id.btn_delete_balloon);
		btn_delete_balloon.setOnClickListener(this);

		// 发送数据进度条
		pb_sent_loading = (ProgressBar) view.findViewById(R.id.pb_sent_loading);

		// 飞出气球
		iv_post_balloon = (ImageView) view.findViewById(R.id.iv_post_balloon);

		// 放飞提示
		iv_post_fly_promp = (ImageView) view.findViewById(R.id.iv_post_fly_promp);
		// Touches on the prompt image go to gestureDetector, where only a wide horizontal fling
		// triggers sending.
		iv_post_fly_promp.setLongClickable(true);
		myPostFlyonTounch = new PostFlyonTounch();
		iv_post_fly_promp.setOnTouchListener(myPostFlyonTounch);

		ll_select_image = (LinearLayout) view.findViewById(R.id.ll_select_image);
		ll_select_image.setVisibility(View.VISIBLE);// 控制图标显示
		// init
		clearWorldPicSent();
		Button select_open_photograph = (Button) view.findViewById(R.id.select_open_photograph);
		Button select_open_picture = (Button) view.findViewById(R.id.select_open_picture);
		select_open_photograph.setOnClickListener(this);
		select_open_picture.setOnClickListener(this);
		
	}
	// 延时弹出输入法
	private void showSoftInput(final EditText et){
		mmHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				et.requestFocus();
				mInputMethodManager.showSoftInput(et, 0);
			}
		}, 200);
	}
	/**
	 * Hides the keyboard after a 200 ms delay, then drops focus from the field.
	 */
	private void hideSoftInput(final EditText et){
		mmHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mInputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
				et.clearFocus();
			}
		}, 200);
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int length = s.length();
		// 处理可点事件
		if (length > 0) {
			if (length >= 10) {
				if (length < 300) {
					btn_send.setTextColor(getResources().getColor(R.color.title_color));
					btn_send.setClickable(true);
				}
			} else {
				btn_send.setTextColor(getResources().getColor(R.color.title_gray));
				btn_send.setClickable(false);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onClick(View v) {
		// 隐藏输入法
		if (mInputMethodManager.isActive()) {
			hideSoftInput(et_sent_text);
		}
		switch (v.getId()) {
			case R.id.title_back:
				clickBtnBack();
				break;
			case R.id.title_send:
				clickBtnSend();
				break;
			case R.id.btn_delete_balloon:
				clickBtnDeleteBalloon();
				break;
			case R.id.ll_sent_word_pic:// 世界策名
				clickLlSentWorldPic();
				break;
			case R.id.ll_sent_voice:// 语音呐喊
				clickLlSentVocie();
				break;
			case R.id.iv_select_pic:// 选择图片
			case R.id.iv_select_pic2:// 选择图片
				clickIvSelectPic();
				break;
			case R.id.pop_open_photograph:
			case R.id.select_open_photograph:
				clickBtnPhotograph();
				break;
			case R.id.pop_open_picture:
			case R.id.select_open_picture:
				clickBtnPicture();
				break;
			case R.id.pop_close:
				if (popMenu != null) {
					main_ll.setVisibility(View.GONE);
					popMenu.dismiss();
				}
				break;
			case R.id.ibtn_recording_status:// 按钮（播放，录制）
				// The same button records or stops depending on isRecoding; when a recording is
				// already kept, clickBtnStartRecording toggles playback instead.
				if (!isRecoding) {
					clickBtnStartRecording();
				} else {
					clickBtnStopRecording();
				}
				break;
			case R.id.ll_reply_recording:
				clickLlReplyRecording();
				break;

			default:
				break;
		}
	}
	// 删除气球按钮
	private void clickBtnDeleteBalloon() {
		mDialog = CreateDialog.crateDialogByDelBalloon(mContext, null, 0, new SureListener(), new CancelListener(),
				R.string.msg_isdelsending);
		mDialog.show();
		// 暂时停止声音
		if(mAudioSendVoiceBall != null){
			mAudioSendVoiceBall.releaseAudioRecord();
			mAudioSendVoiceBall = null;
		}
	}

	// 发送数据效果动画
	private void clickBtnSend() {
		ll_sent_content.setVisibility(View.GONE);
		rl_sent_balloon.setVisibility(View.VISIBLE);
		switch (sentType) {
			case 0:
				iv_post_balloon.setBackgroundResource(R.drawable.icon_write_text_un);
				break;
			case 1:
				iv_post_balloon.setBackgroundResource(R.drawable.icon_write_pic_un);
				break;
			case 2:
			case 3:
				iv_post_balloon.setBackgroundResource(R.drawable.icon_write_voice_un);
				break;
			default:
				break;
		}
		
		if(mAudioSendVoiceBall == null){
			mAudioSendVoiceBall = new AudioSendVoiceBall(mmHandler);
		}
		mAudioSendVoiceBall.start();
	}

	/**
	 * Leaves at once when the trimmed text is empty (so whitespace only counts as empty) and no
	 * voice picture or recording exists; otherwise asks first and leaves through SureListener3.
	 */
	private void clickBtnBack() {
		String content = et_sent_text.getText().toString().trim();
		if (TextUtils.isEmpty(content) && audioBmp == null && mAudioFile == null) {
			goBack();
		} else {
			mDialog = CreateDialog.crateDialogByDelBalloon(mContext, null, 0, new SureListener3(), new CancelListener1(),
					R.string.msg_isdelsending);
			mDialog.show();
		}
	}

	/**
	 * exitType is copied before clearWorldPicSent resets it to 0; without the copy, a successful
	 * send would play the cancel animation instead of the sent one.
	 */
	private void goBack() {
		int type = exitType;
		clearWorldPicSent();
		if (iv_select_pic2 != null) {
			iv_select_pic2.setBackgroundResource(R.drawable.img_look_pic);
		}

		if (mInputMethodManager.isActive()) {
			mInputMethodManager.hideSoftInputFromWindow(btn_back.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		if (type == 0) {
			fl_sent_content.startAnimation(back_anim);
		} else {
			fl_sent_content.startAnimation(sent_exit_anim);
		}
		// Tells the host with message 1, then pops the fragment 200 ms later so the exit animation
		// has started first.
		if (mHandler != null) {
			mHandler.sendEmptyMessage(1);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mFragmentManager.popBackStack();
				}
			}, 200);
		}

	}
	/**
	 * While recording, only a toast is shown. If a recording file exists or a voice picture is
	 * set, a dialog asks first, and SureListener2 then switches panes and clears the recording.
	 */
	private void clickLlSentWorldPic() {
		if (isRecoding) {
			Toast.makeText(mContext, "正在录音…", Toast.LENGTH_SHORT).show();
		} else {
			if ((mAudioFile != null && mAudioFile.exists()) || audioBmp != null) {
				mDialog = CreateDialog.crateDialogByDelBalloon(mContext, null, 0, new SureListener2(), new CancelListener1(),
						R.string.intoedit_msg);
				mDialog.show();
			} else {
				sentWorldPic();
			}
		}
	}
	/**
	 * Drops the voice picture and sets sentType to 0 unless a text picture mode (1) is set, then
	 * toggles the text pane, folding the voice pane if it is open.
	 */
	private void sentWorldPic() {
		audioBmp = null;
		if (sentType != 1) {
			sentType = 0;
		}
		if (sv_sent_text.getVisibility() == View.VISIBLE) {
			iv_world_pic.setImageResource(R.drawable.img_write_fold);
			iv_select_pic.setVisibility(View.GONE);
			sv_sent_text.setVisibility(View.GONE);
			
		} else {
			if (ll_sent_voice.getVisibility() == View.VISIBLE) {
				iv_voice.setImageResource(R.drawable.img_write_fold);
				ll_sent_voice.setVisibility(View.GONE);
				
			}
			iv_world_pic.setImageResource(R.drawable.img_write_unfold);
			iv_select_pic.setVisibility(View.VISIBLE);
			sv_sent_text.startAnimation(layout_in);
			sv_sent_text.setVisibility(View.VISIBLE);
			
		}
	}
	
	/**
	 * Switching to voice discards text and text picture, so when either exists a confirmation
	 * dialog leads to sentVocie through SureListener1.
	 */
	private void clickLlSentVocie() {

		if (isRecoding) {
			Toast.makeText(mContext, "正在录音…", Toast.LENGTH_SHORT).show();
		} else {
			String content = et_sent_text.getText().toString().trim();
			if (TextUtils.isEmpty(content) && bmp == null) {
				sentVocie();
			} else {
				mDialog = CreateDialog.crateDialogByDelBalloon(mContext, null, 0, new SureListener1(), new CancelListener1(),
						R.string.msg_del_word_pic);
				mDialog.show();
			}
		}
	}
	/**
	 * Clears the text state, moves a text mode (0 or 1) to voice mode 2 and keeps 3, then toggles
	 * the voice pane, folding the text pane if it is open.
	 */
	private void sentVocie() {
		clearWorldPicSent();
		if (sentType == 0 || sentType == 1) {
			if (sentType != 3) {
				sentType = 2;
			}
		}
		if (ll_sent_voice.getVisibility() == View.VISIBLE) {
			iv_voice.setImageResource(R.drawable.img_write_fold);
			ll_sent_voice.setVisibility(View.GONE);
			
		} else {
			if (sv_sent_text.getVisibility() == View.VISIBLE) {
				iv_world_pic.setImageResource(R.drawable.img_write_fold);
				iv_select_pic.setVisibility(View.GONE);
				sv_sent_text.setVisibility(View.GONE);
				
			}
			iv_voice.setImageResource(R.drawable.img_write_unfold);
			ll_sent_voice.startAnimation(layout_in);
			ll_sent_voice.setVisibility(View.VISIBLE);
			
		}
	}

	/**
	 * The popup is built on first use; an existing one is dismissed and shown again. main_ll is
	 * made visible together with the popup.
	 */
	private void clickIvSelectPic() {
		if (mInputMethodManager.isActive()) {
			mInputMethodManager.hideSoftInputFromWindow(iv_select_pic.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		if (popMenu == null) {
			initPopuptWindow();
		} else {
			main_ll.setVisibility(View.GONE);
			popMenu.dismiss();
		}
		main_ll.setVisibility(View.VISIBLE);
		popMenu.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}
	/**
	 * The popup fills the screen and takes focus. A touch reaching its root view dismisses it,
	 * hides main_ll and sets popMenu to null, so the next picker click builds a fresh popup.
	 */
	private void initPopuptWindow() {
		main_ll.setVisibility(View.VISIBLE);
		LayoutInflater inflater = mContext.getLayoutInflater();
		View popupWindow_view = inflater.inflate(R.layout.select_picture_pop_view, null, false);
		popMenu = new PopupWindow(popupWindow_view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popMenu.setAnimationStyle(R.style.pop_animation_fade_style);
		popupWindow_view.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popMenu != null && popMenu.isShowing()) {
					popMenu.dismiss();
					popMenu = null;
					main_ll.setVisibility(View.GONE);
				}
				return false;
			}
		});

		Button btn_photograph = (Button) popupWindow_view.findViewById(R.id.pop_open_photograph);
		Button btn_picture = (Button) popupWindow_view.findViewById(R.id.pop_open_picture);
		Button btn_close = (Button) popupWindow_view.findViewById(R.id.pop_close);

		btn_photograph.setOnClickListener(this);
		btn_picture.setOnClickListener(this);
		btn_close.setOnClickListener(this);

	}
	
	/**
	 * Closes the picker and starts the camera with EXTRA_OUTPUT pointing at the temp camera file.
	 * It needs mounted external storage; otherwise only a toast appears.
	 */
	private void clickBtnPhotograph() {
		if (bmp != null) {
			bmp.recycle();
		}
		main_ll.setVisibility(View.GONE);
		if (popMenu != null) {
			popMenu.dismiss();
		}
		// 检查存储卡状态
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, getPicUriByCamera());
			startActivityForResult(intentFromCapture, GET_PHOTO_BY_CAMERA);
		} else {
			Toast.makeText(mContext, R.string.nosdcard, Toast.LENGTH_SHORT).show();
		}
	}
	// 随着底层调用一次
	private Uri getPicUriByCamera() {
		if (!PHOTO_DIR.exists()) {
			PHOTO_DIR.mkdirs();// 创建照片的存储目录
		}
		mTempCameraFile = new File(PHOTO_DIR, CAMERA_FILE_NAME);
		if(!mTempCameraFile.exists()){
			try {
				mTempCameraFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return Uri.fromFile(mTempCameraFile);
	}
	/**
	 * Starts a GET_CONTENT image pick that also carries the temp gallery file as EXTRA_OUTPUT.
	 * onActivityResult first decodes that file and falls back to the URI the picker returns.
	 */
	private void clickBtnPicture() {
		if (bmp != null) {
			bmp.recycle();
		}
		main_ll.setVisibility(View.GONE);
		if (popMenu != null) {
			popMenu.dismiss();
		}
		Intent intent = new Intent("android.intent.action.GET_CONTENT", null);
		intent.setType("image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getPicUriByGalley());
		startActivityForResult(intent, GET_PHOTO_BY_GALLERY);
	}
	/**
	 * Deleting and recreating the file leaves it empty before each pick, so
	 * decodeUriAsBitmap(null) cannot return an image left over from an earlier pick.
	 */
	private Uri getPicUriByGalley() {
		if (!PHOTO_DIR.exists()) {
			PHOTO_DIR.mkdirs();// 创建照片的存储目录
		}
		mTempGallayFile = new File(PHOTO_DIR, GALLERY_FILE_NAME);
		try {
			if(mTempGallayFile.exists()){
				mTempGallayFile.delete();
				mTempGallayFile.createNewFile();
			} else {
				mTempGallayFile.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Uri.fromFile(mTempGallayFile);
	}

	/**
	 * Seconds of the current recording, taken from message 4. It decides keep or discard in
	 * clickBtnStopRecording, is sent as the voice entry's revint and is saved as topicTime.
	 */
	private int audioLenght = 0;

	// 点击事件：启动录音，回放录音
	private void clickBtnStartRecording() {
		if (mAudioFile == null || !mAudioFile.exists()) {
			isRecoding = true;
			try {

				File f = FileTools.getStoregeDirectory("Audio", mContext);
				if (!f.exists()) {
					f.mkdirs();
				}

				// A fresh unique name for each take; if creating the folder or file fails,
				// recording never starts and isRecoding stays true.
				mAudioFile = File.createTempFile(
						AUDIO_FILE_NAME,
						AUDIO_FILE_TYPE,
						f);

				btn_recording_status.setBackgroundResource(R.drawable.img_write_stop);
				tv_recording_status.setText("单击完成");
				mVoiceRecod.startRecording(mAudioFile.getAbsolutePath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			if (mVoiceRecod.isPlaying()) {
				// Stopping playback shows the full clip length, whole seconds of getDuration, in
				// place of the countdown.
				int index = mVoiceRecod.getDuration() / 1000;
				String str = index + "“";
				tv_recording_second.setText(str);

				mAnimDrawable.stop();
				iv_recording_status.setImageResource(R.drawable.img_write_voice_3);
				mVoiceRecod.stopPlayback();

				btn_recording_status.setBackgroundResource(R.drawable.img_write_play);

				if (timer != null) {
					timer.cancel();
					timer = null;
				}
			} else {
				mVoiceRecod.startPlaying(mAudioFile.getAbsolutePath());

				iv_recording_status.setImageResource(R.drawable.audio_voice_broadcast);
				mAnimDrawable = (AnimationDrawable) iv_recording_status.getDrawable();
				mAnimDrawable.start();

				// The first tick comes after 500 ms, then one every second, each posting the
				// remaining milliseconds to mpostHandler because the task runs off the main
				// thread.
				timer = new Timer();
				TimerTask taskMeteor = new TimerTask() {
					@Override
					public void run() {
						int index = mVoiceRecod.getDuration() - mVoiceRecod.getCurrentPosition();
						Message msg = Message.obtain();
						msg.what = 1;
						msg.arg1 = index;
						mpostHandler.sendMessageDelayed(msg, 0);
					}
				};
				timer.schedule(taskMeteor, 500, 1000);

				btn_recording_status.setBackgroundResource(R.drawable.img_write_pause);
			}
		}
	}
	/**
	 * Stops recording and keeps the file only when it is over 32 bytes and audioLenght is 5 to 179
	 * seconds. For example, 4 seconds or 180 seconds delete the file, show a toast and reset to
	 * "00/180”", while 12 seconds shows "12“", enables Send and sets sentType to 2 unless it is 3.
	 */
	private void clickBtnStopRecording() {
		isRecoding = false;
		try {
			iv_recording_status.setImageResource(R.drawable.img_write_voice_3);
			btn_recording_status.setBackgroundResource(R.drawable.img_write_play);
			mVoiceRecod.stopRecording();
			if (mAudioFile != null && mAudioFile.exists()) {
				if (mAudioFile.length() <= 32) {
					// The discarded take is deleted at once. Clearing
					// mAudioFile is what makes the next click start a new recording.
					mAudioFile.delete();
					mAudioFile = null;
					tv_recording_status.setText("单击重录");
					StringBuffer sb = new StringBuffer();
					sb.append("00").append("/").append(180).append("”");
					tv_recording_second.setText(sb.toString());
					Toast.makeText(mContext, R.string.voicelength_too_short, Toast.LENGTH_SHORT).show();
					audioLenght = 0;
				} else {
					if (audioLenght < 5) {
						mAudioFile.delete();
						mAudioFile = null;
						tv_recording_status.setText("单击重录");
						StringBuffer sb = new StringBuffer();
						sb.append("00").append("/").append(180).append("”");
						tv_recording_second.setText(sb.toString());
						Toast.makeText(mContext, R.string.voicelength_too_short, Toast.LENGTH_SHORT).show();
						audioLenght = 0;
					} else if (audioLenght >= 180) {
						mAudioFile.delete();
						mAudioFile = null;
						tv_recording_status.setText("单击重录");
						StringBuffer sb = new StringBuffer();
						sb.append("00").append("/").append(180).append("”");
						tv_recording_second.setText(sb.toString());
						Toast.makeText(mContext, R.string.voicelength_too_long, Toast.LENGTH_SHORT).show();
						audioLenght = 0;
					} else {
						tv_recording_status.setText("录好了");
						String str = audioLenght + "“";
						tv_recording_second.setText(str);
						ll_reply_recording.setVisibility(View.VISIBLE);
						btn_send.setTextColor(getResources().getColor(R.color.title_color));
						btn_send.setClickable(true);
						if (sentType != 3) {
							sentType = 2;
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets to a blank recorder: forgets the clip, whose file is only scheduled for deletion at
	 * VM exit, stops the timer, animation and playback, disables Send and restores the record
	 * prompt.
	 */
	private void clickLlReplyRecording() {
		// 按钮切换
		if (mAudioFile != null) {
			mAudioFile.deleteOnExit();
			mAudioFile = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (mAnimDrawable != null) {
			mAnimDrawable.stop();
		}
		if (mVoiceRecod.isPlaying()) {
			mVoiceRecod.stopPlayback();
		}

		iv_recording_status.setImageResource(R.drawable.img_write_voice_3);
		btn_send.setClickable(false);
		btn_send.setTextColor(getResources().getColor(R.color.title_gray));

		StringBuffer sb = new StringBuffer();
		sb.append("00").append("/").append(180).append("”");
		tv_recording_second.setText(sb.toString());
		ll_reply_recording.setVisibility(View.INVISIBLE);
		btn_recording_status.setBackgroundResource(R.drawable.img_write_voice);
		tv_recording_status.setText("单击录音");

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			try {
				// 取出设置图片
				if (requestCode == GET_PHOTO_BY_CAMERA) {
					getPicUriByCamera();
					Bitmap mBitmap = BitmapFactory.decodeFile(mTempCameraFile.getAbsolutePath());
					if (mBitmap == null) {
						Toast.makeText(mContext, R.string.msg_rechoice_gallery, Toast.LENGTH_LONG).show();
					} else {
						if (mBitmap.getHeight() > 0 && mBitmap.getWidth() > 0) {
							mBitmap = BitmapTools.comp3(mBitmap);
							sentType = 3;
							iv_select_pic2.setImageBitmap(mBitmap);
							iv_select_pic2.setScaleType(ScaleType.CENTER_CROP);
							audioBmp = mBitmap;
							ll_select_image.setVisibility(View.GONE);// 控制图标隐藏
						} else {
							Toast.makeText(mContext, R.string.msg_rechoice_gallery, Toast.LENGTH_LONG).show();
						}
					}
				} else if (requestCode == GET_PHOTO_BY_GALLERY) {
					if (data != null) {
						// A null URI makes decodeUriAsBitmap read the temp gallery file; if that
						// gives nothing, the picker's returned content URI is opened and decoded
						// directly.
						Bitmap mBitmap = decodeUriAsBitmap(null);
						if (mBitmap == null) {
							Uri uri = data.getData();
							ContentResolver cr = mContext.getContentResolver();
							if ((uri != null)) {
								InputStream is = null;
								try {
									is = cr.openInputStream(uri);
									mBitmap = BitmapFactory.decodeStream(is);
								} catch (FileNotFoundException e) {
									e.printStackTrace();
								} finally {
									FileTools.closeQuietly(is);
								}
							}
						} else {
							// A bitmap decoded from the temp file with a zero size stops
							// processing with a toast; a bitmap from the fallback URI skips this
							// size check.
							if (mBitmap.getHeight() <= 0 || mBitmap.getWidth() <= 0) {
								Toast.makeText(mContext, R.string.msg_rechoice_gallery, Toast.LENGTH_LONG).show();
								return;
							}
						}
						if (mBitmap == null) {
							Toast.makeText(mContext, R.string.msg_rechoice_gallery, Toast.LENGTH_LONG).show();
						} else {
							mBitmap = BitmapTools.comp3(mBitmap);
							sentType = 3;
							iv_select_pic2.setImageBitmap(mBitmap);
							iv_select_pic2.setScaleType(ScaleType.CENTER_CROP);
							audioBmp = mBitmap;
							ll_select_image.setVisibility(View.GONE);// 控制图标隐藏
						}
					}
				} else if (requestCode == GET_PHOTO_BY_CAMERA_GALLERY) {
					if (data != null) {
						// This request code decodes the temp camera file and makes it the text
						// picture (sentType 1) rather than the voice picture.
						Bitmap mBitmap = decodeUriAsBitmap(getPicUriByCamera());
						if (mBitmap == null) {
							Toast.makeText(mContext, R.string.msg_rechoice_gallery, Toast.LENGTH_LONG).show();
						} else {
							if (mBitmap.getHeight() > 0 && mBitmap.getWidth() > 0) {
								byte[] datas = BitmapTools.bitmap2Bytes(mBitmap);
								// 800 * 1024 = 819200 bytes is the largest encoded picture
								// accepted here; a larger one only shows a toast.
								if (datas.length > 800 * 1024) {
									Toast.makeText(mContext, R.string.msg_rechoice_gallery2, Toast.LENGTH_LONG).show();
								} else {
									sentType = 1;
									iv_select_pic.setImageBitmap(mBitmap);
								}
							} else {
								Toast.makeText(mContext, R.string.msg_rechoice_gallery, Toast.LENGTH_LONG).show();
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
	}

	// 解码图片
	private Bitmap decodeUriAsBitmap(Uri uri) {
		Bitmap bitmap = null;
		InputStream is = null;
		try {
			if (uri == null) {
				if (mTempGallayFile == null) {
					return null;
				}
				is = mContext.getContentResolver().openInputStream(Uri.fromFile(mTempGallayFile));
				Bitmap mBtimap = BitmapFactory.decodeStream(is);
				// get() returns the just-decoded bitmap, because the local mBtimap still holds it
				// strongly.
				WeakReference<Bitmap> wfb = new WeakReference<Bitmap>(mBtimap);
				bitmap = wfb.get();
			} else {
				is = mContext.getContentResolver().openInputStream(uri);
				Bitmap mBtimap = BitmapFactory.decodeStream(is);
				WeakReference<Bitmap> wfb = new WeakReference<Bitmap>(mBtimap);
				bitmap = wfb.get();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			FileTools.closeQuietly(is);
		}
		return bitmap;
	}

	// 清理世界星名的状态
	private void clearWorldPicSent() {
		exitType = 0;// 0,返回；1，提交成功后返回
		if (iv_select_pic != null) {
			iv_select_pic.setBackgroundResource(R.drawable.img_write_pic_selector);
		}
		bmp = null;
		if (et_sent_text != null) {
			et_sent_text.setText("");
		}
		if (btn_send != null) {
			btn_send.setTextColor(getResources().getColor(R.color.title_gray));
			btn_send.setClickable(false);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// 取消发送任务
		if(mTask != null) {
			mTask.cancel(true);
			mTask = null;
		}
		
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (bmp != null) {
			bmp.recycle();
		}
		bmp = null;
		if (mAudioFile != null) {
			mAudioFile.deleteOnExit();
		}
		mAudioFile = null;
		sentType = 0;
		if (back_anim != null) {
			back_anim.cancel();
			back_anim = null;
		}
		if (fly_balloon_anim != null) {
			fly_balloon_anim.cancel();
			fly_balloon_anim = null;
		}

		if (sent_exit_anim != null) {
			sent_exit_anim.cancel();
			sent_exit_anim = null;
		}

		if (layout_in != null) {
			layout_in.cancel();
			layout_in = null;
		}
		if(mSiyuHttpSocket != null){
			mSiyuHttpSocket.colseConn(mSocket);
		}
		//释放录音
		if(mVoiceRecod != null){
			mVoiceRecod.reaseInitAmr();
		}
		if(mAudioSendVoiceBall != null){
			mAudioSendVoiceBall.releaseAudioRecord();
			mAudioSendVoiceBall = null;
		}
		if (mTempCameraFile != null) {
			mTempCameraFile.deleteOnExit();
			mTempCameraFile = null;
		}
		if (mTempGallayFile != null) {
			mTempGallayFile.deleteOnExit();
			mTempGallayFile = null;
		}
		isRecoding = false;

		System.gc();
	}

	/**
	 * Forwards the prompt image's touches to gestureDetector; its result tells the view whether
	 * the touch was consumed.
	 */
	private final class PostFlyonTounch implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return gestureDetector.onTouchEvent(event);
		}

	}

	/**
	 * A fling counts only when it is more horizontal than vertical and longer than a third of
	 * mContext.getWidth(). With a width of 1080 the limit is 360, so a drag of dx 400, dy 100
	 * sends while dx -300 does not; every fling is reported as consumed.
	 */
	private GestureDetector.OnGestureListener onGestureListener = new SimpleOnGestureListener() {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			float x = e2.getX() - e1.getX();
			float y = e2.getY() - e1.getY();
			float x_limit = mContext.getWidth() / 3.0f;
			float x_abs = Math.abs(x);
			float y_abs = Math.abs(y);
			if (x_abs >= y_abs) {
				if (x > x_limit || x < -x_limit) {
					dealSendData();
				}
			}
			return true;
		}
	};

	/**
	 * Uploads one topic built from the bytes given at construction and, on success, saves a local
	 * record. type mirrors sentType at the time the task was created.
	 */
	private final class SentBooleanTask extends AsyncTask<Integer, Integer, ResultPacket> {

		private int type;
		private byte[] text_voice_data;
		private byte[] pic_data;

		/**
		 * The constructor shows the progress bar, so the task must be created on the UI thread, as
		 * dealSendData does.
		 */
		public SentBooleanTask(int t, byte[] text_voice_data) {
			pb_sent_loading.setVisibility(View.VISIBLE);
			type = t;
			this.text_voice_data = text_voice_data;
		}

		public SentBooleanTask(int t, byte[] text_voice_data, byte[] pic_data) {
			this(t, text_voice_data);
			this.pic_data = pic_data;
		}
		@Override
		protected ResultPacket doInBackground(Integer... params) {
			ReqAddTopicV5 req = new ReqAddTopicV5();
			req.province = SiyuConstants.CURR_PRO.getBytes();
			req.city = SiyuConstants.CURR_CITY.getBytes();
			req.detailaddr = SiyuConstants.CURR_ADDRESS.getBytes();
			// Coordinates are sent as integers scaled by 100000 and truncated, so a latitude of
			// 31.234567 becomes 3123456.
			req.la = java.math.BigInteger.valueOf((long)(SiyuConstants.CURR_LATITUDE*100000));
			req.lo = java.math.BigInteger.valueOf((long)(SiyuConstants.CURR_LONGITUDE*100000));
			req.uid = java.math.BigInteger.valueOf(SiyuTools.getUID(mContext));
			req.topiccontentlist = new EaseChatDataInfoList();
			if (type >= 0) {
				// Type 1 sends text as entry type 0 followed by the picture as entry type 1; type
				// 2 sends a single voice entry of type 2 whose revint carries audioLenght.
				if (type == 1) {
					EaseChatDataInfo info = new EaseChatDataInfo();
					info.data = text_voice_data;
					info.type = java.math.BigInteger.valueOf(0);
					info.revint = java.math.BigInteger.ZERO;
					info.revstr = "".getBytes();
					req.topiccontentlist.add(info);

					EaseChatDataInfo info1 = new EaseChatDataInfo();
					info1.data = pic_data;
					info1.type = java.math.BigInteger.valueOf(type);
					info1.revint = java.math.BigInteger.ZERO;
					info1.revstr = "".getBytes();
					req.topiccontentlist.add(info1);
				} else if (type == 2) {
					EaseChatDataInfo info_voice = new EaseChatDataInfo();
					info_voice.data = text_voice_data;
					info_voice.type = java.math.BigInteger.valueOf(type);
					info_voice.revint = java.math.BigInteger.valueOf(audioLenght);
					info_voice.revstr = "".getBytes();
					req.topiccontentlist.add(info_voice);
				} else if (type == 3) {
					EaseChatDataInfo info = new EaseChatDataInfo();
					info.data = pic_data;
					info.type = java.math.BigInteger.valueOf(1);
					info.revint = java.math.BigInteger.ZERO;
					info.revstr = "".getBytes();
					req.topiccontentlist.add(info);

					EaseChatDataInfo info_voice = new EaseChatDataInfo();
					info_voice.data = text_voice_data;
					info_voice.type = java.math.BigInteger.valueOf(2);
					info_voice.revint = java.math.BigInteger.valueOf(audioLenght);
					info_voice.revstr = "".getBytes();
					req.topiccontentlist.add(info_voice);
				}
			}
			byte[] msg = AsnProtocolTools.getEasechatMsgByType(
					-2147465475,
					req,
					mContext);
			if (mSiyuHttpSocket == null) {
				mSiyuHttpSocket = SiyuHttpSocketImpl.getInstance();
			}

			// The previous socket is passed in, so one connection can serve repeated sends.
			mSocket = mSiyuHttpSocket.getConnectedSock(mSocket);
			ResultPacket resultPacket = mSiyuHttpSocket.sent(mSocket, msg, true);
			return resultPacket;
		}
		@Override
		protected void onPostExecute(ResultPacket result) {
			pb_sent_loading.setVisibility(View.GONE);
			boolean isBallSuccess;
			if (result.getResult_status() == 0) {
				Object obj = AsnProtocolTools.analysisEasechatMsg(result.getResult_content());
				if (obj == null) {
					Toast.makeText(mContext, R.string.operation_error, Toast.LENGTH_LONG).show();
					isBallSuccess = false;
				} else {
					RspAddTopicV5 rsp = (RspAddTopicV5) obj;
					int retCode = rsp.retcode.intValue();
					if (retCode == 0) {
						isBallSuccess = true;
						// exitType must be 1 before goBack so goBack plays the sent animation;
						// sendSuccess notifies the host activity.
						exitType = 1;
						iSentBllon.sendSuccess(); // 发送成功通知
						goBack();
						if(mAudioSendVoiceBall != null){
							mAudioSendVoiceBall.releaseAudioRecord();
							mAudioSendVoiceBall = null;
						}
						// The user topic id is passed as both arguments: it becomes the stored
						// topic id and, for logged-in users, the user topic column too.
						saveMessage(rsp.usertopicid.intValue(), rsp.usertopicid.intValue());
					} else {
						isBallSuccess = false;
						// Only retcode -18030 gets a dialog, through mmHandler message 18030. Any
						// other server error only logs its message.
						if (retCode == -18030) {
							Message msg = Message.obtain();
							msg.what = 18030;
							msg.obj = new String(rsp.retmsg);
							mmHandler.sendMessage(msg);
						}
						String retmsg = new String(rsp.retmsg);
						if (!TextUtils.isEmpty(retmsg)) {
							WhisperLog.e("" + retmsg);
						}
					}
				}
			} else {
				isBallSuccess = false;
				// A non-zero transport status closes the shared socket without parsing the reply.
				mSiyuHttpSocket.colseConn(mSocket);
			}
			if (!isBallSuccess) {
				iv_post_balloon.setVisibility(View.VISIBLE);
			}
			// Cleared only after saveMessage, which still reads text_voice_data and pic_data to
			// write the local files.
			text_voice_data = null;
			pic_data = null;
			iv_post_fly_promp.setClickable(true);
			iv_post_fly_promp.setEnabled(true);
			iv_post_fly_promp.setLongClickable(true);
			if (!isBallSuccess) {
				Toast.makeText(mContext, R.string.ball_faild, Toast.LENGTH_SHORT).show();
			} else {
				// After a successful voice-only send the source recording is deleted at once and
				// forgotten.
				if (sentType == 2) {
					if (mAudioFile != null) {
						mAudioFile.delete();
						mAudioFile = null;
					}
				}
			}
		}
		// 保存信息
		private void saveMessage(int topicId, int usertopicid) {
			String topicContent = "";
			String topicPathPic = "";
			String topicPathAudio = "";
			String topicTime = "";
			int topicType = 1;
			if (type == 1) {
				topicType = 3; // 图片+文字
				topicContent = new String(text_voice_data);
				topicPathPic = saveImage(topicId);
			} else if (type == 2) {
				topicType = 4; // 语音
				topicTime = audioLenght + "";
				topicPathAudio = saveAudio(topicId);
			} else if (type == 3) {
				topicType = 4; // 语音+图片
				topicTime = audioLenght + "";
				topicPathAudio = saveAudio(topicId);
				topicPathPic = saveImage(topicId);
			} else {
				topicPathAudio = new String(text_voice_data);
				topicTime = "";
			}
			long time = System.currentTimeMillis();
			// Logged-out users get the record in the favourites table of "whisper_db"; logged-in
			// users get it in their own database through SpaceOperate. Each value is identified
			// only by its place in the array.
			if (!SiyuTools.IsLogin(mContext)) {
				FavorMyOperate mFavorMyOperate = FavorMyOperate.getInstance(
						mContext,
						"whisper_db");
				mFavorMyOperate.insertFavor(new Object[] {
						topicId, SiyuTools.getUID(mContext),
						topicType, topicContent,
						"",
						1, time,
						"",
						SiyuConstants.CURR_PRO,
						SiyuConstants.CURR_CITY,
						0, time, time,
						SiyuTools.getUID(mContext),
						topicPathPic,
						topicPathAudio,
						topicTime,
						SiyuTools.getNick(mContext),
						SiyuTools.getGender(mContext) });
			} else {
				SpaceOperate mSpaceOperate = SpaceOperate.getInstance(mContext, SiyuTools.getDB(mContext));
				mSpaceOperate.insert(new Object[] {
						SiyuTools.getUID(mContext),
						topicId, time, 2, topicType,
						0, 0, 0, "", topicContent,
						SiyuConstants.CURR_CITY,
						SiyuConstants.CURR_PRO, "",
						0, "0", usertopicid, topicPathPic,
						topicTime, topicPathAudio });
			}
		}

		/**
		 * 保存语音
		 * 
		 * @param topicId
		 */
		private String saveAudio(int topicId) {
			File directory = FileTools.getStoregeDirectory("Audio", mContext);
			if (!directory.exists()) {
				directory.mkdirs();
			}
			String file_name = "aduio_" + topicId + "_" + SiyuTools.getUID(mContext) + ".amr";
			File fileAmr = new File(directory, file_name);
			FileOutputStream fos = null;
			boolean saved = false;
			try {
				fos = new FileOutputStream(fileAmr);
				fos.write(text_voice_data);
				fos.flush();
				fos.close();
				saved = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				FileTools.closeQuietly(fos);
			}
			String topicPathAudio = saved ? fileAmr.getAbsolutePath() : "";
			// 删除原文件
			if (mAudioFile != null) {
				mAudioFile.deleteOnExit();
			}
			return topicPathAudio;
		}

		/**
		 * 保存图片
		 * 
		 * @param topicId
		 */
		private String saveImage(int topicId) {
			File directory = FileTools.getStoregeDirectory("Picture", mContext);
			if (!directory.exists()) {
				directory.mkdirs();
			}
			String file_name = "pic_" + topicId + "_" + SiyuTools.getUID(mContext) + ".jpg";
			File filePic = new File(directory, file_name);
			FileOutputStream fos = null;
			boolean saved = false;
			try {
				fos = new FileOutputStream(filePic);
				fos.write(pic_data);
				fos.flush();
				fos.close();
				saved = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				FileTools.closeQuietly(fos);
			}
			String topicPathPic = saved ? filePic.getAbsolutePath() : "";
			return topicPathPic;
		}

	}

	/**
	 * True when anything would be lost on leaving: untrimmed text (so whitespace counts, unlike
	 * clickBtnBack), the text picture, or a kept recording.
	 */
	public boolean getIsBackOk() {
		String content = et_sent_text.getText().toString();
		if (TextUtils.isEmpty(content) && bmp == null && mAudioFile == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 发送数据处理
	 */
	private void dealSendData() {
		iv_post_fly_promp.setClickable(false);
		iv_post_fly_promp.setEnabled(false);
		iv_post_fly_promp.setLongClickable(false);
		iv_post_balloon.startAnimation(fly_balloon_anim);
		// 文本
		if (sentType == 0) {
			// Text-only sends the text untrimmed; the text-plus-picture branch below trims it.
			// Both use the platform default charset.
			byte[] textData = et_sent_text.getText().toString().getBytes();
			mTask = new SentBooleanTask(sentType, textData);
			mTask.execute(sentType);
		} else if (sentType == 1) {// 混合
			byte[] textData = et_sent_text.getText().toString().trim().getBytes();
			byte[] bmpData = BitmapTools.bitmap2Bytes(bmp);
			mTask = new SentBooleanTask(sentType, textData, bmpData);
			mTask.execute(sentType);
		} else if (sentType == 2) {// 语音
			FileInputStream fis = null;
			try {
				if (mAudioFile != null) {
					fis = new FileInputStream(mAudioFile);
					// available() sizes the buffer for the whole local file, which a single read
					// then fills. With no recording, no task is created.
					int length = fis.available();
					byte[] buffer = new byte[length];
					fis.read(buffer);
					mTask = new SentBooleanTask(sentType, buffer);
					mTask.execute(sentType);
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else if (sentType == 3) {// 混合
			byte[] bmpData = BitmapTools.bitmap2Bytes(audioBmp);
			FileInputStream fis = null;
			try {
				if (mAudioFile != null) {
					fis = new FileInputStream(mAudioFile);
					int length = fis.available();
					byte[] buffer = new byte[length];
					fis.read(buffer);
					mTask = new SentBooleanTask(sentType, buffer, bmpData);
					mTask.execute(sentType);
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Confirms deleting the waiting balloon. A voice draft releases the sound and resets the
	 * recorder, any other draft clears the text. The editor pane is restored, sentType returns to
	 * 0, and the screen closes through goBack.
	 */
	private final class SureListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}
			if (sentType == 2) {
				if(mAudioSendVoiceBall != null){
					mAudioSendVoiceBall.releaseAudioRecord();
					mAudioSendVoiceBall = null;
				}
				clickLlReplyRecording();
			} else {
				clearWorldPicSent();
			}
			rl_sent_balloon.setVisibility(View.GONE);
			ll_sent_content.setVisibility(View.VISIBLE);
			btn_send.setTextColor(getResources().getColor(R.color.title_gray));
			btn_send.setClickable(false);
			sentType = 0;
			goBack();
		}
	}

	/**
	 * Keeps the balloon: recreates the sound player if the delete dialog released it, resumes it
	 * and closes the dialog.
	 */
	private final class CancelListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			if(mAudioSendVoiceBall == null){
				mAudioSendVoiceBall = new AudioSendVoiceBall(mmHandler);
			}
			//继续播放音乐
			mAudioSendVoiceBall.start();
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}
			
		}
	}
	/**
	 * Only closes the dialog, leaving the draft and panes as they were.
	 */
	private final class CancelListener1 implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
		
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}
		}
	}
	/**
	 * Confirms dropping text and picture, then switches to the voice pane.
	 */
	private final class SureListener1 implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}
			sentVocie();
		}
	}
	/**
	 * Confirms leaving voice mode: switches to the text pane first, then resets the recorder so
	 * the kept recording is forgotten.
	 */
	private final class SureListener2 implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}
			sentWorldPic();
			// 按钮切换
			clickLlReplyRecording();
		}
	}

	/**
	 * Confirms discarding the draft and leaves through goBack, which also clears the text state.
	 */
	private final class SureListener3 implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}
			goBack();
		}
	}

	/**
	 * Row of picture-source buttons under the voice picture; initUi shows it and onActivityResult
	 * hides it once a picture is set.
	 */
	private LinearLayout ll_select_image;
	
}
