/*
 * On a background thread, sends a ReqTransUserTopic carrying the given source uid, the logged-in
 * uid and the topic id list, then reads the reply. A decoded reply with retcode 0 posts message 60
 * to the WhisperHandler. An undecodable reply shows an error toast on the main thread and closes
 * the socket. Any other outcome, including an exception, sends nothing to the handler.
 */
package me.dalmero.ydmx.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.math.BigInteger;
import java.net.Socket;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.ECIntList;
import me.dalmero.ydmx.network.protocol.easechat.ReqTransUserTopic;
import me.dalmero.ydmx.network.protocol.easechat.RspTransUserTopic;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;

public class TransUserTopicThread extends Thread {
	private Context mContext;
	private  WhisperHandler mHandler;
	private int fromuid;
	/**
	 * Starts as null; the socket helper receives the current value and returns the socket to use.
	 */
	private Socket sock;
	private ECIntList  topicidlist;
	private ISiyuHttpSocket mSocketTools;

	public TransUserTopicThread(Context mcontext, int fromuid, ECIntList topicidlist, WhisperHandler mHandler) {
		super();
		this.mContext = mcontext;
		this.fromuid = fromuid;
		this.mHandler = mHandler;
		this.topicidlist = topicidlist;
	}
	
	

	@Override
	public void run() {
		try {
			ReqTransUserTopic req = new ReqTransUserTopic();
			req.fromuid  = BigInteger.valueOf(fromuid);
			req.touid  = BigInteger.valueOf(SiyuTools.getUID(mContext));   //当前登录的uid 
			req.topicidlist = topicidlist;
			byte[] msg = AsnProtocolTools.getEasechatMsgByType(-2147465467, req,mContext);
			// The helper is fetched lazily on the first run.
			if (mSocketTools == null) {
				mSocketTools = SiyuHttpSocketImpl.getInstance();
			}
			sock = mSocketTools.getConnectedSock(sock);
			ResultPacket result = mSocketTools.sent(sock, msg, true);
			if (result != null) {
				// Only a status of 0 leads to decoding; any other status ends the run silently.
				if (result.getResult_status() == 0) {// 成功
					RspTransUserTopic rsp = (RspTransUserTopic) AsnProtocolTools.analysisEasechatMsg(result.getResult_content());
					if (rsp == null) {
						// Toasts must be shown from the main thread
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(mContext, R.string.operation_error, Toast.LENGTH_LONG).show();
							}
						});
						// The socket is closed only on this path; other outcomes leave it in sock.
						if (mSocketTools!=null) {
								mSocketTools.colseConn(sock);
						}
						sock = null;
					} else {
						// A non-zero retcode produces no message, so callers see the same silence
						// as a failure.
						if (rsp.retcode.intValue() == 0) {
							mHandler.sendEmptyMessage(60);
						}
					}
				}
			}
		} catch (Exception e) {
			// Errors are only printed; the handler receives nothing.
			e.printStackTrace();
		}
	}

}
