/*
 * Builds a picture post in three steps: take or pick a photo, type a caption, then drag and style
 * that caption over the photo before it is drawn into the bitmap and uploaded. The step is held in
 * sentType; onActivityResult moves from 0 to 1 once a picture decodes, and the title buttons in
 * onClick move between 1 and 2 or back. The drag listener writes the caption bounds and the draw
 * offset lastW/lastH, which the mmHandler repositioning code and watermarkBitmap read;
 * watermarkBitmap maps them into bitmap pixels with the scale factors that setBitmapComp2 stores.
 * Message 2 on mmHandler, or a long horizontal fling on the balloon prompt, runs dealSendData,
 * which starts SentBooleanTask. Its onPostExecute either stores the post locally and leaves
 * through goBack, or restores the balloon controls and shows a failure toast.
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
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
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
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdalio.broadcaster.AudioSendVoiceBall;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.Socket;
import java.util.Timer;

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
import me.dalmero.ydmx.widget.StartUploadUmengTread;

/**
 * Three-step composer. sentType 0 picks a picture, 1 enters text, and 2 positions and styles the
 * text before it is drawn into the picture and sent. ValidFragment is suppressed because of the
 * private constructor that takes a handler.
 */
@SuppressLint({ "ValidFragment", "NewApi" })
public class SentFragmentTextInImage extends Fragment implements OnClickListener, TextWatcher, OnTouchListener {

	private LinearLayout ll_sent_content;
	private LinearLayout ll_title;
	private ImageButton btn_back;
	private ImageView iv_post_balloon;
	private ImageView iv_post_fly_promp;

	private Button btn_send;
	private SentBooleanTask mTask;
	private TextView tv_zh_title;
	private TextView tv_en_title;
	private ImageView iv_select_pic;
	private FrameLayout fl_sent_content;
	private EditText et_sent_text;
	private ScrollView sv_sent_text;

	private ProgressBar pb_sent_loading;
	// Working picture: set after cropping in onActivityResult, replaced by the captioned copy on
	// send, and recycled when a new picture is chosen or the fragment is destroyed.
	private Bitmap bmp = null;

	private RelativeLayout rl_sent_balloon;
	// Display width in pixels minus 40, set in onCreate; it is the right bound for dragging, and
	// the caption wrap width in watermarkBitmap is this value minus 40.
	private int screenWidth;
	private InputMethodManager mInputMethodManager;
	private MainActivity mContext;
	private FragmentManager mFragmentManager;

	// control press Sent balloon
	private GestureDetector gestureDetector;

	private PostFlyonTounch myPostFlyonTounch;
	private AudioSendVoiceBall mAudioSendVoiceBall;
	private ISiyuHttpSocket mSiyuHttpSocket = null;
	private Socket mSocket = null;
	private Dialog mDialog;
	private ISentBallon iSentBllon;

	// Bounds of the caption button after the last clamped ACTION_MOVE; they stay 0 until the first
	// drag, and saveTextToButton checks for 0 to skip repositioning.
	private int top, left, bottom;
	// Raw screen position of the previous touch event, so each move applies only the delta since
	// the last event.
	private int lastX, lastY;
	private int dx, dy;
	// Offset at which watermarkBitmap draws the caption; initUi seeds it and each drag sets it to
	// left - 30 and top - 20.
	private int lastW, lastH;
	// Display height minus 180dp, set in onCreate; it is the lower bound for dragging and the
	// basis of the vertical cap in watermarkBitmap.
	private int screenHeight;
	// Handler given to newInstance; with the no-argument constructor it stays null, and goBack
	// then neither signals the host nor pops the back stack.
	private Handler mHandler;

	private TextView sent_tv;
	private String scenStr;
	public String getScenStr() {
		return scenStr;
	}

	public void setScenStr(String scenStr) {
		this.scenStr = scenStr;
	}

	private String sceneContext;

	private LinearLayout ll_select_image;
	private Button iv_text;
	private Animation back_anim;
	private Animation fly_balloon_anim;
	private Animation layout_in;

	private Animation sent_exit_anim;

	// Caption size: 14 after onCreateView, then 22, 24 or 26 from the style buttons; the preview
	// uses it as a text size and watermarkBitmap converts it with dip2px.
	private int fontSize;

	// Current step: 0 choose a picture, 1 edit the text, 2 place and style it on the picture.
	private int sentType;
	// Chooses the exit animation in goBack: 0 uses back_anim, 1 is set after a successful send and
	// uses sent_exit_anim; clearWorldPicSent resets it to 0.
	private int exitType = 0;
	private LinearLayout ll_edittext;
	private RelativeLayout ll_image;
	private Button btnFont1;
	private Button btnFont2;
	private Button btnFont3;
	private Button btnFont4;
	// Whole-number percentage by which setBitmapComp2 scaled the picture, e.g. 260 for 2.6x;
	// watermarkBitmap divides the drag offset by it.
	private double dSacle = 0;
	// Extra vertical factor from setBitmapComp2: the whole ratio of screen width to the source
	// width when that ratio is above 1.5, otherwise 0 meaning unused.
	private double dSacle2 = 0;
	private File mTempCameraFile;
	private File mTempGallayFile;
	private LinearLayout main_ll;
	// 弹出按钮
	private PopupWindow popMenu = null;
	private int scenceSrc;

	private Timer timer = new Timer();

	private int fontWidth;
	private int fontHeight;
	// Caption style shared by the preview and watermarkBitmap so they match: 0 white with shadow,
	// 1 white bold with shadow, 2 white without shadow, 3 black without shadow.
	private int fontColorAndBold = 0;

