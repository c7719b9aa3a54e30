/*
 * Describes the chat_list SQLite table as column-name strings plus the SQL that creates and drops
 * it. The constructor passes the fixed name to SiyuTable. The inherited table_name, id, time and
 * version are combined with the seven local column names when the CREATE statement is assembled.
 * Callers read column names through the getters, so queries and schema share one spelling.
 */
package me.dalmero.ydmx.sqlite.t;

import me.dalmero.ydmx.sqlite.SiyuTable;

public final class ChatListTable extends SiyuTable {
	public static final int VERSION_VALUE = 1;
	public static final String CHAT_LIST_TABLE_NAME = "chat_list";

	private final String owner_uid = "owner_uid";
	private final String owner_nick = "owner_nick";
	private final String friend_uid = "friend_uid";
	private final String friend_nick = "friend_nick";
	private final String friend_gender = "friend_gender";
	private final String recently_msg = "recently_msg";
	private final String msg_no_read_num = "msg_no_read_num";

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

	@Override
	public String getCreateSQL() {
		StringBuffer sql = new StringBuffer();
		// IF NOT EXISTS makes the statement harmless to run again on a database that already has
		// the table.
		sql.append("CREATE TABLE IF NOT EXISTS ").append(table_name).append('(');
		sql.append(id).append(" INTEGER PRIMARY KEY NOT NULL,");
		sql.append(time).append(" INTEGER NOT NULL,");
		sql.append(version).append(" INTEGER NOT NULL,");
		sql.append(owner_uid).append(" INTEGER NOT NULL,");
		sql.append(owner_nick).append(" TEXT NOT NULL,");
		sql.append(friend_uid).append(" INTEGER NOT NULL,");
		sql.append(friend_nick).append(" TEXT NOT NULL,");
		// Only the last message, unread count and gender columns allow NULL; the owner and friend
		// ids and nicknames must be present or an insert fails.
		sql.append(recently_msg).append(" TEXT,");
		sql.append(msg_no_read_num).append(" INTEGER,");
		sql.append(friend_gender).append(" INTEGER);");
		return sql.toString();
	}

	public String getMsg_no_read_num() {
		return msg_no_read_num;
	}

	public String getRecently_msg() {
		return recently_msg;
	}

	public ChatListTable() {
		super(CHAT_LIST_TABLE_NAME);
	}

	@Override
	public String getDropSQL() {
		return "DROP TABLE IF EXISTS " + table_name;
	}

	@Override
	public String[] getIndexColumns() {
		return new String[] { id, time, version, owner_uid, owner_nick, friend_uid, friend_nick, friend_gender, recently_msg };
	}
}
