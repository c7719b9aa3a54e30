/*
 * Keeps a local SQLite table of the user's favourites and gives typed reads and writes on it
 * through the inherited rawQuery, execSql and deleteTable helpers. Rows enter through insertFavor
 * and are read back newest first by the value in the insert-time column, which updateNewMarkByTid
 * and updateFavorTimeByTidAndTuid reset to the current time to move a row to the top. Column names
 * come from a fresh FavorMyTable in each method, and values are bound positionally, so each value
 * array must follow its SQL column order. dataMigration reads every row through getFavorMyCount
 * and getTopics, then moves legacy path and content values into newer columns.
 */
package me.dalmero.ydmx.sqlite.o;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dalmero.ydmx.network.protocol.easechat.ECIntList;
import me.dalmero.ydmx.sqlite.SiyuDatabaseOperate;
import me.dalmero.ydmx.sqlite.t.FavorMyTable;

public class FavorMyOperate extends SiyuDatabaseOperate {
	/**
	 * Single shared instance, replaced whenever getInstance is asked for a database name other
	 * than the current one.
	 */
	private static  FavorMyOperate mInstance;
	
	/**
	 * Builds the first instance lazily, and builds a new one when db_name differs from the
	 * inherited curr_db_name, so callers must not hold an instance across a database switch. The
	 * check and assignment are unsynchronised.
	 */
	public static FavorMyOperate getInstance(Context context,final String db_name) {
		if (mInstance == null) {
			mInstance = new FavorMyOperate(context, db_name);
		}else if (!FavorMyOperate.curr_db_name.equals(db_name)) {
			mInstance = new FavorMyOperate(context, db_name);
		}
		return mInstance;
	}

	private FavorMyOperate(Context mContext,final String db_name) {
		super(mContext,db_name);
	}
	
	/**
	 * 插入数据到收藏表，方法的形参必须要和数据库表字段相同，即，所有字段（包括自动增长）
	 * 
	 * @param map
	 * @param localInsertTime
	 */
	public void insertFavor(HashMap<String, String> map,String localInsertTime) {
		// Maps a keyed row onto the 19 positional values that insertFavor(Object[]) expects, in
		// its exact column order. The country slot always gets "", and localInsertTime fills both
		// the insert-time and update-time columns. A key missing from map binds as null.
		final FavorMyTable mFavorMyTable = new FavorMyTable();
		Object[] objs = new Object[] { map.get(mFavorMyTable.getT_ID())
				,map.get(mFavorMyTable.getT_U_ID())
				,map.get(mFavorMyTable.getT_TYPE())
				,map.get(mFavorMyTable.getT_CONTENT())
				,map.get(mFavorMyTable.getT_PATH())
				,map.get(mFavorMyTable.getT_FAVOR_ID())
				,map.get(mFavorMyTable.getT_TIME())
				, ""
				,map.get(mFavorMyTable.getT_PROVINCE())
				,map.get(mFavorMyTable.getT_CITY())
				,map.get(mFavorMyTable.getRESERVED_INT())
				,localInsertTime
				,localInsertTime
				,map.get(mFavorMyTable.getRESERVED_STR())
				,map.get(mFavorMyTable.getPic_path())
				,map.get(mFavorMyTable.getAudio_path())
				,map.get(mFavorMyTable.getAudio_time())
				,map.get(mFavorMyTable.getTopic_nike())
				,map.get(mFavorMyTable.getTopic_sex())
		};
		insertFavor(objs);
	}

