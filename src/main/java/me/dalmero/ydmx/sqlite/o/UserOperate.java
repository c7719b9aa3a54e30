/*
 * Stores and reads the account row of the user table through SQL built in StringBuffers, using
 * column names from a fresh UserTable and the inherited execSql and rawQuery. getInstance keeps
 * one instance cached per database name. insert and updateUserIdByTid bind Object[] values by
 * position in their listed column order, and getUserInfo maps cursor indexes back onto a UserInfo.
 * The two narrow update methods change the nick and gender, or the head path and its time, for one
 * owner_uid.
 */
package me.dalmero.ydmx.sqlite.o;

import android.content.Context;
import android.database.Cursor;

import java.math.BigInteger;

import me.dalmero.ydmx.sqlite.SiyuDatabaseOperate;
import me.dalmero.ydmx.sqlite.t.UserInfo;
import me.dalmero.ydmx.sqlite.t.UserTable;
import me.dalmero.ydmx.utils.SiyuTools;

public class UserOperate extends SiyuDatabaseOperate {
    /**
     * Cached instance; getInstance rebuilds it when asked for a database other than curr_db_name.
     */
    private static UserOperate mUserOperate;

    /**
     * Builds a new instance when none is cached or when db_name differs from curr_db_name;
     * otherwise returns the cached one.
     */
    public static UserOperate getInstance(Context mContext,String db_name) {
        if (null == mUserOperate) {
            mUserOperate = new UserOperate(mContext, db_name);
        } else if (!curr_db_name.equals(db_name)) {
            mUserOperate = new UserOperate(mContext, db_name);
        }
        return mUserOperate;
    }

    private UserOperate(Context mContext,String db_name) {
        super(mContext,db_name);
    }

    /**
     * Inserts one row; objs must hold 13 values in this order, time first and head_time last,
     * matching the 13 placeholders.
     */
    public void insert(Object[] objs) {
        UserTable mUserTable = new UserTable();
        StringBuffer sb = new StringBuffer("INSERT INTO").append(' ');
        sb.append("user").append('(');
        sb.append(mUserTable.getTime()).append(',');
        sb.append(mUserTable.getVersion()).append(',');
        sb.append(mUserTable.getOwner_uid()).append(',');
        sb.append(mUserTable.getOwner_auth()).append(',');
        sb.append(mUserTable.getOwner_nick()).append(',');
        sb.append(mUserTable.getGender()).append(',');
        sb.append(mUserTable.getType()).append(',');
        sb.append(mUserTable.getToken()).append(',');
        sb.append(mUserTable.getAccount()).append(',');
        sb.append(mUserTable.getMd5_passwd()).append(',');
        sb.append(mUserTable.getFeed_timestamp()).append(',');
        sb.append(mUserTable.getHead_path()).append(',');
        sb.append(mUserTable.getHead_time()).append(')');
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
        sb.append('?').append(',');
        sb.append('?').append(',');
        sb.append('?').append(',');
        sb.append('?');
        sb.append(')');
        execSql(sb.toString(), objs);
    }

