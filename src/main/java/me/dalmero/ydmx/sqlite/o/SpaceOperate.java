/*
 * Wraps the "space" table in SQL helpers built on SiyuDatabaseOperate, using SpaceTable only as
 * the source of column names. Rows are written by insert(map), which orders the values and hands
 * them to insert(Object[]). They are read back as string maps by getTopics. The counter updates,
 * lookups and deletes all pick rows by topic_id. dataMigration chains getSpaceCount, getTopics and
 * the two updateSpaceDataByTid variants to move content columns into the picture and audio
 * columns. Callers get the instance through getInstance, which keeps one per database name.
 */
package me.dalmero.ydmx.sqlite.o;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dalmero.ydmx.sqlite.SiyuDatabaseOperate;
import me.dalmero.ydmx.sqlite.t.SpaceTable;

/**
 * Most statements take their column names from SpaceTable getters, so a renamed column in
 * SpaceTable changes every query here at once; only the table name "space" is written inline.
 */
public class SpaceOperate extends SiyuDatabaseOperate{
	
	/**
	 * Single shared instance; getInstance replaces it whenever a different database name is
	 * requested.
	 */
	private static SpaceOperate mSpaceOperate;
	
	/**
	 * Reuses the cached instance only while db_name equals the static curr_db_name read from the
	 * superclass; any other name builds a fresh instance.
	 */
	public static SpaceOperate getInstance(Context mContext, String db_name){
		if(mSpaceOperate == null){
			mSpaceOperate = new SpaceOperate(mContext, db_name);
		}else{
			if(!curr_db_name.equals(db_name)){
				mSpaceOperate = new SpaceOperate(mContext, db_name);
			}
		}
		return mSpaceOperate;
	}
	
	/**
	 * Private, so instances come only through getInstance.
	 */
	private SpaceOperate(Context mContext, String db_name) {
		super(mContext,db_name);
	}


	/**
	 * The map is keyed by SpaceTable column names, and a missing key becomes a null bind value.
	 * The time column comes from updateTime rather than the map, and version is always 2.
	 */
	public void insert(HashMap<String, String> map,String updateTime){
		SpaceTable mSpaceTable = new SpaceTable();
		// The order here must match the column list in insert(Object[]) exactly: pro precedes
		// country and audio_time precedes audio_path, unlike the SELECT in getTopics.
		Object[] objs =new Object[]{
				map.get(mSpaceTable.getOwner_uid()),	
				map.get(mSpaceTable.getTopic_id()),
				updateTime,
				2,	
				map.get(mSpaceTable.getType()),
				map.get(mSpaceTable.getCollect_count()), 
				map.get(mSpaceTable.getComment_count()),
				map.get(mSpaceTable.getPraise_count()),
				map.get(mSpaceTable.getContent_path()),
				map.get(mSpaceTable.getContent()),	
				map.get(mSpaceTable.getCity()), 
				map.get(mSpaceTable.getPro()), 
				map.get(mSpaceTable.getCountry()),
				map.get(mSpaceTable.getComment_new()), 
				map.get(mSpaceTable.getPic_ver()),
				map.get(mSpaceTable.getUsertopicid()),
				map.get(mSpaceTable.getPic_path()),
				map.get(mSpaceTable.getAudio_time()),
				map.get(mSpaceTable.getAudio_path())
		};
		insert(objs);
	}
	
  
	/**
	 * objs must hold 19 values in the order of the column list below; execSql binds them by
	 * position to the nineteen ? markers.
	 */
	public void insert(Object[] objs){
		SpaceTable mSpaceTable = new SpaceTable();
		 StringBuffer sb = new StringBuffer("INSERT INTO").append(' ');
		 sb.append("space")
		        .append('(');
		 
		 sb.append(mSpaceTable.getOwner_uid())
		        .append(',');
		 sb.append(mSpaceTable.getTopic_id())
		        .append(',');
		 sb.append(mSpaceTable.getTime())
		        .append(',');
		 sb.append(mSpaceTable.getVersion())
		        .append(',');
		 sb.append(mSpaceTable.getType())
		        .append(',');
		 sb.append(mSpaceTable.getCollect_count())
		        .append(',');
		 sb.append(mSpaceTable.getComment_count())
		        .append(',');
		 sb.append(mSpaceTable.getPraise_count())
		        .append(',');
		 sb.append(mSpaceTable.getContent_path())
		        .append(',');	
		 sb.append(mSpaceTable.getContent())
		        .append(',');
		 sb.append(mSpaceTable.getCity())
		        .append(',');
		 sb.append(mSpaceTable.getPro())
		        .append(',');
		 sb.append(mSpaceTable.getCountry())
		        .append(',');
		 sb.append(mSpaceTable.getComment_new())
		        .append(',');
		 sb.append(mSpaceTable.getPic_ver())
		        .append(',');
		 sb.append(mSpaceTable.getUsertopicid())
		        .append(',');
		 sb.append(mSpaceTable.getPic_path())
		        .append(',');
		 sb.append(mSpaceTable.getAudio_time())
		        .append(',');
		 sb.append(mSpaceTable.getAudio_path())
		        .append(')');
		 
	  // Nineteen markers, one per listed column. Adding a column needs a marker here, a name above
	  // and a value in the map-based insert.
	  sb.append(' ').append("VALUES").append('(')
		        .append('?').append(',')
		        .append('?').append(',')
		        .append('?').append(',')
		        .append('?').append(',')
		        .append('?').append(',')
		        .append('?').append(',')
		        .append('?').append(',')
		        .append('?').append(',')
		        .append('?').append(',')
		        .append('?').append(',')
		        .append('?').append(',')
		        .append('?').append(',')
		        .append('?').append(',')
		        .append('?').append(',')
		        .append('?').append(',')
		        .append('?').append(',')
		        .append('?').append(',')
		        .append('?').append(',')
		        .append('?')
		        .append(')');
		execSql(sb.toString(), objs);
	}
	
