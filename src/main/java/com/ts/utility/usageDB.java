package com.ts.utility;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Settings the game keeps as key/value rows in the usage table of the SQLite file at dbPath.
 */
public class usageDB
{
	public static String dbPath;

	/**
	 * Returns the value stored under key, or def when the file, the table or the key is missing.
	 */
	public static String getValue(String key, String def)
	{
		String value = def;
		SQLiteDatabase db = null;
		try
		{
			// Opening a missing file throws, which leads to returning def.
			db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
			Cursor cur = db.rawQuery("select value from usage where key = ?", new String[]{key});
			if(cur.moveToFirst())
			{
				// A NULL stored as the value returns null, not def.
				value = cur.getString(0);
			}
			cur.close();
		}
		catch (Exception e)
		{}
		if(db != null)
		{
			db.close();
		}
		return value;
	}
}
