/*
 * Sends one set-user-bit request for the current user over a connection from the shared socket
 * implementation, carrying the type and act given to the constructor. The uid is read from the
 * context, the request is encoded with a fixed message type, sent, and the reply decoded. The
 * handler receives 0 when the reply's retcode is 0 and 1 for any other retcode. Every path that
 * returns normally closes the connection first.
 */
package me.dalmero.ydmx.service;

import android.content.Context;

import java.math.BigInteger;
import java.net.Socket;

import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.ReqSetUserBit;
import me.dalmero.ydmx.network.protocol.easechat.RspSetUserBit;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperHandler;

public class PushDerailTime extends Thread{
	
	private ISiyuHttpSocket mSocketTools   = null;
	private Socket mSocket = null;
	private WhisperHandler myHandler = null ;
	
	private int type ;
	private int act ;
	private Context mContext = null ;
	
	public PushDerailTime(int type,int act,WhisperHandler myHandler,Context mContext){
		this.type = type ;
		this.act = act ;
		this.myHandler = myHandler ;
		this.mContext = mContext ;
	}
	
	@Override
	public void run() {
		ReqSetUserBit req = new ReqSetUserBit() ;
		int uid = SiyuTools.getUID(mContext);
		req.uid = BigInteger.valueOf((long) uid);
		req.type = BigInteger.valueOf(type)  ;
		req.act = BigInteger.valueOf(act) ;
		byte[] reqMsg = AsnProtocolTools.getEasechatMsgByType(-2147465529 , req , mContext) ;
		mSocketTools = SiyuHttpSocketImpl.getInstance();
		mSocket = mSocketTools.getConnectedSock(mSocket);
		ResultPacket resultPacket= mSocketTools.sent(mSocket, reqMsg ,true);
		RspSetUserBit rspSetUserBit = null ;
		// A nonzero status or a reply that does not decode sends no handler message at all, so the
		// caller hears 0 or 1 only when the server answered.
		if(resultPacket.getResult_status()==0){
			 Object obj = AsnProtocolTools.analysisEasechatMsg(resultPacket.getResult_content());
			 if(obj==null){
				 closeConnection() ;
				 return ;
			 }
			rspSetUserBit = (RspSetUserBit) obj ;
			int retCode = rspSetUserBit.retcode.intValue() ;
			if(retCode==0){
				myHandler.sendEmptyMessage(0) ;
			}else{
				myHandler.sendEmptyMessage(1) ;
			}
		}
		closeConnection() ;
	}
	
	/**
	 * Nulling mSocketTools makes a second call do nothing; mSocket itself is left as it is.
	 */
	private void closeConnection() {
		if (mSocketTools != null) {
			mSocketTools.colseConn(mSocket);
			mSocketTools = null;
		}
	}

}
