/*
 * Front end for hotspot and city lookups backed by two SQLite files: a city database copied from
 * app assets into the app's databases directory, and a hotspot database at a path the caller
 * gives. The constructor installs the city file and builds both helpers, so every query depends on
 * it having run. Nearby searches go through QueryHotspotTask, which calls back into
 * queryHotspotsByLatLngDis. City queries are handed to the city helper along with the caller's
 * SearchCallBack. The int constants are result codes shared with QueryHotspotTask and the
 * DownloadHotspots codes.
 */
package com.prinevex.wifi.hotspots.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.prinevex.wifi.hotspots.BaseDBHelper;
import com.prinevex.wifi.hotspots.Hotspot;
import com.prinevex.wifi.hotspots.HotspotBaseDBHelper;
import com.prinevex.wifi.hotspots.MapLatLng;
import com.prinevex.wifi.hotspots.util.CommonUtils;
import com.prinevex.wifi.hotspots.util.LatLngUtil;
import com.prinevex.wifi.hotspots.util.MapConstants;
import com.prinevex.wifi.hotspots.util.PreferenceUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

public class SearchHotspot {
	private String dbPath;
	private HotspotBaseDBHelper hotspotDbhelper;
	private BaseDBHelper cityDbhelper;
	private Context mContext;
	/**
	 * Static, so each constructor call overwrites these for every instance.
	 */
	private static String PACKAGE_NAME;
	private static  String DB_PATH;
	protected String param;
	protected String dataDownloadUrl;
	protected int dataVersionOfServer;
	/**
	 * REQUEST_FAIL (4) and SERVER_EXCEPTION (5) match the codes DownloadHotspots passes to onFail.
	 */
	public static final int FOUND_HOTSPOTS_DATA = 0;
	public static final int NO_FOUND_HOTSPOTS_DATA = 1;
	public static final int SEARCH_SUCCESS = 8;
	public static final int NO_CITY_DB = 9;
    public static final int SEARCH_FAIL = 7;
	public static final int NO_HOTSPOTS_DB = 6;
	public static final int REQUEST_FAIL = 4;
	public static final int SERVER_EXCEPTION = 5;
	public SearchHotspot(Context mContext,String path){
		this.mContext=mContext;
		PACKAGE_NAME =this.mContext.getPackageName();
		// Because getDataDirectory is normally "/data", this yields
		// "/data/data/<package>/databases/".
		DB_PATH="/data"+Environment.getDataDirectory().getAbsolutePath()+"/"+PACKAGE_NAME+"/databases/";
		// The asset copy runs before BaseDBHelper is built, so the city file is in place when the
		// helper gets its path.
		openDatabase(mContext, DB_PATH,MapConstants.tbName);
		Log.e("SQL", DB_PATH);
		cityDbhelper=new BaseDBHelper(mContext, DB_PATH,MapConstants.tbName);
		if (CommonUtils.isZh(mContext)){
			dbPath=path;
		}else{
				dbPath=path;
		}
		hotspotDbhelper=new HotspotBaseDBHelper(mContext, dbPath,MapConstants.DATABASE_NAME);
	}
	public void searchNearbyHotspot(MapLatLng latlng,float distance,SearchCallBack mCallBack) {
		// Stores the radius on the caller's point, because the AsyncTask takes only MapLatLng
		// arguments, and QueryHotspotTask reads it back with getDistance.
		latlng.setDistance(distance);
		// Returns at once, and results arrive later through mCallBack; AsyncTask.execute is meant
		// to be called on the main thread.
		new QueryHotspotTask(mContext, this, mCallBack).execute(latlng);	
	}
	
	public void queryAllCountries(SearchCallBack mCallBack){
	  cityDbhelper.queryCountries(mCallBack);
	}
	public void queryCitiesByCountryName(String countryName,SearchCallBack mCallBack){
	  cityDbhelper.queryCitiesByCountryName(countryName,mCallBack);
	}
	public void queryHotspotsOfCity(String cityName,SearchCallBack mCallBack){
	  queryCityInfoByCityName(cityName,mCallBack);	
	}
	
	private void queryCityInfoByCityName(String cityName,SearchCallBack mCallBack){
	  cityDbhelper.queryCityInfoByCityName(this,cityName,mCallBack);
	}
	
	public List<Hotspot> queryHotspotByCityName(String cityName) throws FileNotFoundException{
	  return  hotspotDbhelper.queryHotspotByCityName(cityName);
	}
	public List<Hotspot> queryHotspotsByLatLngDis(Double lng,Double lat,float distance) throws FileNotFoundException{
		// Points inside the China rectangle use the Baidu-coordinate query, so (116.4, 39.9) goes
		// there, while (2.35, 48.85) fails the longitude test and takes the plain query; both
		// calls pass latitude first.
		if(LatLngUtil.IsInChina(lng, lat))
		{
			return  hotspotDbhelper.queryHotspotsByLatLngDisOfBaidu(lat,lng,distance, null);
		}
		else
		{
			return  hotspotDbhelper.queryHotspotsByLatLngDis(lat,lng,distance, null);
		}
	}
	
	private  void openDatabase(Context context,String path,String dbfile)
	{
		try
		{
			File dirFile = new File(path);
			if (!dirFile.exists())
			{
				// mkdir creates only the last directory level, so the parent has to exist already.
				dirFile.mkdir();
			}
			String dbPath = path + dbfile;
			File dbFile = new File(dbPath);

			// The asset is copied only when no file is present, so an existing database is never
			// replaced.
			if (!dbFile.exists())
			{
				InputStream is;
				is = CommonUtils.readAssets(context, dbfile);
				FileOutputStream fos = new FileOutputStream(dbPath);
				int length = 0;

				byte[] buffer = new byte[4096];
				// read returns -1 at end of stream, which ends the loop.
				while ((length = is.read(buffer)) > 0)
				{
					fos.write(buffer, 0, length);
				}
				fos.close();
				is.close();
			}


			// openOrCreateDatabase creates an empty database if the copy left no file, and the
			// handle is closed right away.
			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
			db.close();
		}
		catch (Exception ex)
		{
			// Any failure is only printed, and the constructor carries on building helpers.
			ex.printStackTrace();
		}
	}
	public DownloadHotspots getDownloadHotspots(GetDownloadUrlCallBack mCallBack){
		 // Each call returns a fresh DownloadHotspots bound to the given callback.
		 return new DownloadHotspots(mContext, mCallBack);
	}
	
	public void setLnglatOfLocation(double longitude,double latitude){
		// Saved through PreferenceUtils as strings under separate keys.
		PreferenceUtils.saveLng(mContext, longitude);
		PreferenceUtils.saveLati(mContext, latitude);
	}
	public void removeLnglatOfLocation(){
		PreferenceUtils.removeLngLatOfLocation(mContext);
	}
	
}
