/*
 * Worker thread that fetches topic voice data by its voicekey over the shared socket helper. On
 * retcode 0 it saves the bytes to audio_path (when a path was given) and sends message 70 with the
 * bytes to the handler; other retcodes send empty message 71. If the reply cannot be parsed, it
 * shows an error toast on the main thread, closes the socket and stops. Exceptions are printed and
 * swallowed.
 */
package me.dalmero.ydmx.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import java.net.Socket;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.ReqGetTopicVoice;
import me.dalmero.ydmx.network.protocol.easechat.RspGetTopicVoice;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.utils.FileTools;
import me.dalmero.ydmx.utils.WhisperHandler;

/**
 * 描述：获取语音线程
 */
public class GetAudioThread extends Thread {

	private ISiyuHttpSocket mSocketTools;
	private Socket sock;
	private byte[] voicekey;
	/**
	 * An empty path, the default from the three-argument constructor, means the voice data is not
	 * written to a file.
	 */
	private String audio_path = "";
	private Context mContext;
	private WhisperHandler mHandler;
	
	public GetAudioThread(Context context, byte[] vkey, WhisperHandler mHandler) {
		this.mContext = context;
		this.voicekey = vkey;
		this.mHandler = mHandler;
	}
	
	public GetAudioThread(Context context, byte[] vkey, WhisperHandler mHandler, String path){
		this(context, vkey, mHandler);
		this.audio_path = path;
	}
	
	@Override
	public void run() {
		try {
			ReqGetTopicVoice req = new ReqGetTopicVoice();
			req.voicekey = voicekey;
			byte msg [] = AsnProtocolTools.getEasechatMsgByType(
					-2147465473, req, mContext);
			if (null == mSocketTools) {
				mSocketTools = SiyuHttpSocketImpl.getInstance();
			}
			// sock is null on the first run; the helper hands back the connected socket to use.
			sock = mSocketTools.getConnectedSock(sock);
			ResultPacket result = mSocketTools.sent(sock, msg, true);
			// A null result or nonzero status sends neither 70 nor 71, so the handler hears
			// nothing.
			if(result != null && result.getResult_status() == 0){
				Object obj = AsnProtocolTools.analysisEasechatMsg(result.getResult_content());
				//如果解析的数据包出现错误..
				if (null == obj) {
					// Toasts must be shown on the main thread, so this is posted to the main
					// looper.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							Toast.makeText(mContext, R.string.operation_error, Toast.LENGTH_LONG).show();
						}
					});
					if (null != mSocketTools) {
						mSocketTools.colseConn(sock);
					}
					sock = null;
					return;
				}
				RspGetTopicVoice rsp = (RspGetTopicVoice) obj;
				if(rsp.retcode.intValue() == 0){
					if(!TextUtils.isEmpty(audio_path)){
						// audio_path is replaced by whatever saveByteToFile returns, not kept as
						// the requested path.
						audio_path = FileTools.saveByteToFile(rsp.voicedata, audio_path);
					}
					if(mHandler != null){
						Message msg_1 = Message.obtain();
						msg_1.what = 70;
						// The raw bytes are passed to the handler whether or not they were also
						// saved to a file.
						msg_1.obj = rsp.voicedata;
						mHandler.sendMessage(msg_1);
					}
				}else{
					if(mHandler != null){
						mHandler.sendEmptyMessage(71);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
