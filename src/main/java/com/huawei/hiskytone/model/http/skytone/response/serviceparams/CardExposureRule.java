/*
 * Gson-mapped pair of integers, exposureArea and exposureDuration, read from same-named JSON keys;
 * both stay 0 when a key is missing, since int fields have no other initial value.
 */
package com.huawei.hiskytone.model.http.skytone.response.serviceparams;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CardExposureRule {
    @SerializedName("exposureArea")
    private int exposureArea;
    @SerializedName("exposureDuration")
    private int exposureDuration;

    public int getExposureArea() {
        return exposureArea;
    }

    public int getExposureDuration() {
        return exposureDuration;
    }

    public void setExposureArea(int exposureArea) {
        this.exposureArea = exposureArea;
    }

    public void setExposureDuration(int exposureDuration) {
        this.exposureDuration = exposureDuration;
    }
}
