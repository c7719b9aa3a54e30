/*
 * A fragment for posting a picture as a "balloon": the user takes or picks a picture, it is scaled
 * and cropped to the screen and previewed, and then it is flown. A horizontal fling on the fly
 * prompt, or message 2 on mmHandler, calls dealSendData. That method compresses the bitmap and
 * runs SentBooleanTask, which sends an add-topic request over the socket helper. sentType tracks
 * the step (0 picking, 1 picture chosen, 2 ready to fly), and the title buttons move between these
 * steps. On success the task stores the topic locally, calls ISentBallon.sendSuccess and then
 * goBack, which sends message 1 to the host handler and pops the back stack 200 ms later. The host
 * activity must be a MainActivity that implements ISentBallon.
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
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
import me.dalmero.ydmx.ui.LookPictureActivity;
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
 * The app builds the fragment through newInstance, which hands over the host's handler; the
 * public no-argument constructor is for re-creation. The lint check for the private constructor
 * is suppressed here.
 */
@SuppressLint("ValidFragment")
public class SentFragmentByTextAndImage extends Fragment implements
		OnClickListener, TextWatcher, OnTouchListener {

	/**
	 * Request codes passed to startActivityForResult; onActivityResult compares against them to
	 * tell a camera result from a gallery result.
	 */
	private final int GET_PHOTO_BY_GALLERY = 1020;
	private final int GET_PHOTO_BY_CAMERA = 1010;

	// 拍照和图库选择的临时图片存放目录
	private final File PHOTO_DIR = new File(Environment
			.getExternalStorageDirectory() + "/DCIM/100MEDIA");
	/**
	 * Temporary file names joined to PHOTO_DIR. getPicUriByCamera reuses its file for every shot,
	 * while getPicUriByGalley deletes and recreates its file before every pick.
	 */
	private final String GALLERY_FILE_NAME = "/w_photo_galley_temp.jpg";
	private final String CAMERA_FILE_NAME = "/w_photo_camera_temp.jpg";
	/**
	 * Step of the flow. 0 is choosing a picture, 1 means a picture is chosen (back returns to the
	 * picker), and 2 means ready to fly (send starts the balloon). SureListener and onDestroy
	 * reset it to 0.
	 */
	private int sentType = 0;
	/**
	 * Chooses the exit animation in goBack: 0 plays back_anim and 1 plays sent_exit_anim. Only a
	 * successful send sets it to 1, and clearWorldPicSent resets it.
	 */
	private int exitType = 0;
	
	/**
	 * Created lazily by SentBooleanTask on its worker thread, together with mSocket. The
	 * connection is closed after a failed result status and in onDestroy.
	 */
	private ISiyuHttpSocket mSiyuHttpSocket = null;
	private Socket mSocket = null;
	private InputMethodManager mInputMethodManager = null;
	private MainActivity mContext = null;
	private FragmentManager mFragmentManager = null;

	private LinearLayout ll_sent_content, ll_select_image;
	private RelativeLayout rl_sent_balloon;
	private ImageButton btn_back, btn_delete_balloon;
	private Button btn_send;
	private ProgressBar pb_sent_loading;
	private ImageView iv_select_pic, iv_post_balloon, iv_post_fly_promp;
	private TextView tv_en_title, tv_zh_title;
	private EditText et_sent_text;
	private FrameLayout fl_sent_content;
	private ISentBallon iSentBllon;

	/**
	 * The scaled picture shown in the preview; null means no picture is chosen. dealSendData
	 * replaces it with a compressed copy before sending.
	 */
	private Bitmap bmp = null;
	/**
	 * Screen size minus fixed margins, set in onCreate. setBitmapComp subtracts a further 40 and
	 * 20 to get its target size.
	 */
	private int screenWidth, screenHeight;
	private SentBooleanTask mTask;
	private PopupWindow popMenu = null;

	private Timer timer = new Timer();
	private File mTempCameraFile;
	private File mTempGallayFile;

	private Dialog mDialog;
	private AudioSendVoiceBall mAudioSendVoiceBall;
	private Animation fly_balloon_anim;
	private Animation back_anim, sent_exit_anim, layout_in;
	/**
	 * Message 2 starts the send, and message 18030 shows the force-upgrade dialog with msg.obj as
	 * its text; SentBooleanTask posts 18030 on retcode -18030. This handler is also passed to
	 * AudioSendVoiceBall and carries the delayed keyboard post in showSoftInput. setMmHandler can
	 * replace it.
	 */
	private WhisperHandler mmHandler = new WhisperHandler(mContext) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int w = msg.what;
			switch (w) {
			case 2:
				dealSendData();
				break;
			// 服务端要求强制升级
			case 18030:
				// The cancel listener only dismisses the dialog, so the user stays on the page.
				mDialog = CreateDialog.crateDialogByForceUpgrade(mContext,
						null, 0, new CancelListener1(), (String) msg.obj);
				mDialog.show();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Host handler handed over by newInstance. It is null when the no-argument constructor was
	 * used, and then goBack neither notifies the host nor pops the back stack.
	 */
	private Handler mHandler;
	private PostFlyonTounch myPostFlyonTounch;
	private GestureDetector gestureDetector;

	/**
	 * Set from outside through setScenceSrc and passed to the SentBooleanTask constructor in
	 * dealSendData.
	 */
	private int scenceSrc; // 发布地点的类型

	/**
	 * Factory used to supply the host handler that goBack notifies; it uses the private
	 * constructor.
	 */
	public static SentFragmentByTextAndImage newInstance(WhisperHandler mHandler) {
		SentFragmentByTextAndImage f = new SentFragmentByTextAndImage(mHandler);
		return f;
	}

	public SentFragmentByTextAndImage() {
	}

	private SentFragmentByTextAndImage(WhisperHandler mHandler) {
		super();
		this.mHandler = mHandler;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	// 清空已选图片和输入的文字
	private void clearWorldPicSent() {
		// Returns the page to its empty state: placeholder image, no bitmap reference, empty text
		// and a send button that cannot be clicked. Each view is null-checked before use.
		exitType = 0;
		if (iv_select_pic != null) {
			iv_select_pic.setBackgroundResource(R.drawable.img_write_pic_selector);
		}
		bmp = null;
		if (et_sent_text != null) {
			et_sent_text.setText("");
		}
		if (btn_send != null) {
			btn_send.setTextColor(getResources().getColor(R.color.white));
			btn_send.setClickable(false);
		}
	}

	// 点击返回按钮
	private void clickBtnBack() {
		// Input is trimmed here, so text made only of spaces counts as empty. With nothing entered
		// and no picture the page exits at once; otherwise a confirm dialog appears whose sure
		// action (SureListener3) calls goBack and whose cancel action only dismisses it.
		String content = et_sent_text.getText().toString().trim();
		if (TextUtils.isEmpty(content) && bmp == null) {
			goBack();
		} else {
			mDialog = CreateDialog.crateDialogByDelBalloon(mContext, null,
					0, new SureListener3(), new CancelListener1(),
					R.string.msg_isdelsending);
			mDialog.show();
		}
	}

	// 点击删除气球按钮
	private void clickBtnDeleteBalloon() {
		// The recorder is released as soon as the dialog opens. CancelListener then builds and
		// starts a new one, while SureListener clears the page and exits.
		mDialog = CreateDialog.crateDialogByDelBalloon(mContext, null,
				0, new SureListener(), new CancelListener(),
				R.string.msg_isdelsending);
		mDialog.show();
		if (mAudioSendVoiceBall != null) {
			mAudioSendVoiceBall.releaseAudioRecord();
			mAudioSendVoiceBall = null;
		}
	}

	// 点击拍照按钮
	private void clickBtnPhotograph() {
		// The old picture is taken out of the preview and recycled before picking.
		if (bmp != null){
			iv_select_pic.setBackgroundResource(R.drawable.img_write_pic_selector);
			bmp.recycle();
			bmp = null;
		}
		// The main layout is hidden and the popup menu dismissed before the camera activity takes
		// over.
		this.main_ll.setVisibility(View.GONE);
		if (popMenu != null) {
			popMenu.dismiss();
		}
		// The camera needs mounted external storage, because its output file lies under PHOTO_DIR.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera write the full image to mTempCameraFile.
			// onActivityResult decodes that file and does not read the returned intent for camera
			// results.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, getPicUriByCamera());
			startActivityForResult(intent, GET_PHOTO_BY_CAMERA);
		} else {
			Toast.makeText(mContext, R.string.nosdcard, Toast.LENGTH_SHORT)
					.show();
		}
	}

	// 点击图库按钮
	private void clickBtnPicture() {
		if (bmp != null) {
			iv_select_pic.setBackgroundResource(R.drawable.img_write_pic_selector);
			bmp.recycle();
			bmp = null;
		}
		this.main_ll.setVisibility(View.GONE);
		if (popMenu != null) {
			popMenu.dismiss();
		}
		// The gallery is asked to write into the freshly emptied temp file as well.
		// onActivityResult first tries that file through decodeUriAsBitmap(null), and falls back
		// to data.getData() when nothing could be decoded from it.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getPicUriByGalley());
		startActivityForResult(intent, GET_PHOTO_BY_GALLERY);
	}

	// 点击发送按钮
	private void clickBtnSend() {
		// Swaps the editor for the balloon layout and starts AudioSendVoiceBall with mmHandler,
		// reusing an existing instance if there is one.
		ll_sent_content.setVisibility(View.GONE);
		rl_sent_balloon.setVisibility(View.VISIBLE);
		iv_post_balloon
				.setBackgroundResource(R.drawable.icon_write_pic_un);
		if (mAudioSendVoiceBall == null){
			mAudioSendVoiceBall = new AudioSendVoiceBall(mmHandler);
		}
		mAudioSendVoiceBall.start();
	}

	// 发送图片数据
	private void dealSendData() {
		// Disables the fly prompt so a second fling cannot start another task while one is
		// running. onPostExecute enables it again on every outcome except a cancelled task.
		iv_post_fly_promp.setClickable(false);
		iv_post_fly_promp.setEnabled(false);
		iv_post_fly_promp.setLongClickable(false);
		iv_post_balloon.startAnimation(fly_balloon_anim);

		// The text part is an empty byte array; the request built in doInBackground carries only
		// the picture bytes.
		byte[] textData = new String("").getBytes();
		// bmp is overwritten with the compressed bitmap, and those bytes become the picture data
		// of the task.
		bmp = BitmapTools.comp3(bmp);
		byte[] bmpData = BitmapTools.bitmap2Bytes(bmp);
		mTask = new SentBooleanTask(sentType, scenceSrc, textData, bmpData);

		// The Integer parameter is not read by doInBackground; the step travels through the
		// constructor instead.
		mTask.execute(new Integer[] { sentType });

	}

	// 将Uri解码为位图
	private Bitmap decodeUriAsBitmap(Uri uri) {
		// A null uri means "read the temp gallery file". The method returns null if that file was
		// never created, cannot be opened or cannot be decoded, or if decoding runs out of memory.
		// The stream is closed in the finally block on every path.
		Bitmap bitmap = null;
		InputStream is = null;
		try {
			if (uri == null) {
				if (mTempGallayFile == null)
					return bitmap;
				is = mContext.getContentResolver().openInputStream(
						Uri.fromFile(mTempGallayFile));
			} else {
				is = mContext.getContentResolver().openInputStream(uri);
			}
			bitmap = BitmapFactory.decodeStream(is);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e){
			e.printStackTrace();
		} finally {
			FileTools.closeQuietly(is);
		}

		WeakReference<Bitmap> mWeakReference = new WeakReference<Bitmap>(bitmap);
		return mWeakReference.get();
	}

	/**
	 * Returns true when there is any text or a picture. The text is not trimmed here, so "  "
	 * counts as content, unlike in clickBtnBack.
	 */
	public boolean getIsBackOk() {
		String content = et_sent_text.getText().toString();
		if (TextUtils.isEmpty(content)) {
			if (bmp == null) {
				return false;
			}
		}
		return true;
	}

	public WhisperHandler getMmHandler() {
		return mmHandler;
	}

	// 获取拍照图片的Uri
	private Uri getPicUriByCamera() {
		// Creates the directory and an empty file only when missing, so the same file is reused.
		// onActivityResult calls this again so that mTempCameraFile points at the shot before
		// decoding.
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
		return Uri.fromFile(mTempCameraFile);
	}

	// 获取从图库选择相片的Uri
	private Uri getPicUriByGalley() {
		if (!PHOTO_DIR.exists()) {
			PHOTO_DIR.mkdirs();
		}
		// Deleting and recreating leaves an empty file. If the gallery does not write into it,
		// decoding it yields null and the intent's URI is used instead.
		mTempGallayFile = new File(PHOTO_DIR, GALLERY_FILE_NAME);
		try {
			// 删除上一张选择的图片
			if (mTempGallayFile.exists()) {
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

	public int getScenceSrc() {
		return scenceSrc;
	}

	// 退出该页面
	private void goBack() {
		// clearWorldPicSent sets exitType back to 0, so its value is kept first.
		int type = exitType;
		// The keyboard is hidden only while the input method manager reports it as active.
		clearWorldPicSent();
		// 隐藏软键盘
		if (mInputMethodManager.isActive()) {
			mInputMethodManager.hideSoftInputFromWindow(et_sent_text
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		if (type == 0) {
			fl_sent_content.startAnimation(back_anim);
		} else {
			fl_sent_content.startAnimation(sent_exit_anim);
		}
		// The host gets message 1 right away; the back-stack pop runs 200 ms later on the host
		// handler's thread, after the exit animation has started.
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
	 * Binds the views and wires click, text and touch listeners to this fragment, then resets to
	 * the empty state.
	 */
	private void initUi(View view) {

		fl_sent_content = (FrameLayout) view
				.findViewById(R.id.fl_sent_content);

		// 选择图片的布局
		ll_sent_content = (LinearLayout) view
				.findViewById(R.id.ll_sent_content);

		rl_sent_balloon = (RelativeLayout) view
				.findViewById(R.id.rl_sent_balloon);

		//主布局
		main_ll = (LinearLayout) view.findViewById(R.id.main_ll_send);

		// title布局
		btn_back = (ImageButton) view.findViewById(R.id.title_back);
		btn_back.setOnClickListener(this);
		btn_send = (Button) view.findViewById(R.id.title_send);
		// The send button starts labelled "flying" and is made unclickable by clearWorldPicSent at
		// the end of this method.
		btn_send.setText(R.string.flying);
		btn_send.setOnClickListener(this);

		// 默认状态
		btn_send.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
		btn_send.setTextColor(getResources().getColor(R.color.white));

		// 选择图片布局
		Button select_open_photograph = (Button) view
				.findViewById(R.id.select_open_photograph);
		Button select_open_picture = (Button) view
				.findViewById(R.id.select_open_picture);
		select_open_photograph.setOnClickListener(this);
		select_open_picture.setOnClickListener(this);

		ll_select_image = (LinearLayout) view
				.findViewById(R.id.ll_select_image);

		tv_en_title = (TextView) view.findViewById(R.id.title_small);
		tv_en_title.setText(R.string.sent_en_txt);
		tv_zh_title = (TextView) view.findViewById(R.id.title_big);
		tv_zh_title.setText(R.string.sent_ch_txt);
		iv_select_pic = (ImageView) view.findViewById(R.id.iv_select_pic_big);
		iv_select_pic.setOnClickListener(this);

		// 发布输入文字的view
		et_sent_text = (EditText) view.findViewById(R.id.et_sent_text);
		et_sent_text.addTextChangedListener(this);

		btn_delete_balloon = (ImageButton) view
				.findViewById(R.id.btn_delete_balloon);
		btn_delete_balloon.setOnClickListener(this);
		pb_sent_loading = (ProgressBar) view
				.findViewById(R.id.pb_sent_loading);

		iv_post_balloon = (ImageView) view.findViewById(R.id.iv_post_balloon);
		iv_post_fly_promp = (ImageView) view
				.findViewById(R.id.iv_post_fly_promp);
		// Touches on the fly prompt go to gestureDetector, whose onFling may call dealSendData.
		iv_post_fly_promp.setLongClickable(true);
		myPostFlyonTounch = new PostFlyonTounch();
		iv_post_fly_promp.setOnTouchListener(myPostFlyonTounch);

		clearWorldPicSent();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, such as a cancelled pick, leave the current state
		// untouched.
		if (resultCode == Activity.RESULT_OK) {
			try {
				if (requestCode == GET_PHOTO_BY_CAMERA) {// 拍照获取图片
					getPicUriByCamera();
					// A sample size of 3 makes the decoder subsample the photo, so a full camera
					// image is not loaded at full size.
					BitmapFactory.Options newOpts = new BitmapFactory.Options();
					newOpts.inSampleSize = 3;// 设置缩放比例
					Bitmap mBitmap = new WeakReference<Bitmap>(
							BitmapFactory.decodeFile(mTempCameraFile
									.getAbsolutePath(), newOpts)).get();
					if (mBitmap == null) {
						Toast.makeText(mContext, R.string.msg_rechoice_gallery,
								Toast.LENGTH_LONG).show();
						return;
					}
					// A decoded bitmap with no width or height is treated like a failed decode and
					// the user is asked to choose again.
					if (mBitmap.getHeight() <= 0 || mBitmap.getWidth() <= 0) {
						Toast.makeText(mContext, R.string.msg_rechoice_gallery,
								Toast.LENGTH_LONG).show();
						return;
					}
					// Once the picture is accepted it is scaled and cropped, the step moves to 1,
					// and it is shown as the preview background and kept as bmp.
					mBitmap = setBitmapComp(mBitmap);
					sentType = 1;
					iv_select_pic.setBackgroundDrawable(new BitmapDrawable(
							mContext.getResources(), mBitmap));
					bmp = mBitmap;
					ll_select_image.setVisibility(View.GONE);
					btn_send.setVisibility(View.VISIBLE);
					// With no text typed yet the send button is shown greyed.
					if (TextUtils.isEmpty(et_sent_text.getText().toString())) {
						btn_send.setTextColor(this.getResources().getColor(
								R.color.title_gray));
						btn_send.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
					}

					showSoftInput(et_sent_text);
					// A copy is written through saveImage with the UID as its id, and its path
					// feeds the preview tap in onClick. A failed save leaves the path empty, and
					// the tap then does nothing.
					audioPicPath = saveImage(SiyuTools.getUID(mContext), BitmapTools.bitmap2Bytes(mBitmap));
				} else if (requestCode == GET_PHOTO_BY_GALLERY) {// 图片选择时
					if (data != null) {
						// The temp file filled by the gallery is tried first.
						Bitmap mBitmap = decodeUriAsBitmap(null);
						if (mBitmap == null) {
							Uri uri = data.getData();
							ContentResolver cr = mContext
									.getContentResolver();
							if (uri != null) {
								BitmapFactory.Options newOpts = new BitmapFactory.Options();
								newOpts.inSampleSize = 3;// 设置缩放比例
								// Fallback: the URI returned by the gallery is decoded with the
								// same sample size, and the stream is closed in finally.
								InputStream in = cr.openInputStream(uri);
								try {
									mBitmap = BitmapFactory.decodeStream(in, null, newOpts);
								} finally {
									if (in != null) {
										in.close();
									}
								}
							}
						} else {
							if (mBitmap.getHeight() <= 0
									|| mBitmap.getWidth() <= 0) {
								Toast.makeText(mContext,
										R.string.msg_rechoice_gallery,
										Toast.LENGTH_LONG).show();
								return;
							}
						}
						// The null check covers both the temp-file path and the URI path; a
						// failure of both only shows a toast.
						if (mBitmap == null) {
							Toast.makeText(mContext,
									R.string.msg_rechoice_gallery,
									Toast.LENGTH_LONG).show();
						} else {
							mBitmap = setBitmapComp(mBitmap);
							sentType = 1;
							iv_select_pic.setBackgroundDrawable(new BitmapDrawable(
									mContext.getResources(), mBitmap));
							bmp = mBitmap;

							ll_select_image.setVisibility(View.GONE);
							if (TextUtils.isEmpty(et_sent_text.getText()
									.toString())) {
								btn_send.setTextColor(this.getResources()
										.getColor(R.color.title_gray));
								btn_send.setVisibility(View.VISIBLE);
								btn_send.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
							}

							showSoftInput(et_sent_text);
							audioPicPath = saveImage(SiyuTools.getUID(mContext), BitmapTools.bitmap2Bytes(mBitmap));
						}
					}

				}

			} catch (Exception e) {
				// Any exception or OutOfMemoryError from decoding, scaling or saving is swallowed.
				// On out-of-memory a garbage collection is also requested.
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				System.gc();
			}

		}
	}

	/**
	 * 获取Activity实现的action接口。
	 * 
	 * @see android.support.v4.app.Fragment#onAttach(android.app.Activity)
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host must implement ISentBallon. The rethrown exception names the missing
			// interface instead of only the cast.
			iSentBllon = (ISentBallon) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement ISentBallon");
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// 头部返回按钮
		case R.id.title_back:
			// Back depends on the step: step 0 asks to discard or exits, step 1 returns to the
			// picker and hides send, and step 2 goes back to step 1 and relabels the button
			// "next".
			if (sentType == 0) {
				clickBtnBack();
			} else if (sentType == 1) {
				ll_select_image.setVisibility(View.VISIBLE);
				btn_send.setVisibility(View.GONE);
				sentType = 0;
			} else if (sentType == 2) {
				btn_send.setText(R.string.next);
				sentType = 1;
			}
			break;
		// 头部下一步按钮
		case R.id.title_send:
			// Send depends on the step: step 2 clears the text and starts the balloon, step 1
			// hides the keyboard and advances to step 2. Step 0 does nothing.
			if (sentType == 2) {
				et_sent_text.setText("");
				clickBtnSend();
			} else if (sentType == 1) {
				mInputMethodManager.hideSoftInputFromWindow(et_sent_text
						.getWindowToken(), 0);
				sentType = 2;
				btn_send.setText(R.string.flying);
			}
			break;
		// 删除气球按钮
		case R.id.btn_delete_balloon:
			clickBtnDeleteBalloon();
			break;
		// The pop_ ids come from the popup menu and share handlers with the matching buttons in
		// the layout.
		case R.id.select_open_photograph:
		case R.id.pop_open_photograph:
			clickBtnPhotograph();
			break;
		case R.id.select_open_picture:
		case R.id.pop_open_picture:
			clickBtnPicture();
			break;
		case R.id.iv_select_pic_big:
			// The full-size viewer opens only when saveImage returned a path for the chosen
			// picture.
			if (!TextUtils.isEmpty(audioPicPath)){
				Intent intent = new Intent(mContext, LookPictureActivity.class);
				intent.putExtra("pic_key", audioPicPath);
				intent.putExtra("u_id", SiyuTools.getUID(mContext));
				mContext.startActivity(intent);
				mContext.overridePendingTransition(R.anim.look_picture_enter,
						R.anim.look_picture_exit);
			}
			break;
		case R.id.pop_close:
			if (popMenu != null) {
				this.main_ll.setVisibility(View.GONE);
				popMenu.dismiss();
			}
			break;
		}

	}

	private LinearLayout main_ll;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host is cast to MainActivity, so any other activity throws ClassCastException here.
		this.mContext = (MainActivity) getActivity();

		this.mInputMethodManager = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Example: a 1080x1920 display gives screenWidth 1040 and screenHeight 1670, and
		// setBitmapComp then targets 1000x1650.
		screenWidth = dm.widthPixels - 40;
		screenHeight = dm.heightPixels - 250;

		mFragmentManager = mContext.getSupportFragmentManager();
		// onGestureListener is a field initializer, so it already exists when onCreate runs.
		gestureDetector = new GestureDetector(mContext, onGestureListener);

		// Each animation is loaded only while its field is null; onDestroy cancels them and sets
		// them back to null.
		if (back_anim == null) {
			back_anim = AnimationUtils.loadAnimation(mContext,
					R.anim.fragment_sent_exit);
		}
		if (fly_balloon_anim == null) {
			fly_balloon_anim = AnimationUtils.loadAnimation(mContext,
					R.anim.balloon_fly);
			fly_balloon_anim
					.setAnimationListener(new AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							// The balloon is hidden when the fly animation ends. onPostExecute
							// makes it visible again if the send failed.
							iv_post_balloon.setVisibility(View.GONE);
						}
					});
		}
		if (sent_exit_anim == null) {
			sent_exit_anim = AnimationUtils.loadAnimation(mContext,
					R.anim.send_anim_xml);
		}

		if (layout_in == null) {
			layout_in = AnimationUtils.loadAnimation(mContext,
					R.anim.layout_show_in);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_send_imageandtext,
				container, false);
		initUi(view);

		return view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consuming every touch on the root view, which onViewCreated registers, keeps touches
		// from reaching views beneath the fragment.
		return true;
	}

	// 选择框的点击事件
	private final class CancelListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Restarts the recorder that clickBtnDeleteBalloon released when the delete dialog
			// opened.
			if (mAudioSendVoiceBall == null){
				mAudioSendVoiceBall = new AudioSendVoiceBall(mmHandler);
			}
			mAudioSendVoiceBall.start();
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}

		}
	}

	// 选择框的点击事件
	private final class CancelListener1 implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}

		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		view.setOnTouchListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mTask != null) {
			// Cancelling with true allows the worker thread to be interrupted; a cancelled task
			// skips onPostExecute.
			mTask.cancel(true);
			mTask = null;
		}

		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (bmp != null){
			bmp.recycle();
		}
		
		bmp = null;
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

		if (mSiyuHttpSocket != null) {
			// Closes the connection that SentBooleanTask may have opened.
			mSiyuHttpSocket.colseConn(mSocket);
		}

		if (mAudioSendVoiceBall != null) {
			mAudioSendVoiceBall.releaseAudioRecord();
			mAudioSendVoiceBall = null;
		}

		if (mTempCameraFile != null) {
			// deleteOnExit only schedules the temp files for removal when the process's VM exits;
			// nothing is deleted here.
			mTempCameraFile.deleteOnExit();
			mTempCameraFile = null;
		}
		if (mTempGallayFile != null) {
			mTempGallayFile.deleteOnExit();
			mTempGallayFile = null;
		}

		System.gc();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Length 1 to 9 greys out and disables send, and 10 to 299 enables it. Length 0 or 300 and
		// above leaves the button as it was; for example, typing the 10th character makes it
		// clickable.
		int length = s.length();
		if (length > 0) {
			if (length >= 10) {
				if (length < 300) {
					btn_send.setTextColor(this.getResources().getColor(
							R.color.white));
					btn_send
							.setBackgroundResource(R.drawable.btn_all_topbtn_selector);
					btn_send.setClickable(true);
				}
			} else {
				btn_send.setTextColor(this.getResources().getColor(
						R.color.title_gray));
				btn_send
						.setBackgroundResource(R.drawable.btn_all_topbtn_2_selector);
				btn_send.setClickable(false);
			}
		}
	}
	
	private String audioPicPath;

	// 保存图片
	private String saveImage(int topicId, byte[] picdata) {
		// The file is named pic_<topicId>_<uid>.jpg, so saving again with the same id overwrites
		// it. The method returns the absolute path, or an empty string if opening or writing
		// failed; the stream is closed either way.
		File directory = FileTools.getStoregeDirectory("Picture", mContext);
		if (!directory.exists()) {
			directory.mkdirs();
		}
		
		String file_name = "pic_" + topicId + "_"
				+ SiyuTools.getUID(mContext) + ".jpg";
		File filePic = new File(directory, file_name);

		FileOutputStream fos = null;
		boolean saved = false;
		try {
			fos = new FileOutputStream(filePic);
			fos.write(picdata);
			fos.flush();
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

	// 设置位图合适的宽
	private Bitmap setBitmapComp(Bitmap mBitmap) {
		// Scales, then crops around the centre to at most (screenWidth-40)x(screenHeight-20). A
		// bitmap that is too wide is fitted to the width, and one too tall to the height, keeping
		// its aspect ratio. Anything smaller is stretched to the exact target, which can change
		// its aspect ratio.
		Bitmap bitmap = null;
		int x, y;
		// Integer maths: a 1500x2000 bitmap with target width 1000 gives height
		// 2000*1000/1500 = 1333, so it becomes 1000x1333.
		if (mBitmap.getWidth() > (screenWidth - 40)) {
			bitmap = BitmapTools.zoomBitmap(mBitmap, screenWidth - 40,
					mBitmap.getHeight() * (screenWidth - 40)
							/ mBitmap.getWidth());
		} else if (mBitmap.getHeight() > (screenHeight - 20)) {
			bitmap = BitmapTools.zoomBitmap(mBitmap, mBitmap.getWidth()
					* (screenHeight - 20) / mBitmap.getHeight(),
					screenHeight - 20);
		} else {
			bitmap = BitmapTools.zoomBitmap(mBitmap, screenWidth - 40,
					screenHeight - 20);
		}
		// 裁剪图片
		x = (bitmap.getWidth() - screenWidth + 40) / 2 < 0 ? 0 : (bitmap
				.getWidth() - screenWidth + 40) / 2;
		y = (bitmap.getHeight() - screenHeight + 20) / 2 >= 0 ? (bitmap
				.getHeight() - screenHeight + 20) / 2 : 0;
		int width = screenWidth - 40 > bitmap.getWidth() ? bitmap.getWidth()
				: screenWidth - 40;
		int height = screenHeight - 20 > bitmap.getHeight() ? bitmap.getHeight()
				: screenHeight - 20;
		bitmap = Bitmap.createBitmap(bitmap, x, y, width, height);
		return bitmap;
	}

	// 气球飞走按钮的触摸事件
	private final class PostFlyonTounch implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The result of the gesture detector is returned; onFling always reports the fling as
			// handled.
			return gestureDetector.onTouchEvent(event);
		}
	}

	// 发送数据
	private final class SentBooleanTask extends
			AsyncTask<Integer, Integer, ResultPacket> {

		private byte[] text_voice_data;
		private byte[] pic_data;

		/**
		 * Runs on the UI thread from dealSendData, so showing the progress bar here is allowed.
		 * The step argument t is not stored.
		 */
		public SentBooleanTask(int t, byte[] text_voice_data) {
			pb_sent_loading.setVisibility(View.VISIBLE);
			this.text_voice_data = text_voice_data;
		}

		public SentBooleanTask(int t, int scenceSrc, byte[] text_voice_data,
				byte[] pic_data) {
			this(t, text_voice_data);
			this.pic_data = pic_data;
		}

		@Override
		protected ResultPacket doInBackground(Integer... params) {
			ReqAddTopicV5 req = new ReqAddTopicV5();
			req.province = SiyuConstants.CURR_PRO.getBytes();
			req.city = SiyuConstants.CURR_CITY.getBytes();
			req.detailaddr = SiyuConstants.CURR_ADDRESS.getBytes();
			// Coordinates are scaled by 100000 and truncated to whole numbers; for example
			// 39.123456 becomes 3912345.
			req.la = BigInteger.valueOf((long) (SiyuConstants.CURR_LATITUDE * 100000));
			req.lo = BigInteger.valueOf((long) (SiyuConstants.CURR_LONGITUDE * 100000));
			req.uid = BigInteger.valueOf(SiyuTools.getUID(mContext));
			req.topiccontentlist = new EaseChatDataInfoList();
			// A single content item of type 1 carries the picture bytes.
			EaseChatDataInfo info1 = new EaseChatDataInfo();
			info1.data = this.pic_data;
			info1.type = BigInteger.valueOf(1);
			info1.revint = BigInteger.ZERO;
			info1.revstr = "".getBytes();
			req.topiccontentlist.add(info1);

			byte[] msg = AsnProtocolTools.getEasechatMsgByType(
					-2147465475, req, mContext);
			if (mSiyuHttpSocket == null) {
				mSiyuHttpSocket = SiyuHttpSocketImpl.getInstance();
			}
			// Returns a connected socket, passing in the previous one so the helper can reuse it.
			mSocket = mSiyuHttpSocket.getConnectedSock(mSocket);
			ResultPacket resultPacket = mSiyuHttpSocket.sent(mSocket, msg, true);
			return resultPacket;
		}

		@Override
		protected void onPostExecute(ResultPacket result) {
			pb_sent_loading.setVisibility(View.GONE);
			boolean isBallSuccess = false;

			// Status 0 means a reply arrived. If it cannot be parsed, the user sees an error
			// toast, an analytics event is sent, the balloon and prompt are restored, and the
			// method returns early.
			if (result.getResult_status() == 0) {
				Object obj = AsnProtocolTools.analysisEasechatMsg(result
						.getResult_content());
				if (obj == null) {
					Toast.makeText(mContext, R.string.operation_error,
							Toast.LENGTH_LONG).show();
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
				// exitType is set to 1 before goBack so that the sent animation plays. saveMessage
				// runs before pic_data is cleared further down and gets usertopicid for both of
				// its ids.
				if (retCode == 0) {
					isBallSuccess = true;
					exitType = 1;
					iSentBllon.sendSuccess();
					goBack();
					if (mAudioSendVoiceBall != null) {
						mAudioSendVoiceBall.releaseAudioRecord();
						mAudioSendVoiceBall = null;
					}
					saveMessage(rsp.usertopicid.intValue(), rsp.usertopicid
							.intValue());
				} else {
					isBallSuccess = false;
					// A forced upgrade is routed through mmHandler, which shows the dialog with
					// the server's message.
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
				isBallSuccess = false;
				// The connection is closed when no usable reply arrived.
				mSiyuHttpSocket.colseConn(mSocket);
			}
			// On any failure the balloon is shown again and, below, a toast and an analytics event
			// follow.
			if (!isBallSuccess) {
				iv_post_balloon.setVisibility(View.VISIBLE);
			}
			// The byte arrays are released only after saveMessage has used them in the success
			// branch.
			text_voice_data = null;
			pic_data = null;
			iv_post_fly_promp.setClickable(true);
			iv_post_fly_promp.setEnabled(true);
			iv_post_fly_promp.setLongClickable(true);
			if (!isBallSuccess) {
				Toast.makeText(mContext, R.string.ball_faild,
						Toast.LENGTH_SHORT).show();
				StartUploadUmengTread t = new StartUploadUmengTread(mContext, "siyu_sent_error_total", "-1");
				t.start();
			}

		}

		/**
		 * Stores the sent topic locally: the content is decoded from text_voice_data and the
		 * picture is saved under topicId. Logged-in users get a SpaceOperate row, others a
		 * FavorMyOperate row in "whisper_db". The array order must match the insert methods of
		 * those classes.
		 */
		private void saveMessage(int topicId, int usertopicid) {
			String topicPathPic = "";
			String topicPathAudio = "";
			String topicTime = "";
			String topicContent = new String(this.text_voice_data);
			topicPathPic = saveImage(topicId, pic_data);

			long time = System.currentTimeMillis();
			if (SiyuTools.IsLogin(mContext)) {
				SpaceOperate mSpaceOperate = SpaceOperate
						.getInstance(mContext, SiyuTools.getDB(mContext));
				mSpaceOperate
						.insert(new Object[] {
								SiyuTools.getUID(mContext),
								topicId, // 话题ID
								time,
								2, // 发布
								3, // 气球
								0,
								0,
								0,
								"", topicContent, // 内容
								SiyuConstants.CURR_CITY,
								SiyuConstants.CURR_PRO, "", 0, "0",
								usertopicid, // 话题全文id
								topicPathPic, topicTime,
								topicPathAudio, });
			} else {
				FavorMyOperate mFavorMyOperate = FavorMyOperate.getInstance(
						mContext, "whisper_db");
				mFavorMyOperate
						.insertFavor(new Object[] {
								topicId, // 话题ID
								SiyuTools.getUID(mContext), 3,
								topicContent, // 内容
								"",
								1, // 发布
								time, "", SiyuConstants.CURR_PRO,
								SiyuConstants.CURR_CITY, 0, time, time,
								SiyuTools.getUID(mContext), topicPathPic,
								topicPathAudio, topicTime,
								SiyuTools.getNick(mContext),
								SiyuTools.getGender(mContext) });
			}
		}
	}

	// 选择框的点击事件
	private final class SureListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Confirming the delete dismisses the dialog, restores the editor layout with an
			// unclickable send button, resets the step to 0 and exits.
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

	// 选择框的点击事件
	private final class SureListener3 implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Confirming a discard from the back button only dismisses the dialog and exits;
			// goBack clears the inputs itself.
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}

			goBack();
		}
	}

	public void setMmHandler(WhisperHandler mmHandler) {
		// A replacement does not reach an AudioSendVoiceBall that was already built with the old
		// handler.
		this.mmHandler = mmHandler;
	}

	public void setScenceSrc(int scenceSrc) {
		this.scenceSrc = scenceSrc;
	}

	private void showSoftInput(final EditText et) {

		// Focus and the soft keyboard are requested 200 ms later through mmHandler.
		mmHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				et.requestFocus();
				mInputMethodManager.showSoftInput(et, 0);
			}
		}, 200);
	}

	/**
	 * A fling counts when its horizontal travel is at least its vertical travel and exceeds one
	 * third of mContext.getWidth(). For example, if that returns 1080, the limit is 360, and a 400
	 * px swipe left or right with less vertical travel sends the balloon.
	 */
	private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			float x = e2.getX() - e1.getX();
			float y = e2.getY() - e1.getY();

			float x_limit = mContext.getWidth() / 3f;
			float x_abs = Math.abs(x);
			float y_abs = Math.abs(y);

			if (x_abs >= y_abs) {
				// 得到水平滑动的距离
				if (x > x_limit || x < -x_limit) {
					// 如果水平滑动的距离大于 控件的1/3 则允许
					dealSendData();
				}
			}

			return true;
		}

	};
}
