/*
 * Runs a radius hotspot query off the main thread with AsyncTask and hands the result to a
 * SearchCallBack. doInBackground calls SearchHotspot.queryHotspotsByLatLngDis with the point's
 * longitude, latitude and stored distance. A missing database file sets dbMissing, which
 * onPostExecute turns into NO_HOTSPOTS_DB instead of a success call. A cancelled task reports
 * SEARCH_FAIL.
 */
package com.prinevex.wifi.hotspots.search;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.prinevex.wifi.hotspots.Hotspot;
import com.prinevex.wifi.hotspots.MapLatLng;

import java.io.FileNotFoundException;
import java.util.List;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class QueryHotspotTask extends AsyncTask<MapLatLng, Integer, List<Hotspot>> {
	private Context mContext;
	private SearchCallBack mCallBack;
	private List<Hotspot> hotspotsList;
	private SearchHotspot searchHotspot;
	/**
	 * Set on the worker thread and read in onPostExecute; AsyncTask makes doInBackground's writes
	 * visible there.
	 */
	private boolean dbMissing;
	public QueryHotspotTask(Context mContext,SearchHotspot searchHotspot,SearchCallBack mCallBack) {
		this.mContext=mContext;
		this.mCallBack =mCallBack;
		this.searchHotspot=searchHotspot;
	}
	@Override
	protected List<Hotspot> doInBackground(MapLatLng... params) {
		// Only the first argument is used, and its distance must already be set, as
		// SearchHotspot.searchNearbyHotspot does.
		MapLatLng mapLatLng=params[0];
		try {
			hotspotsList=searchHotspot.queryHotspotsByLatLngDis(mapLatLng.getLng(), mapLatLng.getLat(), mapLatLng.getDistance());
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			dbMissing = true;
			
			
			
		}
		// After a FileNotFoundException this is still null, but onPostExecute never passes it on
		// because dbMissing is set.
		return hotspotsList;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
    protected void onPostExecute(List<Hotspot> result) {
        super.onPostExecute(result);
        if (dbMissing) {
            mCallBack.searchFail(SearchHotspot.NO_HOTSPOTS_DB);
        } else {
            mCallBack.searchSuccess(result);
        }
    }
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}
	@Override  
    protected void onCancelled() {  
        super.onCancelled();  
        // When the task is cancelled, onCancelled runs instead of onPostExecute, so the caller
        // gets this failure and no result.
        mCallBack.searchFail(SearchHotspot.SEARCH_FAIL);    
    }  
	
}