	/**
	 * 按表字段顺序插入一条收藏数据
	 * 
	 * @param objs
	 */
	public void insertFavor(Object[] objs) {
		final FavorMyTable mFavorMyTable = new FavorMyTable();
		
		// Names all 19 columns explicitly and binds 19 placeholders. Adding a column means
		// changing the column list, the placeholder count and every caller's array together, or
		// the insert fails on a count mismatch.
		StringBuffer sb = new StringBuffer("INSERT INTO").append(' ');
		sb.append(FavorMyTable.TABLE_NAME).append('(');
		sb.append(mFavorMyTable.getT_ID()).append(',');
		sb.append(mFavorMyTable.getT_U_ID()).append(',');
		sb.append(mFavorMyTable.getT_TYPE()).append(',');
		sb.append(mFavorMyTable.getT_CONTENT()).append(',');
		sb.append(mFavorMyTable.getT_PATH()).append(',');
		sb.append(mFavorMyTable.getT_FAVOR_ID()).append(',');
		sb.append(mFavorMyTable.getT_TIME()).append(',');
		sb.append(mFavorMyTable.getT_COUNTRY()).append(',');// 预留
		sb.append(mFavorMyTable.getT_PROVINCE()).append(',');
		sb.append(mFavorMyTable.getT_CITY()).append(',');
		sb.append(mFavorMyTable.getRESERVED_INT()).append(',');// 预留
		sb.append(mFavorMyTable.getINSERT_TIME()).append(',');
		sb.append(mFavorMyTable.getUPDATE_TIME()).append(',');
		sb.append(mFavorMyTable.getRESERVED_STR()).append(',');
		sb.append(mFavorMyTable.getPic_path()).append(',');
		sb.append(mFavorMyTable.getAudio_path()).append(',');
		sb.append(mFavorMyTable.getAudio_time()).append(',');
		sb.append(mFavorMyTable.getTopic_nike()).append(',');
		sb.append(mFavorMyTable.getTopic_sex()).append(')');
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
	 * 我的收藏总条数
	 * @return
	 */
	public int getFavorMyCount() {
		// Returns 0 when the table is empty, the query throws, or no row comes back.
		String sql = "SELECT COUNT(*) FROM " + FavorMyTable.TABLE_NAME;
		int count = 0;
		Cursor cursor = null;
		try {
			cursor = rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToNext()) {
					count = cursor.getInt(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}
	
	/**
	 * Returns the oldest insert-time value as stored. MIN over an empty table yields NULL, which
	 * reads as null, so TextUtils.isEmpty sends that case, and any query failure, to the current
	 * time in milliseconds as a string.
	 */
	public String getFavorUpdateTime() {
		final FavorMyTable mFavorMyTable = new FavorMyTable();
		String sql = "SELECT MIN(" + mFavorMyTable.getINSERT_TIME() + ")" + " FROM " + FavorMyTable.TABLE_NAME;
		String time = "";
		Cursor cursor = null;
		try {
			cursor = rawQuery(sql, null);
			if (cursor != null) {
				if (cursor.moveToNext()) {
					time = cursor.getString(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		if (TextUtils.isEmpty(time)) {
			return String.valueOf(System.currentTimeMillis());
		}
		return time;
	}

	/**
	 * 获取所有收藏数据，倒序
	 * 
	 * @param mTopics
	 * @return
	 */
	public int getTopics(List<HashMap<String, String>> mTopics,int pageNum,int pageCount) {
		// Fills mTopics with one page of rows, newest insert time first, and returns the list's
		// size afterwards. That size includes any entries the caller had already put in the list.
		Cursor cursor = null;
		StringBuffer sb = null;
		final FavorMyTable mFavorMyTable = new FavorMyTable();
		try {
			sb = new StringBuffer("SELECT").append(' ');
			sb.append(mFavorMyTable.getT_ID()).append(',');
			sb.append(mFavorMyTable.getT_U_ID()).append(',');
			sb.append(mFavorMyTable.getT_TYPE()).append(',');
			sb.append(mFavorMyTable.getT_CONTENT()).append(',');
			sb.append(mFavorMyTable.getT_PATH()).append(',');
			sb.append(mFavorMyTable.getT_FAVOR_ID()).append(',');
			sb.append(mFavorMyTable.getT_TIME()).append(',');
			sb.append(mFavorMyTable.getT_PROVINCE()).append(',');
			sb.append(mFavorMyTable.getT_CITY()).append(',');
			sb.append(mFavorMyTable.getRESERVED_INT()).append(',');
			sb.append(mFavorMyTable.getRESERVED_STR()).append(',');
			sb.append(mFavorMyTable.getPic_path()).append(',');
			sb.append(mFavorMyTable.getAudio_path()).append(',');
			sb.append(mFavorMyTable.getAudio_time()).append(',');
			// Country is selected fifteenth here, not eighth as in the insert, so the cursor
			// indexes below follow this SELECT order and not the table order.
			sb.append(mFavorMyTable.getT_COUNTRY()).append(',');
			sb.append(mFavorMyTable.getTopic_nike()).append(',');
			sb.append(mFavorMyTable.getTopic_sex()).append(' ');
			sb.append("FROM").append(' ');
			sb.append(FavorMyTable.TABLE_NAME).append(' ');
			sb.append("ORDER BY ").append(mFavorMyTable.getINSERT_TIME()).append(' ').append("DESC").append(' ');
			// SQLite reads "LIMIT a,b" as offset a and count b, so pageNum is a row offset, not a
			// page index. For example, pageNum 20 with pageCount 10 returns the 21st to 30th
			// newest rows.
			sb.append("LIMIT ").append(pageNum).append(",").append(pageCount);

			cursor = rawQuery(sb.toString(), null);
			while (cursor.moveToNext()) {
				HashMap<String, String> item = new HashMap<String, String>();
				item.put(mFavorMyTable.getT_ID(), cursor.getInt(0) + "");
				item.put(mFavorMyTable.getT_U_ID(), cursor.getInt(1) + "");
				item.put(mFavorMyTable.getT_TYPE(), cursor.getInt(2) + "");
				item.put(mFavorMyTable.getT_CONTENT(), cursor.getString(3));
				item.put(mFavorMyTable.getT_PATH(), cursor.getString(4));
				item.put(mFavorMyTable.getT_FAVOR_ID(), cursor.getString(5));
				item.put(mFavorMyTable.getT_TIME(), cursor.getLong(6) + "");
				item.put(mFavorMyTable.getT_PROVINCE(), cursor.getString(7));
				item.put(mFavorMyTable.getT_CITY(), cursor.getString(8));
				// The reserved int and reserved string columns are stored under the keys "pic_ver"
				// and "t_second", not under their FavorMyTable names. Readers must use these keys.
				item.put("pic_ver", cursor.getInt(9) + "");
				item.put("t_second", cursor.getString(10));
				item.put(mFavorMyTable.getPic_path(), cursor.getString(11));
				item.put(mFavorMyTable.getAudio_path(), cursor.getString(12));
				item.put(mFavorMyTable.getAudio_time(), cursor.getString(13));
				item.put(mFavorMyTable.getT_COUNTRY(), cursor.getString(14));
				item.put(mFavorMyTable.getTopic_nike(), cursor.getString(15));
				item.put(mFavorMyTable.getTopic_sex(), cursor.getString(16));
				mTopics.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		return mTopics.size();
	}

	/**
	 * id查favorId ！
	 * 
	 * @param id
	 * @param uid
	 */
	public int getFavorIdByTid(int id,int uid) {
		Cursor cursor = null;
		StringBuffer sb = null;
		final FavorMyTable mFavorMyTable = new FavorMyTable();
		// Stays -1 when no row matches both t_id and uid, or when the query fails.
		int fId = -1;
		try {
			 sb = new StringBuffer("SELECT ");
			 sb.append(mFavorMyTable.getT_FAVOR_ID()).append(' ').append("FROM ");
			 sb.append(FavorMyTable.TABLE_NAME).append(' ').append("WHERE ");
			 sb.append(mFavorMyTable.getT_ID()).append(" = ? ");
			 sb.append("AND ").append(mFavorMyTable.getT_U_ID()).append(" = ? ");
			 
			String[] values = new String[] { String.valueOf(id), String.valueOf(uid)};
			cursor = rawQuery(sb.toString(), values);
			if (cursor != null) {
				if (cursor.moveToNext()) {
					fId = cursor.getInt(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return fId;
	}
	
	public String getDataPathByTid(int id) {
		Cursor cursor = null;
		StringBuffer sb = null;
		final FavorMyTable mFavorMyTable = new FavorMyTable();
		// Stays "" when no row has this t_id or the query fails. Only the first matching row is
		// read.
		String result = "";
		try {
			sb = new StringBuffer("SELECT").append(' ');
			sb.append(mFavorMyTable.getT_PATH()).append(' ');
			sb.append("FROM").append(' ');
			sb.append(FavorMyTable.TABLE_NAME).append(' ');
			sb.append("WHERE").append(' ');
			sb.append(mFavorMyTable.getT_ID()).append(' ');
			sb.append("=").append(' ');
			sb.append('?');
			
			String[] values = new String[] { String.valueOf(id)};
			cursor = rawQuery(sb.toString(), values);
			if (cursor != null) {
				if (cursor.moveToNext()) {
					result = cursor.getString(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return result;
	}
	

	/**
	 * 根据t_id更新favorId
	 * 
	 * @param id
	 * @param favId
	 */
	public void updateFavorIdByTid(int id,int favId) {
		final FavorMyTable mFavorMyTable = new FavorMyTable();
		StringBuffer sb = new StringBuffer("UPDATE").append(' ');
		sb.append(FavorMyTable.TABLE_NAME).append(' ');
		sb.append("SET").append(' ');
		sb.append(mFavorMyTable.getT_FAVOR_ID()).append(' ');
		sb.append('=').append(' ');
		sb.append('?').append(' ');
		sb.append("WHERE").append(' ');
		sb.append(mFavorMyTable.getT_ID()).append(' ');
		sb.append('=').append(' ').append('?');
		
		// Binding order is the SET value first, then the WHERE id, matching the two placeholders
		// in order.
		Object[] values = new Object[] { favId, id };
		execSql(sb.toString(), values);
	}
	
	/**
	 * 更新收藏信息的时间 把这条数据置顶
	 * 
	 * @param tid
	 */
	public void updateNewMarkByTid(int tid) {
		final FavorMyTable mFavorMyTable = new FavorMyTable();
		StringBuffer sb = new StringBuffer("UPDATE").append(' ');
		sb.append(FavorMyTable.TABLE_NAME).append(' ');
		sb.append("SET").append(' ');
		sb.append(mFavorMyTable.getINSERT_TIME()).append(' ');
		sb.append('=').append(' ');
		sb.append('?').append(' ');
		sb.append("WHERE").append(' ');
		sb.append(mFavorMyTable.getT_ID()).append(' ');
		sb.append('=').append(' ').append('?');
		
		// Setting insert time to now makes this row sort first in getTopics, which orders by that
		// column descending.
		Object[] values = new Object[] { System.currentTimeMillis(), tid };
		execSql(sb.toString(), values);
	}

	/**
	 * 通过id删除某个收藏的动态
	 * 
	 * @param id
	 */
	public void deleteDataByTid(int id) {
		StringBuffer sb = new StringBuffer("DELETE FROM ");
		sb.append(FavorMyTable.TABLE_NAME);
		sb.append(" WHERE ");
		sb.append(new FavorMyTable().getT_ID());
		sb.append(" = ");
		// The int id goes straight into the SQL text, not through a bound parameter.
		sb.append(id);
		execSql(sb.toString());
	}

	/**
	 * 清除所有的收藏数据
	 */
	public void deleteData() {
		deleteTable(FavorMyTable.TABLE_NAME);
	}
	
	/**
	 * 把指定tid和uid的收藏时间更新为当前时间
	 * 
	 * @param tid,uid
	 */
	public void updateFavorTimeByTidAndTuid(int tid,int uid) {
		final FavorMyTable mFavorMyTable = new FavorMyTable();
		StringBuffer sb = new StringBuffer("UPDATE").append(' ');
		sb.append(FavorMyTable.TABLE_NAME).append(' ');
		sb.append("SET").append(' ');
		sb.append(mFavorMyTable.getINSERT_TIME()).append(' ');
		sb.append('=').append(' ');
		sb.append('?').append(' ');
		sb.append("WHERE").append(' ');
		sb.append(mFavorMyTable.getT_ID()).append(' ');
		sb.append('=').append(' ').append('?').append(' ');
		sb.append("AND ").append(mFavorMyTable.getT_U_ID()).append(' ');
		sb.append('=').append(' ').append('?');
		
		// Unlike updateNewMarkByTid, the row must match both t_id and uid. The time is bound
		// first, then tid, then uid.
		Object[] values = new Object[] { System.currentTimeMillis() ,tid,uid };
		execSql(sb.toString(), values);
	}

	/**
	 * UID查topicid
	 * 
	 * @param uid
	 * @return
	 */
	public ECIntList getTopicIdByTid(int uid) {
		Cursor cursor = null;
		StringBuffer sb = null;
		final FavorMyTable mFavorMyTable = new FavorMyTable();
		// Returns an empty list, never null, when the uid has no favourites or the query fails.
		final ECIntList topicidlist = new ECIntList();
		try {
			sb = new StringBuffer("SELECT ");
			sb.append(mFavorMyTable.getT_ID()).append(' ').append("FROM ");
			sb.append(FavorMyTable.TABLE_NAME).append(' ').append("WHERE ");
			sb.append(mFavorMyTable.getT_U_ID()).append(" = ? ");
			String[] values = new String[] { uid + "" };

			cursor = rawQuery(sb.toString(), values);
			
			while (cursor.moveToNext()) {
				// Each int t_id is widened to BigInteger because that is the element type
				// ECIntList.add is called with here.
				topicidlist.add(BigInteger.valueOf(cursor.getInt(0)));
			}
	
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return topicidlist;
	}

	//=================================数据迁移==========================
	/**
	 * 根据id更新数据库
	 * 
	 * @param id
	 * @param oldColomn
	 *            旧字段，置为null
	 * @param newColomn
	 *            新字段，写入data
	 * @param data
	 */
	public void updateSpaceDataByTid(int id, String oldColomn,
			String newColomn, String data) {
		final FavorMyTable mFavorMyTable = new FavorMyTable();
		StringBuffer sb = new StringBuffer("UPDATE").append(' ');
		sb.append(FavorMyTable.TABLE_NAME).append(' ');
		sb.append("SET").append(' ');
		// Both column names are placed directly into the SQL text, so they must be real column
		// names of the table. Only data and id are bound.
		sb.append(oldColomn).append(' ');
		sb.append('=').append(' ');
		// Clears the old column in the same statement that fills the new one, so the value moves
		// rather than being copied.
		sb.append("null").append(',');
		sb.append(newColomn).append(' ');
		sb.append('=').append(' ');
		sb.append('?');
		sb.append(" WHERE").append(' ');
		sb.append(mFavorMyTable.getT_ID()).append(' ');
		sb.append('=').append(' ').append('?');

		Object[] values = new Object[] { data, id };

		execSql(sb.toString(), values);
	}

	/**
	 * 根据id更新数据库
	 * 
	 * @param id
	 * @param data
	 */
	public void updateSpaceDataByTid2(int id, String oldColomn1,
			String oldColomn2, String newColomn1, String newColomn2,
			String data1, String data2) {
		final FavorMyTable mFavorMyTable = new FavorMyTable();
		StringBuffer sb = new StringBuffer("UPDATE").append(' ');
		sb.append(FavorMyTable.TABLE_NAME).append(' ');
		sb.append("SET").append(' ');
		// Clears two old columns and fills two new ones in one statement. data1 goes to newColomn1
		// and data2 to newColomn2, then id binds the WHERE.
		sb.append(oldColomn1).append(' ');
		sb.append('=').append(' ');
		sb.append("null").append(',');
		sb.append(oldColomn2).append(' ');
		sb.append('=').append(' ');
		sb.append("null").append(',');
		sb.append(newColomn1).append(' ');
		sb.append('=').append(' ');
		sb.append('?').append(',');
		sb.append(newColomn2).append(' ');
		sb.append('=').append(' ');
		sb.append('?').append(' ');
		sb.append(" WHERE").append(' ');
		sb.append(mFavorMyTable.getT_ID()).append(' ');
		sb.append('=').append(' ').append('?');

		Object[] values = new Object[] { data1, data2, id };

		execSql(sb.toString(), values);
	}

	/**
	 * 数据迁移：把旧字段中的数据移到新字段中，旧字段置空
	 */
	public void dataMigration() {
		List<HashMap<String, String>> mFavors = new ArrayList<HashMap<String, String>>();
		final FavorMyTable mFavorMyTable = new FavorMyTable();
		// Uses the row count as the page size at offset 0, so one call loads every row. With an
		// empty table this becomes LIMIT 0,0 and the loop does nothing.
		getTopics(mFavors, 0, getFavorMyCount());// 获取所有收藏
		int tmpType;
		String onlyPicPath;
		String allPath;
		for (int i = 0; i < mFavors.size(); i++) {
			// The type was stored in the map as getInt(...) + "", so it is always a decimal string
			// that parseInt accepts.
			tmpType = Integer
					.parseInt(mFavors.get(i).get(mFavorMyTable.getT_TYPE()));
			// For type 3, the path moves into pic_path only if pic_path is still empty. After a
			// move the old path is null, so running the migration again skips the row.
			if (tmpType == 3) {// 纯图片数据
				onlyPicPath = mFavors.get(i).get(mFavorMyTable.getT_PATH());
				if (!TextUtils.isEmpty(onlyPicPath)
						&& TextUtils.isEmpty(mFavors.get(i).get(
								mFavorMyTable.getPic_path()))) {
					updateSpaceDataByTid(
							Integer.parseInt(mFavors.get(i).get(
									mFavorMyTable.getT_ID())),
							mFavorMyTable.getT_PATH(),
							mFavorMyTable.getPic_path(), mFavors.get(i).get(
									mFavorMyTable.getT_PATH()));
				}
			} else if (tmpType == 4 || tmpType == 6) {
				// For type 4 or 6, the path goes to the audio path and the content goes to the
				// audio time. This happens when either source holds data and either target is
				// still empty. Both sources are cleared, so the row is skipped on a later run.
				allPath = mFavors.get(i).get(mFavorMyTable.getT_PATH());// 路径和内容迁移到语音路径和语音时长字段中
				if ((!TextUtils.isEmpty(allPath) || !TextUtils.isEmpty(mFavors
						.get(i).get(mFavorMyTable.getT_CONTENT())))
						&& (TextUtils.isEmpty(mFavors.get(i).get(
								mFavorMyTable.getAudio_path())) || TextUtils
								.isEmpty(mFavors.get(i).get(
										mFavorMyTable.getAudio_time())))) {
					updateSpaceDataByTid2(
							Integer.parseInt(mFavors.get(i).get(
									mFavorMyTable.getT_ID())),
							mFavorMyTable.getT_PATH(),
							mFavorMyTable.getT_CONTENT(),
							mFavorMyTable.getAudio_path(),
							mFavorMyTable.getAudio_time(), mFavors.get(i).get(
									mFavorMyTable.getT_PATH()), mFavors.get(i)
									.get(mFavorMyTable.getT_CONTENT()));
				}
			}
		}
	}

}
