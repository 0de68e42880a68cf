package com.huawei.skytone.model.sitekit;

import com.google.gson.annotations.SerializedName;

/**
 * 查点接口返回的站点概述信息
 */
public class Site {
    /**
     * 站点ID
     */
    @SerializedName(value = "siteId")
    private String siteId;
    /**
     * 站点名称
     */
    @SerializedName(value = "name")
    private String name;
    /**
     * 距离用户输入的类别或关键字中心点的距离
     */
    @SerializedName(value = "distance")
    private double distance;
    /**
     * 地址
     */
    @SerializedName(value = "address")
    private AddressDetail address;
    /**
     * Site longitude and latitude. Gson leaves this null when the response omits location.
     */
    @SerializedName(value = "location")
    private Coordinate location;
    /**
     * 查点的一站式格式化地址
     */
    @SerializedName(value = "formatAddress")
    private String formatAddress;
    /**
     * 兴趣点信息
     */
    @SerializedName(value = "poi")
    private Poi poi;
    /**
     * 建议视图
     */
    @SerializedName(value = "viewport")
    private CoordinateBounds viewport;
    /**
     * 站点所在时区的偏移量
     */
    @SerializedName(value = "utcOffset")
    private int utcOffset;
    /**
     * 预测结果
     */
    @SerializedName(value = "prediction")
    private AutocompletePrediction prediction;

    /**
     * Address parts such as subAdminArea are reached through it, and it is null when the response
     * has no address.
     */
    public AddressDetail getAddress() {
        return address;
    }

    /**
     * 兴趣点信息，响应中没有时为null
     */
    public Poi getPoi() {
        return poi;
    }
}
