/*
 * Manages one SQLite helper at a time, keyed by database name, through a static helper and a
 * static instance. getSiyuDatabase reopens the database when the requested name differs from the
 * open helper's name. The instance passes itself to the helper as the implementation of its
 * create/drop/upgrade interface. "whisper_db" holds the config and favor tables; any other name
 * gets the config, user, chat list, friend list, space and notice tables.
 */
package me.dalmero.ydmx.sqlite;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import me.dalmero.ydmx.sqlite.t.ChatListTable;
import me.dalmero.ydmx.sqlite.t.ConfigTable;
import me.dalmero.ydmx.sqlite.t.FavorMyTable;
import me.dalmero.ydmx.sqlite.t.FriendListTable;
import me.dalmero.ydmx.sqlite.t.SpaceTable;
import me.dalmero.ydmx.sqlite.t.SysNoticeTable;
import me.dalmero.ydmx.sqlite.t.UserTable;
import me.dalmero.ydmx.utils.SiyuTools;

/**
 * 数据库管理类
 * 
 */
public class SiyuDatabase  implements SiyuDatabaseHelper.IDbCreateDeleteTable{

	/**
	 * This helper is shared by every instance; closeEuDb nulls it, and getEuDb then returns null
	 * until getSiyuDatabase is called again.
	 */
	private static SiyuDatabaseHelper dbHelper = null;

	private static SiyuDatabase mSiyuDatabase = null;

	/**
	 * 获得数据库访问类单例对象
	 * 
	 * @param context
	 *            上下文
	 * 
	 * @return 数据库访问类单例对象
	 */
	public static SiyuDatabase getSiyuDatabase(Context context,String uid) {
		if (mSiyuDatabase == null) {
			mSiyuDatabase = new SiyuDatabase(context, uid);
		} else {
			// Comparing uid with the helper's database name switches databases: a different name
			// closes the current helper first, so the constructor builds a new one.
			if (SiyuDatabase.dbHelper == null || !SiyuDatabase.dbHelper.getDb_name().equals(uid)) {
				closeEuDb();
				mSiyuDatabase = new SiyuDatabase(context, uid);
			}
		}
		return mSiyuDatabase;
	}

	/**
	 * 
	 * 唯一构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	private SiyuDatabase(Context context,String db_name) {
		if (null == dbHelper) {
			getDBHelperByName(context, db_name);
		}
		// The helper is given this instance on every construction, so its table create, drop and
		// upgrade calls reach the current instance.
		dbHelper.setCd(this);
	}
	
	/**
	 * 获取数据库连接类
	 * @param context
	 * @param db_name
	 */
	private void getDBHelperByName(Context context,String db_name){
		if(db_name.equals("whisper_db")){
			// Both branches open schema version 2.
			dbHelper = new SiyuDatabaseHelper(context, db_name, 2);
		}else{
			dbHelper = new SiyuDatabaseHelper(context, db_name, 2);
		}
	}

	/**
	 * 返回数据库连接句柄
	 */
	public SiyuDatabaseHelper getDbHelper() {
		return dbHelper;
	}

	/**
	 * 返回数据库的句柄实例
	 * 
	 * @param is_writeable
	 *            参数标记： 是否需要可写方式连接数据库
	 * @return 数据库的句柄的实例
	 */
	public SQLiteDatabase getEuDb(boolean is_writeable) {
		SQLiteDatabase sqliteDatabase = null;
		if (null != dbHelper) {
			if (is_writeable) {
				sqliteDatabase = dbHelper.getWritableDatabase();
			} else {
				sqliteDatabase = dbHelper.getReadableDatabase();
			}
		}
		return sqliteDatabase;
	}

	/**
	 * 关闭数据库句柄，释放数据库连接资源
	 */
	public static void closeEuDb() {
		if (null != dbHelper) {
			dbHelper.close();
			dbHelper = null;
		}
	}

