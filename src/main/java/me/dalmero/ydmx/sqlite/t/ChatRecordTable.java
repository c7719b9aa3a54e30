/*
 * Builds the schema for a chat record table whose name the caller supplies, so each instance
 * describes a separate table with the same columns. Column names are held as strings and exposed
 * through getters for use in queries.
 */
package me.dalmero.ydmx.sqlite.t;

import me.dalmero.ydmx.sqlite.SiyuTable;

public class ChatRecordTable extends SiyuTable {

	public static final int VERSION_VALUE = 1;
	private final String from_to = "from_to";
	private final String type = "type";
	private final String state = "state";
	private final String content = "content";
    private final String revint = "revint";

    public String getRevint() {return revint;}

    public String getFrom_to() {
		return from_to;
	}

	public String getType() {
		return type;
	}

	public String getState() {
		return state;
	}

	public String getContent() {
		return content;
	}

	@Override
	public String getCreateSQL() {
		StringBuffer sql = new StringBuffer();
		// Quoting the name lets SQLite accept table names that would not parse as bare
		// identifiers.
		sql.append("CREATE TABLE IF NOT EXISTS ").append("'")
				.append(table_name).append("'").append('(');
		sql.append(id).append(" INTEGER PRIMARY KEY NOT NULL,");
		sql.append(time).append(" INTEGER NOT NULL,");
		sql.append(version).append(" INTEGER NOT NULL,");
		// Apart from the inherited id, time and version, every column allows NULL.
		sql.append(from_to).append(" INTEGER,");
		sql.append(type).append(" INTEGER,");
		sql.append(state).append(" INTEGER,");
        sql.append(revint).append(" INTEGER,");
		sql.append(content).append(" TEXT);");
		return sql.toString();
	}

	public ChatRecordTable(String tableName) {
		super(tableName);
	}

	@Override
	public String getDropSQL() {
		return "DROP TABLE IF EXISTS " + table_name;
	}

	@Override
	public String[] getIndexColumns() {
		return new String[] { id, time, version, from_to, type, state, content,revint };
	}
}
