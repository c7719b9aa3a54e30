/*
 * Describes the collect_list SQLite table for saved posts or users. Column names are stored as
 * strings, returned by getters and assembled into CREATE and DROP statements, and the constructor
 * passes the fixed table name to SiyuTable. The id, time and version columns come from the parent
 * class and are required; every column declared here may be NULL.
 */
package me.dalmero.ydmx.sqlite.t;

import me.dalmero.ydmx.sqlite.SiyuTable;

/**
 * 收藏数据表
 * 
 */
public final class CollectListTable extends SiyuTable {
	// 数据库中的表名,数据库表结构

	/**
	 * 数据表名
	 */
	public static final String COLLECT_LIST_TABLE_NAME = "collect_list";

	/**
	 * 收藏数据表的字段、成员变量
	 * <ul>
	 * <li>收藏信息ID</li>
	 * <li>话题id</li>
	 * <li>发贴人ID</li>
	 * <li>收藏类型</li>
	 * <li>收藏数</li>
	 * <li>评数</li>
	 * <li>赞数</li>
	 * <li>贴子封面图路径,或用户封面路径</li>
	 * <li>贴子/用户内容</li>
	 * <li>城市</li>
	 * <li>省份</li>
	 * <li>国家</li>
	 * <li>发贴时间</li>
	 * </ul>
	 */
	private String topic_id = "topic_id";
	/**
	 * Each field's value is the column name itself, so its getter returns text to use in SQL, not
	 * data.
	 */
	private String collect_id = "collect_id";
	private String post_owner_uid = "post_owner_uid";
	private String type = "type";
	private String collect_count = "collect_count";
	private String comment_count = "comment_count";
	private String praise_count = "praise_count";
	private String content_path = "content_path";
	private String content = "content";
	private String city = "city";
	private String pro = "pro";
	private String country = "country";
	private String sent_time = "sent_time";

	/**
	 * 构造函数
	 */
	public CollectListTable() {
		super(COLLECT_LIST_TABLE_NAME);
	}

	/**
	 * 返回收藏信息ID
	 */
	public String getCollect_id() {
		return collect_id;
	}

	/**
	 * 返回话题ID
	 */
	public String getTopic_id() {
		return topic_id;
	}

	/**
	 * 返回发贴人ID
	 */
	public String getPost_owner_uid() {
		return post_owner_uid;
	}

	/**
	 * 返回收藏类型
	 */
	public String getType() {
		return type;
	}

	/**
	 * 返回收藏数
	 */
	public String getCollect_count() {
		return collect_count;
	}

	/**
	 * 返回评数
	 */
	public String getComment_count() {
		return comment_count;
	}

	/**
	 * 返回点赞数
	 */
	public String getPraise_count() {
		return praise_count;
	}

	/**
	 * 返回贴子封面图路径 或 用户封面图路径
	 */
	public String getContent_path() {
		return content_path;
	}

	/**
	 * 返回贴子/用户 内容
	 */
	public String getContent() {
		return content;
	}

	/**
	 * 返回发贴城市
	 */
	public String getCity() {
		return city;
	}

	/**
	 * 返回发贴省份
	 */
	public String getPro() {
		return pro;
	}

	/**
	 * 返回发贴时间
	 */
	public String getSent_time() {
		return sent_time;
	}

	/**
	 * 创建表的SQL语句
	 */
	@Override
	public String getCreateSQL() {
		// Columns are appended in a fixed order ending with sent_time, whose clause closes the
		// parenthesis and the statement; a column added after it must take over that closing text.
		StringBuffer sql = new StringBuffer();
		// IF NOT EXISTS lets this run on every start without failing on an existing table.
		sql.append("CREATE TABLE IF NOT EXISTS ").append(table_name).append('(');
		sql.append(id).append(" INTEGER PRIMARY KEY NOT NULL,");
		sql.append(time).append(" INTEGER NOT NULL,");
		sql.append(version).append(" INTEGER NOT NULL,");
		// collect_id is an ordinary nullable INTEGER, so the schema does not stop the same item
		// from being saved twice.
		sql.append(collect_id).append(" INTEGER,");
		sql.append(post_owner_uid).append(" INTEGER,");
		sql.append(type).append(" INTEGER,");
		sql.append(collect_count).append(" INTEGER,");
		sql.append(comment_count).append(" INTEGER,");
		sql.append(praise_count).append(" INTEGER,");
		sql.append(content_path).append(" TEXT,");
		sql.append(content).append(" TEXT,");
		sql.append(city).append(" TEXT,");
		sql.append(pro).append(" TEXT,");
		sql.append(country).append(" TEXT,");
		sql.append(sent_time).append(" INTEGER);");
		return sql.toString();
	}

	/**
	 * 删除表的SQL
	 */
	@Override
	public String getDropSQL() {
		// IF EXISTS turns dropping a missing table into a no-op instead of an error.
		return "DROP TABLE IF EXISTS " + table_name;
	}

	/**
	 * 返回表的字段名
	 */
	@Override
	public String[] getIndexColumns() {
		// Returns a new array of the fifteen created columns on each call; here type comes before
		// post_owner_uid, unlike in the create statement, so callers matching by position must
		// follow this order.
		return new String[] { this.id, this.time, this.version, this.collect_id, this.type,
				this.post_owner_uid, this.collect_count, this.comment_count, this.praise_count, this.content_path,
				this.content, this.city, this.pro, this.country, this.sent_time };
	}
}