	// Message codes: 18030 shows the forced-upgrade dialog with the server text in obj, 2 starts
	// the upload, and 4 repositions the caption button using the overflow in arg1.
	private WhisperHandler mmHandler = new WhisperHandler(mContext) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 18030:
				mDialog = CreateDialog.crateDialogByForceUpgrade(mContext, null, 0, new CancelListener1(),
						((String) msg.obj));
				mDialog.show();
				break;
			case 2:
				dealSendData();
				break;
			case 4:
				int c = msg.arg1;
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				DisplayMetrics dm = SentFragmentTextInImage.this.getResources().getDisplayMetrics();
				float density = dm.density;
				if (c > 0) {
					// When the caption grew taller than its dragged bounds (c > 0), it is moved up
					// by c, and the top margin is clamped at 0. Example: top 300, density 2 so
					// 20dp is 40, c 50 gives a top margin of 210.
					int ke = top - SiyuTools.dip2px(20, density) - c;
					int k2 = left - SiyuTools.dip2px(10, density);
					if (ke < 0) {
						ke = 0;
					}
					params.setMargins(k2, ke, 0, 0);
				} else {
					// No growth: the button goes back to its dragged position, shifted by the same
					// -10dp/-20dp that saveTextToButton uses.
					params.setMargins(left - SiyuTools.dip2px(10, density), top - SiyuTools.dip2px(20, density), 0, 0);
				}
				iv_text.setLayoutParams(params);
				break;
			}
		}
	};
	private int right;

	// Replaces the handler used by showSoftInput, the caption-repositioning thread, dealSendData's
	// voice ball and the upgrade message.
	public void setMmHandler(WhisperHandler mmHandler) {
		this.mmHandler = mmHandler;
	}

	// Only way to supply mHandler; the framework recreates the fragment through the public
	// no-argument constructor, which leaves it null.
	public static SentFragmentTextInImage newInstance(WhisperHandler mHandler) {
		SentFragmentTextInImage f = new SentFragmentTextInImage(mHandler);
		return f;
	}

	public SentFragmentTextInImage() {
	}

	private SentFragmentTextInImage(WhisperHandler mHandler) {
		this.mHandler = mHandler;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	// Resets the draft to empty and disables sending; it drops the bitmap reference without
	// recycling it. The null checks allow a call before the views are bound.
	private void clearWorldPicSent() {
		exitType = 0;
		if (iv_select_pic != null)
			iv_select_pic.setBackgroundResource(R.drawable.img_write_pic_selector);
		bmp = null;
		if (et_sent_text != null) {
			et_sent_text.setText("");
		}
		if (btn_send != null) {
			btn_send.setTextColor(getResources().getColor(R.color.white));
			btn_send.setClickable(false);
		}

	}

	// Leaves at once when the trimmed text is empty and no picture is chosen; otherwise it asks
	// first, with SureListener3 leaving and CancelListener1 only closing the dialog.
	private void clickBtnBack() {
		final String content = et_sent_text.getText().toString().trim();
		// 当前编辑界面处于未发送状态
		if (TextUtils.isEmpty(content) && bmp == null) {
			goBack();
		} else {

			mDialog = CreateDialog.crateDialogByDelBalloon(mContext, null, 0, new SureListener3(), new CancelListener1(),
					R.string.msg_isdelsending);
			mDialog.show();
		}

	}

	// Stops and releases the voice ball while the confirm dialog is up; CancelListener creates and
	// starts a new one, and SureListener discards the draft and leaves.
	private void clickBtnDeleteBalloon() {
		mDialog = CreateDialog.crateDialogByDelBalloon(mContext, null, 0, new SureListener(), new CancelListener(),
				R.string.msg_isdelsending);
		mDialog.show();
		if (mAudioSendVoiceBall != null) {
			mAudioSendVoiceBall.releaseAudioRecord();
			mAudioSendVoiceBall = null;
		}
	}

	// Drops the current picture, closes the chooser menu and starts the camera writing to the
	// fixed temp file; onActivityResult handles GET_PHOTO_BY_CAMERA. Without mounted external
	// storage it only shows a toast.
	private void clickBtnPhotograph() {
		if (bmp != null) {
			iv_select_pic.setBackgroundResource(R.drawable.img_write_pic_selector);
			bmp.recycle();
			bmp = null;
		}
		main_ll.setVisibility(View.GONE);
		if (popMenu != null) {
			popMenu.dismiss();
		}
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, getPicUriByCamera());
			startActivityForResult(intent, GET_PHOTO_BY_CAMERA);
		} else {
			Toast.makeText(mContext, R.string.nosdcard, Toast.LENGTH_SHORT).show();
		}
	}

	// Same reset as for the camera, then asks any image picker for a picture; the empty temp
	// gallery file is offered as EXTRA_OUTPUT, which onActivityResult reads first.
	private void clickBtnPicture() {
		if (bmp != null) {
			iv_select_pic.setBackgroundResource(R.drawable.img_write_pic_selector);
			bmp.recycle();
			bmp = null;
		}
		main_ll.setVisibility(View.GONE);
		if (popMenu != null) {
			popMenu.dismiss();
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getPicUriByGalley());
		startActivityForResult(intent, GET_PHOTO_BY_GALLERY);
	}

	// Swaps the editor for the balloon screen and starts the voice ball, reusing an existing
	// instance if one is kept.
	private void clickBtnSend() {
		ll_sent_content.setVisibility(View.GONE);
		rl_sent_balloon.setVisibility(View.VISIBLE);
		iv_post_balloon.setBackgroundResource(R.drawable.icon_write_pic_un);
		// 点击发送录音到这里
		if (mAudioSendVoiceBall == null) {
			mAudioSendVoiceBall = new AudioSendVoiceBall(mmHandler);
		}
		mAudioSendVoiceBall.start();
	}

	// The fly prompt is disabled so another fling cannot start a second task while one runs;
	// onPostExecute enables it again.
	private void dealSendData() {
		// 启动动画//播放智能云朵
		iv_post_fly_promp.setClickable(false);
		iv_post_fly_promp.setEnabled(false);
		iv_post_fly_promp.setLongClickable(false);
		iv_post_balloon.startAnimation(fly_balloon_anim);

		// The post carries only the picture; the text is already drawn into bmp, so the text bytes
		// are empty.
		byte[] textData = "".getBytes();
		bmp = BitmapTools.comp3(bmp);
		byte[] bmpData = BitmapTools.bitmap2Bytes(bmp);

		// 发送异步任务
		mTask = new SentBooleanTask(sentType, scenceSrc, textData, bmpData);
		// sentType goes into both the constructor and execute; doInBackground does not read its
		// params.
		mTask.execute(sentType);
	}

	// With a null uri it reads the temp gallery file. It returns null when that file was never
	// created, cannot be opened, does not decode, or runs out of memory; the stream is closed in
	// every case.
	private Bitmap decodeUriAsBitmap(Uri uri) {
		Bitmap bitmap = null;
		Bitmap b;
		InputStream is = null;
		try {
			if (uri == null) {
				if (mTempGallayFile == null) {
					return bitmap;
				}
				is = mContext.getContentResolver().openInputStream(Uri.fromFile(mTempGallayFile));
			} else {
				is = mContext.getContentResolver().openInputStream(uri);
			}
			b = BitmapFactory.decodeStream(is);
			bitmap = new WeakReference<Bitmap>(b).get();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			FileTools.closeQuietly(is);
		}
		return bitmap;
	}

	// True when the draft holds any text, even whitespace since it is not trimmed, or a picture.
	public boolean getIsBackOk() {
		final String content = et_sent_text.getText().toString();
		boolean b = false;
		// 当前编辑界面处于未发送状态
		if (!TextUtils.isEmpty(content) || bmp != null) {
			b = true;
		}
		return b;
	}

	public WhisperHandler getMmHandler() {
		return mmHandler;
	}

	// Creates the photo directory and empty temp file if they are missing; onActivityResult calls
	// it again to rebuild mTempCameraFile, which onDestroy sets to null, while an existing file is
	// kept as is.
	private Uri getPicUriByCamera() {
		if (!PHOTO_DIR.exists()) {
			PHOTO_DIR.mkdirs();
		}
		mTempCameraFile = new File(PHOTO_DIR, CAMERA_FILE_NAME);
		if (!mTempCameraFile.exists()) {
			try {
				mTempCameraFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Uri uri = Uri.fromFile(mTempCameraFile);
		return uri;
	}

	// Deletes and recreates the temp file on every pick, so a decode finds content only if the
	// picker wrote to it.
	private Uri getPicUriByGalley() {
		if (!PHOTO_DIR.exists()) {
			PHOTO_DIR.mkdirs();
		}
		mTempGallayFile = new File(PHOTO_DIR, GALLERY_FILE_NAME);
		try {
			if (mTempGallayFile.exists()) {
				mTempGallayFile.delete();
				mTempGallayFile.createNewFile();
			} else {
				mTempGallayFile.createNewFile();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		Uri uri = Uri.fromFile(mTempGallayFile);
		return uri;
	}

	public int getScenceSrc() {
		return scenceSrc;
	}

	public String getSceneContext() {
		return sceneContext;
	}

	// exitType is read before clearWorldPicSent resets it to 0; otherwise the success animation
	// could never be chosen.
	private void goBack() {
		// clear all temp message here
		int exitAnimType = exitType;
		clearWorldPicSent();
		if (mInputMethodManager.isActive()) {
			mInputMethodManager.hideSoftInputFromWindow(et_sent_text.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		if (exitAnimType == 0)
			fl_sent_content.startAnimation(back_anim);
		else
			fl_sent_content.startAnimation(sent_exit_anim);

		// Message 1 tells the host about the exit, and the back stack is popped 200 ms later so
		// the exit animation starts first.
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

	// Binds every view and listener; it needs screenHeight from onCreate for the initial caption
	// offset.
	private void initUi(View view) {

		fl_sent_content = (FrameLayout) view.findViewById(R.id.fl_sent_content);
		ll_sent_content = (LinearLayout) view.findViewById(R.id.ll_sent_content);
		rl_sent_balloon = (RelativeLayout) view.findViewById(R.id.rl_sent_balloon);
		main_ll = (LinearLayout) view.findViewById(R.id.main_ll_send);
		ll_title = (LinearLayout) view.findViewById(R.id.title_ll);// title_ll
		btn_back = (ImageButton) view.findViewById(R.id.title_back);
		btn_back.setOnClickListener(this);
		btn_send = (Button) view.findViewById(R.id.title_send);
		btn_send.setText(R.string.flying);
		btn_send.setOnClickListener(this);
		btn_send.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
		btn_send.setTextColor(getResources().getColor(R.color.white));
		Button select_open_photograph = (Button) view.findViewById(R.id.select_open_photograph);
		Button select_open_picture = (Button) view.findViewById(R.id.select_open_picture);
		select_open_photograph.setOnClickListener(this);
		select_open_picture.setOnClickListener(this);

		ll_select_image = (LinearLayout) view.findViewById(R.id.ll_select_image);
		ll_edittext = (LinearLayout) view.findViewById(R.id.ll_edittext);
		ll_image = (RelativeLayout) view.findViewById(R.id.ll_image);// ll_image
		iv_text = (Button) view.findViewById(R.id.iv_text);
		iv_text.setOnTouchListener(new ImageViewOnTouchListener());

		tv_en_title = (TextView) view.findViewById(R.id.title_small);
		tv_en_title.setText(R.string.sent_en_txt);
		tv_zh_title = (TextView) view.findViewById(R.id.title_big);
		if (sceneContext != null && !"".equals(sceneContext)) {
			tv_zh_title.setText(sceneContext);
		} else {
			tv_zh_title.setText(R.string.sent_ch_txt);
		}

		sent_tv = (TextView) view.findViewById(R.id.sent_tv);
		if (!TextUtils.isEmpty(scenStr)) {
			sent_tv.setText(scenStr);
		} else {
			sent_tv.setText(R.string.send_text);
		}
		iv_select_pic = (ImageView) view.findViewById(R.id.iv_select_pic);
		iv_select_pic.setOnClickListener(this);

		et_sent_text = (EditText) view.findViewById(R.id.et_sent_text);
		et_sent_text.addTextChangedListener(this);
		sv_sent_text = (ScrollView) view.findViewById(R.id.et_sent_text_sv);
		sv_sent_text.setOnClickListener(this);

		btn_delete_balloon = (ImageButton) view.findViewById(R.id.btn_delete_balloon);
		btn_delete_balloon.setOnClickListener(this);

		pb_sent_loading = (ProgressBar) view.findViewById(R.id.pb_sent_loading);

		iv_post_balloon = (ImageView) view.findViewById(R.id.iv_post_balloon);
		iv_post_fly_promp = (ImageView) view.findViewById(R.id.iv_post_fly_promp);

		iv_post_fly_promp.setLongClickable(true);
		myPostFlyonTounch = new PostFlyonTounch();
		iv_post_fly_promp.setOnTouchListener(myPostFlyonTounch);

		// 字体大小相关设置
		btnFont1 = (Button) view.findViewById(R.id.font_setting_1);
		btnFont1.setOnClickListener(this);
		btnFont2 = (Button) view.findViewById(R.id.font_setting_2);
		btnFont2.setOnClickListener(this);
		btnFont3 = (Button) view.findViewById(R.id.font_setting_3);
		btnFont3.setOnClickListener(this);
		btnFont4 = (Button) view.findViewById(R.id.font_setting_4);
		btnFont4.setOnClickListener(this);
		
		
		// Runs after btn_send is bound so that sending starts disabled.
		clearWorldPicSent(); // 清除派万物相关内容
		
		// 计算水印初始值
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float density = dm.density;
		lastW = SiyuTools.dip2px(50, density);
		int hh = SiyuTools.dip2px(80, density);
		lastH = (screenHeight + hh) / 2;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. Every path that decodes a picture crops it with
		// setBitmapComp2, stores it in bmp and moves to step 1.
		if (resultCode == Activity.RESULT_OK) {
			try {
				if (requestCode == GET_PHOTO_BY_CAMERA) {
					getPicUriByCamera();
					BitmapFactory.Options newOpts = new BitmapFactory.Options();
					// 数值越高，图片像素越低
					newOpts.inSampleSize = 3;
					WeakReference<Bitmap> weak = new WeakReference<Bitmap>(BitmapFactory.decodeFile(mTempCameraFile.getAbsolutePath(), newOpts));
					Bitmap mBitmap = weak.get();
					// No bitmap or a zero-sized one: the user is told to pick again and the step
					// stays 0.
					if (mBitmap == null) {
						Toast.makeText(mContext, R.string.msg_rechoice_gallery, Toast.LENGTH_LONG).show();
						return;
					}
					if (mBitmap.getHeight() <= 0 || mBitmap.getWidth() <= 0) {
						Toast.makeText(mContext, R.string.msg_rechoice_gallery, Toast.LENGTH_LONG).show();
						return;
					}
					mBitmap = setBitmapComp2(mBitmap);
					sentType = 1;
					iv_select_pic.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), mBitmap));
					bmp = mBitmap;
					ll_select_image.setVisibility(View.GONE);
					ll_image.setVisibility(View.GONE);
					ll_edittext.setVisibility(View.VISIBLE);
					btn_send.setText(R.string.next);
					btn_send.setVisibility(View.VISIBLE);

					// With no caption yet, the Next button is shown grey until onTextChanged sees
					// at least 10 characters.
					if (TextUtils.isEmpty(et_sent_text.getText().toString())) {
						btn_send.setTextColor(getResources().getColor(R.color.title_gray));

						btn_send.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
					}
					showSoftInput(et_sent_text);
				} else if (requestCode == GET_PHOTO_BY_GALLERY) {
					if (data != null) {
						// First tries the temp file passed as EXTRA_OUTPUT, then falls back to the
						// returned content Uri decoded with the same downsampling.
						Bitmap mBitmap = decodeUriAsBitmap(null);
						if (mBitmap == null) {
							Uri uri = data.getData();
							ContentResolver cr = mContext.getContentResolver();
							BitmapFactory.Options newOpts = new BitmapFactory.Options();
							newOpts.inSampleSize = 3;
							if (uri != null) {
								InputStream in = cr.openInputStream(uri);
								try {
									mBitmap = BitmapFactory.decodeStream(in, null, newOpts);
								} finally {
									FileTools.closeQuietly(in);
								}
							}
						} else {
							// The zero-size check runs only on the temp-file path; the fallback
							// path checks only for null below.
							if (mBitmap.getHeight() <= 0 || mBitmap.getWidth() <= 0) {
								Toast.makeText(mContext, R.string.msg_rechoice_gallery, Toast.LENGTH_LONG).show();
								return;
							}
						}
						if (mBitmap == null) {
							Toast.makeText(mContext, R.string.msg_rechoice_gallery, Toast.LENGTH_LONG).show();
						} else {
							// 重新动态计算图片缩放比例
							mBitmap = setBitmapComp2(mBitmap);
							sentType = 1;
							iv_select_pic.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), mBitmap));
							bmp = mBitmap;
							ll_select_image.setVisibility(View.GONE);
							ll_image.setVisibility(View.GONE);
							ll_edittext.setVisibility(View.VISIBLE);
							btn_send.setText(R.string.next);
							btn_send.setVisibility(View.VISIBLE);
							if (TextUtils.isEmpty(et_sent_text.getText().toString())) {
								btn_send.setTextColor(getResources().getColor(R.color.title_gray));
								btn_send.setVisibility(View.VISIBLE);
								btn_send.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
							}

							showSoftInput(et_sent_text);
						}

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				System.gc();
				Toast.makeText(mContext, R.string.msg_rechoice_gallery2, Toast.LENGTH_LONG).show();
			}

		}
	}

	// The host activity must implement ISentBallon; sendSuccess is called on it after a successful
	// upload.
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
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.title_back:
			// Back moves one step back: 0 leaves (with confirmation if there is a draft), 1
			// returns to the picture chooser, 2 returns to the text editor.
			if (sentType == 0) {
				clickBtnBack();
			} else if (sentType == 1) {
				mInputMethodManager.hideSoftInputFromWindow(ll_edittext.getWindowToken(), 0);
				ll_edittext.setVisibility(View.GONE);
				ll_image.setVisibility(View.GONE);
				ll_select_image.setVisibility(View.VISIBLE);
				btn_send.setVisibility(View.GONE);
				sentType = 0;
			} else if (sentType == 2) {
				showSoftInput(et_sent_text);
				ll_image.setVisibility(View.GONE);
				ll_edittext.setVisibility(View.VISIBLE);
				btn_send.setText(R.string.next);
				sentType = 1;
			}
			break;
		case R.id.title_send:
			// In step 2 the caption is drawn into bmp and the text box is cleared before the
			// balloon screen opens; clearing calls onTextChanged with length 0, which changes
			// nothing.
			if (sentType == 2) {
				bmp = watermarkBitmap(bmp, null, et_sent_text.getText().toString());
				et_sent_text.setText("");
				clickBtnSend();
			} else if (sentType == 1) {
				mInputMethodManager.hideSoftInputFromWindow(ll_edittext.getWindowToken(), 0);
				ll_edittext.setVisibility(View.GONE);
				ll_image.setVisibility(View.VISIBLE);
				sentType = 2;
				btn_send.setText(R.string.flying);
				setFontAndStyle(btnFont1, btnFont2, btnFont3, btnFont4);
				fontColorAndBold = 0;
				fontSize = 22;
				saveTextToButton();

			}
			break;
		case R.id.select_open_photograph:
		case R.id.pop_open_photograph:
			clickBtnPhotograph();
			break;
		case R.id.select_open_picture:
		case R.id.pop_open_picture:
			clickBtnPicture();
			break;
		case R.id.pop_close:
			if (popMenu != null) {
				main_ll.setVisibility(View.GONE);
				popMenu.dismiss();// 消失
			}
			break;
		case R.id.btn_delete_balloon:
			clickBtnDeleteBalloon();
			break;
		// Each style button sets a style and size pair, refreshes the preview, and passes itself
		// first to setFontAndStyle so it is the one highlighted.
		case R.id.font_setting_1:
			fontColorAndBold = 0;
			fontSize = 22;
			saveTextToButton();
			setFontAndStyle(btnFont1, btnFont2, btnFont3, btnFont4);
			break;
		case R.id.font_setting_2:
			fontColorAndBold = 1;
			fontSize = 24;
			saveTextToButton();
			setFontAndStyle(btnFont2, btnFont1, btnFont3, btnFont4);
			break;
		case R.id.font_setting_3:
			fontColorAndBold = 2;
			fontSize = 26;
			saveTextToButton();
			setFontAndStyle(btnFont3, btnFont1, btnFont2, btnFont4);
			break;
		case R.id.font_setting_4:
			fontColorAndBold = 3;
			fontSize = 22;
			saveTextToButton();
			setFontAndStyle(btnFont4, btnFont1, btnFont2, btnFont3);
			btnFont4.setTextColor(Color.WHITE);
			break;
		}

	}

	// Highlights the first button and shows the other three as unselected; the padding is set
	// again after each background change.
	private void setFontAndStyle(Button btn1, Button btn2, Button btn3, Button btn4) {
		btn1.setTextColor(Color.WHITE);
		btn2.setTextColor(getResources().getColor(R.color.page_color));
		btn3.setTextColor(getResources().getColor(R.color.page_color));
		btn4.setTextColor(getResources().getColor(R.color.page_color));

		btn1.setBackgroundResource(R.drawable.btn_look_page_pressed);
		btn2.setBackgroundResource(R.drawable.btn_look_page_un);
		btn3.setBackgroundResource(R.drawable.btn_look_page_un);
		btn4.setBackgroundResource(R.drawable.btn_look_page_un);

		btn1.setPadding(7, 0, 7, 0);
		btn2.setPadding(7, 0, 7, 0);
		btn3.setPadding(7, 0, 7, 0);
		btn4.setPadding(7, 0, 7, 0);
	}

	// Screen sizes are computed here, before onCreateView and initUi read screenHeight. Each
	// animation is loaded only when null, because onDestroy cancels and nulls them.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = (MainActivity) getActivity();

		mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

		// 动态获取屏幕宽度
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels - 40;

		float density = dm.density;
		screenHeight = dm.heightPixels - SiyuTools.dip2px(180, density);

		mFragmentManager = mContext.getSupportFragmentManager();
		// 界面滑动抬起触屏，编辑界面
		gestureDetector = new GestureDetector(mContext, onGestureListener);
		// 消除气球动画
		if (this.back_anim == null) {
			this.back_anim = AnimationUtils.loadAnimation(mContext, R.anim.fragment_sent_exit);
		}
		// 气球动画
		if (this.fly_balloon_anim == null) {
			this.fly_balloon_anim = AnimationUtils.loadAnimation(mContext, R.anim.balloon_fly);
			this.fly_balloon_anim.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// When the fly animation ends the balloon is hidden; onPostExecute shows it
					// again if the send failed.
					iv_post_balloon.setVisibility(View.GONE);
				}
			});
		}
		// 发送成功，退出编辑界面动画
		if (this.sent_exit_anim == null) {
			this.sent_exit_anim = AnimationUtils.loadAnimation(mContext, R.anim.send_anim_xml);
		}
		// 界面层现实
		if (this.layout_in == null) {
			this.layout_in = AnimationUtils.loadAnimation(mContext, R.anim.layout_show_in);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sent_textinimage, container, false);
		initUi(view);
		ll_image.getTop();
		// Default caption size until a style is chosen in step 2.
		fontSize = 14;
		return view;
	}

	// Consumes every touch on the root view, so none is passed on beyond it.
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 当其他地方触摸时

		return true;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	private ImageButton btn_delete_balloon;
	// Request codes that onActivityResult uses to tell the gallery result from the camera result.
	private final int GET_PHOTO_BY_GALLERY = 1020;
	private final int GET_PHOTO_BY_CAMERA = 1010;
	private final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/100MEDIA");
	private final String GALLERY_FILE_NAME = "/w_photo_galley_temp.jpg";
	private final String CAMERA_FILE_NAME = "/w_photo_camera_temp.jpg";

	// Cancels the upload, timer and animations, closes the socket and recording, and recycles the
	// picture. deleteOnExit removes the temp files only when the VM exits, not here.
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mTask != null) {
			mTask.cancel(true);
			mTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (bmp != null)
			bmp.recycle();
		bmp = null;
		sentType = 0;
		// 消除气球动画
		if (this.back_anim != null) {
			this.back_anim.cancel();
			this.back_anim = null;
		}

		if (this.fly_balloon_anim != null) {
			this.fly_balloon_anim.cancel();
			this.fly_balloon_anim = null;
		}
		if (this.sent_exit_anim != null) {
			this.sent_exit_anim.cancel();
			this.sent_exit_anim = null;
		}
		if (this.layout_in != null) {
			this.layout_in.cancel();
			this.layout_in = null;
		}
		// 关闭网络连接
		if (mSiyuHttpSocket != null) {
			mSiyuHttpSocket.colseConn(mSocket);
		}
		if (mAudioSendVoiceBall != null) {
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
		System.gc();
	}

	// Sending is enabled for 10 to 299 characters and disabled for 1 to 9. At 300 or more, or when
	// the text is empty, the current state is left unchanged. Example: 9 characters gives grey and
	// unclickable, 10 gives white and clickable.
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int ltheft = s.length();
		if (ltheft > 0) {

			if (ltheft >= 10) {
				if (ltheft < 300) {
					btn_send.setTextColor(getResources().getColor(R.color.white));
					btn_send.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
					btn_send.setClickable(true);

				}

			} else {
				btn_send.setTextColor(getResources().getColor(R.color.title_gray));
				btn_send.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
				btn_send.setClickable(false);

			}
		}
	}

	// Copies the current text and style onto the draggable button. If it has been dragged (left !=
	// 0) the button is pinned at its last position with margins, so a layout pass does not move it
	// back.
	private void saveTextToButton() {
		String str = et_sent_text.getText().toString();
		int line = (str.length() / 10) + 1;
		String text_black_name = "宋体"; // 仿宋\幼圆\宋体/黑体
		TextPaint textPaint = new TextPaint();
		Typeface font = Typeface.create(text_black_name, Typeface.BOLD); // 仿宋\幼圆\宋体/黑体
		textPaint.setTextSize(fontSize);
		textPaint.setTypeface(font);
		Rect bounds = new Rect();
		textPaint.getTextBounds("国", 0, 1, bounds);
		// Double the bounds of a single wide glyph at the current size.
		fontHeight = bounds.height() * 2;
		fontWidth = bounds.width() * 2;

		// 设置文本框的字体大小
		iv_text.setTextSize(fontSize);
		// 设置字体颜色
		if (fontColorAndBold == 3) {
			iv_text.setTextColor(Color.BLACK);
		} else {
			iv_text.setTextColor(Color.WHITE);
		}
		if (fontColorAndBold == 1) {
			iv_text.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
		} else {
			iv_text.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		}
		if (fontColorAndBold == 0 || fontColorAndBold == 1) {
			iv_text.setShadowLayer(1, 0f, 1f, Color.BLACK);
		} else {
			iv_text.setShadowLayer(0, 0, 0, Color.WHITE);
		}
		// Waits 200 ms so the button is laid out with its new text, then measures it on this
		// thread and posts message 4 to mmHandler. The growth is c = new height + top - bottom.
		// Example: dragged bounds 300..360 and a new height of 100 give c = 40, so the handler
		// lifts it by 40.
		Thread thread = new Thread() {
			public void run() {
				// 暂停线程，等待显示内容被真正设置为文本信息
				synchronized (this) {
					try {
						this.wait(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				// With no drag yet there are no bounds to compare, so nothing is posted.
				if (top == 0 || bottom == 0)
					return;
				int c = 0;
				c = (iv_text.getHeight() + top - bottom);
				Message msg = Message.obtain();
				msg.what = 4;
				msg.arg1 = c;
				mmHandler.sendMessage(msg);
			};
		};
		thread.start();

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		float density = dm.density;
		if (left != 0) {
			params.setMargins(left - SiyuTools.dip2px(10, density), top - SiyuTools.dip2px(20, density), 0, 0);
			iv_text.setLayoutParams(params);
		}
		iv_text.setText(str);

	}

	/**
	 * 自动计算图片的合适压缩比例，然后进行合理的比例压缩
	 * 取居中位图 
	 * 
	 * @param mBitmap
	 * @return
	 */
	private Bitmap setBitmapComp2(Bitmap mBitmap) {
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		float density = dm.density;
		int mapWidth = dm.widthPixels - SiyuTools.dip2px(40, density);
		int mapHeight = dm.heightPixels - SiyuTools.dip2px(120, density);
		int x = 0;
		int y = 0;
		// Integer division, so ddd is a whole ratio and dSacle2 takes it only when the screen is at
		// least twice the bitmap width; otherwise dSacle2 is reset to 0.
		double ddd = (dm.widthPixels / mBitmap.getWidth());
		if( ddd > 1.5)
			dSacle2 = ddd;
		else
			dSacle2 = 0;
		// Integer percentages, since the division is done in int before it is stored in a double.
		// Example: screen 1080x1920 at density 3 gives a 960x1560 target. An 800x600 source gives
		// d1 120 and d2 260, so it is scaled to 2080x1560 with dSacle 260. The crop starts at x
		// 560, and dSacle2 is 0 because 1080/800 is 1.
		double d1 = (mapWidth * 100) / mBitmap.getWidth();
		double d2 = (mapHeight * 100) / mBitmap.getHeight();
		WhisperLog.w("bitmap_log", "old hw=" + mBitmap.getWidth() + ";" + mBitmap.getHeight());
		if (d1 > d2) {
			WhisperLog.w("bitmap_log", "d1=" + d1);
			mBitmap = BitmapTools.zoomBitmap(mBitmap, mapWidth, (int) (mBitmap.getHeight() * d1 / 100));
			dSacle = d1;
		} else {
			WhisperLog.w("bitmap_log", "d2=" + d2);
			mBitmap = BitmapTools.zoomBitmap(mBitmap, Math.max(mapWidth, (int) (mBitmap.getWidth() * d2 / 100)), mapHeight);
			dSacle = d2;
		}
		WhisperLog.w("bitmap_log", "new hw=" + mBitmap.getWidth() + ";" + mBitmap.getHeight());
		// Only the side that exceeds the target is offset, which centres the crop window on it.
		if (mBitmap.getWidth() > mapWidth) {
			x = (mBitmap.getWidth() - mapWidth) / 2;
		}

		if (mBitmap.getHeight() > mapHeight) {
			y = (mBitmap.getHeight() - mapHeight) / 2;

		}

		Bitmap croppedImage = Bitmap.createBitmap(mBitmap, x, y, mapWidth, mapHeight);
		return croppedImage;
	}

	/**
	 * 压缩图片
	 * 
	 * @param mBitmap
	 * @return
	 */
	private Bitmap setBitmapComp(Bitmap mBitmap) {
		Bitmap zoomBitmap;
		int mapWidth = screenWidth - 40;
		int mapHeight = screenHeight - 50;
		if (mBitmap.getWidth() > mapWidth) {// 如果图片宽大于屏幕宽，必定重新计算高，以宽为主
			int ss = mBitmap.getWidth() * 100 / mapWidth;
			zoomBitmap = BitmapTools.zoomBitmap(mBitmap, mapWidth, (mBitmap.getHeight() / ss) * 100);
		} else if (mBitmap.getHeight() > mapHeight) {// 如果高大于屏幕高，必定重新计算宽，以高为主
			int ss = mBitmap.getHeight() * 100 / mapHeight;
			zoomBitmap = BitmapTools.zoomBitmap(mBitmap, (mBitmap.getWidth() / ss) * 100, screenWidth - 20);
		} else {
			zoomBitmap = BitmapTools.zoomBitmap(mBitmap, mapWidth, mapHeight);
		}

		int x = (zoomBitmap.getWidth() - mapWidth) / 2;
		Bitmap croppedImage = Bitmap.createBitmap(zoomBitmap, x < 0 ? 0 : x, (zoomBitmap.getHeight() - screenHeight
				+ 20) / 2 < 0 ? 0
				: zoomBitmap.getHeight() - screenHeight + 20,
				mapWidth > zoomBitmap.getWidth() ? zoomBitmap.getWidth() : mapWidth,
				(screenHeight - 20) > zoomBitmap.getHeight() ? zoomBitmap.getHeight() : screenHeight - 20);
		return croppedImage;
	}

	public void setScenceSrc(int scenceSrc) {
		this.scenceSrc = scenceSrc;
	}

	public void setSceneContext(String sceneContext) {
		this.sceneContext = sceneContext;
	}

	/** control press(touch) Sent balloon */
	private OnGestureListener onGestureListener = new android.view.GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			float x = e2.getX() - e1.getX();
			float y = e2.getY() - e1.getY();
			float x_limit = mContext.getWidth() / 3f;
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

	// Focus and the keyboard are requested 200 ms later on mmHandler, after the visibility changes
	// the caller has just made.
	private void showSoftInput(final EditText et) {
		mmHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				et.requestFocus();
				mInputMethodManager.showSoftInput(et, 0);
			}
		}, 200);

	}

	/**
	 * 放置画在 Bitmap 上的 内容
	 * 
	 * @param src
	 *            图层一
	 * @param watermark
	 *            水印 图层二
	 * @param title
	 *            文字 图层三
	 * @return 带有图片 文字 的 Bitmap
	 */
	public Bitmap watermarkBitmap(Bitmap src, Bitmap watermark, String title) {
		// Returns null for a null source. Otherwise it draws onto a new ARGB_8888 copy of the same
		// size, and the source is left unchanged.
		if (src == null) {
			return null;
		}

		int w = src.getWidth();
		int h = src.getHeight();
		Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(newb);
		cv.drawBitmap(src, 0, 0, null);
		Paint paint = new Paint();
		// 加入图片
		if (watermark != null) {
			// An optional overlay bitmap is drawn at alpha 50 over the whole picture.
			paint.setAlpha(50);
			cv.drawBitmap(watermark, 0, 0, paint);
		}

		// 加入文字
		if (title != null) {
			String familyName = "宋体"; // 仿宋\幼圆\宋体/黑体
			/**
			 * TextPaint extends Paint
			 */
			TextPaint textPaint = new TextPaint();

			DisplayMetrics dm = this.getResources().getDisplayMetrics();

			float density = dm.density;
			Typeface font = null;
			if (fontColorAndBold == 1) {
				font = Typeface.create(familyName, Typeface.BOLD); // 仿宋\幼圆\宋体/黑体
			} else {
				font = Typeface.create(familyName, Typeface.NORMAL); // 仿宋\幼圆\宋体/黑体
			}
			if (fontColorAndBold == 3) {
				textPaint.setColor(Color.BLACK);
			} else {
				textPaint.setColor(Color.WHITE);
			}
			if (fontColorAndBold == 0 || fontColorAndBold == 1) {
				textPaint.setShadowLayer(1, 0f, 1f, Color.BLACK);
			}
			textPaint.setTypeface(font);
			textPaint.setTextSize(SiyuTools.dip2px(fontSize, density));
			
			// The caption wraps at screenWidth - 40 pixels, and the same style mapping as in
			// saveTextToButton is used.
			StaticLayout layout = new StaticLayout(title, textPaint, this.screenWidth - 40, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
			
			
			WhisperLog.w("bitmap_log", "lastH="+lastH + ";lastHd=" + (lastH * 100 / dSacle));
			// Converts the vertical drag offset into bitmap pixels by undoing the percentage
			// scale, then applies dSacle2 and caps the result at screenHeight + 50. Example: lastH
			// 580 and dSacle 260 give 223.
			int hy = (int) (lastH * 100 / dSacle);
			if( dSacle2 != 0){
				hy = (int) (hy * dSacle2);
			}
			
			float x = lastW;
			if(hy >= screenHeight+50){
				hy = screenHeight+50;
			}
			cv.translate(x, hy);
			layout.draw(cv);

		}
		cv.save(Canvas.ALL_SAVE_FLAG);// 保存
		cv.restore();// 存储
		return newb;

	}

	/**
	 * Asynchronous network operation in sent balloon
	 * 
	 */
	private final class SentBooleanTask extends AsyncTask<Integer, Integer, ResultPacket> {

		private byte[] text_voice_data;// 文字、语音
		private byte[] pic_data;
		private int type;
		private int scenceSrc;

		public SentBooleanTask(int t, byte[] text_voice_data) {
			pb_sent_loading.setVisibility(View.VISIBLE);
			type = t;
			this.text_voice_data = text_voice_data;
		}

		/**
		 * Stores the picture bytes and the scene value that is sent with the request.
		 */
		public SentBooleanTask(int t, int scenceSrc, byte[] text_voice_data, byte[] pic_data) {
			this(t, text_voice_data);
			this.pic_data = pic_data;
			this.scenceSrc = scenceSrc;
		}

		@Override
		protected ResultPacket doInBackground(Integer... params) {
			// 向指定的位置发送消息
			ReqAddTopicV5 req = new ReqAddTopicV5();
			
			// 得到GPS
			req.province = SiyuConstants.CURR_PRO.getBytes();
			req.city = SiyuConstants.CURR_CITY.getBytes();
			req.detailaddr = SiyuConstants.CURR_ADDRESS.getBytes();
			req.la = BigInteger.valueOf((long) (SiyuConstants.CURR_LATITUDE * 100000.0));
			req.lo = BigInteger.valueOf((long) (SiyuConstants.CURR_LONGITUDE * 100000.0));
			// 得到uid
			req.uid = BigInteger.valueOf(SiyuTools.getUID(mContext));

			// A single content item of type 1 carries the compressed picture bytes.
			req.topiccontentlist = new EaseChatDataInfoList();
			EaseChatDataInfo info1 = new EaseChatDataInfo();
			info1.data = pic_data;
			info1.type = BigInteger.valueOf(1);
			info1.revint = BigInteger.ZERO;
			info1.revstr = "".getBytes();
			req.topiccontentlist.add(info1);

			// 将发送内容转换为easeChat
			byte[] msg = AsnProtocolTools.getEasechatMsgByType(-2147465475, BigInteger.valueOf(scenceSrc), req, mContext);
			if (mSiyuHttpSocket == null) {
				mSiyuHttpSocket = SiyuHttpSocketImpl.getInstance();
			}
			// 获取socket连接
			mSocket = mSiyuHttpSocket.getConnectedSock(mSocket);

			ResultPacket resultPacket = mSiyuHttpSocket.sent(mSocket, msg, true);
			return resultPacket;

		}

		@Override
		protected void onPostExecute(ResultPacket result) {
			pb_sent_loading.setVisibility(View.GONE);

			boolean isBallSuccess = false;
			// Status 0 means the server replied. A reply that cannot be decoded shows an error,
			// restores the balloon and controls, and returns early, which skips the shared failure
			// handling below.
			if (result.getResult_status() == 0) {

				// 服务器返回 消息
				Object obj = AsnProtocolTools.analysisEasechatMsg(result.getResult_content());
				if (obj == null) {
					Toast.makeText(mContext, R.string.operation_error, Toast.LENGTH_LONG).show();
					StartUploadUmengTread t = new StartUploadUmengTread(mContext, "siyu_sent_error_total", "-1");
					t.start();
					iv_post_balloon.setVisibility(View.VISIBLE);
					iv_post_fly_promp.setClickable(true);
					iv_post_fly_promp.setEnabled(true);
					iv_post_fly_promp.setLongClickable(true);
					return;
				}
				RspAddTopicV5 rsp = (RspAddTopicV5) obj;
				int retCode = rsp.retcode.intValue();
				// retcode 0: the exit animation is switched to the success one before goBack, the
				// recording is released and the post is stored locally.
				if (retCode == 0) {
					isBallSuccess = true;
					exitType = 1;
					iSentBllon.sendSuccess();

					goBack();

					// 释放语音资源
					if (mAudioSendVoiceBall != null) {
						mAudioSendVoiceBall.releaseAudioRecord();
						mAudioSendVoiceBall = null;
					}
					// 保存消息到数据库
					saveMessage(rsp.usertopicid.intValue(), rsp.usertopicid.intValue());

				} else {
					// 强制更新
					if (retCode == -18030) {
						Message msg = Message.obtain();
						msg.what = 18030;
						msg.obj = new String(rsp.retmsg);
						mmHandler.sendMessage(msg);
					}
					String retmsg = new String(rsp.retmsg);
					if (!TextUtils.isEmpty(retmsg)) {
						WhisperLog.e(retmsg);
					}
				}
			} else {
				// 服务器连接失败失败
				mSiyuHttpSocket.colseConn(mSocket);
			}

			// 失败显示气球
			if (!isBallSuccess) {
				iv_post_balloon.setVisibility(View.VISIBLE);
			}
			// saveMessage has already read these buffers on success, so they must be cleared only
			// at this point.
			text_voice_data = null;
			pic_data = null;
			iv_post_fly_promp.setClickable(true);
			iv_post_fly_promp.setEnabled(true);
			iv_post_fly_promp.setLongClickable(true);
			if (!isBallSuccess) {
				Toast.makeText(mContext, R.string.ball_faild, Toast.LENGTH_SHORT).show();
				StartUploadUmengTread t = new StartUploadUmengTread(mContext, "siyu_sent_error_total", "-1");
				t.start();
			}
		}

		/**
		 * 发送成功后，保存到空间数据库和喜欢数据库
		 * 
		 * @param topicId
		 *            话题id
		 * @param usertopicid
		 *            用户话题id
		 */
		private void saveMessage(int topicId, int usertopicid) {

			String topicPathAudio = "";// 服务器上的路径,可替换,根据type的值
			String topicTime = "";// 语音是时间长度，其他为空【若type=2且topicTime为空，那么客户端通过
											// 加载文件得到语音时间】
			String topicContent = new String(text_voice_data);// 文字

			// 得到本地存储路径
			File directory = FileTools.getStoregeDirectory("Picture", mContext);
			if (!directory.exists()) {
				directory.mkdirs();
			}
			String file_name = "pic_" + topicId + "_" + SiyuTools.getUID(mContext) + ".jpg";
			File filePic = new File(directory, file_name);

			FileOutputStream fos = null;
			boolean picSaved = false;
			try {
				fos = new FileOutputStream(filePic);
				fos.write(pic_data);
				fos.flush();
				fos.close();
				picSaved = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				FileTools.closeQuietly(fos);
			}
			String topicPathPic = picSaved ? filePic.getAbsolutePath() : "";
			// 存到数据库
			long time = System.currentTimeMillis();

			// 存貌到我空间
			if (!SiyuTools.IsLogin(mContext)) {
				
				FavorMyOperate mFavorMyOperate = FavorMyOperate.getInstance(mContext, "whisper_db");
				mFavorMyOperate.insertFavor(
						new Object[] { topicId, SiyuTools.getUID(mContext), 3, topicContent, ""/* 存json对象 */, 1, time,"",
								SiyuConstants.CURR_PRO,// 表示省份
								SiyuConstants.CURR_CITY,
								0, time, time, SiyuTools.getUID(mContext),
								topicPathPic, topicPathAudio, topicTime,
								SiyuTools.getNick(mContext),
								SiyuTools.getGender(mContext) });

			} else {
				// 保存到数据库
				SpaceOperate mSpaceOperate = SpaceOperate.getInstance(mContext, SiyuTools.getDB(mContext));
				mSpaceOperate.insert(new Object[] { SiyuTools.getUID(mContext), topicId, time, 
						2/*del:0未删除，其他用户默认1，uid为当前用户时值为2 */, 3/*movetype*/, 0/*movearea:0左上角*/, 0/*timerfd*/,
								0/*flagforpraise*/, "",
								topicContent/* del:可以为"" */,
								SiyuConstants.CURR_CITY , SiyuConstants.CURR_PRO/* 位置 */, 
								"",0,"0"/* del:0 */, 
								usertopicid,
								topicPathPic/* 存路径 */, topicTime, topicPathAudio/* 存路径 */});

			}

		}
	}

	/**
	 * 编辑界面拖动文字按钮
	 * 
	 */
	private final class ImageViewOnTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int ea = event.getAction();
			switch (ea) {
			case MotionEvent.ACTION_DOWN:
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();

				break;
			case MotionEvent.ACTION_MOVE:
				dx = (int) event.getRawX() - lastX;
				dy = (int) event.getRawY() - lastY;

				left = v.getLeft() + dx;
				top = v.getTop() + dy;
				right = v.getRight() + dx;
				bottom = v.getBottom() + dy;
				WhisperLog.i("touch_log", "dy>>>>>" + dy);
				WhisperLog.i("touch_log", "bottom>>>>>" + bottom);
				if (left < 42) {
					left = 42;
					right = left + v.getWidth();
				}
				if (right > screenWidth) {
					right = screenWidth;
					left = right - v.getWidth();
				}
				if (top < 35) {
					top = 35;
					bottom = top + v.getHeight();
				}
				if (bottom > screenHeight) {
					bottom = screenHeight;
					top = bottom - v.getHeight();
				}

				v.layout(left, top, right, bottom);
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				// 计算图片叠加宽高
				lastW = left - 30;
				lastH = top - 20;
				break;
			}
			// Returning false lets the button's own touch handling go on after each move.
			return false;
		}
	}

	/** control press Sent balloon */
	private final class PostFlyonTounch implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return gestureDetector.onTouchEvent(event);
		}
	}

	// Cancelling the delete dialog resumes recording, since clickBtnDeleteBalloon released it.
	private final class CancelListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (mAudioSendVoiceBall == null) {
				mAudioSendVoiceBall = new AudioSendVoiceBall(mmHandler);
			}
			mAudioSendVoiceBall.start();
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}
		}

	}

	private final class CancelListener1 implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}
		}

	}

	// Confirming the delete clears the draft, restores the editor layout at step 0 and leaves.
	private final class SureListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}
			clearWorldPicSent();
			rl_sent_balloon.setVisibility(View.GONE);
			ll_sent_content.setVisibility(View.VISIBLE);
			btn_send.setTextColor(getResources().getColor(R.color.white));
			btn_send.setClickable(false);
			sentType = 0;
			goBack();

		}

	}

	// Confirms leaving from the back button; goBack itself clears the draft.
	private final class SureListener3 implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}
			goBack();

		}

	}
}
