package me.dalmero.ydmx.sqlite.o;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.List;

import me.dalmero.ydmx.sqlite.SiyuDatabaseOperate;
import me.dalmero.ydmx.sqlite.t.ChatInfo;
import me.dalmero.ydmx.sqlite.t.ChatListTable;
import me.dalmero.ydmx.utils.WhisperLog;

public class ChatListOperate extends SiyuDatabaseOperate {

	private static ChatListOperate mChatListOperate;
	
	public static ChatListOperate getInstance(Context mContext,String db_name){
		if (mChatListOperate == null) {
			mChatListOperate = new ChatListOperate(mContext,db_name);
		}else if (!curr_db_name.equals(db_name)) {
			mChatListOperate = new ChatListOperate(mContext,db_name);
		}
		return mChatListOperate;
	}
	
	private ChatListOperate(Context mContext,String db_name){
		super(mContext,db_name);
	}
	
	private ChatListTable mChatListTable = new ChatListTable();
	
	/**
	 * 增加一条聊天记录与好友的信息
	 * @param info
	 */
	public void insertChatInfo(ChatInfo info){
		if (TextUtils.isEmpty(info.getFriend_nick())) {
			return;
		}
		StringBuffer sb = new StringBuffer("INSERT INTO").append(' ');
		sb.append("chat_list").append('(');
		sb.append(mChatListTable.getOwner_uid()).append(',');
		sb.append(mChatListTable.getOwner_nick()).append(',');
		sb.append(mChatListTable.getFriend_uid()).append(',');
		sb.append(mChatListTable.getFriend_nick()).append(',');
		sb.append(mChatListTable.getFriend_gender()).append(',');
		sb.append(mChatListTable.getRecently_msg()).append(',');
		sb.append(mChatListTable.getMsg_no_read_num()).append(',');
		sb.append(mChatListTable.getVersion()).append(',');
		sb.append(mChatListTable.getTime()).append(')');
		sb.append(' ').append("VALUES").append('(');
		sb.append('?').append(',');
		sb.append('?').append(',');
		sb.append('?').append(',');
		sb.append('?').append(',');
		sb.append('?').append(',');
		sb.append('?').append(',');
		sb.append('?').append(',');
		sb.append('?').append(',');
		sb.append('?');
		sb.append(')');
		WhisperLog.d("jackey_log_", sb.toString());
		Object[] objs = {
				info.getOwner_uid(),
				info.getOwner_nick(),
				info.getFriend_uid(),
				info.getFriend_nick(),
				info.getFriend_gender(),
				info.getRecently_msg(),
				info.getNo_read_msg_num(),
				1,
				System.currentTimeMillis()};
		this.execSql(sb.toString(), objs);
	}
	
