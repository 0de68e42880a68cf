/*
 * Holds a list of city entries and turns it into a JSON array string and back for persistence.
 * store writes the stored string of each CityInfo as one array element, and restore rebuilds the
 * list by passing each element back to CityInfo.restore, so both classes must agree on the
 * per-city format.
 */
package com.huawei.skytone.chinacity;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * ChinaCityCacheData for cache China cities.
 */
public class ChinaCityCacheData implements Serializable, Storable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 8905507590002800782L;

    /**
     * Cached cities in China.
     */
    private List<CityInfo> cityList = new ArrayList<>();

    @Override
    public String store() {
        JSONArray jsonArray = new JSONArray();
        Logger.debug("ChinaCityCacheData", "store, cityList size:" + cityList.size());
        for (CityInfo cityInfo : cityList) {
            // Each element is a string holding a serialized object rather than a nested JSON
            // object, which is why restore calls toString on each element before parsing it again.
            jsonArray.put(cityInfo.store());
        }
        return jsonArray.toString();
    }

    @Override
    public void restore(String jsonData) {
        // The list is cleared first, so empty input or an array that fails to parse leaves an
        // empty list rather than stale cities.
        cityList.clear();
        Logger.info("ChinaCityCacheData", "restore ");
        if (StringUtils.isEmpty(jsonData)) {
            Logger.warn("ChinaCityCacheData", "Restore failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(jsonData);

            // CityInfo.restore catches its own errors, so a bad element still adds a CityInfo, one
            // whose fields are left null.
            for (int i = 0; i < jsonArray.length(); i++) {
                CityInfo cityInfo = new CityInfo();
                cityInfo.restore(jsonArray.get(i).toString());
                cityList.add(cityInfo);
            }
        } catch (JSONException e) {
            Logger.warn("ChinaCityCacheData", "Restore failed! For the JSONException: ");
            Logger.info("ChinaCityCacheData", "Details: " + e.getMessage());
        }
        Logger.debug("ChinaCityCacheData", "restore cities size:" + cityList.size());
    }
}
