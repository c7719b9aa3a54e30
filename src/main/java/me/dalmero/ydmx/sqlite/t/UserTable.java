/*
 * Describes the user table that holds account profile, token and login fields, as column-name
 * strings plus the SQL to create and drop it. The constructor fixes each name once, and the
 * getters return those names. getCreateSQL, getDropSQL and getIndexColumns reuse the same fields
 * together with the inherited id, time and version columns.
 */
package me.dalmero.ydmx.sqlite.t;

import me.dalmero.ydmx.sqlite.SiyuTable;

/**
 * 用户信息表
 * 
 */
public final class UserTable extends SiyuTable {
	public static final String USER_TABLE_NAME = "user";
	private final String owner_uid;// 用户ID
	private final String owner_auth;// 临时权限
	private final String owner_nick;// 用户昵称
	private final String gender;// 性别
	private final String type;// 0.普通用户 1。名人
	private final String token;// 令牌
	private final String account;// 帐号
	private final String md5_passwd;// 账号密码
	private final String feed_timestamp;// 空间缓存
	private final String head_path;// 头像路径
	private final String head_time;// 修改时间

	/**
	 * The strings assigned here are the SQL column names. They match the field names one for one,
	 * so a getter's result can be used directly in a query.
	 */
	public UserTable() {
		super(USER_TABLE_NAME);
		owner_uid = "owner_uid";
		owner_auth = "owner_auth";
		owner_nick = "owner_nick";
		gender = "gender";
		type = "type";
		token = "token";
		account = "account";
		md5_passwd = "md5_passwd";
		feed_timestamp = "feed_timestamp";
		head_path = "head_path";
		head_time = "head_time";
	}

	public String getHead_time() {
		return head_time;
	}

	public String getHead_path() {
		return head_path;
	}

	public String getOwner_nick() {
		return owner_nick;
	}

	public String getOwner_auth() {
		return owner_auth;
	}

	public String getGender() {
		return gender;
	}

	public String getType() {
		return type;
	}

	public String getToken() {
		return token;
	}

	public String getAccount() {
		return account;
	}

	public String getMd5_passwd() {
		return md5_passwd;
	}

	public String getFeed_timestamp() {
		return feed_timestamp;
	}

	@Override
	public String getCreateSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE IF NOT EXISTS ").append(table_name)
				.append('(');
		// 本地自增长ID主键
		sql.append(id).append(" INTEGER PRIMARY KEY NOT NULL,");
		sql.append(time).append(" INTEGER NOT NULL,");
		sql.append(version).append(" INTEGER NOT NULL,");
		// Apart from id, time and version, only owner_uid and owner_auth are declared NOT NULL, so
		// a row needs both.
		sql.append(owner_uid).append(" INTEGER UNIPUE NOT NULL,");
		sql.append(owner_auth).append(" TEXT UNIPUE NOT NULL,");
		sql.append(owner_nick).append(" TEXT,");
		sql.append(gender).append(" INTEGER,");
		sql.append(type).append(" INTEGER,");
		sql.append(token).append(" TEXT,");
		sql.append(account).append(" TEXT,");
		sql.append(md5_passwd).append(" TEXT,");
		sql.append(head_path).append(" TEXT,");
		sql.append(head_time).append(" TEXT,");
		// feed_timestamp closes the list with ");", so a new column goes before it or must take
		// over that ending.
		sql.append(feed_timestamp).append(" TEXT);");
		return sql.toString();
	}

	@Override
	public String getDropSQL() {
		return "DROP TABLE IF EXISTS " + table_name;
	}

	@Override
	public String[] getIndexColumns() {
		// Every created column appears here except head_path and head_time, and a new array is
		// returned on each call.
		return new String[] { id, time, version, owner_uid, owner_auth,
				owner_nick, gender, type, token, account, md5_passwd,
				feed_timestamp };
	}

	public String getOwner_uid() {
		return owner_uid;
	}

}
