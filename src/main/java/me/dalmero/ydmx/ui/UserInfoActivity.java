/*
 * Shows the signed-in user's gender, nickname and avatar, read from the local user table, and lets
 * the user open editors for nickname, gender or password, or replace the avatar. For a new avatar,
 * a bottom popup offers camera or gallery. A camera shot is passed to a crop activity, while the
 * gallery request asks the picker to crop itself. Both write to one temp JPEG named from
 * SiyuTools.getDB, which onActivityResult decodes, checks for size, shows and hands to
 * upUserInfoThread for upload. myHandler takes downloaded-avatar bytes (what 999) and upload
 * success (what 0), writes or renames the final JPEG and stores its relative path in the user
 * table.
 */
package me.dalmero.ydmx.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.Socket;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperPasswordActivity;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.ReqUploadHeadPic;
import me.dalmero.ydmx.network.protocol.easechat.RspUploadHeadPic;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.sqlite.o.UserOperate;
import me.dalmero.ydmx.sqlite.t.UserInfo;
import me.dalmero.ydmx.utils.BitmapTools;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;
import me.dalmero.ydmx.widget.DownLoadHeadPicThread;

public class UserInfoActivity extends WhisperPasswordActivity {
	private TextView tv_sex, tv_nick;
	private RelativeLayout ll_sex, ll_nick, ll_pwd, ll_head;
	private ImageView imgHead;
	private LinearLayout main_ll;
	/**
	 * Stays null until the first avatar tap, and is set back to null when a touch on the popup's
	 * root view dismisses it, so the next tap rebuilds it.
	 */
	private PopupWindow popMenu = null;
	private final int GET_PHOTO_BY_GALLERY = 1020;
	private final int GET_PHOTO_BY_CAMERA = 1010;
	/**
	 * Request code for the crop step that follows a camera capture, not for a picker.
	 */
	private final int GET_PHOTO_BY_CAMERA_GALLERY = 1030;
	/**
	 * Temp and final avatar files live here as "<db>temp.jpg" and "<db>.jpg", where <db> is the
	 * value of SiyuTools.getDB.
	 */
	private final File PHOTO_DIR = new File(
			Environment.getExternalStorageDirectory() + "/Siyu/HEAD");
	/**
	 * Kept between uploads and passed back into getConnectedSock; it is cleared after a response
	 * that cannot be parsed.
	 */
	private Socket sock;
	private ISiyuHttpSocket mSocketTools;
	/**
	 * Shared by both pickers, the decoder, the upload thread and handler case 0; each call to
	 * getPicUriByCamera or getPicUriByGalley reassigns it to the same path.
	 */
	private File mTempCameraFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(
				R.layout.activity_userinfo, null);
		addView(view);
		setTitle(R.string.userinfo, R.string.userinfo_en);
		setRightBtnShow(-1, this);
		main_ll = (LinearLayout) findViewById(R.id.main_ll_send);
		btn_right.setVisibility(View.GONE);
		tv_sex = (TextView) view.findViewById(R.id.userinfo_mysex);
		tv_nick = (TextView) view.findViewById(R.id.userinfo_mynick);
		ll_sex = (RelativeLayout) view.findViewById(R.id.userinfo_gender);
		ll_nick = (RelativeLayout) view.findViewById(R.id.userinfo_nick);
		ll_pwd = (RelativeLayout) view.findViewById(R.id.userinfo_change);
		ll_head = (RelativeLayout) view.findViewById(R.id.userinfo_head);
		ll_sex.setOnClickListener(this);
		ll_nick.setOnClickListener(this);
		ll_pwd.setOnClickListener(this);
		ll_head.setOnClickListener(this);
		if (SharedPreferencesTools.getInstance(this).getIntValueByKeyToZero(
				"siyu_type") == 2) {
			ll_pwd.setVisibility(View.GONE);
		}
		imgHead = (ImageView) view.findViewById(R.id.userinfo_myhead);

