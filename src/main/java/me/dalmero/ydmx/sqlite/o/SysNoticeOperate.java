/*
 * Reads and writes rows of sys_notice_table through SQL text built in StringBuffers. Column names
 * come from a fresh SysNoticeTable, and statements run through the inherited execSql and rawQuery.
 * Callers get the instance through getInstance, which keeps one cached object and rebuilds it when
 * the database name changes. Writes bind values by position, so each Object[] must follow the
 * column order of the statement it feeds. Reads map cursor indexes back onto SysNoticeInfo setters
 * in select order, and the count queries print any exception and report zero.
 */
package me.dalmero.ydmx.sqlite.o;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import me.dalmero.ydmx.sqlite.SiyuDatabaseOperate;
import me.dalmero.ydmx.sqlite.t.SysNoticeInfo;
import me.dalmero.ydmx.sqlite.t.SysNoticeTable;

public class SysNoticeOperate extends SiyuDatabaseOperate {
    /**
     * Shared cached instance; getInstance replaces it when the requested database name differs
     * from curr_db_name, and insert clears it after each row.
     */
    private static SysNoticeOperate SysNoticeOperate;
    
    /**
     * Builds a new instance when none is cached or curr_db_name differs from db_name; otherwise
     * returns the cached one. For example, a call naming a second database discards the instance
     * built for the first.
     */
    public static SysNoticeOperate getInstance(Context mContext,String db_name) {
        if (null == SysNoticeOperate) {
            SysNoticeOperate = new SysNoticeOperate(mContext, db_name);
        }else if (!curr_db_name.equals(db_name)) {
            SysNoticeOperate = new SysNoticeOperate(mContext, db_name);
        }
        return SysNoticeOperate;
    }

    private SysNoticeOperate(Context mContext, String db_name) {
        super(mContext, db_name);
    }

    /**
     * Inserts one row; objs must hold 21 values in the column order listed below, time first and
     * sex last, because each value fills the positional ? with the same index.
     */
    public void insert(Object[] objs) {
        SysNoticeTable sysNoticeTable = new SysNoticeTable();
        StringBuffer sb = new StringBuffer("INSERT INTO").append(' ');
        sb.append("sys_notice_table").append('(');
        sb.append(sysNoticeTable.getTime()).append(',');
        sb.append(sysNoticeTable.getVersion()).append(',');
        sb.append(sysNoticeTable.getFriend_id()).append(',');
        sb.append(sysNoticeTable.getFriend_nick()).append(',');
        sb.append(sysNoticeTable.getFrom_province()).append(',');
        sb.append(sysNoticeTable.getAddr()).append(',');
        sb.append(sysNoticeTable.getState()).append(',');
        sb.append(sysNoticeTable.getGreat()).append(',');
        sb.append(sysNoticeTable.getTopic_id()).append(',');
        sb.append(sysNoticeTable.getTopic_uid()).append(',');
        sb.append(sysNoticeTable.getTopic_content()).append(',');
        sb.append(sysNoticeTable.getTopic_pic_src()).append(',');
        sb.append(sysNoticeTable.getTopic_type()).append(',');
        sb.append(sysNoticeTable.getCity()).append(',');
        sb.append(sysNoticeTable.getProvice()).append(',');
        sb.append(sysNoticeTable.getCreate_time()).append(',');
        sb.append(sysNoticeTable.getTpicver()).append(',');
        sb.append(sysNoticeTable.getTopic_audio()).append(',');
        sb.append(sysNoticeTable.getAudio_length()).append(',');
        sb.append(sysNoticeTable.getTime_stamp()).append(',');
        sb.append(sysNoticeTable.getSex()).append(')');
        sb.append(' ').append("VALUES").append('(');
        // Twenty-one placeholders, one per column named above; adding a column means adding both a
        // name and a ? here.
        sb.append('?').append(',');
        sb.append('?').append(',');
        sb.append('?').append(',');
        sb.append('?').append(',');
        sb.append('?').append(',');
        sb.append('?').append(',');
        sb.append('?').append(',');
        sb.append('?').append(',');
        sb.append('?').append(',');
        sb.append('?').append(',');
        sb.append('?').append(',');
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
        execSql(sb.toString(), objs);
        // Dropping the cached instance makes the next getInstance call construct a fresh one, even
        // for the same database name.
        SysNoticeOperate = null;
    }

