/*
 * Static settings for the game. BootReceiver copies dbPath into usageDB before reading.
 */
package org.cocos2dx.cpp;

public class Utility {
	public static String dbPath = "/data/data/com.ts.egyptslot/databases/score.sqlite";
	public static String dbName = "score.sqlite";
	public static String gameName = "egyptslot";
	public static int DownloadStore = 1;
	public static String supportID = "218136";
}
