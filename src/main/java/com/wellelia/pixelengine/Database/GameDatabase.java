package com.wellelia.pixelengine.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wellelia.pixelengine.PixelEngineSettings;

/**
 * The game's SQLite database, named after PixelEngineSettings.GameName. The subclass gives the
 * schema, first rows and upgrade steps through the hooks; an upgrade saves rows, drops and
 * recreates the tables, then puts the saved rows back. Rows are keyed by their uniqueKey column,
 * and values always go in as parameters.
 */
public abstract class GameDatabase extends SQLiteOpenHelper
{
	/**
	 * The readable database, opened (and created or upgraded) by the constructor.
	 */
	protected SQLiteDatabase DBR;

	private Context mContext;

	public GameDatabase(Context context, int databaseVersion)
	{
		super(context, PixelEngineSettings.GameName, null, databaseVersion);
		// Set before the database opens, since onCreate and onUpgrade read the SQL resources.
		mContext = context;
		DBR = getReadableDatabase();
	}

	protected abstract void onCreateTable(SQLiteDatabase db);

	protected abstract void initializeTables(SQLiteDatabase db);

	protected abstract void onDeleteTables(SQLiteDatabase db);

	protected abstract void preUpgradeReset(SQLiteDatabase db, int oldVersion);

	protected abstract void postUpgradeReset(SQLiteDatabase db, int oldVersion);

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		onCreateTable(db);
		initializeTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		preUpgradeReset(db, oldVersion);
		onDeleteTables(db);
		onCreate(db);
		postUpgradeReset(db, oldVersion);
	}

	/**
	 * Runs each statement of the string resource; statements are separated by ';'.
	 */
	protected void executeSQLFromXML(int stringResId, SQLiteDatabase db)
	{
		for (String statement : mContext.getString(stringResId).split(";"))
		{
			if (statement.trim().length() > 0)
			{
				db.execSQL(statement);
			}
		}
	}

	/**
	 * The column of the row whose keyColumn equals key, or null when there is no such row.
	 */
	public String getStringDataFromTable(String table, String column, String keyColumn, String key)
	{
		Cursor cursor = DBR.query(table, new String[] { column }, keyColumn + " = ?", new String[] { key }, null, null, null);
		String value = null;
		if (cursor.moveToFirst())
		{
			value = cursor.getString(0);
		}
		cursor.close();
		return value;
	}

	/**
	 * As getStringDataFromTable, read as an integer.
	 */
	public Integer getIntDataFromTable(String table, String column, String keyColumn, String key)
	{
		String value = getStringDataFromTable(table, column, keyColumn, key);
		return (value == null) ? null : Integer.valueOf(value);
	}

	/**
	 * Sets the value of the GameSetting row uniqueKey.
	 */
	public void updateSetting(String uniqueKey, String value)
	{
		ContentValues values = new ContentValues();
		values.put("uniqueKey", uniqueKey);
		values.put("value", value);
		updateTable("GameSetting", values);
	}

	public void insertIntoTable(String table, ContentValues values)
	{
		getWritableDatabase().insert(table, null, values);
	}

	/**
	 * Updates the row whose uniqueKey equals the "uniqueKey" of values.
	 */
	public void updateTable(String table, ContentValues values)
	{
		updateRow(getWritableDatabase(), table, values);
	}

	/**
	 * The given columns (a comma-separated list, or "*") of every row, values read as strings.
	 */
	protected ContentValues[] getAllRowsFromTablesAsContentValues(SQLiteDatabase db, String table, String columns)
	{
		Cursor cursor = db.rawQuery("SELECT " + columns + " FROM " + table, null);
		ContentValues[] rows = new ContentValues[cursor.getCount()];
		for (int i = 0; cursor.moveToNext(); i++)
		{
			rows[i] = new ContentValues();
			DatabaseUtils.cursorRowToContentValues(cursor, rows[i]);
		}
		cursor.close();
		return rows;
	}

	public ContentValues[] getAllRowsFromTablesAsContentValues(String table)
	{
		return getAllRowsFromTablesAsContentValues(DBR, table, "*");
	}

	protected void insertTable(SQLiteDatabase db, String table, ContentValues[] rows)
	{
		for (ContentValues row : rows)
		{
			db.insert(table, null, row);
		}
	}

	/**
	 * Updates each row by its uniqueKey: the rows exist again, since initializeTables inserted
	 * them.
	 */
	protected void restoreTable(SQLiteDatabase db, String table, ContentValues[] rows)
	{
		for (ContentValues row : rows)
		{
			updateRow(db, table, row);
		}
	}

	private static void updateRow(SQLiteDatabase db, String table, ContentValues values)
	{
		db.update(table, values, "uniqueKey = ?", new String[] { values.getAsString("uniqueKey") });
	}
}
