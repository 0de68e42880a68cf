/*
 * Static helpers: the haversine distance between two coordinates, free and total storage sizes
 * read through StatFs, and a pinyin spelling of Chinese text. getDistatce takes its arguments as
 * lat1, lat2, lng1, lng2, not as two latitude and longitude pairs.
 */
package com.prinevex.wifi.hotspots.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;

public class Tools {
	public static final long ERROR = -1;

	
	
	/**
	 * @return the great-circle (haversine) distance in km
	 */
	public static double getDistatce(double lat1,double lat2,double lng1,double lng2){
			double PI=Math.PI;// π：圆周率
			// R is in metres, and the final division by 1000 gives kilometres; one degree of
			// latitude gives dLat 0.01745, a ≈ 7.6e-5, and 2 × 0.008727 × 6371229 ≈ 111199 m,
			// about 111.2 km.
			double R = 6371229; // 地球的半径
			double dLat = (lat2 - lat1) * PI / 180;
			double dLng = (lng2 - lng1) * PI / 180;
			double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(PI * lat1 / 180)
					* Math.cos(PI * lat2 / 180) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
			return Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 2 * R / 1000;

	}

	
	/**
	 * @return Whether the SDCard exists
	 */
	public static boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	/**
	 * @return the size of the SDCard free space
	 */
	@SuppressWarnings("deprecation")
	public static long getSDFreeSize() {
		File path = Environment.getExternalStorageDirectory();
		StatFs sf = new StatFs(path.getPath());
		long blockSize = sf.getBlockSize();
		long freeBlocks = sf.getAvailableBlocks();
		// Both factors are long, so the product cannot overflow; 262144 free blocks of 4096 bytes
		// give 1024 MB.
		return freeBlocks * blockSize / 1024 / 1024; // MB

	}

	/**
	 * @return the mobile phone available memory size in MB
	 */
	@SuppressWarnings("deprecation")
	public static long getInternalMemoryFreeSize() {
		File path = Environment.getDataDirectory();
		StatFs sf = new StatFs(path.getPath());
		// The long cast keeps the int product from overflowing; getFreeBlocks also counts blocks
		// reserved for root, which getAvailableBlocks leaves out.
		return sf.getFreeBlocks() * (long) sf.getBlockSize() / 1024 / 1024;
	}

	
	/**
	 * @return the total size of the external storage in bytes, or ERROR if it is not mounted
	 */
	@SuppressWarnings("deprecation")
	public static long getTotalExternalMemorySize() {
		if (hasSDCard()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			// Unlike the two methods above, this returns bytes, not MB.
			return totalBlocks * blockSize;
		} else {
			return ERROR;
		}
	}
	public  static String getPinYin(String str){
		ArrayList<HanziToPinyin.Token> pinyin=HanziToPinyin.getInstance().get(str);
		StringBuilder sb=new StringBuilder();
		// A null or empty token list yields an empty string.
		if (pinyin!=null&&pinyin.size()>0){
			for (HanziToPinyin.Token token:pinyin) {
				// Tokens typed PINYIN add their pinyin target, others keep their source text, and
				// the whole result is lowercased.
				if (HanziToPinyin.Token.PINYIN == token.type) {
					sb.append(token.target);
				}else {
					sb.append(token.source);
				}
			}
		}
		return sb.toString().toLowerCase();
	}

}
