/*
 * Persists the last known location in the "prinevex_map" SharedPreferences file, storing longitude
 * and latitude as strings under separate keys. The getters parse them back with Double.valueOf and
 * fall back to "0", so a removed or never-saved location reads as (0, 0). All writes use commit,
 * which blocks until the data is written.
 */
package com.prinevex.wifi.hotspots.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
	private static final String PREFERENCES_NAME = "prinevex_map";
	private static final String DEFAULT_LONGITUDE="0";
	private static final String DEFAULT_LATITUDE="0";
	private static final String HISTORY_LONGITUDE="HISTORY_LONGITUDE";
	private static final String HISTORY_LATITUDE="HISTORY_LATITUDE";

	public static void clear(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_APPEND).edit();
		editor.clear();
		editor.commit();
	}
	
	public static void  saveLng(Context context, double longitude){
	   SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
	   // longitude+"" uses Double.toString, so 116.4 is stored as "116.4" and parses back to the
	   // same double.
	   sp.edit().putString(HISTORY_LONGITUDE, longitude+"").commit();
	}
	public static double getLng(Context context){
		 SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME,
				    Context.MODE_PRIVATE);
		   // A stored string that is not a number makes Double.valueOf throw
		   // NumberFormatException.
		   return Double.valueOf(sp.getString(HISTORY_LONGITUDE, DEFAULT_LONGITUDE));
	}
	
	 public static void  saveLati(Context context, double latitude){
		   SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME,
					Context.MODE_PRIVATE);
		   sp.edit().putString(HISTORY_LATITUDE, latitude+"").commit();
		}
	public static double getLati(Context context){
		 SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME,
				    Context.MODE_PRIVATE);
		   return Double.valueOf(sp.getString(HISTORY_LATITUDE, DEFAULT_LATITUDE));
	}

    public static void removeLngLatOfLocation(Context context){
    	SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME,
			    Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor =sp.edit();
    	// Both keys are removed in one commit, so the pair is never left half-cleared.
    	editor.remove(HISTORY_LATITUDE);
    	editor.remove(HISTORY_LONGITUDE);
    	editor.commit();
    }

}
