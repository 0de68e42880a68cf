/*
 * Persistable record of an open id and uid, saved as JSON and read back from it. store serializes
 * the object under the field names openId and uid; restore parses the JSON and copies both fields,
 * leaving the current values untouched and logging a warning when parsing yields null.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

public class OpenIdData implements StorableItem {

    /**
     * TAG
     */
    private static final String TAG = "OpenIdData";

    /**
     * OpenIdData Version id
     */
    private static final long serialVersionUID = -4516244662279065492L;

    @SerializedName("openId")
    private String openId;

    @SerializedName("uid")
    private String uid;

    public String getOpenId() {
        return openId;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Setters return this so calls can be chained.
     */
    public OpenIdData setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public OpenIdData setUid(String uid) {
        this.uid = uid;
        return this;
    }

    @Override
    public void restore(String json) {
        OpenIdData openIdData = JsonUtils.fromJson(json, OpenIdData.class);
        if (openIdData != null) {
            this.uid = openIdData.uid;
            this.openId = openIdData.openId;
        } else {
            Logger2.warn(TAG, "restore() OpenIdData null");
        }
    }

    @Override
    public String store() {
        return JsonUtils.toJson(this);
    }
}