    /**
     * Counts rows in user; a failing query is printed and gives 0.
     */
    public int getUserCount() {
        final String sql = "SELECT COUNT(*) FROM user";
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = rawQuery(sql, null);
            if (null != cursor && cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Returns the user row as a UserInfo, or null when the table is empty or the query throws.
     * With several rows, each pass of the loop replaces userInfo, so the last row the cursor
     * yields wins; the query has no ORDER BY to fix which row that is.
     */
    public UserInfo getUserInfo() {
        UserInfo userInfo = null;
        Cursor cursor = null;
        StringBuffer sb = null;

        UserTable mUserTable = new UserTable();
        try {
            sb = new StringBuffer("SELECT").append(' ');
            sb.append(mUserTable.getOwner_nick()).append(',');
            sb.append(mUserTable.getGender()).append(',');
            sb.append(mUserTable.getType()).append(',');
            sb.append(mUserTable.getToken()).append(',');
            sb.append(mUserTable.getAccount()).append(',');
            sb.append(mUserTable.getMd5_passwd()).append(',');
            sb.append(mUserTable.getFeed_timestamp()).append(',');
            sb.append(mUserTable.getOwner_uid()).append(',');
            sb.append(mUserTable.getOwner_auth()).append(',');
            sb.append(mUserTable.getHead_path()).append(',');
            sb.append(mUserTable.getHead_time()).append(' ');
            sb.append("FROM").append(' ');
            sb.append("user");
            cursor = rawQuery(sb.toString(), null);
            // Cursor indexes follow the SELECT list above, which starts at owner_nick, not the
            // insert order.
            while (cursor.moveToNext()) {
                userInfo = new UserInfo();
                userInfo.setNick(cursor.getString(0));
                userInfo.setGender(cursor.getInt(1));
                userInfo.setType(cursor.getInt(2));
                userInfo.setToken(cursor.getString(3));
                userInfo.setAccount(cursor.getString(4));
                // The password column is read as a blob and turned into text byte for byte, as
                // login stores it.
                userInfo.setMd5_passwd(new String(cursor.getBlob(5), SiyuTools.VERIFIER_CHARSET));
                userInfo.setFeed_timestamp(cursor.getInt(6));
                userInfo.setUid(cursor.getInt(7));
                userInfo.setAuth(cursor.getString(8));
                userInfo.setHead_path(cursor.getString(9));
                userInfo.setHead_time(cursor.getString(10));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return userInfo;
    }

    /**
     * Rewrites all 13 columns of the rows whose owner_uid equals UID_VALUE; objs must hold 13
     * values in SET order. UID_VALUE is appended after them, so a 13-element objs becomes 14
     * values with UID_VALUE at index 13 filling the WHERE placeholder. Because owner_uid is also
     * set from objs[2], one call can move a row to a new uid.
     */
    public void updateUserIdByTid(Object[] objs, int UID_VALUE) {
        UserTable mUserTable = new UserTable();
        StringBuffer sb = new StringBuffer("UPDATE").append(' ');
        sb.append("user").append(' ');
        sb.append("SET").append(' ');
        sb.append(mUserTable.getTime()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(mUserTable.getVersion()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(mUserTable.getOwner_uid()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(mUserTable.getOwner_auth()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(mUserTable.getOwner_nick()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(mUserTable.getGender()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(mUserTable.getType()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(mUserTable.getToken()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(mUserTable.getAccount()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(mUserTable.getMd5_passwd()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(mUserTable.getFeed_timestamp()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(mUserTable.getHead_path()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(mUserTable.getHead_time()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(' ');
        sb.append("WHERE").append(' ');
        sb.append(mUserTable.getOwner_uid()).append(' ');
        sb.append('=').append(' ').append('?');
        Object[] values = new Object[objs.length + 1];
        System.arraycopy(objs, 0, values, 0, objs.length);
        values[objs.length] = UID_VALUE;
        execSql(sb.toString(), values);
    }

    /**
     * Sets owner_nick and gender on rows whose owner_uid equals UID_VALUE. gender and UID_VALUE
     * are written into the SQL text: StringBuffer appends the BigInteger in decimal form, or the
     * word null when gender is null, which SQLite reads as NULL.
     */
    public void updateUserNICKIdByTid(String nick, BigInteger gender, int UID_VALUE) {
        UserTable mUserTable = new UserTable();
        StringBuffer sb = new StringBuffer("UPDATE").append(' ');
        sb.append("user").append(' ');
        sb.append("SET").append(' ');
        sb.append(mUserTable.getOwner_nick()).append(' ');
        sb.append('=').append(' ');
        sb.append('?').append(',').append(' ');
        sb.append(mUserTable.getGender()).append(' ');
        sb.append('=').append(' ');
        sb.append(gender).append(' ');
        sb.append("WHERE").append(' ');
        sb.append(mUserTable.getOwner_uid()).append(' ');
        sb.append('=').append(' ').append(UID_VALUE);
        // the nick is bound as a parameter so quotes in it cannot break the statement
        execSql(sb.toString(), new Object[] { nick });
    }

    /**
     * Sets head_path to head and head_time to the current time on rows whose owner_uid equals
     * UID_VALUE; only head is bound, so the one-element array fills the single placeholder.
     */
    public void updateUserHeadByTid(String head, int UID_VALUE) {
        UserTable mUserTable = new UserTable();
        StringBuffer sb = new StringBuffer("UPDATE").append(' ');
        sb.append("user").append(' ');
        sb.append("SET").append(' ');
        sb.append(mUserTable.getHead_path()).append(' ');
        sb.append('=').append(' ');
        sb.append("? ").append(',').append(' ');
        sb.append(mUserTable.getHead_time()).append(' ');
        sb.append('=').append(' ');
        // head_time takes the device clock in milliseconds at the moment the statement is built,
        // written as a numeric literal.
        sb.append(System.currentTimeMillis()).append(' ');
        sb.append("WHERE").append(' ');
        sb.append(mUserTable.getOwner_uid()).append(' ');
        sb.append('=').append(' ').append(UID_VALUE);
        // the head path is bound as a parameter so quotes in it cannot break the statement
        execSql(sb.toString(), new Object[] { head });
    }
}
