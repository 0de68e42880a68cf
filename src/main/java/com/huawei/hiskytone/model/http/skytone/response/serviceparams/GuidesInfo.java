/*
 * Holds a default guide string and a list of VerGuidesInfo entries. parse builds it from a
 * JSONObject, restore builds it from a string, and store writes it back. In a store and restore
 * round trip, each VerGuidesInfo is stored as its own string inside the verGuides array, and
 * restore hands each item back to VerGuidesInfo.restore. restore and store log JSON failures
 * instead of throwing.
 */
package com.huawei.hiskytone.model.http.skytone.response.serviceparams;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuidesInfo implements Serializable, StorableItem {
    private static final String TAG = "Guides";
    private static final long serialVersionUID = -728709004606737802L;
    private String defaultGuide;
    private List<VerGuidesInfo> verGuides;

    /**
     * A null object yields an instance with both fields null. Otherwise verGuides is always a
     * non-null list, and a missing defaultGuide becomes an empty string through optString.
     */
    public static GuidesInfo parse(JSONObject jSONObject) throws JSONException {
        GuidesInfo guidesInfo = new GuidesInfo();
        if (jSONObject != null) {
            guidesInfo.defaultGuide = jSONObject.optString("defaultGuide");
            guidesInfo.verGuides = new ArrayList();
            JSONArray optJSONArray = jSONObject.optJSONArray("verGuides");
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    // An item that is not an object becomes null through optJSONObject and is
                    // still passed to VerGuidesInfo.fromJson.
                    guidesInfo.verGuides.add(VerGuidesInfo.fromJson(optJSONArray.optJSONObject(i)));
                }
            }
        }
        return guidesInfo;
    }

    public String getDefaultGuide() {
        return this.defaultGuide;
    }

    public List<VerGuidesInfo> getVerGuides() {
        return this.verGuides;
    }

    public void setDefaultGuide(String defaultGuide) {
        this.defaultGuide = defaultGuide;
    }

    public void setVerGuides(List<VerGuidesInfo> list) {
        this.verGuides = list;
    }

    @Override
    public void restore(String storeStr) {
        // Input that StringUtils3.isEmpty rejects leaves the current fields untouched.
        if (StringUtils3.isEmpty(storeStr)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed!");
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(storeStr);
            this.defaultGuide = jSONObject.optString("defaultGuide");
            JSONArray optJSONArray = jSONObject.optJSONArray("verGuides");
            this.verGuides = new ArrayList();
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    VerGuidesInfo verGuidesInfo = new VerGuidesInfo();
                    // optString gives an empty string for a missing item, and a new VerGuidesInfo
                    // is added for every index whatever its restore does with that string.
                    verGuidesInfo.restore(optJSONArray.optString(i));
                    this.verGuides.add(verGuidesInfo);
                }
            }
        } catch (JSONException unused) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed!");
        }
    }

    /**
     * Null entries are skipped, and verGuides is written only when the list is non-null. put with
     * a null defaultGuide omits the key, so restore later reads it back as an empty string.
     * Returns null on JSONException.
     */
    @Override
    public String store() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("defaultGuide", this.defaultGuide);
            if (this.verGuides != null) {
                ArrayList arrayList = new ArrayList();
                for (VerGuidesInfo verGuidesInfo : this.verGuides) {
                    if (verGuidesInfo == null) {
                        continue;
                    }
                    arrayList.add(verGuidesInfo.store());
                }
                jSONObject.put("verGuides", new JSONArray(arrayList));
            }
            return jSONObject.toString();
        } catch (JSONException unused) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException");
            return null;
        }
    }
}
