/*
 * Gson-mapped rule holding two ints, an exposure area and a single-exposure duration, each with a
 * plain getter and setter. The SerializedName annotations fix the JSON keys, and @Keep stops code
 * shrinking from removing or renaming the class, so reflective JSON mapping still finds it. Units
 * are not fixed by this class.
 */
package com.huawei.android.vsim.interfaces.model.middleplatform;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 动态曝光规则
 *
 */
@Keep
public class CardExposureRule {
    /**
     * 曝光区域
     */
    @SerializedName("exposureArea")
    private int exposureArea;

    /**
     * 单次曝光时长
     */
    @SerializedName("exposureDuration")
    private int exposureDuration;

    public void setExposureArea(int exposureArea) {
        this.exposureArea = exposureArea;
    }

    public void setExposureDuration(int exposureDuration) {
        this.exposureDuration = exposureDuration;
    }

    public int getExposureDuration() {
        return exposureDuration;
    }

    public int getExposureArea() {
        return exposureArea;
    }
}
