/*
 * Holds the search country cache's version and persists it as a small JSON object. store writes
 * only ver, and returns null when building the JSON fails.
 */
package com.huawei.android.vsim.cache;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchCountryCacheData implements Serializable, Storable {
    private static final long serialVersionUID = -5590026892934293671L;

    /**
     * Filled only by restore, which passes the same stored string to PopularLabelCacheData; store
     * never writes it back.
     */
    private PopularLabelCacheData labelData;

    private long ver;

    public long getVer() {
        return ver;
    }

    public PopularLabelCacheData getLabelData() {
        return labelData;
    }

    public SearchCountryCacheData(long ver) {
        this.ver = ver;
    }

    @Override
    public String store() {
        JSONObject object = new JSONObject();
        try {
            object.put("ver", ver);
            return object.toString();
        } catch (JSONException e) {
            Logger.info("SearchCountryCacheData", "store data failed");
        }
        return null;
    }

    @Override
    public void restore(String s) {
        // An empty string leaves ver at its current value and labelData unset.
        if (TextUtils.isEmpty(s)) {
            Logger.error(
                "SearchCountryCacheData",
                "Restore "
                    + this.getClass().getSimpleName()
                    + " "
                    + "failed! For the store string is null or empty!"
            );
            return;
        }
        try {
            JSONObject object = new JSONObject(s);
            // labelData is created before ver is read, so it is set whenever the string parses as
            // JSON.
            this.labelData = new PopularLabelCacheData();
            this.labelData.restore(s);
            // A missing ver key reads as 0, which SearchCountryCache.isValid rejects.
            this.ver = object.optInt("ver");
        } catch (JSONException e) {
            Logger.info("SearchCountryCacheData", "restore data failed");
        }
    }

    @Override
    public String toString() {
        return "SearchCountryCacheData{"
            + "labelData="
            + labelData
            + ", ver="
            + ver
            + '}';
    }
}
