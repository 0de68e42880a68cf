/*
 * Looks up cities and countries in a prebuilt SQLite file whose full path the constructor sets,
 * sharing one static connection that getDBInstance opens on demand and closeDb releases. Each
 * public query starts a new thread, opens the file, maps cursor rows to MajorCity objects and
 * reports through a SearchCallBack. It calls searchFail(9) when the file is absent, searchFail(7)
 * when the query throws, and searchSuccess otherwise. queryCityInfoByCityName goes one step
 * further and passes the first matching city's coordinates to a SearchHotspot for a nearby search.
 * Callbacks run on the worker thread, not the caller's.
 */
package com.prinevex.wifi.hotspots;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.prinevex.wifi.hotspots.search.SearchCallBack;
import com.prinevex.wifi.hotspots.search.SearchHotspot;
import com.prinevex.wifi.hotspots.util.CommonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 所有地址相关数据库操作类
 */
public class BaseDBHelper extends SQLiteOpenHelper {
    /**
     * Static, so each new instance overwrites the path every instance queries; dbPath and dbName
     * are joined with no separator, so dbPath must end with one.
     */
    private static String path;
    /**
     * One connection shared by all instances and worker threads; null or closed means the next
     * getDBInstance call opens it again.
     */
    private static SQLiteDatabase mDb;
    /**
     * Concatenated straight into each SQL string, so it must hold a fixed table name, never user
     * input.
     */
    private String cityTableName;

    public BaseDBHelper(Context context, String dbPath, String dbName) {
        super(context, dbName, null, 1);
        path = dbPath + dbName;
        if (CommonUtils.isZh(context)) {
            cityTableName = "tb_MajorCity_en";
        } else {
            cityTableName = "tb_MajorCity_en";
        }

    }

    /**
     * The queries open the file by path through getDBInstance instead of the helper's own database
     * getters, so no schema is created or migrated here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Setting mDb to null after closing forces the next query to reopen the file; an exception
     * from close is only printed.
     */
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
     * Existence is checked first because openOrCreateDatabase would otherwise create an empty
     * database at the path, and later queries would fail on a missing table instead of reporting
     * the missing file. An open shared connection is reused, so dbPath only matters when a new one
     * is opened.
     */
    private SQLiteDatabase getDBInstance(String dbPath) throws FileNotFoundException {
        File dbFile = new File(dbPath);
        Log.e("SQL", dbPath);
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
        Collections.sort(staffs, new Comparator<Hotspot>() {
            @Override
            public int compare(Hotspot arg0, Hotspot arg1) {
                return arg0.getDistance().compareTo(arg1.getDistance());
            }
        });
    }

    /**
     * 获取所有国家
     */
    public void queryCountries(final SearchCallBack mCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only opens mDb; the return value is ignored and the query below reads the
                    // static field.
                    getDBInstance(path);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    mCallback.searchFail(9);
                    return;
                }
                List<MajorCity> list = new ArrayList<MajorCity>();
                Cursor cursor = null;
                try {
                    // distinct yields one MajorCity per country with only the country set; an
                    // empty table gives searchSuccess with an empty list.
                    cursor = mDb.rawQuery("select distinct(country) from " + cityTableName, new String[]{});

                    while (cursor.moveToNext()) {
                        MajorCity city = new MajorCity();
                        city.setCountry(cursor.getString(0));
                        list.add(city);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mCallback.searchFail(7);
                    return;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                mCallback.searchSuccess(list);
            }
        }).start();
    }

    /**
     * 根据国家名查询所有城市信息
     */
    public void queryCitiesByCountryName(final String mCountryName, final SearchCallBack mCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    getDBInstance(path);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    mCallback.searchFail(9);
                    return;
                }
                List<MajorCity> list = new ArrayList<MajorCity>();
                Cursor cursor = null;
                try {
                    // Exact country match sorted by city_pinyin; columns 0 to 5 map in order to
                    // id, country, city name, longitude, latitude and pinyin.
                    cursor = mDb.rawQuery("select id,country,city,lng,lat,city_pinyin from " + cityTableName + " where country= ?  order by city_pinyin", new String[]{mCountryName});

                    while (cursor.moveToNext()) {
                        MajorCity city = new MajorCity();
                        city.setId(cursor.getInt(0));
                        city.setCountry(cursor.getString(1));
                        city.setCityName(cursor.getString(2));
                        city.setLongitude(cursor.getDouble(3));
                        city.setLatitude(cursor.getDouble(4));
                        city.setCityPinyin(cursor.getString(5));
                        list.add(city);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mCallback.searchFail(7);
                    return;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                mCallback.searchSuccess(list);
            }
        }).start();
    }

    /**
     * 根据city模糊查询
     */
    private List<MajorCity> queryMajorCities(String cityName) throws FileNotFoundException {
        // Prefix match on either the city name or its pinyin: input "Lon" binds "Lon%" twice and
        // matches cities starting with those letters in either column. Query errors are only
        // printed and the rows read so far are returned, while a missing file reaches the caller
        // as FileNotFoundException.
        this.getDBInstance(path);
        List<MajorCity> list = new ArrayList<MajorCity>();
        Cursor cursor = null;
        try {
            cursor = mDb.rawQuery("select id,country,city,lng,lat,city_pinyin from " + cityTableName + " where city like ? or city_pinyin like ?  order by city_pinyin",
                    new String[]{cityName + "%", cityName + "%"});

            while (cursor.moveToNext()) {
                MajorCity city = new MajorCity();
                city.setId(cursor.getInt(0));
                city.setCountry(cursor.getString(1));
                city.setCityName(cursor.getString(2));
                city.setLongitude(cursor.getDouble(3));
                city.setLatitude(cursor.getDouble(4));
                city.setCityPinyin(cursor.getString(5));
                list.add(city);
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
     * Resolves an exact city name to coordinates and, when one is found, hands the result to mSh;
     * mCallback is then called by the hotspot search, not by this thread.
     */
    public void queryCityInfoByCityName(final SearchHotspot mSh, final String mCityName, final SearchCallBack mCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<MajorCity> list = new ArrayList<MajorCity>();
                try {
                    getDBInstance(path);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    mCallback.searchFail(9);
                    return;
                }
                Cursor cursor = null;
                try {
                    cursor = mDb.rawQuery("select id,country,city,lng,lat,city_pinyin from " + cityTableName + " where city= ? ",
                            new String[]{mCityName});
                    while (cursor.moveToNext()) {
                        MajorCity city = new MajorCity();
                        city.setId(cursor.getInt(0));
                        city.setCountry(cursor.getString(1));
                        city.setCityName(cursor.getString(2));
                        city.setLongitude(cursor.getDouble(3));
                        city.setLatitude(cursor.getDouble(4));
                        city.setCityPinyin(cursor.getString(5));
                        list.add(city);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mCallback.searchFail(7);
                    return;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // If several rows share the name, only the first is used; its latitude and
                // longitude seed a search with radius 30.0 around the city.
                if (!list.isEmpty()) {
                    MajorCity cityInfo = list.get(0);
                    MapLatLng latlng = new MapLatLng();
                    latlng.setLat(cityInfo.getLatitude());
                    latlng.setLng(cityInfo.getLongitude());
                    mSh.searchNearbyHotspot(latlng, 30.0F, mCallback);
                } else {
                    ArrayList<Hotspot> list2 = new ArrayList<Hotspot>();
                    mCallback.searchSuccess(list2);
                }
            }

        }).start();
    }
}
