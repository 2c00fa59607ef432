/*
 * Static helpers that write, remove and read entries in one private SharedPreferences file named
 * by Constants.PREFS_NAME. Each method opens that file itself, so callers share state only through
 * it. Writes are applied synchronously with commit, and failures become a false return or a
 * default value instead of an exception.
 */
package com.prilerel.tamil.tamilvaithiyam.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHandler {
	
	public static boolean storePreference(Context context,
			String preferenceName, String data) {
		// Stays false if opening the preferences or editing throws, and becomes true once commit
		// has returned without an exception.
		boolean success = false;
		try {
			SharedPreferences mySharedPreferences = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = mySharedPreferences.edit();
			editor.putString(preferenceName, data);
			editor.commit();
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}
	
	public static boolean storePreference(Context context,
			String preferenceName, int data) {
		boolean success = false;
		try {
			SharedPreferences mySharedPreferences = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = mySharedPreferences.edit();
			editor.putInt(preferenceName, data);
			editor.commit();
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}
	
	
	public static boolean removePreference(Context context, String preferenceName) {
		boolean success = false;
		try {
			SharedPreferences mySharedPreferences = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = mySharedPreferences.edit();
			editor.remove(preferenceName);
			editor.commit();
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

		
	public static int getIntFromPreference(Context context,
			String preferenceName ){
		// Returns 15 both when the key is absent and when the read fails, for example when the key
		// holds a String and getInt throws.
		int i = 15;
		try{
			SharedPreferences mySharedPreferences = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
			i = mySharedPreferences.getInt(preferenceName, 15);
		}catch(Exception e){
			
		}
		return i;
	}
	public static String getStringFromPreference(Context context,
			String preferenceName ){
		// A null result means either that the key is missing or that the read failed.
		String s = null;
		try{
			SharedPreferences mySharedPreferences = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
			s = mySharedPreferences.getString(preferenceName,null);
		}catch(Exception e){
			
		}
		return s;
	}
}
