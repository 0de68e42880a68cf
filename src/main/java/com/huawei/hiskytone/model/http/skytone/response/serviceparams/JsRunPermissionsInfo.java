/*
 * Holds a domain and a list of API name strings. parse fills it from a JSONObject, restore fills
 * it from a stored JSON string, and store writes it back as an object with domain and apiList.
 * parse is strict and throws on missing keys, while restore is lenient and only logs its failures.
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

public class JsRunPermissionsInfo implements Serializable, StorableItem {
    private static final String TAG = "JsRunPermissionsInfo";
    private static final long serialVersionUID = -4750852682798737249L;
    private List<String> apiList;
    private String domain;

    /**
     * Uses getString and getJSONArray, so a missing or wrongly typed domain or apiList throws
     * JSONException to the caller. A null object throws NullPointerException.
     */
    public static JsRunPermissionsInfo parse(JSONObject jSONObject) throws JSONException {
        JsRunPermissionsInfo jsRunPermissionsInfo = new JsRunPermissionsInfo();
        jsRunPermissionsInfo.domain = jSONObject.getString("domain");
        JSONArray jSONArray = jSONObject.getJSONArray("apiList");
        jsRunPermissionsInfo.apiList = new ArrayList();
        for (int i = 0; i < jSONArray.length(); i++) {
            jsRunPermissionsInfo.apiList.add(jSONArray.getString(i));
        }
        return jsRunPermissionsInfo;
    }

    public List<String> getApiList() {
        return this.apiList;
    }

    public String getDomain() {
        return this.domain;
    }

    public void setApiList(List<String> list) {
        this.apiList = list;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public void restore(String storeStr) {
        if (StringUtils3.isEmpty(storeStr)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed!");
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(storeStr);
            // optString gives an empty string when domain is missing, and apiList becomes an empty
            // list when its array is absent.
            this.domain = jSONObject.optString("domain");
            JSONArray optJSONArray = jSONObject.optJSONArray("apiList");
            this.apiList = new ArrayList();
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    // getString can throw for an item. In that case apiList keeps only the items
                    // read before it, and domain has already been set.
                    this.apiList.add(optJSONArray.getString(i));
                }
            }
        } catch (JSONException unused) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed! ");
        }
    }

    @Override
    public String store() {
        // A null apiList leaves the key out, so restore later produces an empty list. Returns null
        // on JSONException.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("domain", this.domain);
            if (this.apiList != null) {
                jSONObject.put("apiList", new JSONArray(this.apiList));
            }
            return jSONObject.toString();
        } catch (JSONException unused) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException");
            return null;
        }
    }
}
