package me.dalmero.ydmx.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens one database file; the tables are made by the IDbCreateDeleteTable set with setCd.
 */
public class SiyuDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Creates, drops and migrates the tables of a database.
	 */
	public interface IDbCreateDeleteTable {
		void createAllTable(SQLiteDatabase db, String db_name);

		void deleteAllTable(SQLiteDatabase db, String db_name);

		/** flag is the version upgraded from. */
		void onUpgradeSigle(SQLiteDatabase db, String db_name, int flag);
	}

	private final String db_name;
	private IDbCreateDeleteTable cd;

	public SiyuDatabaseHelper(Context context, String db_name, int version) {
		super(context, db_name, null, version);
		this.db_name = db_name;
	}

	public String getDb_name() {
		return db_name;
	}

	public void setCd(IDbCreateDeleteTable cd) {
		this.cd = cd;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		cd.createAllTable(db, db_name);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		cd.onUpgradeSigle(db, db_name, oldVersion);
	}
}
