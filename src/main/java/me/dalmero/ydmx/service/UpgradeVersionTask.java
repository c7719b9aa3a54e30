/*
 * Checks a server for a newer app version, shows an optional or forced upgrade dialog, and
 * downloads and installs the new package. The constructor posts message 13 to a main-thread
 * Handler. That handler decides whether to check, and in update mode it checks at most once a day.
 * It then starts an UpgradeVersion AsyncTask, whose branch is chosen by the shared mRequestType
 * field rather than by its argument. The version branch sends app info over a socket, and
 * onPostExecute picks a dialog. A dialog button switches mRequestType to the download branch,
 * which streams the file while posting messages 14, 15 and 16 back to the handler. The package is
 * installed only when its name and signatures match the installed app.
 */
package me.dalmero.ydmx.service;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashSet;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.ReqReportAppInfoV2;
import me.dalmero.ydmx.network.protocol.easechat.RspReportAppInfoV2;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.TimesTools;
import me.dalmero.ydmx.utils.WhisperLog;
import me.dalmero.ydmx.widget.CreateDialog;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

@SuppressLint("HandlerLeak")
public class UpgradeVersionTask
{
    /**
     * Config keys also written by WhisperReceiver, which resets both when this app is installed or
     * replaced.
     */
    public static final String VERSION_CHECK_TIME           = "version_check_time";
    public static final String VERSION_CHECK_VERSION_TIMES  = "version_check_versionTimes";

    /**
     * 11 runs the version check and 12 the download; the handler also uses raw codes 13 (scheduled
     * check), 14 (progress tick), 15 (show progress dialog) and 16 (abort with error toast).
     */
    private static final int   UPGRADE_VERSION = 11; // 获取版本更新
    private static final int   UPGRADE_VERSION_RESPON = 12; // 下载并安装更新

    private Dialog mApkUpgradeDialog;
	private Dialog mApkDLProgressDialog;
	private Dialog mApkForceUpgrade;
	private ProgressBar mDoadloadProgress;

	/**
	 * Filled from the server's update URL on a successful check; the download branch reads it.
	 */
	private String downloadUri = "";
	
	private UpgradeVersion mUpgradeVersion;
    /**
     * Set before every execute, because doInBackground and onPostExecute both switch on this field
     * and ignore the task's params.
     */
    private int mRequestType;
 // ----------------------------------------------------------------------------------
    private ISiyuHttpSocket mSocketTools = null;
    private Socket mSocket = null;
    private Context mContext;
    /**
     * mDownFileSize is the bytes written so far and mTotalFileSize is the Content-Length; they are
     * the progress bar's value and max.
     */
    private int mDownFileSize = 0;
    private int mTotalFileSize = 0;
    
    /**
     * Cleared by the cancel button or message 16; the read loop checks it per chunk, and it is
     * checked again before installing.
     */
    private boolean execDownload = true; 
    /**
     * True for a real update check; false only reports app info, as WhisperReceiver does to send a
     * new client id.
     */
    private boolean isUPdate = false;

    private ConfigOperate mConfigOperate;
    /**
     * Starts work as soon as it is built, so callers only construct it; the Handler field binds to
     * the constructing thread's Looper, so this must run on a Looper thread.
     */
    public UpgradeVersionTask(Context context, boolean b)
    {
        this.mContext = context;
        mConfigOperate = ConfigOperate.getInstance(mContext, "whisper_db");
        // The message is queued and handled later on the Looper, so the handler sees isUPdate
        // already assigned below.
        mHand.sendEmptyMessageAtTime(13, 1000);
        isUPdate = b;
    }
    
    /**
     * Releases the socket opened in doInBackground; nulling mSocketTools makes repeat calls
     * no-ops.
     */
    private void closeConnection() {
    	if(null!=mSocketTools){
    		mSocketTools.colseConn(mSocket);
    		mSocketTools = null;
    	}
    }
    
    private Handler mHand = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            	// In report-only mode the check is never throttled; otherwise it runs at most once
            	// per day.
            	case 13:
					if (!isUPdate) {
						this.sendEmptyMessage(UPGRADE_VERSION);
						return;
					}

