/*
 * Shared constants: a log tag, the preference file name and a key.
 */
package com.prilerel.tamil.tamilvaithiyam.utils;

public class Constants {

	public static final String TAG = "TAG";
	public static final String PREFS_NAME = "com.prilerel.vaithiyam";
	public static final String PREFS_NAME_KEY = "com.prilerel.vaithiyam.size";
	

}
