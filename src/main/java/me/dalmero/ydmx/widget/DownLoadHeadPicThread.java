/*
 * Worker thread that asks the server for a user's 100x100 head picture. It builds a request, sends
 * it over a connected socket and parses the reply. On retcode 0 the image bytes go to the handler
 * as message 999 with the uid in arg1. With no handler, it instead saves the file as
 * /Siyu/HEAD/<uid>.jpg on external storage and, unless the uid is the user's own, records that
 * path in the friend list database. Every exception is printed and swallowed.
 */
package me.dalmero.ydmx.widget;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.io.File;
import java.math.BigInteger;
import java.net.Socket;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.ReqDownloadHeadPic;
import me.dalmero.ydmx.network.protocol.easechat.RspDownloadHeadPic;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.sqlite.o.FriendListOperate;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;

public class DownLoadHeadPicThread extends Thread {
	
	private Context mContext;
	private int UID;
	private Socket sock;
	private WhisperHandler myHandler;
	private ISiyuHttpSocket mSocketTools;

	public DownLoadHeadPicThread(Context c, WhisperHandler m, int i){
		this.mContext = c;
		this.myHandler = m;
		this.UID = i;
	}
	
	
	@Override
	public void run() {
		try {
			ReqDownloadHeadPic req = new ReqDownloadHeadPic();
			req.uid = BigInteger.valueOf(this.UID);
			req.width = BigInteger.valueOf(100L);
			req.height = BigInteger.valueOf(100L);
			// A zero since-modified time asks for the picture without any date condition.
			req.sincemodtime = BigInteger.ZERO;
			byte msg [] = AsnProtocolTools.getEasechatMsgByType(-2147465461, req, mContext);
			// The socket helper is fetched lazily from its singleton on first use.
			if (null == mSocketTools) {
				mSocketTools = SiyuHttpSocketImpl.getInstance();
			}
			// sock starts null on a fresh thread; the helper returns the socket to send on.
			sock = mSocketTools.getConnectedSock(sock);
			ResultPacket result = mSocketTools.sent(sock, msg, true);
			if( null != result ){
				///先确定socket的数据包是否提交成功...
				if( result.getResult_status() == 0 ){
					
					//这时候去解析服务器返回的数据包
					Object obj = AsnProtocolTools.analysisEasechatMsg(result.getResult_content());
					
					//如果解析的数据包出现错误..
					if( null == obj ){
						// This code runs on a worker thread, so the Toast is posted to the main
						// looper.
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							public void run() {
								Toast.makeText(mContext, R.string.operation_error, Toast.LENGTH_LONG).show();
							}
						});
						if (null != mSocketTools) {
							mSocketTools.colseConn(sock);
						}
						// The socket is closed and cleared before returning whenever the reply
						// cannot be parsed.
						sock = null;
						return;
					}
					RspDownloadHeadPic rspv1 = (RspDownloadHeadPic) obj;
					int retCode = rspv1.retcode.intValue();
					// A nonzero retcode, or a nonzero result status above, ends the thread
					// silently: no message is sent and nothing is saved.
					if( retCode == 0 ){
						Message msg1 = Message.obtain();
						msg1.what = 999;    		    			
						msg1.obj = rspv1.pic;
						msg1.arg1 = this.UID;
						
						if( myHandler != null ){
							myHandler.sendMessage(msg1);
						}else {
							//保存到本地
							//找到保存图片路径
							File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/Siyu/HEAD");
							
							// mkdirs creates /Siyu and /Siyu/HEAD if they are missing, so the file
							// write has a directory to go into.
							if(!PHOTO_DIR.exists()){
								PHOTO_DIR.mkdirs();
							}
							
							//保存好
							FileTools.saveByteToFile(rspv1.pic, PHOTO_DIR.getAbsolutePath() + "/" + this.UID + ".jpg");
							
							//改变数据库路径
							if( !SiyuTools.isMySelfContent(this.UID, mContext) ){
								// The database stores the path relative to external storage,
								// /Siyu/HEAD/<uid>.jpg, not the absolute path used for the write.
								FriendListOperate mFriendListOperate = FriendListOperate.getInstance(mContext, SiyuTools.getDB(mContext));
								mFriendListOperate.updateUserHeadByTid("/Siyu/HEAD/" + this.UID + ".jpg", this.UID);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