            		String enterTime = mConfigOperate.getValueByKey(VERSION_CHECK_TIME);
					long t;
					long currTime = System.currentTimeMillis();
            		// First run has no stored time, so store now and check at once.
            		if(TextUtils.isEmpty(enterTime)) {
            			mConfigOperate.insert(VERSION_CHECK_TIME, String.valueOf(currTime));
            			this.sendEmptyMessage(UPGRADE_VERSION);
            		} else {
        				// After that, a check runs only when TimesTools reports at least one day
        				// since the stored time; otherwise nothing runs and the time stays
        				// unchanged. A non-numeric stored value makes Long.valueOf throw.
        				t = Long.valueOf(enterTime);
        				if(TimesTools.isTimeDistanceDayNow(t) >= 1) {
        					mConfigOperate.updateValueByKey(VERSION_CHECK_TIME, String.valueOf(currTime));
        					this.sendEmptyMessage(UPGRADE_VERSION);
        				}
            		}
            		break;
				case UPGRADE_VERSION:
					mRequestType = UPGRADE_VERSION;
					mUpgradeVersion = new UpgradeVersion();
					mUpgradeVersion.execute(UPGRADE_VERSION);
					break;
                // Only sent after 15, which execDownloadApk posts before the first chunk, so the
                // progress bar exists by then.
                case 14:
                	mDoadloadProgress.setProgress(mDownFileSize);
                    break;
                case 15:
                	showDownLoadProgress();
                    break;
                // Shared failure and cancel path: stops the read loop, cancels the running task
                // and closes the progress dialog.
                case 16:
                	execDownload = false;
                	Toast.makeText(mContext, R.string.apk_download_error, Toast.LENGTH_LONG).show();
                	if(mUpgradeVersion != null) {
            			mUpgradeVersion.cancel(true);
            			mUpgradeVersion = null;
            		}
                	closeDownloadDialog();
                    break;
            }
        }
    };
    
    /**
     * Runs either the version request or the APK download off the main thread, then handles the
     * result on the main thread.
     */
    public class UpgradeVersion extends AsyncTask<Integer, Integer, ResultPacket> {
		@Override
		protected ResultPacket doInBackground(Integer... params) {
			ResultPacket resultPacket = null;
			
			switch (mRequestType) {
			case UPGRADE_VERSION:
				ReqReportAppInfoV2 reqAppInfo = new ReqReportAppInfoV2();
				// 设置应用版本号
				if(isUPdate) {
					reqAppInfo.appver = BigInteger.valueOf(SiyuTools.getAppVersionCode(mContext));
				} else {
					reqAppInfo.appver = BigInteger.valueOf(-1);
				}
				
				// 设置用户ID
				int UID_VALUE = SiyuTools.getUID(mContext);
				reqAppInfo.uid = BigInteger.valueOf(UID_VALUE);
				reqAppInfo.phonebrand = (Build.BRAND + " " + Build.MODEL).getBytes();
				// 手机类型: Android
				reqAppInfo.os = BigInteger.valueOf(1);
				reqAppInfo.sdkver = Build.VERSION.SDK.getBytes();
	            // 取本地的Client ID
	            String clientID = SharedPreferencesTools.getInstance(mContext).getStringValueByKey("client");
	            // Without a stored client id an empty token is sent.
	            if(clientID.length() > 0)
	            	reqAppInfo.token = clientID.getBytes();
	            else
	            	reqAppInfo.token = new byte[0];
				
				// Builds the message with a fixed type code and sends it synchronously; the socket
				// is kept in fields so onPostExecute can close it.
				byte[] reqMsg = AsnProtocolTools.getEasechatMsgByType(-2147465533,
						reqAppInfo, mContext);
				mSocketTools = SiyuHttpSocketImpl.getInstance();
				mSocket = mSocketTools.getConnectedSock(mSocket);
				resultPacket = mSocketTools.sent(mSocket, reqMsg, true);
				
				break;
			case UPGRADE_VERSION_RESPON:
					// Reset here so an earlier cancel does not stop this new download.
					execDownload = true;
					UpgradeVersionTask.this.execDownloadApk(new String(downloadUri));
				break;
			}
			return resultPacket;
		}
		
		@Override
		protected void onPostExecute(ResultPacket result) {
			switch(mRequestType){
			case UPGRADE_VERSION:
				// In report-only mode the response is not examined.
				if(isUPdate) {
					if (null != result && result.getResult_status() == 0) {
						Object obj = AsnProtocolTools.analysisEasechatMsg(result.getResult_content());
						// Unparsable content shows nothing.
						if(obj == null) {
							closeConnection();
							return;
						}
						
						RspReportAppInfoV2 rspAppInfo = (RspReportAppInfoV2) obj;
						int retCode = rspAppInfo.retcode.intValue();
						if (retCode == 0) {
							BigInteger appversion = rspAppInfo.currentappver;
							BigInteger updateLevel = rspAppInfo.updatelevel;
							downloadUri = new String(rspAppInfo.updateurl);
							SharedPreferencesTools.getInstance(mContext).saveStringKeyValue(downloadUri, "updata_url");
							byte[] apk_version_msg = rspAppInfo.updatedesc;
							BigInteger appMinVersion = rspAppInfo.minver;
							
							// Forced dialog when the server marks level 1 or the installed code is
							// below minver; e.g. installed 20 and minver 25 forces it whatever
							// currentappver is.
							if((updateLevel.intValue() == 1) || (appMinVersion.intValue() > SiyuTools.getAppVersionCode(mContext))) {
								SharedPreferencesTools.getInstance(mContext).saveIntKeyValue(appMinVersion.intValue(), "updata_ver");
								showForceDialog();
							}else if (appversion.intValue() > SiyuTools
									.getAppVersionCode(mContext)) {
								// The optional prompt shows at most three times: no count stores 1
								// and shows, 2 and 3 show, and at 4 nothing is shown or stored. A
								// receiver reset to "0" allows three more.
								String checkTimes = mConfigOperate.getValueByKey(VERSION_CHECK_VERSION_TIMES);
								if(TextUtils.isEmpty(checkTimes)) {
									mConfigOperate.insert(VERSION_CHECK_VERSION_TIMES, "1");
									showDialog(new String(apk_version_msg));
								} else {
									int times = Integer.parseInt(checkTimes);
									times += 1;
									if(times <= 3) {
										mConfigOperate.updateValueByKey(VERSION_CHECK_VERSION_TIMES, String.valueOf(times));
										showDialog(new String(apk_version_msg));
									} 
								}
								// Stored whether or not the dialog was shown.
								SharedPreferencesTools sharedPreferencesTools = SharedPreferencesTools.getInstance(mContext);
								sharedPreferencesTools.saveIntKeyValue(appversion.intValue(), "updata_ver");
							}

						} else if(-18014 == retCode || -18016 == retCode){
							if(!SiyuTools.IsLogin(mContext)){
								// 重新注册
								RegisterPhoneThread registerPhone = new RegisterPhoneThread(
										mContext);
								registerPhone.start();
							}
						} else {
							WhisperLog.e("error", new String(result.getResult_content()));
						}
					}
				} else {
					return;
				}
				break;
			case UPGRADE_VERSION_RESPON:
				// The download finished, failed or was cancelled, so the progress dialog goes
				// away.
				closeDownloadDialog();
				break;
			}
			// Closes the socket after either branch.
			closeConnection();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
		
	}
    
    /**
     * Starts the download branch and dismisses the optional dialog.
     */
    private class SureListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// 开启线程下载Apk
            mRequestType = UPGRADE_VERSION_RESPON;
            mUpgradeVersion = new UpgradeVersion();
			mUpgradeVersion.execute(UPGRADE_VERSION_RESPON);

			if(mApkUpgradeDialog != null)
			{
				mApkUpgradeDialog.dismiss();
				mApkUpgradeDialog = null;
			}
		}
	}
    
    /**
     * Same as SureListener but dismisses the forced dialog.
     */
    private class ForceUpgradeListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// 开启线程下载Apk
            mRequestType = UPGRADE_VERSION_RESPON;
            mUpgradeVersion = new UpgradeVersion();
			mUpgradeVersion.execute(UPGRADE_VERSION_RESPON);
			
			if(mApkForceUpgrade != null)
			{
				mApkForceUpgrade.dismiss();
				mApkForceUpgrade = null;
			}
		}
	}
    
    @SuppressWarnings("finally")
	private void execDownloadApk(String url){
    	String filePath = Environment.getExternalStorageDirectory().getPath()+"/"+"Siyu";
    	HttpGet httpGet = new HttpGet(url);
    	try{
    		//  软件存储路径
    		File file = new File(filePath,"/Whisper.apk");
    		file.getParentFile().mkdirs();
    		if(!file.exists()) file.createNewFile();
    		DefaultHttpClient mHttpClient = new DefaultHttpClient();
    		HttpResponse mHttpResponse = mHttpClient.execute(httpGet);

    		int statusCode = mHttpResponse.getStatusLine().getStatusCode();

    		if(statusCode == HttpStatus.SC_OK){
    			// getContentLength is -1 when the server gives no length.
    			mTotalFileSize = (int) mHttpResponse.getEntity().getContentLength();
    			InputStream is = mHttpResponse.getEntity().getContent();
    			FileOutputStream fos = null;
    			try {
    			fos = new FileOutputStream(file);
    			byte[] buffer = new byte[8192];

    			int count = -1;
    			mHand.sendEmptyMessage(15);
    			while((count = is.read(buffer)) != -1) {
    				if(!execDownload)break;
    				// 写入文件
    				fos.write(buffer,0,count);
    				mDownFileSize += count;
        			mHand.sendEmptyMessage(14);
    			}
    			fos.flush();
    			} finally {
    				// Nested finally closes the input stream even if closing the file throws.
    				try {
    					if (fos != null) fos.close();
    				} finally {
    					is.close();
    				}
    			}
    			// Only an uncancelled download is verified and installed.
    			if(execDownload) {
    				if (isSignedLikeInstalledApp(file.getAbsolutePath())) {
    					// 安装应用
    					SiyuTools.installApk(file.getAbsolutePath(), mContext);
    				} else {
    					file.delete();
    					mHand.sendEmptyMessage(16);
    				}
    			}
    		} else {
    		    mHand.sendEmptyMessage(16);
    		}
    	}catch(Exception e){
		    e.printStackTrace();
		    mHand.sendEmptyMessage(16);
    	}
    	finally{
    		// Runs on every exit path to release the request.
    		httpGet.abort();
    	}
    }
    
    /**
     * True only when the archive parses, has this app's package name, and its signature set equals
     * the installed one; order and duplicates are ignored. Empty arrays or any exception give
     * false.
     */
    private boolean isSignedLikeInstalledApp(String apkPath) {
    	try {
    		PackageManager pm = mContext.getPackageManager();
    		PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
    		if (archive == null || !mContext.getPackageName().equals(archive.packageName)) return false;
    		PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
    		Signature[] archiveSigs = archive.signatures;
    		Signature[] installedSigs = installed.signatures;
    		if (archiveSigs == null || archiveSigs.length == 0 || installedSigs == null || installedSigs.length == 0) return false;
    		return new HashSet<Signature>(Arrays.asList(archiveSigs)).equals(new HashSet<Signature>(Arrays.asList(installedSigs)));
    	} catch (Exception e) {
    		return false;
    	}
    }
    
    private void showDialog(String apk_version_msg){
    	// Each '#' in the server text becomes an HTML line break.
    	String msg = apk_version_msg.replace("#", "<br/>");
		mApkUpgradeDialog = CreateDialog.crateDialogBySystemDialog(mContext, null, 0,
				new SureListener(), null, msg);
		mApkUpgradeDialog.show();
	}
    
    private void showForceDialog(){
    	mApkForceUpgrade = CreateDialog.crateDialogByForceUpgrade(mContext, null, 0, new ForceUpgradeListener());
    	mApkForceUpgrade.show();
    }
    
    // 显示下载进度条对话框
	private void showDownLoadProgress(){
		// Runs on the main thread via message 15; mTotalFileSize is already set because
		// execDownloadApk assigns it before posting 15.
		mApkDLProgressDialog = CreateDialog.crateDialogByDownLoad(mContext, null, 0);
		TextView tv = (TextView)mApkDLProgressDialog.findViewById(R.id.download_title);
		tv.setText(mContext.getResources().getString(R.string.apk_download_progress));
		mDoadloadProgress = (ProgressBar)mApkDLProgressDialog.findViewById(R.id.down_progress);
		mDoadloadProgress.setProgress(0);
		mDoadloadProgress.incrementProgressBy(1);
		mDoadloadProgress.setMax(mTotalFileSize);
		
		Button btn_cancel = (Button) mApkDLProgressDialog.findViewById(R.id.download_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clearing the flag here stops the read loop at its next chunk, before message 16
				// is even handled.
				execDownload = false;
				mHand.sendEmptyMessage(16);
			}
		});

		mApkDLProgressDialog.show();
	}
    
	/**
	 * Called from both message 16 and onPostExecute; the null check makes the second call a no-op.
	 */
	private void closeDownloadDialog() {
		if (mApkDLProgressDialog != null) {
			mApkDLProgressDialog.dismiss();
			mApkDLProgressDialog = null;
		}
	}
}
