/*
 * Callback for received chat records. It also reports whether a record belongs to the current
 * friend and takes type/status notices.
 */
package me.dalmero.ydmx.network.socket;

import me.dalmero.ydmx.sqlite.t.ChatRecordInfo;

public interface ISiyuMsgListener {
	/**
	 * 处理结果
	 */
	public enum HandleMsgType{
		/**当前好友*/
		CURR_FRIEND,
		/**不是当前好友*/
		NO_CURR_FRIEND;
	}
	
	/**
	 * 处理消息
	 */
	HandleMsgType handleMsg(int friendId,String msgId,ChatRecordInfo bytes);
	
	/**
	 * 处理消息
	 */
	void handleMsg(int type,int status);
}
