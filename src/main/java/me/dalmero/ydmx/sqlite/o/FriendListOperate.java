/*
 * Reads and writes rows of the friend_list table using SQL assembled from column names supplied by
 * a FriendListTable, run through the inherited execSql and rawQuery. One shared instance is kept,
 * and getInstance rebuilds it whenever the requested database name differs from the inherited
 * curr_db_name. Inserts stamp the current time, and the list query returns rows newest first by
 * that time. Nickname lookups, deletes and existence checks match on friend uid plus friend
 * nickname, while head-path reads and updates match on uid alone. The query methods catch and
 * print exceptions, then fall back to an empty string, false, or the rows gathered so far.
 */
package me.dalmero.ydmx.sqlite.o;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.List;

import me.dalmero.ydmx.sqlite.SiyuDatabaseOperate;
import me.dalmero.ydmx.sqlite.t.FriendInfo;
import me.dalmero.ydmx.sqlite.t.FriendListTable;
import me.dalmero.ydmx.utils.WhisperLog;

public class FriendListOperate extends SiyuDatabaseOperate {
	private static FriendListOperate mFriendListOperate = null;
	
	private FriendListTable mFriendListTable = new FriendListTable();
	
	/**
	 * The cached instance is reused unless none exists yet or db_name differs from curr_db_name;
	 * in both cases a new one replaces it, and the old one is simply dropped.
	 */
	public static FriendListOperate getInstance(Context mContext, String db_name) {
		if(mFriendListOperate == null) {
			mFriendListOperate = new FriendListOperate(mContext, db_name);
		} else if (!curr_db_name.equals(db_name)) {
			mFriendListOperate = new FriendListOperate(mContext, db_name);
		}
		return mFriendListOperate;
	}

	private FriendListOperate(Context mContext, String db_name) {
		super(mContext, db_name);
	}
	
	public void insertFriendInfo(FriendInfo info) {
		// TextUtils.isEmpty is true for both null and "", so a friend without a nickname is
		// silently not stored.
		if (!TextUtils.isEmpty(info.getFriend_nick())) {
			final StringBuffer sb = new StringBuffer("INSERT INTO").append(' ');
			sb.append("friend_list").append('(');
			sb.append(mFriendListTable.getTime()).append(',');
			sb.append(mFriendListTable.getVersion()).append(',');
			sb.append(mFriendListTable.getOwner_uid()).append(',');
			sb.append(mFriendListTable.getOwner_nick()).append(',');
			sb.append(mFriendListTable.getFriend_uid()).append(',');
			sb.append(mFriendListTable.getFriend_nick()).append(',');
			sb.append(mFriendListTable.getFriend_gender()).append(',');
			sb.append(mFriendListTable.getGroup_id()).append(',');
			sb.append(mFriendListTable.getHead_path()).append(',');
			sb.append(mFriendListTable.getHead_time()).append(')');
			// Ten columns are listed above and ten placeholders follow, so the order of objs must
			// match the column order exactly.
			sb.append(' ').append("VALUES").append('(');
			sb.append('?').append(',');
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
			// The time column gets the current epoch milliseconds, which selectFriendList later
			// sorts on, and the version column is always 1.
			Object[] objs = {System.currentTimeMillis(),
					1,
					info.getOwner_uid(),
					info.getOwner_nick(),
					info.getFriend_uid(),
					info.getFriend_nick(),
					info.getFriend_gender(),
					info.getGroup_id(),
					info.getHead_path(),
					info.getHead_time()};
			execSql(sb.toString(), objs);
		}
	}
	
