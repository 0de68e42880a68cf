/*
 * Holds one location snapshot (coordinates, radius, location type, Wi-Fi and cell readings, fence
 * data, an inside-China flag, fence type and a timestamp) and converts it to and from a JSON
 * string. store builds a single JSON object. It adds the Wi-Fi and cell lists as arrays only when
 * they are non-empty, and adds fence data as its own stored string. restore reads the same keys
 * back and rebuilds each list entry through that entry's own restore. Both methods must keep the
 * same key names, or a round trip loses data.
 */
package com.huawei.skytone.service.location;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Location info
 */
public class LocationInfo implements Serializable, Storable {

    /**
     * Keep this value fixed; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 8693093422577245553L;

    /**
     * Location type
     */
    public interface LocationType {
    }

    /**
     * The code used to denote location in or out of China mainland.
     */
    public interface InsideCNType {
    }


    /**
     * Wifi info
     */
    private List<WifiInfo> wifiInfos = new ArrayList<>();

    /**
     * cell information
     */
    private List<CellInfo> cellInfos = new ArrayList<>();

    /**
     * Fence data
     */
    @NonNull
    private FenceData fenceData = FenceData.createEmptyData();

    /**
     * Whether the location is inside China mainland, see {@link InsideCNType}
     */
    private int insideCNType = -1;

    /**
     * Timestamp
     */
    private long timestamp = System.currentTimeMillis();

    private int fenceType = -1;
    private String longitude;
    private String latitude;
    private int locationType;
    private String radius;

    /**
     * Private, so only code inside this class can call it.
     */
    private LocationInfo() {
    }


    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("locationType", locationType);
            // If latitude, longitude or radius is null, put drops that key, and restore's
            // optString then gives an empty string instead of null.
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            jsonObject.put("radius", radius);

            // Empty lists are left out of the JSON, and on restore a missing key leaves the
            // current list as it is rather than clearing it.
            if(!ArrayUtils.isEmpty4(wifiInfos)) {
                jsonObject.put("wifiInfos", Helper.toJsonArray(wifiInfos));
            }
            if(!ArrayUtils.isEmpty4(cellInfos)) {
                jsonObject.put("cellInfos", Helper.toJsonArray(cellInfos));
            }
            // Fence data is written as a string produced by its own store, not as a nested object,
            // and restore reads it back with optString.
            jsonObject.put("fenceData", fenceData.store());
            jsonObject.put("insideCNType", insideCNType);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("fenceType", fenceType);
        } catch (JSONException e) {
            Logger.error(LocationInfo.TAG, "JSONException occurred when storing FenceData.");
            Logger.buildHeader(LocationInfo.TAG, "Details: " +e.getMessage());
            // A null return marks a failed store, so callers never receive partial JSON.
            return null;
        }
        return jsonObject.toString();
    }

    @Override
    public void restore(String json) {
        // Null or empty input leaves every field unchanged.
        if (StringUtils.isEmpty7(json)) {
            Logger.error(LocationInfo.TAG, "Restore LocationInfo failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // If locationType is missing it defaults to 1.
            locationType = jsonObject.optInt("locationType", 1);
            latitude = jsonObject.optString("latitude");
            longitude = jsonObject.optString("longitude");
            radius = jsonObject.optString("radius");
            if(jsonObject.has("wifiInfos")) {
                // Cleared before refilling so that restoring into an instance that is already
                // filled does not add to its old entries.
                wifiInfos.clear();
                JSONArray jsonArray = jsonObject.getJSONArray("wifiInfos");
                for(int i = 0; i< jsonArray.length(); i++){
                    WifiInfo wifiInfo = new WifiInfo();
                    wifiInfo.restore(jsonArray.getString(i));
                    wifiInfos.add(wifiInfo);
                }
            }
            if(jsonObject.has("cellInfos")){
                cellInfos.clear();
                JSONArray jsonArray = jsonObject.getJSONArray("cellInfos");
                for(int i = 0; i< jsonArray.length(); i++){
                    CellInfo cellInfo = new CellInfo();
                    cellInfo.restore(jsonArray.getString(i));
                    cellInfos.add(cellInfo);
                }
            }
            String fenceDataJson = jsonObject.optString("fenceData");
            // Restores into the existing fenceData instance instead of replacing it, and an absent
            // or empty string keeps whatever it already held.
            if(!TextUtils.isEmpty(fenceDataJson)) {
                fenceData.restore(fenceDataJson);
            }
            // Without a default, optInt gives 0 for an absent key. A missing insideCNType or
            // fenceType therefore becomes 0, not the -1 the fields start with, and a missing
            // timestamp becomes 0 too.
            insideCNType = jsonObject.optInt("insideCNType");
            timestamp = jsonObject.optLong("timestamp");
            fenceType = jsonObject.optInt("fenceType");
        } catch (JSONException e) {
            Logger.error(LocationInfo.TAG,
                "JSONException occurred when restoring LocationInfo!");
            Logger.buildHeader(LocationInfo.TAG, "Details: " +e.getMessage());
        }
    }

    private static final String TAG = "LocationInfo";

    /**
     * Immutable list, so any call that tries to change it throws UnsupportedOperationException.
     */
    private static final List<String> supportedCodes = Collections.unmodifiableList(Arrays
        .asList("2911", "2912", "9001", "9002", "9003", "9004", "9005", "9006", "9007", "9008",
            "9009", "9010", "9011", "9012", "9013", "9014", "9015", "9016", "9017", "9018", "9019",
            "9020"));


}
