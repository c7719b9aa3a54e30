/*
 * Describes the friend_list SQLite table as column-name strings, along with the SQL that creates
 * and drops it. The constructor passes the table name to SiyuTable and fixes every column name.
 * The getters hand those names to callers that build queries. getCreateSQL, getDropSQL and
 * getIndexColumns build on the same fields together with the inherited id, time and version
 * columns.
 */
package me.dalmero.ydmx.sqlite.t;

import me.dalmero.ydmx.sqlite.SiyuTable;

/**
 * 好友列表
 * 
 */
public final class FriendListTable extends SiyuTable {
	public static final String FRIEND_LIST_TABLE_NAME = "friend_list";
	public static final int VERSION_VALUE = 1;
	private final String owner_uid;// 好友列表的 用户
	private final String owner_nick;
	private final String friend_uid;
	private final String friend_nick;
	private final String friend_gender;
	private final String group_id;// 分组
	private final String head_path;// 头像路径
	private final String head_time;// 修改时间

	/**
	 * Each field holds the column name itself, so changing a string here changes that column in
	 * every statement built from it.
	 */
	public FriendListTable() {
		super(FRIEND_LIST_TABLE_NAME);
		owner_uid = "owner_uid";
		owner_nick = "owner_nick";
		friend_uid = "friend_uid";
		friend_nick = "friend_nick";
		friend_gender = "friend_gender";
		group_id = "group_id";
		head_path = "head_path";
		head_time = "head_time";
	}

	public String getHead_time() {
		return head_time;
	}

	public String getHead_path() {
		return head_path;
	}

	public String getOwner_uid() {
		return owner_uid;
	}

	public String getOwner_nick() {
		return owner_nick;
	}

	public String getFriend_uid() {
		return friend_uid;
	}

	public String getFriend_nick() {
		return friend_nick;
	}

	public String getFriend_gender() {
		return friend_gender;
	}

	public String getGroup_id() {
		return group_id;
	}

	@Override
	public String getCreateSQL() {
		StringBuffer sql = new StringBuffer();
		// IF NOT EXISTS lets this statement run again without error once the table already exists.
		sql.append("CREATE TABLE IF NOT EXISTS ").append(table_name)
				.append('(');
		// 本地自增长ID主键
		sql.append(id).append(" INTEGER PRIMARY KEY NOT NULL,");
		sql.append(time).append(" INTEGER NOT NULL,");
		sql.append(version).append(" INTEGER NOT NULL,");
		sql.append(owner_uid).append(" INTEGER NOT NULL,");
		sql.append(owner_nick).append(" TEXT NOT NULL,");
		sql.append(friend_uid).append(" INTEGER NOT NULL,");
		sql.append(friend_nick).append(" TEXT NOT NULL,");
		sql.append(friend_gender).append(" INTEGER,");
		sql.append(head_path).append(" TEXT,");
		sql.append(head_time).append(" TEXT,");
		// The last column also closes the parenthesis and the statement, so a column added after
		// group_id needs this ");" moved onto it and a comma put here instead.
		sql.append(group_id).append(" INTEGER);");
		return sql.toString();
	}

	@Override
	public String getDropSQL() {
		// IF EXISTS makes the drop succeed even when the table was never created.
		return "DROP TABLE IF EXISTS " + table_name;
	}

	@Override
	public String[] getIndexColumns() {
		// Every created column appears here except head_path and head_time.
		return new String[] { id, time, version, owner_uid, owner_nick,
				friend_uid, friend_nick, friend_gender, group_id };
	}

}
