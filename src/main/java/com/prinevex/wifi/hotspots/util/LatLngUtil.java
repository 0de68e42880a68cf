/*
 * Tests whether a point lies strictly inside a fixed longitude and latitude rectangle, which
 * SearchHotspot uses to choose its China-specific query.
 */
package com.prinevex.wifi.hotspots.util;

public class LatLngUtil {
	
	private static double MaxLng=135.05f;
	private static double MinLng=73.66f;
	private static double MaxLat=53.55f;
	private static double MinLat=3.86f;
	
	public static  boolean IsInChina(double lng,double lat)
	{
		return lng>MinLng&&lng<MaxLng&&lat>MinLat&&lat<MaxLat;
	}
	

}
