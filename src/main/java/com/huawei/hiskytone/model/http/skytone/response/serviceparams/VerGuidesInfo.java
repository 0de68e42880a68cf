/*
 * Holds a version string and its guide text under the JSON keys "ver" and "guide". fromJson reads
 * them from a parsed JSONObject, and restore reads them from stored JSON text. store writes the
 * same two keys, so its output can be passed back to restore.
 */
package com.huawei.hiskytone.model.http.skytone.response.serviceparams;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本指导
 */
public class VerGuidesInfo implements Serializable, StorableItem {
    private static final long serialVersionUID = -620933579971081133L;

    private static final String TAG = "VerGuides";

    /**
     * 版本号
     */
    private String ver;

    /**
     * 版本指导内容
     */
    private String guide;

    /**
     * 从json中解析出VerGuidesInfo信息<br>
     *
     * @param json json串
     * @return VerGuidesInfo
     * @throws JSONException JSON处理异常
     */
    public static VerGuidesInfo fromJson(JSONObject json) throws JSONException {
        VerGuidesInfo info = new VerGuidesInfo();
        // A null input returns an instance with null fields rather than null.
        if (json == null) {
            return info;
        }

        // optString gives an empty string for an absent key, so neither field is null after
        // parsing.
        info.ver = json.optString("ver");
        info.guide = json.optString("guide");

        return info;
    }

    public String getGuide() {
        return guide;
    }

    public String getVer() {
        return ver;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    @Override
    public void restore(String jsonStr) {
        // Null or empty input only logs and keeps the existing field values.
        if (StringUtils3.isEmpty(jsonStr)) {
            Logger.e(TAG, "Restore " + this.getClass().getSimpleName() + " failed!");
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            ver = json.optString("ver");
            guide = json.optString("guide");
        } catch (JSONException e) {
            Logger.e(TAG, "Restore " + this.getClass().getSimpleName() + " failed!");
        }
    }

    @Override
    public String store() {
        try {
            JSONObject json = new JSONObject();
            // A null field makes org.json's put drop the key, and restore then reads it back as an
            // empty string.
            json.put("ver", ver);
            json.put("guide", guide);
            return json.toString();
        } catch (JSONException e) {
            Logger.e(TAG, "Store to JSONObject failed for JSONException");
        }
        // Returned only when put throws.
        return null;
    }
}