	/**
	 * Rows are appended to the caller's list without clearing it, so the returned size includes
	 * any earlier entries. For example, a list holding 2 items plus 3 matching rows returns 5. If
	 * an exception occurs, rows added before it stay in the list.
	 */
	public int selectFriendList(List<FriendInfo> list) {
		Cursor cursor = null;
		StringBuffer sb = null;
		try {
			sb = new StringBuffer("SELECT").append(' ');
			sb.append(mFriendListTable.getOwner_uid()).append(',');
			sb.append(mFriendListTable.getOwner_nick()).append(',');
			sb.append(mFriendListTable.getFriend_uid()).append(',');
			sb.append(mFriendListTable.getFriend_nick()).append(',');
			sb.append(mFriendListTable.getFriend_gender()).append(',');
			sb.append(mFriendListTable.getHead_path()).append(',');
			sb.append(mFriendListTable.getHead_time()).append(' ');
			sb.append("FROM").append(' ');
			sb.append("friend_list").append(' ');
			sb.append("ORDER BY ").append(mFriendListTable.getTime()).append(' ').append("DESC");
			cursor = rawQuery(sb.toString(), null);
			// The getInt and getString indexes 0 to 6 follow the SELECT column order above. Group
			// id, time and version are not read back.
			while (cursor.moveToNext()) {
				FriendInfo info = new FriendInfo();
				info.setOwner_uid(cursor.getInt(0));
				info.setOwner_nick(cursor.getString(1));
				info.setFriend_uid(cursor.getInt(2));
				info.setFriend_nick(cursor.getString(3));
				info.setFriend_gender(cursor.getInt(4));
				info.setHead_path(cursor.getString(5));
				info.setHead_time(cursor.getString(6));
				list.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return list.size();
	}
	
	/**
	 * 根据好友的uid和nike查询该账号的对应的用户自己的昵称
	 */
	public String selectUserNikeByFriendUidNike(int uid, String nike) {
		// The uid is concatenated into the SQL as a number, while the nickname is bound as a
		// parameter. Only the first matching row is read, and "" is returned when nothing matches
		// or the query fails.
		Cursor cursor = null;
		StringBuffer sb = null;
		String u_nike = "";
		try {
			sb = new StringBuffer("SELECT").append(' ');
			sb.append(mFriendListTable.getOwner_nick()).append(' ');
			sb.append("FROM").append(' ');
			sb.append("friend_list").append(' ');
			sb.append("WHERE ");
			sb.append(mFriendListTable.getFriend_uid()).append('=').append(uid);
			sb.append(" AND ");
			sb.append(mFriendListTable.getFriend_nick()).append('=').append('?');
			cursor = rawQuery(sb.toString(), new String[] { nike });
			if(cursor != null && cursor.moveToNext()) {
				u_nike = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return u_nike;
	}
	
	/**
	 * 根据好友在本账号的uid和nike删除这个好友
	 */
	public void deleteFriendByUidNike(int uid, String nike) {
		// Every row matching both the uid and the nickname is removed, not just one.
		final String delete_sql = "DELETE FROM friend_list WHERE " + mFriendListTable.getFriend_uid() + " = " + uid + " AND " 
				+ mFriendListTable.getFriend_nick() + "= ?";
		WhisperLog.d("jackey_log", delete_sql);
		execSql(delete_sql, new Object[] { nike });
	}
	
	/**
	 * 判断是否存在
	 */
	public boolean isFriendExist(int uid, String nike) {
		// Returns true only when at least one row matches. A null cursor, no match, or an
		// exception all give false, and the finally block still closes the cursor after the early
		// returns.
		Cursor cursor = null;
		StringBuffer sb = null;
		try {
			sb = new StringBuffer("SELECT").append(' ');
			sb.append(mFriendListTable.getId()).append(' ');
			sb.append("FROM").append(' ');
			sb.append("friend_list").append(' ');
			sb.append("WHERE ");
			sb.append(mFriendListTable.getFriend_uid()).append('=').append(uid);
			sb.append(" AND ");
			sb.append(mFriendListTable.getFriend_nick()).append('=').append('?');
			cursor = rawQuery(sb.toString(), new String[] { nike });
			if(cursor == null) {
				return false;
			}
			if(cursor.moveToNext()) {
				return true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return false;
	}
	
	/**
	 * 根据对方的tid更新头像
	 */
	public void updateUserHeadByTid(String head, int UID_VALUE) {
		// This local FriendListTable shadows the field of the same name for the rest of the
		// method.
		final FriendListTable mFriendListTable = new FriendListTable();
		final StringBuffer sb = new StringBuffer("UPDATE").append(' ');
		sb.append("friend_list").append(' ');
		sb.append("SET").append(' ');
		sb.append(mFriendListTable.getHead_path()).append(' ');;
		sb.append('=').append(' ');
		sb.append("? ").append(',').append(' ');;
		sb.append(mFriendListTable.getHead_time()).append(' ');
		sb.append('=').append(' ');
		// The head time is written as a literal of the current epoch milliseconds, and only the
		// head path is bound. Every row with this friend uid is updated, whatever its nickname.
		sb.append(System.currentTimeMillis()).append(' ');
		sb.append("WHERE").append(' ');
		sb.append(mFriendListTable.getFriend_uid()).append(' ');
		sb.append('=').append(' ').append(UID_VALUE);
		execSql(sb.toString(), new Object[] { head });
	}
	
	/**
	 * 根据uid找到这个用户保存的头像
	 */
	public String getHeadPathByUid(int uid) {
		final FriendListTable mFriendListTable = new FriendListTable();
		String head = "";
		Cursor cursor = null;
		StringBuffer sb = null;
		try {
			sb = new StringBuffer("SELECT").append(' ');
			sb.append(mFriendListTable.getHead_path()).append(' ');
			sb.append("FROM").append(' ');
			sb.append("friend_list").append(' ');
			sb.append("WHERE ");
			sb.append(mFriendListTable.getFriend_uid()).append('=').append(uid);
			// Only the first row with this friend uid is read, with no ordering or nickname check,
			// and "" is returned if there is none.
			cursor = rawQuery(sb.toString(), null);
			if(cursor != null && cursor.moveToNext()) {
				head = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return head;
	}
}
