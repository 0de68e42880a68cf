/*
 * Shared names and defaults: the city and hotspot database file names SearchHotspot opens,
 * language tags, and a default distance.
 */
package com.prinevex.wifi.hotspots.util;

public class MapConstants {
	public static String DATA_LANGUAGE_CN_TYPE="1";
	public static String DATA_LANGUAGE_EN_TYPE="1";
	public static String tbName="cities.db";
	public static String DATABASE_NAME="HotsList.db";
	public static final float DEFAULT_ALL_CITY_DISTANCE =30;
	public static final String ZH_CN = "zh-CN";
	public static final String EN_US = "en-US";
}
