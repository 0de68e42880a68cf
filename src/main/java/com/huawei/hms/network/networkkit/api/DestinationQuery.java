/*
 * Request body for a destination lookup, serialized by Gson under the names given in
 * @SerializedName. The setters return this so a query can be built in one chain.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

/**
 * 查询参数
 */
public class DestinationQuery {
    @SerializedName("mcc")
    private String mcc;
    /**
     * The JSON keys are provinceID and cityID, not the Java field names, so editing the
     * annotations changes the wire format.
     */
    @SerializedName("provinceID")
    private String provinceId;
    @SerializedName("cityID")
    private String cityId;
    /**
     * Gson writes primitives, so an unset destType is sent as 0.
     */
    @SerializedName("destType")
    private int destType;

    public String getCityId() {
        return cityId;
    }

    public int getDestType() {
        return destType;
    }

    public String getMcc() {
        return mcc;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public DestinationQuery setCityId(String cityId) {
        this.cityId = cityId;
        return this;
    }

    public DestinationQuery setDestType(int destType) {
        this.destType = destType;
        return this;
    }

    public DestinationQuery setMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    public DestinationQuery setProvinceId(String provinceId) {
        this.provinceId = provinceId;
        return this;
    }
}
