/*
 * Answers a chat application made on a comment. It builds an apply-chat request from the
 * constructor arguments and the comment's map entries, sends it over the shared socket and decodes
 * the reply. The outcome and act_type choose the follow-up: a friend entry, opening the chat
 * screen, or nothing beyond a text. Unless an exception is thrown, run always ends by posting
 * message 111 to the handler with the chosen text as obj.
 */
package me.dalmero.ydmx.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.math.BigInteger;
import java.net.Socket;
import java.util.HashMap;

import me.dalmero.ydmx.R;
import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.protocol.ResultPacket;
import me.dalmero.ydmx.network.protocol.easechat.ReqApplyChat;
import me.dalmero.ydmx.network.protocol.easechat.RspApplyChat;
import me.dalmero.ydmx.network.socket.ISiyuHttpSocket;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.sqlite.o.FriendListOperate;
import me.dalmero.ydmx.sqlite.t.FriendInfo;
import me.dalmero.ydmx.ui.MyChatActivity;
import me.dalmero.ydmx.utils.SiyuTools;
import me.dalmero.ydmx.utils.WhisperLog;

public class ReplyChatThread extends Thread{
	
	private Handler mHandler = null ;
	private Context mContext = null;
	private int act_type,from_uid,t_uid,t_id,secondowner;
	private String from_nike ;
	private HashMap<String, String> map;

	public ReplyChatThread(Handler mHandler,Context mContext,HashMap<String, String> map,int act_type,int from_uid,String from_nike ,int t_uid,int t_id ,int secondowner){
		this.mContext = mContext ;
		this.mHandler = mHandler ;
		this.map = map ;
		this.act_type = act_type ;
		this.from_uid = from_uid ;
		this.from_nike = from_nike ;
		this.t_uid = t_uid ;
		this.t_id = t_id ;
		this.secondowner = secondowner ;
	}
	
	@Override
	public void run() {
		ReqApplyChat req = new ReqApplyChat() ;
		req.act = BigInteger.valueOf(act_type)  ;
		// The map must hold c_id, c_uid and c_sex as decimal integer strings; a missing or
		// non-numeric entry throws NumberFormatException before anything is sent.
		int commentid = Integer.valueOf(map.get("c_id")) ;
		int touid = Integer.valueOf(map.get("c_uid")) ;
		int sex = Integer.valueOf(map.get("c_sex")) ;
		String tonick = map.get("c_name") ;
		req.topicid = BigInteger.valueOf((long) t_id);
		req.commentid = BigInteger.valueOf((long) commentid) ;
		req.tonick = tonick.getBytes() ;
		req.touid = BigInteger.valueOf((long) touid);
		req.replyid = BigInteger.valueOf(-1L) ;
		req.fromnick = from_nike.getBytes() ;
		WhisperLog.d("jackey_log_","==========0---secondowner:"+ secondowner+" from_uid:"+ from_uid) ;
		// A secondowner above 50000 overwrites the from_uid field itself, so it also becomes the
		// request's fromuid, the new friend's owner uid and the chat's owner_uid. For example,
		// secondowner 60001 with from_uid 123 sends 60001, while secondowner 50000 keeps 123.
		if(secondowner>50000){
			from_uid = secondowner ;
		}
		WhisperLog.d("jackey_log_","==========1---secondowner:"+ secondowner+" from_uid:"+ from_uid) ;
		req.fromuid = BigInteger.valueOf((long) from_uid);
		req.topicuid = BigInteger.valueOf((long) t_uid);
		ISiyuHttpSocket iSiyuHttpSocket = SiyuHttpSocketImpl.getInstance()  ;
		Socket mSocket = null ;
		mSocket = iSiyuHttpSocket.getConnectedSock(mSocket);
		byte[] msg = AsnProtocolTools.getEasechatMsgByType(-2147465495, req, mContext);
		ResultPacket resultPacket = iSiyuHttpSocket.sent(mSocket, msg, true);
		String msg_str = "" ;
		if(resultPacket.getResult_status()==0){
			RspApplyChat rsp = (RspApplyChat) AsnProtocolTools.analysisEasechatMsg(resultPacket.getResult_content())	;
			// A reply that does not decode maps to -1, so it takes the failure branch instead of
			// throwing.
			int retCode = rsp == null ? -1 : rsp.retcode.intValue() ;
			if(retCode==0){
				// On success, act_type 0 only sets a text. Value 1 sets a text, inserts the other
				// user as a friend in group 0 when isFriendExist(touid, tonick) is false, and
				// opens the chat with is_first 1. Value 2 opens it with is_first 0 and leaves
				// msg_str empty, as do other values.
				if(act_type==0){
					msg_str = "\u62d2\u7edd\u804a\u5929\u6210\u529f\uff01" ;
				}else if (act_type==1) {
					msg_str = "\u63a5\u53d7\u804a\u5929\u6210\u529f\uff01" ;
					String curr_db = SiyuTools.getDB(mContext) ;
					FriendListOperate mFriendListOperate = FriendListOperate.getInstance(mContext, curr_db) ;
					if(!mFriendListOperate.isFriendExist(touid, tonick)){
						FriendInfo info = new FriendInfo() ;
						info.setFriend_gender(sex);
						info.setGroup_id(0);
						info.setFriend_uid(touid);
						info.setFriend_nick(tonick);
						info.setOwner_uid(from_uid);
						info.setOwner_nick(from_nike);
						mFriendListOperate.insertFriendInfo(info);
					}
					intoChat(touid,tonick,commentid,1,sex);
				}else if (act_type==2) {
					intoChat(touid,tonick,commentid,0,sex);
				}
			}else{
				// Failure texts depend only on whether act_type is 0, both here and in the
				// no-reply branch below.
				if(act_type==0){
					msg_str = "\u62d2\u7edd\u804a\u5929\u5931\u8d25" ;
				}else{
					msg_str = "\u63a5\u53d7\u804a\u5929\u5931\u8d25" ;
				}
			}
		}else{
			if(act_type==0){
				msg_str = "\u62d2\u7edd\u804a\u5929\u5931\u8d25" ;
			}else{
				msg_str = "\u63a5\u53d7\u804a\u5929\u5931\u8d25" ;
			}
		}
		Message hmsg = new Message() ;
		hmsg.what = 111 ;
		hmsg.obj = msg_str ;
		mHandler.sendMessage(hmsg) ;
	}
	
	/**
	 * Runs on this worker thread and casts mContext to Activity for the slide transition, so the
	 * thread must be given an Activity context; with any other context the cast throws after the
	 * activity has already been started.
	 */
	private void intoChat(int touid,String tonick,int commentid,int isFirst,int sex){
		Intent intent = new Intent(mContext,MyChatActivity.class) ;
		intent.putExtra("friend_uid", touid) ;
		intent.putExtra("friend_nike", tonick) ;
		intent.putExtra("friend_sex", sex) ;
		intent.putExtra("owner_uid", from_uid) ;
		intent.putExtra("owner_nike", from_nike) ;
		intent.putExtra("topic_id", t_id) ;
		intent.putExtra("topic_uid", t_uid) ;
		intent.putExtra("comment_id", commentid) ;
		intent.putExtra("is_first", isFirst) ;
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.fragment_slide_left_enter,R.anim.fragment_slide_left_exit); 
	}
	
}
