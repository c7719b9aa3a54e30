/*
 * Shows the about screen with the version and update date, and offers an update when the stored
 * update version code is higher than the installed one. Confirming the update starts a worker
 * thread that downloads an APK from the stored URL to external storage. The thread reports to the
 * main-thread handler mHand through message 15 (open the progress dialog), 14 (refresh progress)
 * and 16 (cancel or failure). The thread and the handler share mDownFileSize, mTotalFileSize and
 * execDownload. A finished download is installed only when its package name and signatures match
 * the installed app.
 */
package me.dalmero.ydmx.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.WhisperPasswordActivity;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.widget.CreateDialog;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The lint warning is suppressed because mHand is a non-static anonymous Handler that holds a
 * reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class AboutActivity extends WhisperPasswordActivity {

	private TextView tv_notUpdate;
	private TextView tv_updateTime;
	private Button btn_update;
	private TextView tv_pro;

	private Dialog mDialog;
	/**
	 * Bytes written so far. It is reset to 0 before each download, grows by each chunk and is read
	 * by message 14.
	 */
	private int mDownFileSize = 0;
	/**
	 * Set from the response Content-Length before message 15 is sent, so showDownLoadProgress can
	 * use it as the progress bar maximum.
	 */
	private int mTotalFileSize = 0;
	private Dialog mApkDLProgressDialog;
	private ProgressBar mDoadloadProgress;
	/**
	 * Cleared only by message 16. The download loop checks it after every read, and a cleared flag
	 * also skips the signature check and the install.
	 */
	private boolean execDownload = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(R.layout.activity_about,
				null);
		addView(view);
		setTitle(R.string.about, R.string.about_en);

		// 适合两种分辨率
		int height = getWindowManager().getDefaultDisplay().getHeight();
		// On displays 320 pixels high or less, the three text views are hidden to leave room for
		// the rest of the layout.
		if (height <= 320) {
			TextView tv1 = (TextView) view.findViewById(R.id.about_tv1);
			TextView tv2 = (TextView) view.findViewById(R.id.about_tv2);
			TextView tv3 = (TextView) view.findViewById(R.id.about_tv3);

			tv1.setVisibility(View.GONE);
			tv2.setVisibility(View.GONE);
			tv3.setVisibility(View.GONE);
		}

		tv_notUpdate = (TextView) view.findViewById(R.id.about_noupdate);
		tv_updateTime = (TextView) view.findViewById(R.id.about_update_time);
		btn_update = (Button) view.findViewById(R.id.about_update_button);
		tv_pro = (TextView) view.findViewById(R.id.about_protocol);
		
		tv_pro.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		btn_update.setOnClickListener(this);
		tv_pro.setOnClickListener(this);

		// For example, a stored code of 12 with installed code 10 shows the update button, while a
		// stored code of 10 or lower shows the no-update text filled with the version name.
		int updataCurrCode = SharedPreferencesTools.getInstance(this)
				.getIntValueByKeyToZero("updata_ver");
		if (updataCurrCode > SiyuTools.getAppVersionCode(this)) {
			tv_notUpdate.setVisibility(View.GONE);
			btn_update.setVisibility(View.VISIBLE);
		} else {
			tv_notUpdate.setVisibility(View.VISIBLE);
			btn_update.setVisibility(View.GONE);

			String resStr = this.getResources()
					.getString(R.string.about_notupdate);
			String s = String.format(resStr, SiyuTools.getAppVersionName(this));
			tv_notUpdate.setText(s);
		}

		tv_updateTime.setText(DateFormat.format("yyyy.MM.dd",
				SiyuTools.getAppUpdateTime(this)));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.about_protocol:
			Intent intent = new Intent(this, ServiceAgreementActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			overridePendingTransition(R.anim.fragment_slide_left_enter,
					R.anim.fragment_slide_left_exit);

			break;
		case R.id.about_update_button:
			// Opens a confirm dialog: SureListener starts the download and CancelListener only
			// closes the dialog.
			mDialog = CreateDialog.crateDialogByDelBalloon(this, null, 0,
					new SureListener(), new CancelListener(),
					R.string.loading_updata);
			mDialog.show();
			break;

		default:
			break;
		}

	}

	/**
	 * Reads the stored URL. With a non-empty URL it resets the cancel flag and the byte counter
	 * before starting a new thread, so a download cancelled earlier does not stop this one. With
	 * an empty URL nothing is downloaded. The dialog is dismissed in both cases.
	 */
	private final class SureListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			try {
				final String url = SharedPreferencesTools.getInstance(
						AboutActivity.this).getStringValueByKey("updata_url");
				if (!TextUtils.isEmpty(url)) {
					execDownload = true;
					mDownFileSize = 0;
					Thread thread = new Thread() {

						@Override
						public void run() {
							execDownloadApk(url);
						}

					};
					thread.start();
				}

				if (mDialog != null) {
					mDialog.dismiss();
					mDialog = null;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private final class CancelListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}
		}
	}

	/**
	 * Runs on the main thread in answer to message 15, after the worker has set mTotalFileSize, so
	 * the bar maximum matches the response length.
	 */
	private void showDownLoadProgress() {
		mApkDLProgressDialog = CreateDialog.crateDialogByDownLoad(this, null, 0);
		mDoadloadProgress = (ProgressBar) mApkDLProgressDialog
				.findViewById(R.id.down_progress);
		mDoadloadProgress.setProgress(0);
		mDoadloadProgress.incrementProgressBy(1);
		mDoadloadProgress.setMax(mTotalFileSize);
		Button btn_cancel = (Button) mApkDLProgressDialog
				.findViewById(R.id.download_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Message 16 clears execDownload, so the loop stops at its next read. The partial
				// file is deleted at the same path that execDownloadApk writes to.
				mHand.sendEmptyMessage(16);
				// 下载失败需要清除已下载的文件
				String pFile = new StringBuilder(Environment
						.getExternalStorageDirectory().getPath()).append("/")
						.append("Siyu").toString();
				File file = new File(pFile, "/Whisper.apk");
				if (file.exists()) {
					file.delete();
				}
			}
		});
		mApkDLProgressDialog.show();
	}

	private void closeDownloadDialog() {
		if (mApkDLProgressDialog != null) {
			mApkDLProgressDialog.dismiss();
			mApkDLProgressDialog = null;
		}
	}

	/**
	 * Handles the worker's messages on the main thread. Codes other than 14, 15 and 16 are
	 * ignored.
	 */
	private Handler mHand = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 14:
				// Message 14 is sent once per chunk of at most 8192 bytes, so the bar moves by up
				// to 8 KB at a time.
				mDoadloadProgress.setProgress(mDownFileSize);
				break;
			case 15:
				showDownLoadProgress();
				break;
			case 16:
				execDownload = false;
				Toast.makeText(AboutActivity.this,
						R.string.apk_download_error, Toast.LENGTH_LONG).show();
				closeDownloadDialog();
				break;
			}
		};
	};

	/**
	 * Runs on the worker thread. It creates the target file and its parent folders if needed, then
	 * sends the GET request. A status other than 200, or any exception, sends message 16. The
	 * finally block aborts the request on every path.
	 */
	private void execDownloadApk(String url) {
		String pFile = new StringBuilder(Environment.getExternalStorageDirectory().getPath()).append("/")
				.append("Siyu").toString();
		HttpGet httpGet = new HttpGet(url);
		try {
			File file = new File(pFile, "/Whisper.apk");
			if (!file.exists()) {// 判断文件是否存在
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			DefaultHttpClient mHttpClient = new DefaultHttpClient();
			HttpResponse mHttpResponse = mHttpClient.execute(httpGet);
			if (mHttpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				mTotalFileSize = (int) mHttpResponse.getEntity()
						.getContentLength();
				InputStream input = mHttpResponse.getEntity().getContent();
				FileOutputStream fos = new FileOutputStream(file);
				try {
				byte buf[] = new byte[1024 * 8];
				int count = 0;
				mHand.sendEmptyMessage(15);
				while (true) {
					count = input.read(buf);
					// The loop ends at end of stream (read returns -1) or when the download has
					// been cancelled. Bytes already written stay in the file.
					if (count != -1 && execDownload) {
						fos.write(buf, 0, count);
						mDownFileSize += count;
						mHand.sendEmptyMessage(14);
					} else {
						break;
					}
				}
				fos.flush();
				} finally {
					// The nested finally closes the input stream even if closing the output stream
					// throws.
					try {
						fos.close();
					} finally {
						input.close();
					}
				}
				// A cancelled download is neither verified nor installed.
				if (execDownload) {
					if (hasSameSignature(file.getAbsolutePath())) {
						SiyuTools.installApk(file.getAbsolutePath(), this);
						mApkDLProgressDialog.dismiss();
					} else {
						file.delete();
						mHand.sendEmptyMessage(16);
					}
				}

			} else {
				mHand.sendEmptyMessage(16);
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHand.sendEmptyMessage(16);
		} finally {
			httpGet.abort();
		}
	}

	/**
	 * Returns false when the archive cannot be parsed, has no signatures or has a different
	 * package name. Otherwise it compares the archive and installed signature arrays element by
	 * element and in order. Any exception also gives false.
	 */
	private boolean hasSameSignature(String apkPath) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkPath,
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
