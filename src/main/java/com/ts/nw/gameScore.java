/*
 * Persists game state in a one-table SQLite file at dbPath: credits, sound flag, current score,
 * target and level, all stored as text. setPath and then init must come first; init creates the
 * table when a select on it fails. getScore loads the row into the fields and records row ids in
 * recID. updateScore deletes those ids and inserts a fresh row from the fields, so getScore should
 * run before it or older rows remain. Each method swallows exceptions and closes the database at
 * the end.
 */
package com.ts.nw;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

public class gameScore 
{
	String dbPath;
	boolean bSound;
	int nAmount;
	int score, target,  level;
	
	List<String> recID = new ArrayList<String>();
	
	/**
	 * Value columns are text; getScore parses them back with Integer.parseInt, so non-numeric text
	 * stops the load at the swallowed exception.
	 */
	String CREATE_TABLE_FEEDS = "create table score (id integer primary key autoincrement, credits text not null, sound text not null, currentscore text not null, target text not null, level text not null);";
	
	void setPath(String path)
	{
		dbPath = path;
	}
	
	void setSound(boolean sound)
	{
		bSound = sound;
	}
	
	boolean getSound()
	{
		return bSound;
	}	
	
	void setAmount(int amount)
	{
		nAmount = amount;		
	}
	
	int getAmount()
	{
		return nAmount;
	}
	
	void init()
	{
		String TABLE_FEEDS = "select * from score";
		SQLiteDatabase retVal = null;

		try {
			
			// CREATE_IF_NECESSARY makes the database file on first run.
			retVal = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
			// querying a missing table throws, in which case it is created
			try
			{
				// The query result is never used; the query runs only to find out whether the
				// table exists, and its cursor is closed at once.
				retVal.rawQuery(TABLE_FEEDS, new String[]{}).close();
			}
			catch (SQLiteException e) 
			{
				retVal.execSQL(CREATE_TABLE_FEEDS);
			}	
		}
		catch (Exception e) 
		{}
		if(retVal != null)
		{
			retVal.close();
		}

	}
	
	
	void getScore()
	{
		String TABLE_FEEDS = "select * from score";
		SQLiteDatabase retVal = null;
		try {
			retVal = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
			Cursor cur = retVal.rawQuery(TABLE_FEEDS, new String[]{});
			
			// On an empty table no field is assigned, so the fields keep their previous values.
			cur.moveToFirst();
			
			int numcols = cur.getColumnCount();
			// With several rows the last row's values win, and recID keeps every row's id.
			recID.clear();
			while (cur.getPosition() < cur.getCount())
			{
				for (int idx = 0; idx < numcols; idx++)
				{
					String name = cur.getColumnName(idx);
					String val = cur.getString(idx);
					
					if(name.equalsIgnoreCase("credits"))
					{
						// Example: a stored credits value of "250" becomes nAmount 250.
						nAmount = Integer.parseInt(val);	
					}
					else if(name.equalsIgnoreCase("sound"))
					{
						if(val.equalsIgnoreCase("true"))
						{
							bSound = true;
						}
						else
						{
							bSound = false;
						}
					}	
					else if(name.equalsIgnoreCase("currentscore"))
					{
						score = Integer.parseInt(val);	
					}
					else if(name.equalsIgnoreCase("target"))
					{
						target = Integer.parseInt(val);	
					}												
					else if(name.equalsIgnoreCase("level"))
					{
						level = Integer.parseInt(val);			
					}	
					else if(name.equalsIgnoreCase("id"))
					{
						// The ids are kept as strings for the DELETE statements in updateScore.
						recID.add(val);
					}
				}
				cur.moveToNext();
			}
			cur.close();					
		} 		
		catch (Exception e) 
		{}
		
		if(retVal != null)
		{
			retVal.close();
		}			
	}

	
	void resetScore()
	{
		SQLiteDatabase retVal = null;
		try
		{
			retVal = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
			// This local list shadows the field, so the recID filled by getScore is left
			// unchanged.
			List<String> recID = new ArrayList<String>();
			String TABLE_FEEDS = "select * from score";
			Cursor cur = retVal.rawQuery(TABLE_FEEDS, new String[]{});
			cur.moveToFirst();
			
			int numcols = cur.getColumnCount();
			while (cur.getPosition() < cur.getCount()) 
			{
				for (int idx = 0; idx < numcols; idx++) 
				{
					String name = cur.getColumnName(idx);
					String val = cur.getString(idx);
					
					if (name.equalsIgnoreCase("id")) 
					{
						recID.add(val);					
					}				
				}
				cur.moveToNext();
			}
			cur.close();						
			 for(int k = 0; k < recID.size(); k++)
			 {
	    		 String id = recID.get(k);
	    		
	    		 if(!id.equalsIgnoreCase(""))
	    		 {
				 	// Each row is deleted in its own transaction.
				 	retVal.beginTransaction();
					retVal.execSQL("DELETE FROM score WHERE id="+id);
					retVal.setTransactionSuccessful();
					retVal.endTransaction();		    		 	
	    		 }  			 
	    	 }
			
		}
		catch (Exception e)
		{}
		
		if(retVal != null)
		{
			retVal.close();
		}			
	}
	
	
    void updateScore()
	{
		SQLiteDatabase retVal = null;
		
		try
		{
			retVal = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
			 for(int k = 0; k < recID.size(); k++)
			 {
	    		 String id = recID.get(k);
	    		
	    		 if(!id.equalsIgnoreCase(""))
	    		 {
				 	retVal.beginTransaction();
					retVal.execSQL("DELETE FROM score WHERE id="+id);
					retVal.setTransactionSuccessful();
					retVal.endTransaction();		    		 	
	    		 }  			 
	    	 }
		}
		catch (Exception e)
		{}
		
		if(retVal != null)
		{
			retVal.close();
		}			

		try
		{
			// The database is reopened because the delete pass above closed it.
			retVal = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
			String s;
			
			retVal.beginTransaction();
		
			if(bSound == true)
			{
				s = "true";
			}
			else
			{
				s = "false";
			}
			// Passing null for id lets autoincrement assign it; with nAmount 100, sound true,
			// score 5, target 20 and level 3 this builds INSERT INTO score VALUES(null, '100' ,
			// 'true' , '5' , '20' , '3').
			String ins = "INSERT INTO score VALUES(" +"null" +", '"+ nAmount +"' , '"+ s +"' , '"+ score +"' , '"+ target +"' , '"+ level +"')";
			
			retVal.execSQL(ins);
			retVal.setTransactionSuccessful();
			retVal.endTransaction();
		}			
		catch (Exception e) 
		{}
		
		if(retVal != null)
		{
			retVal.close();
		}		
	}
}
