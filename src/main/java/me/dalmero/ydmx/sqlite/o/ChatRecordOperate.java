/*
 * Stores and reads one chat table's records through the inherited database helper. It builds SQL
 * text around the table's column names and binds values as parameters. A static getInstance keeps
 * one shared operator and replaces it whenever the database or table name changes. Callers insert
 * rows, update a row's state by id, count rows, page through rows oldest first, or drop the table.
 */
package me.dalmero.ydmx.sqlite.o;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import me.dalmero.ydmx.sqlite.SiyuDatabaseOperate;
import me.dalmero.ydmx.sqlite.t.ChatRecordInfo;
import me.dalmero.ydmx.sqlite.t.ChatRecordTable;
import me.dalmero.ydmx.utils.WhisperLog;

public class ChatRecordOperate extends SiyuDatabaseOperate {

	/**
	 * Shared operator returned by getInstance; it is replaced, not reset, when a different
	 * database or table is asked for.
	 */
	private static ChatRecordOperate mChatRecordOperate;
	
	// Each operator keeps its own table, so one held by a chat screen stays on its friend's table
	// when another friend's operator is made.
	private final ChatRecordTable mChatRecordTable;

	public static ChatRecordOperate getInstance(Context mContext,
			String db_name, String table_name) {
		// Compares against the static curr_db_name from the base class and against this operator's
		// own table name, so asking for friend B's table after friend A's builds a new operator.
		if (mChatRecordOperate == null) {
			mChatRecordOperate = new ChatRecordOperate(mContext, db_name, table_name);
		} else if (!curr_db_name.equals(db_name)
				|| !mChatRecordOperate.mChatRecordTable.table_name.equals(table_name)) {
			mChatRecordOperate = new ChatRecordOperate(mContext, db_name, table_name);
		}
		return mChatRecordOperate;
	}

	private ChatRecordOperate(Context mContext, String db_name,String table_name) {
		super(mContext, db_name);
		mChatRecordTable = new ChatRecordTable(table_name);
		WhisperLog.d("jackey_log", mChatRecordTable.getCreateSQL());
		// Runs the table's create statement each time an operator is built, before any insert or
		// query goes through it.
		this.execSql(mChatRecordTable.getCreateSQL());
	}

	/**
	 * 添加聊天记录
	 * @param info
	 */
	public void insertChatRecordInfo(ChatRecordInfo info){
		StringBuffer sb = new StringBuffer("INSERT INTO").append(' ');
		sb.append("'").append(mChatRecordTable.table_name).append("'").append('(');
		sb.append(mChatRecordTable.getTime()).append(',');
		sb.append(mChatRecordTable.getVersion()).append(',');
		sb.append(mChatRecordTable.getFrom_to()).append(',');
		sb.append(mChatRecordTable.getState()).append(',');
		sb.append(mChatRecordTable.getType()).append(',');
		sb.append(mChatRecordTable.getRevint()).append(',');
		sb.append(mChatRecordTable.getContent()).append(')');
		sb.append(' ').append("VALUES").append('(');
		sb.append('?').append(',');
		sb.append('?').append(',');
		sb.append('?').append(',');
		sb.append('?').append(',');
		sb.append('?').append(',');
		sb.append('?').append(',');
		sb.append('?');
		sb.append(')');
		// Values follow the column order above; the version column is always bound to 1, whatever
		// info holds.
		Object[] objs = {
				info.getTime(),
				1,
				info.getFrom_to(),
				info.getState(),
				info.getType(),
				info.getRevint(),
				info.getContent()};
		WhisperLog.d("jackey_log", sb.toString());
		this.execSql(sb.toString(), objs);
	}
	
	/**
	 * 更新发送状态
	 * @param tid
	 * @param state
	 */
	public void updateChatStateByTid(int tid,int state){
		// Sets the state column of the row whose id column equals tid, with both values bound as
		// parameters.
		StringBuffer sb = new StringBuffer("UPDATE").append(' ');
		sb.append("'").append(mChatRecordTable.table_name).append("'").append(' ');
		sb.append("SET").append(' ');
		sb.append(mChatRecordTable.getState()).append(' ');
		sb.append('=').append(' ');
		sb.append('?').append(' ');
		sb.append(" WHERE").append(' ');
		sb.append(mChatRecordTable.getId()).append(' ');
		sb.append('=').append(' ').append('?');
		Object[] values = {
				state,
				tid};
		this.execSql(sb.toString(), values);
	}
	
	/**
	 * 查询聊天记录的条数
	 * @return
	 */
	public int getChatRecordNum(){
		String sql = "SELECT COUNT("+mChatRecordTable.getId()+") FROM '"+mChatRecordTable.table_name+"'";
		Cursor cursor = null;
		// Stays 0 when the cursor is empty or the query throws.
		int countNum = 0;
		try {
			cursor = rawQuery(sql, null);
			if (cursor!=null && cursor.moveToNext()) {
				countNum = cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return countNum;
	}
	
	/**
	 * Reads up to num rows from offset start, oldest first by time, and puts them in front of what
	 * list already holds, so paging back through history grows the list at its head; returns the
	 * list's new size.
	 */
	public int selectChatRecordInfos(List<ChatRecordInfo> list,int start,int num){
		Cursor cursor = null;
		StringBuffer sb = null;
		List<ChatRecordInfo> temp_list = new ArrayList<ChatRecordInfo>();
		try {
			sb = new StringBuffer("SELECT").append(' ');
			sb.append(mChatRecordTable.getFrom_to()).append(',');
			sb.append(mChatRecordTable.getType()).append(',');
			sb.append(mChatRecordTable.getContent()).append(',');
			sb.append(mChatRecordTable.getState()).append(',');
			sb.append(mChatRecordTable.getRevint()).append(',');
			sb.append(mChatRecordTable.getTime()).append(',');
			sb.append(mChatRecordTable.getId()).append(' ');
			sb.append("FROM").append(' ');
			sb.append("'").append(mChatRecordTable.table_name).append("'").append(' ');
			sb.append("ORDER BY ").append(mChatRecordTable.getTime()).append(' ').append("ASC").append(' ');
			sb.append("LIMIT ").append(start).append(',').append(num);
			WhisperLog.d("jackey_log", sb.toString());
			cursor = rawQuery(sb.toString(), null);
			while (cursor.moveToNext()) {
				ChatRecordInfo info = new ChatRecordInfo();
				info.setFrom_to(cursor.getInt(0));
				info.setType(cursor.getInt(1));
				info.setContent(cursor.getString(2));
				info.setState(cursor.getInt(3));
				info.setRevint(cursor.getInt(4));
				info.setTime(cursor.getLong(5));
				info.setId(cursor.getInt(6));
				// A stored state of 1 is shown as 2 in the returned record only; the row in the
				// table keeps its value.
				if (info.getState() == 1) {
					info.setState(2);
				}
				temp_list.add(info);
			}
			// Example: list holds 20 newer records and this page yields 10, so list becomes those
			// 10 followed by the 20 and 30 is returned; an empty page or a failed query leaves
			// list untouched.
			if (temp_list.size() > 0) {
				temp_list.addAll(list);
				list.clear();
				list.addAll(temp_list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
			if (temp_list != null) {
				temp_list.clear();
			}
		}
		return list.size();
	}
	
	public void dropTable(){
		this.execSql(mChatRecordTable.getDropSQL());
	}
	
}