		UserOperate mUserOperate = UserOperate.getInstance(this,
				SiyuTools.getDB(this));
		UserInfo use = mUserOperate.getUserInfo();
		if (use != null) {
			if (use.getGender() == 1) {
				tv_sex.setText(R.string.male);
			} else {
				tv_sex.setText(R.string.female);
			}
			tv_nick.setText(use.getNick());
		}
		String path = null;
		// The stored path is relative to the external storage root, e.g. "/Siyu/HEAD/123.jpg" as
		// written by myHandler, so it is appended to that root below.
		if (use != null) {
			path = use.getHead_path();
		}
		Bitmap tbm = null;
		if (!TextUtils.isEmpty(path)) {

			tbm = BitmapFactory.decodeFile(Environment
					.getExternalStorageDirectory() + path);
		}
		// Reached when no path is stored or decodeFile returns null for it: the bundled default
		// image is shown and, if a user record exists, a download is started with myHandler to
		// receive the result.
		if (null == tbm) {

			InputStream is = getResources().openRawResource(
					R.drawable.img_siyu_user);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			tbm = BitmapFactory.decodeStream(is, null, options);
			FileTools.closeQuietly(is);
			// 下载头像存储

			if (use != null) {
				DownLoadHeadPicThread d = new DownLoadHeadPicThread(this,
						myHandler, use.getUid());
				d.start();
			}
		}
		BitmapDrawable bd = new BitmapDrawable(getResources(),
				BitmapTools.toRoundCorner(tbm, tbm.getWidth() / 2));
		imgHead.setBackgroundDrawable(bd);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Handles taps on the activity's rows and on the popup buttons, since initPopuptWindow
		// registers this activity on those too.
		switch (v.getId()) {
		case R.id.title_back:

			finish();
			overridePendingTransition(R.anim.fragment_slide_right_enter,
					R.anim.fragment_slide_right_exit);
			break;
		// 修改昵称
		case R.id.userinfo_nick:
			intent = new Intent(this, UserInfoChangeActivity.class);
			intent.putExtra("type", 1);
			// The gender extra is taken from the displayed label: only the exact male string gives
			// 1, and any other text, including an empty label when no user record was found, gives
			// 0.
			if (tv_sex.getText().toString().trim().equals(getString(R.string.male))) {
				intent.putExtra("gender", 1);
			} else {
				intent.putExtra("gender", 0);
			}
			intent.putExtra("nick", tv_nick.getText().toString().trim());
			break;
		// 修改性别
		case R.id.userinfo_gender:
			intent = new Intent(this, UserInfoChangeActivity.class);
			// Same extras as the nickname case; only type differs (0 here, 1 there).
			intent.putExtra("type", 0);
			if (tv_sex.getText().toString().trim().equals(getString(R.string.male))) {
				intent.putExtra("gender", 1);
			} else {
				intent.putExtra("gender", 0);
			}
			intent.putExtra("nick", tv_nick.getText().toString().trim());
			break;
		// 修改密码
		case R.id.userinfo_change:
			intent = new Intent(this, UserInfoChangePWDActivity.class);
			break;
		case R.id.userinfo_head:
			// The first tap builds the popup; later taps dismiss a popup still held and show it
			// again.
			if (popMenu == null) {
				initPopuptWindow();
			} else {
				main_ll.setVisibility(View.GONE);
				popMenu.dismiss();
			}
			main_ll.setVisibility(View.VISIBLE);
			popMenu.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,
					0, 0);
			break;
		case R.id.pop_open_photograph:
			clickBtnPhotograph();
			break;
		case R.id.pop_open_picture:
			clickBtnPicture();
			break;
		case R.id.pop_close:
			if (popMenu != null) {
				main_ll.setVisibility(View.GONE);
				popMenu.dismiss();
			}
			break;
		default:
			break;
		}
		// Any branch that set an intent opens that editor and then finishes this screen.
		if (intent != null) {
			startActivity(intent);
			overridePendingTransition(R.anim.fragment_slide_left_enter,
					R.anim.fragment_slide_left_exit);
			finish();
		}
	}

	private void initPopuptWindow() {
		main_ll.setVisibility(View.VISIBLE);
		View popupWindow_view = getLayoutInflater().inflate(
				R.layout.select_picture_pop_view, null, false);

		popMenu = new PopupWindow(popupWindow_view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popMenu.setAnimationStyle(R.style.pop_animation_fade_style);
		// A touch on the popup's root view dismisses it and drops the reference; returning false
		// leaves the event unconsumed.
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
		Button btn_photograph = (Button) popupWindow_view
				.findViewById(R.id.pop_open_photograph);
		Button btn_picture = (Button) popupWindow_view
				.findViewById(R.id.pop_open_picture);
		Button btn_close = (Button) popupWindow_view
				.findViewById(R.id.pop_close);
		btn_photograph.setOnClickListener(this);
		btn_picture.setOnClickListener(this);
		btn_close.setOnClickListener(this);
	}

	private void clickBtnPhotograph() {
		main_ll.setVisibility(View.GONE);
		// popMenu is non-null here because this is reached only from a button inside the popup.
		popMenu.dismiss();
		// 启动相机程序
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes the full photo into the temp file, not into the result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, getPicUriByCamera());
			startActivityForResult(intent, GET_PHOTO_BY_CAMERA);
		} else {
			Toast.makeText(this, R.string.nosdcard, Toast.LENGTH_SHORT).show();
		}
	}

	private Uri getPicUriByCamera() {
		// Unlike getPicUriByGalley, an existing temp file is kept, so calling this again after
		// capture still points at the photo just taken.
		if (!PHOTO_DIR.exists()) {
			PHOTO_DIR.mkdirs();
		}
		// For example, if getDB returns "123", the file is PHOTO_DIR/123temp.jpg.
		mTempCameraFile = new File(PHOTO_DIR, SiyuTools.getDB(this) + "temp"
				+ ".jpg");
		if (!mTempCameraFile.exists()) {
			try {
				mTempCameraFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return Uri.fromFile(mTempCameraFile);
	}

	private void clickBtnPicture() {
		main_ll.setVisibility(View.GONE);
		popMenu.dismiss();
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		// Asks the picker for a square crop scaled to 100x100 and written to EXTRA_OUTPUT, with no
		// bitmap returned in the result intent.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 100);
		intent.putExtra("aspectY", 100);
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);

		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getPicUriByGalley());
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, GET_PHOTO_BY_GALLERY);
	}

	private Uri getPicUriByGalley() {
		if (!PHOTO_DIR.exists()) {
			PHOTO_DIR.mkdirs();
		}
		mTempCameraFile = new File(PHOTO_DIR, SiyuTools.getDB(this) + "temp"
				+ ".jpg");
		// Any earlier temp file is deleted and recreated empty, so the only image data in it
		// afterwards is what the picker writes.
		try {
			if (mTempCameraFile.exists()) {
				mTempCameraFile.delete();
				mTempCameraFile.createNewFile();
			} else {
				mTempCameraFile.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Uri.fromFile(mTempCameraFile);
	}
	
	/**
	 * Reads and writes the same URI, so the crop overwrites the camera photo in place with a
	 * 100x100 JPEG; a null URI gives a null intent.
	 */
	private Intent getCropImageIntent(Uri photoUri) {
		      Intent intent = null;
		      if(photoUri == null){
		        return null;
		      }else{
		        intent = new Intent("com.android.camera.action.CROP");
		        intent.setDataAndType(photoUri, "image/*");
		        intent.putExtra("crop", "true");
		        intent.putExtra("scale", true);
		        intent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
		        intent.putExtra("return-data", false);
		        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		        intent.putExtra("noFaceDetection", true); // no face detection
		        intent.putExtra("aspectX", 100);
				intent.putExtra("aspectY", 100);
				intent.putExtra("outputX", 100);
				intent.putExtra("outputY", 100);
		      }
		      return intent;
		   }
	/**
	 * With a null uri the temp file is read instead. The method returns null when that file is
	 * unset, cannot be opened or is too large to decode, and the stream is closed in every case.
	 */
	private Bitmap decodeUriAsBitmap(Uri uri) {
		Bitmap bitmap = null;
		InputStream is = null;
		try {
			if(uri==null){
				if(mTempCameraFile==null){
					return null;
				}
				is = getContentResolver().openInputStream(Uri.fromFile(mTempCameraFile));
			}else{
				is = getContentResolver().openInputStream(uri);
			}
			bitmap = BitmapFactory.decodeStream(is);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}catch (java.lang.OutOfMemoryError ex) {
			ex.printStackTrace();
			return null;
		} finally {
			FileTools.closeQuietly(is);
		}
		bitmap = new WeakReference<Bitmap>(bitmap).get();
		return bitmap;
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK; cancelled or failed results do nothing.
		if (resultCode == -1) {
			if (requestCode == GET_PHOTO_BY_CAMERA) {
				// The temp file is not cleared here, so the crop step receives the photo the
				// camera just saved.
				Intent intent=getCropImageIntent(getPicUriByCamera());
				if(intent!=null){
				startActivityForResult(intent,
						GET_PHOTO_BY_CAMERA_GALLERY);
				}
			} else if (requestCode == GET_PHOTO_BY_GALLERY) {
				if (data!=null) {
					// The URI in data is ignored; the cropped image is read from the temp file the
					// picker was told to write.
					Bitmap mBitmap=decodeUriAsBitmap(null); 
					if(mBitmap==null){
						Toast.makeText(this,
								R.string.msg_rechoice_gallery,
								Toast.LENGTH_LONG).show();
					}else{
						if (mBitmap.getHeight() > 0 && mBitmap.getWidth()>0) {
							// Images whose bitmap2Bytes output exceeds 800*1024 = 819,200 bytes
							// are rejected with a message and not uploaded.
							if(BitmapTools.bitmap2Bytes(mBitmap).length>800*1024){
								Toast.makeText(this, R.string.msg_rechoice_gallery2,Toast.LENGTH_LONG) .show();
							}else{
							BitmapDrawable bd = new BitmapDrawable(getResources(),
									BitmapTools.toRoundCorner(mBitmap, mBitmap.getWidth() / 2));
							imgHead.setBackgroundDrawable(bd);
							if (mTempCameraFile != null && mTempCameraFile.exists()) {
								// The upload reads the temp file from disk again, so it runs only
								// if that file is still there.
								new upUserInfoThread().start();
							}
							}
						}else{
							Toast.makeText(this,
									R.string.msg_rechoice_gallery,
									Toast.LENGTH_LONG).show();
						}
					}
					
				}

			} else if (requestCode == GET_PHOTO_BY_CAMERA_GALLERY) {
				//保存图像
				if (data != null) {
					// After cropping, the result is read back from the same temp file that was
					// passed to the crop.
					Bitmap mBitmap=decodeUriAsBitmap(getPicUriByCamera());
					if (mBitmap==null) {
						Toast.makeText(this,
								R.string.msg_rechoice_gallery,
								Toast.LENGTH_LONG).show();
					}else{
					if (mBitmap.getHeight()>0 && mBitmap.getWidth() > 0) {
						if(BitmapTools.bitmap2Bytes(mBitmap).length>800*1024){
							Toast.makeText(this,
									R.string.msg_rechoice_gallery2,
									Toast.LENGTH_LONG).show();
						}else{
						BitmapDrawable bd = new BitmapDrawable(getResources(),
								BitmapTools.toRoundCorner(mBitmap, mBitmap.getWidth() / 2));
						imgHead.setBackgroundDrawable(bd);
						if (mTempCameraFile != null && mTempCameraFile.exists()) {
							new upUserInfoThread().start();
						}
						}

					}else{
						Toast.makeText(this,
								R.string.msg_rechoice_gallery,
								Toast.LENGTH_LONG).show();
					}
					}
					
				}

			} 
			
		}
	}

	/**
	 * Bound to this activity; it handles results posted from background threads.
	 */
	private WhisperHandler myHandler = new WhisperHandler(this) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 999:
				// msg.obj must be the downloaded image bytes; they are saved as "<db>.jpg" even if
				// they do not decode to a bitmap.
				Bitmap b = BitmapTools.bytes2Bimap((byte[]) msg.obj);
				if (!PHOTO_DIR.exists()) {
					PHOTO_DIR.mkdirs();
				}
				FileTools.saveByteToFile((byte[]) msg.obj, PHOTO_DIR.getAbsolutePath()+"/"+SiyuTools.getDB(UserInfoActivity.this)+".jpg");
				if (null != b) {
					BitmapDrawable bd = new BitmapDrawable(getResources(),
							BitmapTools.toRoundCorner(b, b.getWidth() / 2));
					imgHead.setBackgroundDrawable(bd);
				}

				UserOperate mUserOperate = UserOperate.getInstance(
						UserInfoActivity.this, SiyuTools.getDB(UserInfoActivity.this));
				// Stores the relative path that onCreate later appends to the storage root. The
				// row id is getDB parsed as an int, which throws if that value is not numeric.
				mUserOperate.updateUserHeadByTid("/Siyu/HEAD/"+ SiyuTools.getDB(UserInfoActivity.this) + ".jpg", Integer.parseInt(SiyuTools.getDB(UserInfoActivity.this)));
				break;
			case 0:
				// On upload success the temp file becomes the final "<db>.jpg". Failures arrive as
				// what 1, which falls to default and changes nothing.
				mTempCameraFile.renameTo(new File(PHOTO_DIR, SiyuTools.getDB(UserInfoActivity.this) + ".jpg"));
				UserOperate mUserOperate0 = UserOperate.getInstance(
						UserInfoActivity.this, SiyuTools.getDB(UserInfoActivity.this));
				mUserOperate0.updateUserHeadByTid("/Siyu/HEAD/"+ SiyuTools.getDB(UserInfoActivity.this) + ".jpg", Integer.parseInt(SiyuTools.getDB(UserInfoActivity.this)));
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Runs the upload off the UI thread and reports back only through myHandler or runOnUiThread.
	 */
	class upUserInfoThread extends Thread {
		@Override
		public void run() {
			try {
				ReqUploadHeadPic req = new ReqUploadHeadPic();
				req.uid = BigInteger.valueOf(SiyuTools.getUID(UserInfoActivity.this));

				// The same file that PHOTO_DIR and the temp name give, built here from literal
				// path parts.
				Bitmap tbm = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Siyu/HEAD/" + SiyuTools.getDB(UserInfoActivity.this) + "temp.jpg");
				req.pic = BitmapTools.bitmap2Bytes(tbm);
				byte[] msg = AsnProtocolTools.getEasechatMsgByType(
						-2147465463, req,
						UserInfoActivity.this);
				if (mSocketTools == null) {
					mSocketTools = SiyuHttpSocketImpl.getInstance();
				}
				// Reuses the previous socket when getConnectedSock allows it, otherwise gets a new
				// connection.
				sock = mSocketTools.getConnectedSock(sock);

				ResultPacket result = mSocketTools.sent(sock, msg, true);
				// A null result or a nonzero status sends nothing to the handler, so the UI shows
				// no response.
				if (null != result && result.getResult_status() == 0) {
					RspUploadHeadPic rspUploadHeadPic = (RspUploadHeadPic) AsnProtocolTools
							.analysisEasechatMsg(result.getResult_content());
					// An unparseable reply shows an error on the UI thread, closes the connection
					// and drops the socket so the next upload connects afresh.
					if (rspUploadHeadPic == null) {
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(UserInfoActivity.this, R.string.operation_error, Toast.LENGTH_LONG).show();
							}
						});
						if (mSocketTools != null) {
							mSocketTools.colseConn(sock);
						}
						sock = null;
						return;
					}
					// Only retcode 0 triggers the rename and database update; any other code posts
					// what 1.
					if (rspUploadHeadPic.retcode.intValue() == 0) {
						Message message = Message.obtain();
						message.what = 0;
						myHandler.sendMessage(message);
					} else {
						myHandler.sendEmptyMessage(1);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception during decoding, sending or parsing is reported as what 1.
				myHandler.sendEmptyMessage(1);
			}
		}
	}

}