	@Override
	public void createAllTable(SQLiteDatabase db,String db_name) {
		
		if (null != db && db.isOpen()) {
			if(db_name.equals("whisper_db")){
				db.execSQL(new ConfigTable().getCreateSQL());
				db.execSQL(new FavorMyTable().getCreateSQL());
			}else{
				db.execSQL(new ConfigTable().getCreateSQL());
				db.execSQL(new UserTable().getCreateSQL());
				db.execSQL(new ChatListTable().getCreateSQL());
				db.execSQL(new FriendListTable().getCreateSQL());
				db.execSQL(new SpaceTable().getCreateSQL());
				db.execSQL(new SysNoticeTable().getCreateSQL());
			}
			
		}
	}

	@Override
	public void deleteAllTable(SQLiteDatabase db, String db_name) {
		if (null != db && db.isOpen()) {
			if(db_name.equals("whisper_db")){
				db.execSQL(new ConfigTable().getDropSQL());
				db.execSQL(new FavorMyTable().getDropSQL());
			}else{
				db.execSQL(new ConfigTable().getDropSQL());
				db.execSQL(new UserTable().getDropSQL());
				db.execSQL(new ChatListTable().getDropSQL());
				db.execSQL(new FriendListTable().getDropSQL());
				db.execSQL(new SpaceTable().getDropSQL());
				db.execSQL(new SysNoticeTable().getDropSQL());
			}
		}
	}

	@Override
	public void onUpgradeSigle(SQLiteDatabase db, String db_name,int flag) {
				if (null != db && db.isOpen()) {
					// Only flag 1 triggers a migration. Each listed table is rebuilt keeping the
					// columns named by its getIndexColumns, joined by SiyuTools.getColomns.
					if(flag == 1){
						if(db_name.equals("whisper_db")){
							String[] str = new FavorMyTable().getIndexColumns();
							upgradeTables(db, FavorMyTable.TABLE_NAME,SiyuTools.getColomns(str),"whisper_db");
						}else{
							String[] str = new UserTable().getIndexColumns();
							upgradeTables(db, new UserTable().table_name,SiyuTools.getColomns(str),db_name);
							str = new FriendListTable().getIndexColumns();
							upgradeTables(db, new FriendListTable().table_name,SiyuTools.getColomns(str),db_name);
							str = new SpaceTable().getIndexColumns();
							upgradeTables(db, new SpaceTable().table_name,SiyuTools.getColomns(str),db_name);
						}
					}
			
		}
	}
	
	protected void upgradeTables(SQLiteDatabase db,String tableName,String columns,String db_name){
		/**
		 * 为了避免丢失以前的column的值，需要以下步骤
		 * 步骤A:首先，将原表重命名为临时表，
		 * 步骤B:再，重新创建表，
		 * 步骤C:从临时表中转存数据到新表中，
		 * 步骤D:最后，删除临时表.
		 */
		try{
			db.beginTransaction();
			// For example, a table named t is renamed to t_temp, recreated, refilled from t_temp,
			// and then t_temp is dropped.
			String tempTableName = tableName + "_temp";//临时表名字
			String sql = "ALTER TABLE " + tableName + " RENAME TO " + tempTableName; //操作a:重命名
			db.execSQL(sql) ;
			
			// This runs the create SQL for every table of the database, not only for tableName.
			createAllTable(db,db_name); //创建新表
			
			// The same column list is used for both the insert and the select, so each listed
			// column must exist in both the old table and the new one.
			sql = "INSERT INTO " + tableName + " (" + columns + ") " +
					" SELECT " + columns + " FROM " + tempTableName; //操作a:数据复制
			db.execSQL(sql) ;
			
			sql = "DROP TABLE IF EXISTS " + tempTableName; //操作a:删除备份表
			db.execSQL(sql) ;
			
			db.setTransactionSuccessful();
		}catch(SQLException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// Without setTransactionSuccessful, ending the transaction rolls it back, so on any
			// exception the rename is undone and the original table remains.
			db.endTransaction();
		}
	}
}
