/*
 * Reads hotspots from a prebuilt SQLite file through one static connection that getDBInstance
 * opens and closeDb releases. Hotspots are looked up by city name, or by a square
 * latitude/longitude window around a point. The window queries measure each hotspot's distance
 * from the location saved in PreferenceUtils, or from the query center when that location is zero,
 * and then sort the list nearest first. Query errors are printed and the rows read so far are
 * returned; only a missing database file reaches the caller, as FileNotFoundException. Each method
 * runs synchronously on the caller's thread.
 */
package com.prinevex.wifi.hotspots;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.prinevex.wifi.hotspots.util.PreferenceUtils;
import com.prinevex.wifi.hotspots.util.Tools;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 热点查询数据库
 */
public class HotspotBaseDBHelper extends SQLiteOpenHelper {
	/**
	 * Static, so every new instance overwrites it; dbPath and dbName are joined with no separator.
	 */
	private static String path;
	private static SQLiteDatabase mDb;
	/**
	 * Used only to read the saved own location in the window queries.
	 */
	private Context mContext;

	public HotspotBaseDBHelper(Context context, String dbPath, String dbName) {
		super(context, dbName, null, 1);
		path = dbPath + dbName;
		Log.i("==", "path===" + dbPath);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public static void closeDb() {
		try {
			if (mDb != null && mDb.isOpen()) {
				mDb.close();
			}
			mDb = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks existence first so openOrCreateDatabase cannot create an empty file in place of the
	 * missing database; an already open shared connection is returned unchanged.
	 */
	private SQLiteDatabase getDBInstance(String dbPath)
			throws FileNotFoundException {
		File dbFile = new File(dbPath);
		if (!dbFile.exists()) {
			throw new FileNotFoundException();
		}
		if (mDb == null || !mDb.isOpen()) {
			mDb = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
		}
		return mDb;
	}

	/**
	 * 按照距离排序
	 */
	private void sortList(List<Hotspot> staffs) {
		// Ascending distance; every hotspot from the window queries has its distance set before
		// this runs.
		Collections.sort(staffs, new Comparator<Hotspot>() {
			@Override
			public int compare(Hotspot arg0, Hotspot arg1) {
				return arg0.getDistance().compareTo(arg1.getDistance());
			}
		});
	}

	/**
	 * 按城市名查询热点
	 */
	public List<Hotspot> queryHotspotByCityName(String city)
			throws FileNotFoundException {
		this.getDBInstance(path);
		List<Hotspot> list = new ArrayList<Hotspot>();
		Cursor cursor = null;
		try {
			// The join keeps rows whose city division is at level 4 and whose name starts with
			// city, e.g. city "Shen" binds "Shen%"; distance is left unset in these results.
			cursor = mDb
					.rawQuery(
							"select h.Id,h.ssid,h.name,h.Lng,h.Lat,h.address,a.Name from HotspList h Left join AdmDivPub a where h.AdmDivIdOfCity=a.Id and a.Level=4 and a.Name like ? ",
							new String[] { city + "%" });

			while (cursor.moveToNext()) {
				Hotspot hotspot = new Hotspot();
				hotspot.setId(cursor.getInt(0));
				hotspot.setSsid(cursor.getString(1));
				hotspot.setLng(cursor.getDouble(3));
				hotspot.setLat(cursor.getDouble(4));
				hotspot.setName(cursor.getString(2));
				hotspot.setCity(cursor.getString(6));
				hotspot.setAddress(cursor.getString(5));
				list.add(hotspot);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * 经纬度范围查询，带地址关键字
	 */
	public List<Hotspot> queryHotspotsByLatLngDis(Double Lati, Double Lng,
			float diskm, String Name) throws FileNotFoundException {
		Double ownLati = PreferenceUtils.getLati(mContext);
		Double ownlng = PreferenceUtils.getLng(mContext);
		List<Hotspot> list = new ArrayList<Hotspot>();

		// Half-width of the search square in degrees: diskm 30 gives 0.3, so a center latitude of
		// 39.9 selects 39.6 to 40.2, and likewise around the longitude.
		Float gpsdiskm = diskm / 100;
		this.getDBInstance(path);

		Cursor cursor = null;
		try {

			String sql = "select Id,ssid,name,Lng,Lat,address from HotspList where  Lat<= (?+?) and Lat>= (?-?) and Lng<=(?+?) and Lng>=(?-?)";
			String[] params = new String[] { Lati.toString(),
					gpsdiskm.toString(), Lati.toString(), gpsdiskm.toString(),
					Lng.toString(), gpsdiskm.toString(), Lng.toString(),
					gpsdiskm.toString() };
			// A non-blank Name adds a substring match on address, so the parameter array is
			// rebuilt with a ninth entry in placeholder order.
			if (Name != null && !Name.trim().equals("")) {
				sql = sql + "and address like ?";
				params = new String[] { Lati.toString(), gpsdiskm.toString(),
						Lati.toString(), gpsdiskm.toString(), Lng.toString(),
						gpsdiskm.toString(), Lng.toString(),
						gpsdiskm.toString(), "%" + Name + "%" };
			}

			cursor = mDb.rawQuery(sql, params);

			while (cursor.moveToNext()) {
				Hotspot hotspot = new Hotspot();
				hotspot.setId(cursor.getInt(0));
				hotspot.setId(cursor.getInt(0));
				hotspot.setSsid(cursor.getString(1));
				hotspot.setName(cursor.getString(2));
				double HJing = cursor.getDouble(3);
				double HWei = cursor.getDouble(4);

				hotspot.setLng(HJing);
				hotspot.setLat(HWei);
				// A zero in either saved coordinate counts as no saved location, and the distance
				// is then measured from the window's center.
				if (ownLati.doubleValue() != 0 && ownlng.doubleValue() != 0) {
					hotspot.setDistance(Tools.getDistatce(ownLati, HWei,
							ownlng, HJing));// 添加距离
				} else {
					hotspot.setDistance(Tools.getDistatce(Lati, HWei, Lng,
							HJing));
				}

				hotspot.setAddress(cursor.getString(5));
				list.add(hotspot);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		sortList(list);

		return list;
	}

	/**
	 * 经纬度范围查询，带地址关键字
	 * HotspList_baidu表的Id连接到HotspList表的Id，HotspList_baidu表的Lng,
	 * Lat是百度经纬度坐标系统，返回的Hotspot坐标使用百度经纬度坐标系统
	 */
	public List<Hotspot> queryHotspotsByLatLngDisOfBaidu(Double Lati,
			Double Lng, float diskm, String Name) throws FileNotFoundException {
		Double ownLati = PreferenceUtils.getLati(mContext);
		Double ownlng = PreferenceUtils.getLng(mContext);
		List<Hotspot> list = new ArrayList<Hotspot>();

		// Divides by 111, roughly kilometres per degree of latitude: diskm 30 gives about 0.27
		// degrees.
		Float gpsdiskm = diskm / 111;
		this.getDBInstance(path);

		Cursor cursor = null;
		try {

			// The window is tested on the HotspList_baidu coordinates, and the returned Lng, Lat
			// and distance use those columns 6 and 7, not the HotspList columns 3 and 4.
			String sql = "select h.id,h.ssid,h.name,h.Lng,h.Lat,h.address,b.Lng,b.Lat from HotspList_baidu b Left JOIN HotspList h "
					+ "where b.Id=h.Id and b.Lat<= (?+?) and b.Lat>= (?-?) and b.Lng<=(?+?) and b.Lng>=(?-?)";
			String[] params = new String[] { Lati.toString(),
					gpsdiskm.toString(), Lati.toString(), gpsdiskm.toString(),
					Lng.toString(), gpsdiskm.toString(), Lng.toString(),
					gpsdiskm.toString() };
			if (Name != null && !Name.trim().equals("")) {
				sql = sql + "and address like ?";
				params = new String[] { Lati.toString(), gpsdiskm.toString(),
						Lati.toString(), gpsdiskm.toString(), Lng.toString(),
						gpsdiskm.toString(), Lng.toString(),
						gpsdiskm.toString(), "%" + Name + "%" };
			}

			cursor = mDb.rawQuery(sql, params);

			while (cursor.moveToNext()) {
				Hotspot hotspot = new Hotspot();
				hotspot.setId(cursor.getInt(0));
				hotspot.setId(cursor.getInt(0));
				hotspot.setSsid(cursor.getString(1));
				hotspot.setName(cursor.getString(2));
				double HOLng = cursor.getDouble(3);// 热点经纬度坐标系统
				double HOlat = cursor.getDouble(4);
				double HJing = cursor.getDouble(6);// 百度经纬度坐标系统
				double HWei = cursor.getDouble(7);

				hotspot.setLng(HJing);
				hotspot.setLat(HWei);
				if (ownLati.doubleValue() != 0 && ownlng.doubleValue() != 0) {
					hotspot.setDistance(Tools.getDistatce(ownLati, HWei,
							ownlng, HJing));
				} else {
					hotspot.setDistance(Tools.getDistatce(Lati, HWei, Lng,
							HJing));
				}

				hotspot.setAddress(cursor.getString(5));
				list.add(hotspot);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Sorted nearest first, in place, before returning.
		sortList(list);

		return list;
	}

}
