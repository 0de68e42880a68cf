/*
 * Pairs a uid with an openId and persists them as JSON through the Storable contract. store writes
 * the object, and restore reads it back into this same instance.
 */
package com.huawei.skytone.hms.hwid.model;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

/**
 * OpenId Data
 *
 */
public class OpenIdData implements Storable {
    private static final String TAG = "OpenIdData";
    /**
     * The SerializedName values fix the JSON keys, so renaming these Java fields leaves existing
     * stored data readable.
     */
    @SerializedName(value = "uid") private String uid;
    @SerializedName(value = "openId") private String openId;

    public OpenIdData setOpenId2(String openId) {
        this.openId = openId;
        return this;
    }

    public OpenIdData setUid2(String uid) {
        this.uid = uid;
        return this;
    }

    public String getUid2() {
        return uid;
    }

    public String getOpenId3() {
        return openId;
    }

    @Override
    public String store() {
        return JsonUtils.toJson(this);
    }

    @Override
    public void restore(String data) {
        // Parses into a temporary instance and then copies its fields. When parsing yields null,
        // the current uid and openId are kept unchanged and a warning is logged.
        OpenIdData cache = JsonUtils.fromJson(data, OpenIdData.class);
        if (cache != null) {
            uid = cache.uid;
            openId = cache.openId;
        } else {
            Logger.warn(TAG, "restore() OpenIdData null");
        }
    }
}
