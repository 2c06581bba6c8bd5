package com.welnerel.sam.manager.inapp;

/**
 * Library settings. With debug on, errors are printed and calls made before onIapReady throw.
 */
public class Utils {
	/**
	 * Static, so it is shared across the whole process. It stays off unless set.
	 */
	public static boolean debug = false;
}