    /**
     * Returns every row as a SysNoticeInfo, newest time first; an empty table gives an empty list.
     */
    public List<SysNoticeInfo> getNotice(int state ) {
        List<SysNoticeInfo> noticeList = new ArrayList<SysNoticeInfo>();
        SysNoticeTable sysNoticeTable = new SysNoticeTable();
        StringBuffer sb = new StringBuffer("SELECT").append(' ');
        sb.append(sysNoticeTable.getTime()).append(',');
        sb.append(sysNoticeTable.getFriend_id()).append(',');
        sb.append(sysNoticeTable.getFriend_nick()).append(',');
        sb.append(sysNoticeTable.getFrom_province()).append(',');
        sb.append(sysNoticeTable.getAddr()).append(',');
        sb.append(sysNoticeTable.getState()).append(',');
        sb.append(sysNoticeTable.getGreat()).append(',');
        sb.append(sysNoticeTable.getTopic_id()).append(',');
        sb.append(sysNoticeTable.getTopic_content()).append(',');
        sb.append(sysNoticeTable.getTopic_pic_src()).append(',');
        sb.append(sysNoticeTable.getTopic_type()).append(',');
        sb.append(sysNoticeTable.getCity()).append(',');
        sb.append(sysNoticeTable.getProvice()).append(',');
        sb.append(sysNoticeTable.getCreate_time()).append(',');
        sb.append(sysNoticeTable.getTpicver()).append(',');
        sb.append(sysNoticeTable.getTopic_audio()).append(',');
        sb.append(sysNoticeTable.getAudio_length()).append(',');
        // topic_uid sits at index 17 here but earlier in the insert column list, so the cursor
        // indexes below follow this select order and not the table order.
        sb.append(sysNoticeTable.getTopic_uid()).append(',');
        sb.append(sysNoticeTable.getTime_stamp()).append(',');
        sb.append(sysNoticeTable.getSex()).append(' ');
        sb.append("FROM").append(' ');
        sb.append("sys_notice_table").append(' ');
        sb.append("ORDER BY ").append(sysNoticeTable.getTime()).append(' ').append("DESC");
        Cursor cursor = rawQuery(sb.toString(), null);
        while (cursor.moveToNext()) {
            SysNoticeInfo noticeInfo = new SysNoticeInfo();
            // Indexes 0 to 19 match the twenty selected columns; version is not selected and never
            // reaches SysNoticeInfo.
            noticeInfo.setTime(cursor.getLong(0));
            noticeInfo.setFriend_id(cursor.getInt(1));
            noticeInfo.setFriend_nick(cursor.getString(2));
            noticeInfo.setFrom_province(cursor.getString(3));
            noticeInfo.setAddr(cursor.getString(4));
            noticeInfo.setState(cursor.getInt(5));
            noticeInfo.setGreat(cursor.getString(6));
            noticeInfo.setTopic_id(cursor.getInt(7));
            noticeInfo.setTopic_conent(cursor.getString(8));
            noticeInfo.setTopic_pic_src(cursor.getString(9));
            noticeInfo.setTopic_type(cursor.getInt(10));
            noticeInfo.setCity(cursor.getString(11));
            noticeInfo.setProvice(cursor.getString(12));
            noticeInfo.setCreate_time(cursor.getString(13));
            noticeInfo.setTpicver(cursor.getString(14));
            noticeInfo.setTopic_audio(cursor.getString(15));
            noticeInfo.setAudio_length(cursor.getInt(16));
            noticeInfo.setTopic_uid(cursor.getInt(17));
            noticeInfo.setTime_stamp(cursor.getString(18));
            noticeInfo.setTopic_sex(cursor.getString(19));
            noticeList.add(noticeInfo);
        }
        if (cursor != null) {
            cursor.close();
        }
        return noticeList;
    }

    /**
     * Removes every row of the table, leaving it empty.
     */
    public void clearAll() {
        StringBuffer sb = new StringBuffer("DELETE FROM ");
        sb.append("sys_notice_table");
        execSql(sb.toString());
    }

    /**
     * Counts rows whose state column equals state; the int is written straight into the SQL text.
     * Any exception is printed and the method returns 0, the same as a query that yields no row.
     */
    public int getNoticeCount(int state) {
        final String sql = "SELECT COUNT(*) FROM sys_notice_table where " + new SysNoticeTable().getState() + " = " + state;
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = rawQuery(sql, null);
            if (cursor != null && cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Counts all rows; returns 0 when the query throws or yields no row.
     */
    public int getNoticeCount() {
        final String sql = "SELECT COUNT(*) FROM sys_notice_table";
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = rawQuery(sql, null);
            if (cursor != null && cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Overwrites eleven columns, time through time_stamp in SET-list order, on every row whose
     * friend_id equals uid. objs must hold those eleven values, and uid is appended as the last
     * bound value. For example, an 11-element objs becomes a 12-element array with uid at index
     * 11, which fills the WHERE placeholder.
     */
    public void updateNoticeById(Object[] objs, int uid) {
        SysNoticeTable sysNoticeTable = new SysNoticeTable();
        StringBuffer sb = new StringBuffer("UPDATE").append(' ');
        sb.append("sys_notice_table").append(' ');
        sb.append("SET").append(' ');
        sb.append(sysNoticeTable.getTime()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(sysNoticeTable.getVersion()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(sysNoticeTable.getFriend_id()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(sysNoticeTable.getFriend_nick()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(sysNoticeTable.getGreat()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(sysNoticeTable.getState()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(sysNoticeTable.getTopic_id()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(sysNoticeTable.getTopic_content()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(sysNoticeTable.getTopic_pic_src()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(sysNoticeTable.getTopic_type()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(sysNoticeTable.getTime_stamp()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(' ');
        sb.append("WHERE").append(' ');
        // The WHERE clause matches on friend_id, which is also one of the columns being set, so
        // objs[2] can give the matched rows a new friend_id.
        sb.append(sysNoticeTable.getFriend_id()).append(' ');
        sb.append('=').append(' ').append('?');
        Object[] values = new Object[objs.length + 1];
        System.arraycopy(objs, 0, values, 0, objs.length);
        values[objs.length] = uid;
        execSql(sb.toString(), values);
    }

    /**
     * Sets state on every row, since no WHERE clause follows; objs must hold exactly one value for
     * the single placeholder.
     */
    public void updateState(Object[] objs) {
        SysNoticeTable sysNoticeTable = new SysNoticeTable();
        StringBuffer sb = new StringBuffer("UPDATE").append(' ');
        sb.append("sys_notice_table").append(' ');
        sb.append("SET").append(' ');
        sb.append(sysNoticeTable.getState()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(' ');
        execSql(sb.toString(), objs);
    }

    /**
     * Deletes rows whose friend_id equals uid; the int is concatenated into the SQL rather than
     * bound.
     */
    public void deleteNoticeById(int uid) {
        StringBuffer sb = new StringBuffer("DELETE FROM ");
        sb.append("sys_notice_table");
        sb.append(" WHERE ");
        sb.append(new SysNoticeTable().getFriend_id());
        sb.append(" = ");
        sb.append(uid);
        execSql(sb.toString());
    }
}
