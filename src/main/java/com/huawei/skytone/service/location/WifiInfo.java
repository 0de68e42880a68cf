/*
 * Holds one Wi-Fi scan entry and converts it to and from a JSON string. store writes bssid, ssid,
 * level and the port-match flag, and restore reads those four keys back with fixed defaults.
 * priority is neither stored nor restored, so it stays at -1 after a JSON round trip.
 */
package com.huawei.skytone.service.location;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WIFI information
 */
public class WifiInfo implements Serializable, Storable {

    /**
     * Bssid
     */
    private Long bssid;

    /**
     * Ssid
     */
    private String ssid;

    /**
     * Signal level
     */
    private int level;

    private int priority = -1;

    private boolean isPortMatched;


    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            // bssid is a boxed Long, so when it is null put drops the key and restore sets it to
            // 0.
            jsonObject.put("bssid", bssid);
            jsonObject.put("ssid", ssid);
            jsonObject.put("level", level);
            jsonObject.put("isPortMatched", isPortMatched);
        } catch (JSONException e) {
            Logger.error(TAG, "JSONException occurred when storing WifiInfo.");
            // Returns null rather than partial JSON when storing fails.
            return null;
        }
        return jsonObject.toString();
    }


    @Override
    public void restore(String json) {
        if (StringUtils.isEmpty7(json)) {
            Logger.error(TAG, "Restore WifiInfo failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            bssid = jsonObject.optLong("bssid",0);
            ssid = jsonObject.optString("ssid","");
            // A missing level becomes -1 and a missing ssid becomes an empty string.
            level = jsonObject.optInt("level",-1);
            isPortMatched = jsonObject.optBoolean("isPortMatched", false);
        } catch (JSONException e) {
            Logger.error(TAG, "JSONException occurred when restoring WifiInfo!");
            Logger.buildHeader(TAG, "Details: " +e.getMessage());
        }
    }

    private static final long serialVersionUID = -9025596122837510519L;
    /**
     * tag
     */
    private static final String TAG = "WifiInfo";

    public interface Config {
    }

    public interface Columns {
    }

    public interface SQLConfig {
    }
}
