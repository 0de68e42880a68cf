/*
 * Holds a pair of agreement link strings under the JSON keys "cnUrl" and "enUrl". fromJson fills
 * them from an already parsed JSONObject, and restore fills them from stored JSON text. store
 * writes the fields back under the same two keys, so its output can be handed to restore again.
 */
package com.huawei.hiskytone.model.http.skytone.response.serviceparams;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开放协议链接信息
 */
public class OpenAgreementInfo implements Serializable, StorableItem {
    private static final long serialVersionUID = -6961751503652309559L;

    private static final String TAG = "OpenAgreement";

    /**
     * 中文协议链接
     */
    private String cnUrl;

    /**
     * 英文协议链接
     */
    private String enUrl;

    /**
     * 从json中解析出OpenAgreementInfo信息<br>
     *
     * @param json json串
     * @return OpenAgreementInfo
     * @throws JSONException JSON处理异常
     */
    public static OpenAgreementInfo fromJson(JSONObject json) throws JSONException {
        // A null input yields an instance whose fields are both null, not a null result.
        OpenAgreementInfo info = new OpenAgreementInfo();
        if (json == null) {
            return info;
        }
        // optString returns an empty string for a missing key, so fields filled here are never
        // null.
        info.cnUrl = json.optString("cnUrl");
        info.enUrl = json.optString("enUrl");
        return info;
    }

    public String getCnUrl() {
        return cnUrl;
    }

    public String getEnUrl() {
        return enUrl;
    }

    public void setCnUrl(String cnUrl) {
        this.cnUrl = cnUrl;
    }

    public void setEnUrl(String enUrl) {
        this.enUrl = enUrl;
    }

    @Override
    public void restore(String jsonStr) {
        // A null or empty string only logs and returns, leaving both fields at their current
        // values.
        if (StringUtils3.isEmpty(jsonStr)) {
            Logger.e(TAG, "Restore " + this.getClass().getSimpleName() + " failed!");
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            cnUrl = json.optString("cnUrl");
            enUrl = json.optString("enUrl");
        } catch (JSONException e) {
            Logger.e(TAG, "Restore " + this.getClass().getSimpleName() + " failed!");
        }
    }

    @Override
    public String store() {
        try {
            JSONObject json = new JSONObject();
            // org.json's put removes the key when the value is null, so a null field is left out
            // and later restores as an empty string.
            json.put("cnUrl", cnUrl);
            json.put("enUrl", enUrl);
            return json.toString();
        } catch (JSONException e) {
            Logger.e(TAG, "Store to JSONObject failed for JSONException");
        }
        // Reached only when put throws; callers get null instead of JSON text.
        return null;
    }
}
