/*
 * Registers the device's IMEI with the server and stores the uid and auth token it returns. The
 * request goes out over the shared socket. On a zero retcode with an acceptable uid, both values
 * are written to the config database and SharedPreferences, the push message manager is
 * initialized and the long connection is started. Any failed step, including a thrown exception,
 * goes to retryRegister, which reruns run on this same thread.
 */
package me.dalmero.ydmx.service;

import android.content.Context;
import android.text.TextUtils;

import com.igexin.slavesdk.MessageManager;

import java.lang.ref.WeakReference;
import java.net.Socket;

import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.ReqRegisPhone;
import me.dalmero.ydmx.network.protocol.easechat.RspRegisPhone;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.sqlite.o.ConfigOperate;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.utils.SharedPreferencesTools;
import me.dalmero.ydmx.utils.SiyuConstants;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperLog;

public class RegisterPhoneThread extends Thread{
	
	private Context mContext = null ;
	private int retryTimes = 0 ;
	
	public RegisterPhoneThread(Context mContext){
		WeakReference<Context> weakReference = new WeakReference<Context>(mContext);
		this.mContext = weakReference.get() ;
	}

	@Override
	public void run() {
		try{
			// retryTimes caps the recursion: the first run sees 0, a failure makes it 1 and
			// reruns, and a second failure makes it 2, so that rerun returns here; there are at
			// most three attempts.
			if(retryTimes>1)return ;
			ISiyuHttpSocket iWhisperSocket = SiyuHttpSocketImpl.getInstance();
			Socket mSocket = null ;
			mSocket = iWhisperSocket.getConnectedSock(mSocket);
			ReqRegisPhone req = new ReqRegisPhone();
			// The IMEI is read from the device only when the cached bytes give empty text, and it
			// is then kept in SiyuConstants for later runs.
			if(TextUtils.isEmpty(new String(SiyuConstants.CURR_IMEI))){
				SiyuConstants.CURR_IMEI = SiyuTools.getMobileImei(mContext.getApplicationContext()).getBytes() ;
			}
			req.imei = SiyuConstants.CURR_IMEI  ;
			byte[] msg = AsnProtocolTools.getEasechatMsgByType(-2147465599, req, mContext);
			ResultPacket resultPacket = iWhisperSocket.sent(mSocket, msg, true);
			if (resultPacket.getResult_status() == 0) {
				RspRegisPhone rsp = (RspRegisPhone) AsnProtocolTools.analysisEasechatMsg(resultPacket.getResult_content());
				int retCode = rsp.retcode.intValue();
				if(retCode==0&&mContext!=null){
					// rsp.uid is reduced to an int, and only values from 1 to Integer.MAX_VALUE -
					// 1 are accepted; zero or a negative result counts as a failed attempt.
					if(rsp.uid.intValue()>0&&rsp.uid.intValue()<Integer.MAX_VALUE){
						ConfigOperate mConfigOperate = ConfigOperate.getInstance(mContext.getApplicationContext(),"whisper_db") ;
						ConfigTable mcTable  = new ConfigTable() ; 
						String s_uid = mConfigOperate.getValueByKey(mcTable.getUID_KEY()) ;
						String uid = rsp.uid.toString();
						if(TextUtils.isEmpty(s_uid)){
							mConfigOperate.insert(mcTable.getUID_KEY(), uid) ;
						}else{
							mConfigOperate.updateValueByKey(mcTable.getUID_KEY(), uid) ;
						}
						String s_auth = mConfigOperate.getValueByKey(mcTable.getAUTH_KEY()) ;
						String auth = new String(rsp.auth);
						if(TextUtils.isEmpty(s_auth)){
							mConfigOperate.insert(mcTable.getAUTH_KEY(), auth) ;
						}else{
							mConfigOperate.updateValueByKey(mcTable.getAUTH_KEY(), auth) ;
						}
						//保存sharedPreferences
						SharedPreferencesTools.getInstance(mContext).saveStringKeyValue(auth, "auth_value");
						SharedPreferencesTools.getInstance(mContext).saveIntKeyValue(Integer.parseInt(uid), "uid_value") ;
						WhisperLog.d("jackey_log","r uid:"+uid+" r auth:"+auth) ;
						MessageManager.getInstance().initialize(mContext);
					}else{
						retryRegister() ;
						return ;
					}
				}else{
					retryRegister() ;
					return ;
				}
				//开始长连接
				SiyuTools.startLongConnection(mContext);
			}else{
				// retryRegister runs to completion first, so this attempt's error content is
				// logged and its connection closed only after every retry has finished.
				retryRegister() ;
				WhisperLog.d("error", new String(resultPacket.getResult_content()));
			}
			if (iWhisperSocket != null) {
				iWhisperSocket.colseConn(mSocket);
			}
		}catch (Exception e) {
			try{
				retryRegister() ;
			}catch (Exception e2) {
			}
		}
	}
	
	private void retryRegister(){
		retryTimes ++ ;
		// 已启动的线程不能再次start，在当前线程内重试
		this.run() ;
	}
	

}
