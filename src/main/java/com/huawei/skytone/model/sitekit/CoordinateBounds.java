package com.huawei.skytone.model.sitekit;

import com.google.gson.annotations.SerializedName;

/**
 * 视图经纬度
 */
public class CoordinateBounds {


    /**
     * 视图东北方位经纬度
     */
    @SerializedName(value = "northeast")
    private Coordinate northeast;

    /**
     * 视图西南方位经纬度
     */
    @SerializedName(value = "southwest")
    private Coordinate southwest;
}