	/**
	 * 查询chat_list表
	 * @param list
	 * @return
	 */
	public int selectChatList(List<ChatInfo> list){
		Cursor cursor = null;
		StringBuffer sb = null;
		boolean isExgist = false;
		try {
			sb = new StringBuffer("SELECT").append(' ');
			sb.append(mChatListTable.getOwner_uid()).append(',');
			sb.append(mChatListTable.getOwner_nick()).append(',');
			sb.append(mChatListTable.getFriend_uid()).append(',');
			sb.append(mChatListTable.getFriend_nick()).append(',');
			sb.append(mChatListTable.getFriend_gender()).append(',');
			sb.append(mChatListTable.getTime()).append(',');
			sb.append(mChatListTable.getMsg_no_read_num()).append(',');
			sb.append(mChatListTable.getRecently_msg()).append(' ');
			sb.append("FROM").append(' ');
			sb.append("chat_list").append(' ');
			sb.append("ORDER BY ").append(mChatListTable.getTime()).append(' ').append("DESC");
			cursor = rawQuery(sb.toString(), null);
			while (cursor.moveToNext()) {
				ChatInfo info = new ChatInfo();
				info.setOwner_uid(cursor.getInt(0));
				info.setOwner_nick(cursor.getString(1));
				info.setFriend_uid(cursor.getInt(2));
				info.setFriend_nick(cursor.getString(3));
				info.setFriend_gender(cursor.getInt(4));
				info.setTime(cursor.getLong(5));
				info.setNo_read_msg_num(cursor.getInt(6));
				info.setRecently_msg(cursor.getString(7));
				if (info.getFriend_uid() < 50000 && isExgist == false) {
					list.add(info);
					isExgist = true;
				}else if (info.getFriend_uid() > 50000) {
					list.add(info);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list.size();
	}
	
	public ChatInfo selectLatestNotice(int uid){
		Cursor cursor = null;
		StringBuffer sb = null;
		ChatInfo info = null;
		try {
			sb = new StringBuffer("SELECT").append(' ');
			sb.append(mChatListTable.getOwner_uid()).append(',');
			sb.append(mChatListTable.getOwner_nick()).append(',');
			sb.append(mChatListTable.getFriend_uid()).append(',');
			sb.append(mChatListTable.getFriend_nick()).append(',');
			sb.append(mChatListTable.getFriend_gender()).append(',');
			sb.append(mChatListTable.getTime()).append(',');
			sb.append(mChatListTable.getMsg_no_read_num()).append(',');
			sb.append(mChatListTable.getRecently_msg()).append(' ');
			sb.append("FROM").append(' ');
			sb.append("chat_list").append(' ');
			sb.append("WHERE").append(' ');
			sb.append(mChatListTable.getFriend_uid()).append(' ');
			sb.append('<').append(uid).append(' ');
			sb.append("ORDER BY ").append(mChatListTable.getTime()).append(' ').append("DESC");
			cursor = rawQuery(sb.toString(), null);
			if (cursor.moveToNext()) {
				info = new ChatInfo();
				info.setOwner_uid(cursor.getInt(0));
				info.setOwner_nick(cursor.getString(1));
				info.setFriend_uid(cursor.getInt(2));
				info.setFriend_nick(cursor.getString(3));
				info.setFriend_gender(cursor.getInt(4));
				info.setTime(cursor.getLong(5));
				info.setNo_read_msg_num(cursor.getInt(6));
				info.setRecently_msg(cursor.getString(7));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return info;
	}
	
	public boolean isChatExist(int uid,String nike){
		Cursor cursor = null;
		StringBuffer sb = null;
		try {
			sb = new StringBuffer("SELECT").append(' ');
			sb.append(mChatListTable.getId()).append(' ');
			sb.append("FROM").append(' ');
			sb.append("chat_list").append(' ');
			sb.append("WHERE ");
			sb.append(mChatListTable.getFriend_uid()).append('=').append(uid);
			sb.append(" AND ");
			sb.append(mChatListTable.getFriend_nick()).append('=').append('?');
			cursor = rawQuery(sb.toString(), new String[] { nike });
			if (cursor == null) {
				return false;
			}
			if(cursor.moveToNext()){
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}
	
	/**
	 * 根据UID与Nike查询chat_list表的未读信息条数
	 * @param uid
	 * @param nike
	 * @return
	 */
	public int getChatNoReadRecordNumByUidNike(int uid,String nike){
		Cursor cursor = null;
		StringBuffer sb = null;
		int num = 0;
		try {
			sb = new StringBuffer("SELECT").append(' ');
			sb.append(mChatListTable.getMsg_no_read_num()).append(' ');
			sb.append("FROM").append(' ');
			sb.append("chat_list").append(' ');
			sb.append("WHERE ");
			sb.append(mChatListTable.getFriend_uid()).append('=').append(uid);
			sb.append(" AND ");
			sb.append(mChatListTable.getFriend_nick()).append('=').append('?');
			cursor = rawQuery(sb.toString(), new String[] { nike });
			if (cursor == null) {
				return num;
			}
			if(cursor.moveToNext()){
				num = cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return num;
	}
	
	/**
	 * 更新chat_list表的未读记录,根据UID和NIKE
	 * @param uid
	 * @param nike
	 */
	public void updateNoReadNumZreo(int uid,String nike){
		StringBuffer sb = new StringBuffer("UPDATE").append(' ');
		sb.append("chat_list").append(' ');
		sb.append("SET").append(' ');
		sb.append(mChatListTable.getMsg_no_read_num()).append('=').append('?').append(' ');
		sb.append("WHERE").append(' ');
		sb.append(mChatListTable.getFriend_uid()).append('=').append('?');
		sb.append(' ').append("AND").append(' ');
		sb.append(mChatListTable.getFriend_nick()).append('=').append('?');
		Object[] values = { 0, uid, nike };
		WhisperLog.d("jaceky_log", sb.toString());
		this.execSql(sb.toString(), values);
	}
	
	/**
	 * 更新chat_list表的未读记录为0
	 */
	public void updateNoReadNumZreo(int uid){
		StringBuffer sb = new StringBuffer("UPDATE").append(' ');
		sb.append("chat_list").append(' ');
		sb.append("SET").append(' ');
		sb.append(mChatListTable.getMsg_no_read_num()).append('=').append('?').append(' ');
		sb.append("WHERE").append(' ');
		sb.append(mChatListTable.getFriend_uid()).append('<').append('?');
		Object[] values = { 0, uid };
		this.execSql(sb.toString(), values);
	}
	
	/**
	 * 更新chat_list表的最近聊天记录与总数，根据UID与NIKE
	 * @param msg
	 * @param msg_num
	 * @param uid
	 * @param nike
	 */
	public void updateRerecentlyMsg(String msg,int msg_num,int uid,String nike){
		StringBuffer sb = new StringBuffer("UPDATE").append(' ');
		sb.append("chat_list").append(' ');
		sb.append("SET").append(' ');
		sb.append(mChatListTable.getRecently_msg()).append('=').append('?');
		sb.append(',');
		sb.append(mChatListTable.getMsg_no_read_num()).append('=').append('?');
		sb.append(',');
		sb.append(mChatListTable.getTime()).append('=').append('?').append(' ');
		sb.append("WHERE").append(' ');
		sb.append(mChatListTable.getFriend_uid()).append('=').append('?');
		sb.append(' ').append("AND").append(' ');
		sb.append(mChatListTable.getFriend_nick()).append('=').append('?');
		Object[] values = { msg, msg_num, System.currentTimeMillis(), uid, nike };
		WhisperLog.d("jackey_log_", sb.toString());
		this.execSql(sb.toString(), values);
	}
	
	/**
	 * 查询所有聊天记录的信息的总和
	 * @return
	 */
	public int getMsgNoReadNum(){
		String select_sql = "SELECT SUM("+mChatListTable.getMsg_no_read_num()+") FROM chat_list";
		Cursor cursor = null;
		int num = 0;
		try {
			cursor = rawQuery(select_sql, null);
			if (cursor != null) {
				if (cursor.moveToNext()) {
					num = cursor.getInt(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return num;
	}
	
	/**
	 * 删除某个人的聊天记录
	 * @param uid
	 * @param nike
	 */
	public void deleteChatInfoByUidNike(int uid,String nike){
		String delete_sql = "DELETE FROM chat_list WHERE "+mChatListTable.getFriend_uid()+" = "+uid+" AND "+mChatListTable.getFriend_nick()+"= ?";
		this.execSql(delete_sql, new Object[] { nike });
	}
	
	/**
	 * 删除小于UID的聊天记录
	 */
	public void delteChatInfoByUid(int uid){
		String delete_sql = "DELETE FROM chat_list WHERE "+mChatListTable.getFriend_uid()+" < "+uid;
		this.execSql(delete_sql);
	}
	
}
