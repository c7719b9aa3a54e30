/*
 * Base type for table definitions. It holds the table name and the shared id, time and version
 * column names, while subclasses supply the create SQL, drop SQL and index columns used to build
 * and migrate tables.
 */
package me.dalmero.ydmx.sqlite;

/**
 * 数据库表
 * 
 */
public abstract class SiyuTable {

	public String table_name;// 表名称
	
	protected String id = "id";
	protected String time = "time";
	protected String version = "version";

	public SiyuTable(String table_name) {
		this.table_name = table_name;
	}

	// 获取创建表的sql语句
	public abstract String getCreateSQL();

	// 获取删除表的sql语句(drop)
	public abstract String getDropSQL();
	
	// 获取表的索引列
	public abstract String[] getIndexColumns();

	public String getId() {
		return id;
	}

	public String getTime() {
		return time;
	}

	public String getVersion() {
		return version;
	}
	
	
}
