/*
 * Gson-mapped holder of six optional identity strings. Each @SerializedName repeats the field
 * name, so the JSON keys stay fixed even if a field is renamed. Every field starts null and stays
 * null until its setter runs.
 */
package com.huawei.hicloud.report.http;

import com.google.gson.annotations.SerializedName;

/**
 * User identity sent with event uploads and config queries: Gson serializes the fields that are
 * set, under their own names; unset ones are left out.
 */
public class EventUserIdentity {

    /**
     * Gson reads and writes these fields directly, not through the getters and setters below, so
     * logic added to an accessor would not affect the JSON.
     */
    @SerializedName("udid")
    private String udid;

    @SerializedName("accountId")
    private String accountId;

    @SerializedName("oaid")
    private String oaid;

    @SerializedName("gaid")
    private String gaid;

    @SerializedName("imei")
    private String imei;

    @SerializedName("userId")
    private String userId;

    /**
     * Getters return whatever was last set, possibly null; nothing here fills in or checks a
     * value.
     */
    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getGaid() {
        return gaid;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
