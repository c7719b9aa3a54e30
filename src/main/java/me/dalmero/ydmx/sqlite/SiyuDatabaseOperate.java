package me.dalmero.ydmx.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the table operators. Each instance works on the database it was built for.
 * SiyuDatabase keeps one database open at a time and closes it when another is asked for, so
 * every statement asks SiyuDatabase afresh, all statements are serialised, and a query hands back
 * an in-memory copy of its rows that outlives a switch to another database.
 */
public class SiyuDatabaseOperate {

	/**
	 * Compared by every subclass's getInstance with the name asked for; a difference builds a new
	 * instance. It stays "" on purpose: one name shared by all subclasses could match the name
	 * asked for while a subclass's cached instance belongs to another database, so every
	 * getInstance builds a new (cheap, connection-less) instance for the name asked for.
	 */
	protected static String curr_db_name = "";

	private static final Object LOCK = new Object();

	private final Context mContext;
	private final String db_name;

	protected SiyuDatabaseOperate(Context context, String db_name) {
		mContext = context.getApplicationContext();
		this.db_name = db_name;
	}

	private SQLiteDatabase getDb(boolean writable) {
		return SiyuDatabase.getSiyuDatabase(mContext, db_name).getEuDb(writable);
	}

	public void execSql(String sql) {
		synchronized (LOCK) {
			getDb(true).execSQL(sql);
		}
	}

	public void execSql(String sql, Object[] args) {
		synchronized (LOCK) {
			getDb(true).execSQL(sql, args);
		}
	}

	/**
	 * The rows of the query as an in-memory cursor; the caller closes it.
	 */
	public Cursor rawQuery(String sql, String[] args) {
		synchronized (LOCK) {
			Cursor c = getDb(false).rawQuery(sql, args);
			try {
				String[] columns = c.getColumnNames();
				MatrixCursor copy = new RowsCopy(columns, c.getCount());
				while (c.moveToNext()) {
					Object[] row = new Object[columns.length];
					for (int i = 0; i < columns.length; i++) {
						switch (c.getType(i)) {
						case Cursor.FIELD_TYPE_INTEGER:
							row[i] = c.getLong(i);
							break;
						case Cursor.FIELD_TYPE_FLOAT:
							row[i] = c.getDouble(i);
							break;
						case Cursor.FIELD_TYPE_STRING:
							row[i] = c.getString(i);
							break;
						case Cursor.FIELD_TYPE_BLOB:
							row[i] = c.getBlob(i);
							break;
						}
					}
					copy.addRow(row);
				}
				return copy;
			} finally {
				c.close();
			}
		}
	}

	/**
	 * Deletes all rows of the table; the table stays.
	 */
	public void deleteTable(String tableName) {
		execSql("DELETE FROM \"" + tableName + "\"");
	}

	/** Reads text as a number the way a database cursor does: text that is no number gives 0. */
	private static final class RowsCopy extends MatrixCursor {
		RowsCopy(String[] columns, int rows) {
			super(columns, rows);
		}

		@Override
		public int getInt(int column) {
			return (int) getLong(column);
		}

		@Override
		public long getLong(int column) {
			String v = getString(column);
			try {
				return v == null ? 0 : Long.parseLong(v.trim());
			} catch (NumberFormatException e) {
				return (long) getDouble(column);
			}
		}

		@Override
		public double getDouble(int column) {
			String v = getString(column);
			try {
				return v == null ? 0 : Double.parseDouble(v.trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}
	}
}