	/**
	 * Returns 0 when the table is empty, the cursor is null or the query throws.
	 */
	public int getSpaceCount(){
		String sql = "SELECT COUNT(*) FROM space";
		Cursor cursor = null;
		int count = 0;
		try {
			cursor = rawQuery(sql, null);
			if(cursor != null && cursor.moveToNext()){
				count = cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			// Closing in finally releases the cursor even when getInt or the query throws.
			if(cursor != null){
				cursor.close();
			}
		}
		return count;
	}
	//获取最早更新时间
	public String getSpaceUpdateTime(){
		// On an empty table MIN still returns one row holding NULL, so getString gives null and
		// the fallback below applies.
		SpaceTable mSpaceTable = new SpaceTable();
		String sql = "SELECT MIN("+mSpaceTable.getTime()+") FROM space";
		Cursor cursor = null;
		String time = "";
		try {
			cursor = rawQuery(sql, null);
			if(cursor != null && cursor.moveToNext()){
				time = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		// Falls back to the current time in milliseconds as a decimal string, so callers get a
		// non-empty value whether the table is empty or the query failed.
		if(TextUtils.isEmpty(time)){
			time = String.valueOf(System.currentTimeMillis());
		}
		return time;
	}
	/**
	 * Appends rows to the caller's list, newest time first. The returned size also counts entries
	 * that were already in the list before the call.
	 */
	public int getTopics(List<HashMap<String, String>> list,int s,int e){
		Cursor cursor = null;
		StringBuffer sb = null;
		SpaceTable mSpaceTable = new SpaceTable();
		try {
				sb = new StringBuffer("SELECT").append(' ');
				sb.append(mSpaceTable.getOwner_uid())
				   .append(',');
				 sb.append(mSpaceTable.getTopic_id())
				 .append(',');
				 sb.append(mSpaceTable.getType()).append(',');
				 sb.append(mSpaceTable.getCollect_count())
				 .append(',');
				 sb.append(mSpaceTable.getComment_count())
				 .append(',');
				 sb.append(mSpaceTable.getPraise_count())
				 .append(',');
				 sb.append(mSpaceTable.getContent_path()).append(',');
				 sb.append(mSpaceTable.getContent()).append(',');
				 sb.append(mSpaceTable.getCity()).append(',');
				 sb.append(mSpaceTable.getCountry()).append(',');
				 sb.append(mSpaceTable.getPro()).append(',');
				 sb.append(mSpaceTable.getTime()).append(',');
				 sb.append(mSpaceTable.getPic_ver()).append(',');
				 sb.append(mSpaceTable.getUsertopicid()).append(',');
				 sb.append(mSpaceTable.getComment_new()).append(',');
				 sb.append(mSpaceTable.getPic_path()).append(',');
				 sb.append(mSpaceTable.getAudio_path()).append(',');
				 sb.append(mSpaceTable.getAudio_time()).append(',');
				 sb.append(mSpaceTable.getTopic_nike())
				   .append(' ');
				 sb.append("FROM").append(' ').append("space").append(' ').append("ORDER BY ")
				   .append(mSpaceTable.getTime()).append(' ').append("DESC").append(' ');
				 // SQLite reads "LIMIT s,e" as offset s and count e, so e is a row count, not an
				 // end index: s=20, e=10 returns the 21st to 30th newest rows.
				 sb.append("LIMIT ").append(s).append(",").append(e);
			cursor = rawQuery(sb.toString(), null);
			// Cursor indexes 0 to 18 follow the SELECT order above, so reordering or adding a
			// selected column means renumbering every read below.
			while (cursor.moveToNext()) {
				HashMap<String, String> hm = new HashMap<String, String>();
				// Integer columns are read with getInt and turned into strings, so a NULL stored
				// value comes back as "0". Text columns read with getString keep null.
				hm.put(mSpaceTable.getOwner_uid(), cursor.getInt(0) + "");
				hm.put(mSpaceTable.getTopic_id(), cursor.getInt(1) + "");
				hm.put(mSpaceTable.getType(), cursor.getInt(2) + "");
				hm.put(mSpaceTable.getCollect_count(), cursor.getInt(3) + "");
				hm.put(mSpaceTable.getComment_count(), cursor.getInt(4) + "");
				hm.put(mSpaceTable.getPraise_count(), cursor.getInt(5) + "");
				hm.put(mSpaceTable.getContent_path(), cursor.getString(6));
				hm.put(mSpaceTable.getContent(), cursor.getString(7));
				hm.put(mSpaceTable.getCity(), cursor.getString(8));
				hm.put(mSpaceTable.getCountry(), cursor.getString(9));
				hm.put(mSpaceTable.getPro(), cursor.getString(10));
				hm.put(mSpaceTable.getTime(), cursor.getString(11));
				hm.put(mSpaceTable.getPic_ver(), cursor.getString(12));
				hm.put(mSpaceTable.getUsertopicid(), cursor.getInt(13) + "");
				hm.put(mSpaceTable.getComment_new(), cursor.getInt(14) + "");	
				hm.put(mSpaceTable.getPic_path(), cursor.getString(15));
				hm.put(mSpaceTable.getAudio_path(), cursor.getString(16));
				hm.put(mSpaceTable.getAudio_time(), cursor.getString(17));
				hm.put(mSpaceTable.getTopic_nike(), cursor.getString(18));
				list.add(hm);
			}
		} catch (Exception e1) {
			// A failure part way through leaves in the list the rows already read and returns
			// their count.
			e1.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return list.size();
	}
	
	
	/**
	 * tid is an int appended straight into the statement, so for 42 the WHERE reads "<topic_id
	 * column> = 42". Every row with that topic_id is removed.
	 */
	public void deleteDataByTid(int tid) {
		StringBuffer sb = new StringBuffer("DELETE FROM ").append(
				"space");
		SpaceTable mSpaceTable=new SpaceTable();
		sb.append(" WHERE ").append(mSpaceTable.getTopic_id())
				.append(" = ")
				.append(tid);
		execSql(sb.toString());
	}
	
	
	
	/**
	 * No WHERE clause, so every row in the table is deleted.
	 */
	public void deleteData() {
		StringBuffer sb = new StringBuffer("DELETE FROM ").append(
				"space");
		execSql(sb.toString());
	}

	// 根据topic_id更新space表中的字段 "time", "version", "owner_uid", "topic_nike",
	// "type", "collect_count", "comment_count", "praise_count", "content_path", "content",
	// "city", "country", "pro", "pic_ver", "usertopicid", "pic_path", "audio_path", "audio_time", "comment_new"
	public void updateSpaceIdByTid(int s,Object[] max_id) {
		// max_id supplies the 19 SET values in the order listed in the comment above; s is the
		// topic_id matched in WHERE.
		SpaceTable mSpaceTable=new SpaceTable();
		StringBuffer sb = new StringBuffer("UPDATE").append(' ');
		sb.append("space").append(' ');
		sb.append("SET").append(' ');
		sb.append(mSpaceTable.getTime()).append(' ')
		 .append('=').append(' ')
		 .append('?').append(',').append(' ');
		
		sb.append(mSpaceTable.getVersion()).append(' ')
		 .append('=').append(' ')
		 .append('?').append(',').append(' ');
		
		sb.append(mSpaceTable.getOwner_uid()).append(' ')
		 .append('=').append(' ')
		 .append('?').append(',').append(' ');
		
		
		sb.append(mSpaceTable.getTopic_nike()).append(' ')
		 .append('=').append(' ')
		 .append('?').append(',').append(' ');
		
		sb.append(mSpaceTable.getType()).append(' ')
		 .append('=').append(' ')
		 .append('?').append(',').append(' ');
		
		
		sb.append(mSpaceTable.getCollect_count()).append(' ')
		 .append('=').append(' ')
		 .append('?').append(',').append(' ');
		
		sb.append(mSpaceTable.getComment_count()).append(' ')
		 .append('=').append(' ')
		 .append('?').append(',').append(' ');

		
		sb.append(mSpaceTable.getPraise_count()).append(' ')
		 .append('=').append(' ')
		 .append('?').append(',').append(' ');
	
		sb.append(mSpaceTable.getContent_path()).append(' ')
		 .append('=').append(' ')
		 .append('?').append(',').append(' ');
		

		sb.append(mSpaceTable.getContent()).append(' ')
		 .append('=').append(' ')
		 .append('?').append(',').append(' ');
		
		
		
		sb.append(mSpaceTable.getCity()).append(' ')
		 .append('=').append(' ')
		 .append('?').append(',').append(' ');
		
		sb.append(mSpaceTable.getCountry()).append(' ')
		 .append('=').append(' ')
		 .append('?').append(',').append(' ');
		
		sb.append(mSpaceTable.getPro()).append(' ')
		 .append('=').append(' ')
		 .append('?').append(',').append(' ');
		
		
		sb.append(mSpaceTable.getPic_ver()).append(' ')
		 .append('=').append(' ')
		 .append('?').append(',').append(' ');
		
		sb.append(mSpaceTable.getUsertopicid()).append(' ')
		 .append('=').append(' ')
		 .append('?').append(',').append(' ');
		
		sb.append(mSpaceTable.getPic_path()).append(' ')
		 .append('=').append(' ')
		 .append('?').append(',').append(' ');
		
		sb.append(mSpaceTable.getAudio_path()).append(' ')
		 .append('=').append(' ')
		 .append('?').append(',').append(' ');
		
		sb.append(mSpaceTable.getAudio_time()).append(' ')
		 .append('=').append(' ')
		 .append('?').append(',').append(' ');
		
		sb.append(mSpaceTable.getComment_new()).append(' ')
		 .append('=').append(' ')
		 .append('?').append(' ');
		
		sb.append("WHERE").append(' ');
		//更新的条件  根据topic_id
		sb.append(mSpaceTable.getTopic_id()).append(' ')
		 .append('=').append(' ')
		 .append('?');
		// 每个占位符一个绑定值，最后一个是topic_id
		int valueCount = max_id == null ? 0 : max_id.length;
		Object[] where = new Object[valueCount + 1];
		if (valueCount > 0) {
			System.arraycopy(max_id, 0, where, 0, valueCount);
		}
		where[valueCount] = s;
		execSql(sb.toString(), where);
	}
	
	/**
	 * Sets comment_new to rec for the given topic. The bind array is {rec, tid} because the SET
	 * marker comes before the WHERE marker.
	 */
	public void updateSpaceNumByTid(int tid,int rec){
		SpaceTable mSpaceTable=new SpaceTable();
		StringBuffer sb = new StringBuffer("UPDATE").append(' ');
		sb.append("space").append(' ');
		sb.append("SET").append(' ');
		sb.append(mSpaceTable.getComment_new()).append(' ')
		.append('=').append(' ')
		.append('?').append(' ')
		.append("WHERE").append(' ')
		.append(mSpaceTable.getTopic_id()).append(' ')
		.append('=').append(' ')
		.append('?');
		int tid1=tid;
		int rec1=rec;
		Object[] where= {rec1,tid1};
		execSql(sb.toString(), where);
	}
	
	/**
	 * Same shape as updateSpaceNumByTid but writes comment_count.
	 */
	public void updateSpaceReplyNumByTid(int tid,int rec){
		SpaceTable mSpaceTable=new SpaceTable();
		StringBuffer sb = new StringBuffer("UPDATE").append(' ');
		sb.append("space").append(' ');
		sb.append("SET").append(' ');
		sb.append(mSpaceTable.getComment_count()).append(' ')
		.append('=').append(' ')
		.append('?').append(' ')
		.append("WHERE").append(' ')
		.append(mSpaceTable.getTopic_id()).append(' ')
		.append('=').append(' ')
		.append('?');
		int tid1=tid;
		int rec1=rec;
		Object[] where= {rec1,tid1};
		execSql(sb.toString(), where);
	}
	/**
	 * Same shape again, writing collect_count.
	 */
	public void updateSpaceCollonNumByTid(int tid,int rec){
		SpaceTable mSpaceTable=new SpaceTable();
		StringBuffer sb = new StringBuffer("UPDATE").append(' ');
		sb.append("space").append(' ');
		sb.append("SET").append(' ');
		sb.append(mSpaceTable.getCollect_count()).append(' ')
		.append('=').append(' ')
		.append('?').append(' ')
		.append("WHERE").append(' ')
		.append(mSpaceTable.getTopic_id()).append(' ')
		.append('=').append(' ')
		.append('?');
		int tid1=tid;
		int rec1=rec;
		Object[] where= {rec1,tid1};
		execSql(sb.toString(), where);
	}
	
	/**
	 * Returns the topic's comment_new, or -1 when no row matches or the query fails. A stored NULL
	 * reads as 0, not -1.
	 */
	public int getSpaceCommentNumByID(int tid) {
		Cursor cursor = null;
		int rec = -1;
		StringBuffer sb = null;
		SpaceTable mSpaceTable = new SpaceTable();
		try {
			sb = new StringBuffer("SELECT ");
			sb.append(mSpaceTable.getComment_new()).append(' ').append(
					"FROM ");
			sb.append("space").append(' ').append("WHERE ");
			sb.append(mSpaceTable.getTopic_id());
			sb.append(" = ? ");
			int i = tid;
			String id = String.valueOf(i);
			// rawQuery takes its arguments as strings, so the int id is converted before binding.
			String[] sels = { id };
			cursor = rawQuery(sb.toString(), sels);
			if (cursor != null && cursor.moveToNext()) {
				rec = cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return rec;
	}
	/**
	 * Same lookup as getSpaceCommentNumByID but returns comment_count, with -1 for a missing row
	 * or a failure.
	 */
	public int getSpaceCommentReplyByID(int tid) {
		Cursor cursor = null;
		int rec = -1;
		StringBuffer sb = null;
		SpaceTable mSpaceTable = new SpaceTable();
		try {
			sb = new StringBuffer("SELECT ");
			sb.append(mSpaceTable.getComment_count()).append(' ').append(
					"FROM ");
			sb.append("space").append(' ').append("WHERE ");
			sb.append(mSpaceTable.getTopic_id());
			sb.append(" = ? ");
			int i = tid;
			String id = String.valueOf(i);
			String[] sels = { id };
			cursor = rawQuery(sb.toString(), sels);
			if (cursor != null && cursor.moveToNext()) {
				rec = cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return rec;
	}

	/**
	 * Clears oldColomn to NULL and writes data into newColomn for the row with topic_id tid. Both
	 * column names are spliced into the SQL text, so they must be actual column names; only data
	 * and tid are bound.
	 */
	public void updateSpaceDataByTid(int tid,String oldColomn,String newColomn,String data) {
		SpaceTable mSpaceTable=new SpaceTable();
		StringBuffer sb = new StringBuffer("UPDATE").append(' ');
		sb.append("space").append(' ');
		sb.append("SET").append(' ');
		sb.append(oldColomn).append(' ')
		 .append('=').append(' ')
		 .append("null").append(',');
		
		sb.append(newColomn).append(' ')
		 .append('=').append(' ')
		 .append('?');
		
		sb.append(" WHERE").append(' ');
		sb.append(mSpaceTable.getTopic_id()).append(' ')
		 .append('=').append(' ')
		 .append('?');
		// Bind order follows marker order: the newColomn value first, then the WHERE topic_id.
		Object[] where= {data,
				tid
		};
		execSql(sb.toString(), where);
	}
	
	/**
	 * Two-column form: clears oldColomn1 and oldColomn2, sets newColomn1 to data1 and newColomn2
	 * to data2, all for topic_id tid.
	 */
	public void updateSpaceDataByTid2(int tid,String oldColomn1,String oldColomn2,String newColomn1, String newColomn2,String data1,String data2) {
		SpaceTable mSpaceTable=new SpaceTable();
		StringBuffer sb = new StringBuffer("UPDATE").append(' ');
		sb.append("space").append(' ');
		sb.append("SET").append(' ');
		sb.append(oldColomn1).append(' ')
		 .append('=').append(' ')
		 .append("null").append(',');
        
		sb.append(oldColomn2).append(' ')
		 .append('=').append(' ')
		 .append("null").append(',');
		
		
		sb.append(newColomn1).append(' ')
		 .append('=').append(' ')
		 .append('?').append(',');
		
		sb.append(newColomn2).append(' ')
		 .append('=').append(' ')
		 .append('?').append(' ');
		
		sb.append(" WHERE").append(' ');
		sb.append(mSpaceTable.getTopic_id()).append(' ')
		 .append('=').append(' ')
		 .append('?');
		
		// Three markers, bound in order as data1, data2, then tid.
		Object[] where= {data1,data2,
				tid
		};
		execSql(sb.toString(), where);
	}
	
	
	/**
	 * Type 3 rows that have content_path but no pic_path get content_path moved into pic_path.
	 * Type 4 or 6 rows with content_path or content set, but missing audio_path or audio_time, get
	 * content_path moved to audio_path and content to audio_time. The source columns are cleared
	 * in each case.
	 */
	public void dataMigration(){
		
		List<HashMap<String, String>> list=new ArrayList<HashMap<String,String>>();
		SpaceTable mSpaceTable = new SpaceTable();
		// Passing the row count as the LIMIT count with offset 0 makes getTopics read the whole
		// table.
		int l=getSpaceCount();
		getTopics(list,0,l);
		// The list is a snapshot taken before any update, so rows changed inside the loop are not
		// re-examined.
		for(int i=0;i<list.size();i++){
			// getTopics reads type and topic_id with getInt, so both are always numeric strings
			// here and parseInt does not throw on them.
			int tmpType=Integer.parseInt(list.get(i).get(mSpaceTable.getType()));
			//查询图片类型
			if((tmpType==3)&&(!(TextUtils.isEmpty(list.get(i).get(mSpaceTable.getContent_path()))))&&(TextUtils.isEmpty(list.get(i).get(mSpaceTable.getPic_path())))){
				//更新图片路径
				updateSpaceDataByTid(Integer.parseInt(list.get(i).get(mSpaceTable.getTopic_id())), mSpaceTable.getContent_path(), mSpaceTable.getPic_path(),list.get(i).get(mSpaceTable.getContent_path()));
			}
			else if((tmpType==4)||(tmpType==6)){
				//有内容但缺少语音路径或录音时间时，把内容迁移到语音字段
				if((!((TextUtils.isEmpty(list.get(i).get(mSpaceTable.getContent_path())))&&TextUtils.isEmpty(list.get(i).get(mSpaceTable.getContent()))))&&((TextUtils.isEmpty(list.get(i).get(mSpaceTable.getAudio_path())))||(TextUtils.isEmpty(list.get(i).get(mSpaceTable.getAudio_time())))))	
				{
					//更新语音路径
					updateSpaceDataByTid2(Integer.parseInt(list.get(i).get(mSpaceTable.getTopic_id())), mSpaceTable.getContent_path(),mSpaceTable.getContent(),mSpaceTable.getAudio_path(),mSpaceTable.getAudio_time(),list.get(i).get(mSpaceTable.getContent_path()),list.get(i).get(mSpaceTable.getContent()));
				}
			}			
		}
	}
}
