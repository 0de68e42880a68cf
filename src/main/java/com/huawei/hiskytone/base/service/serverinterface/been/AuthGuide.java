/*
 * Holds a Wi-Fi authentication guide entry (SSID, URL id and URL) and saves it as a JSON string
 * through the Storable methods. store writes the three fields under the keys ssID, authUrlID and
 * authUrl, and restore reads those same keys back, so the two methods must change together.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证引导Bean.
 *
 */
public class AuthGuide implements Serializable, Storable {
    private static final String TAG = "AuthGuide";
    /**
     * SSID.
     */
    private String ssID;
    /**
     * 认证URL唯一标识.
     */
    private String authUrlID;
    /**
     * 认证URL.
     */
    private String authUrl;

    public void setSsID(String ssID) {
        this.ssID = ssID;
    }

    public void setAuthUrlID(String authUrlID) {
        this.authUrlID = authUrlID;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }


    @Override
    public String store() {
        // org.json removes a key whose value is null, so unset fields are absent from the stored
        // text, not written as null.
        JSONObject object = new JSONObject();
        try {
            object.put("ssID", ssID);
            object.put("authUrlID", authUrlID);
            object.put("authUrl", authUrl);
        } catch (JSONException e) {
            Logger.w(TAG, "Store to JSONObject failed for JSONException: ");
            // null, not an empty string, is the signal that storing failed.
            return null;
        }
        return object.toString();
    }

    @Override
    public void restore(String storeStr) {
        // Null or empty input returns early and leaves every field as it was.
        if (TextUtils.isEmpty(storeStr)) {
            Logger.w(TAG,
                    "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }

        try {
            // Text that is not valid JSON throws here, before any field is assigned, so a failed
            // parse keeps the previous values.
            JSONObject object = new JSONObject(storeStr);
            ssID = JsonTool.getString(object, "ssID", null);
            authUrlID = JsonTool.getString(object, "authUrlID", null);
            authUrl = JsonTool.getString(object, "authUrl", null);
        } catch (JSONException e) {
            Logger.w(TAG, "Restore " + getClass().getSimpleName() + " failed! For the JSONException: ");
        }
    }
}
