/*
 * Read-only holder for cityCode, pyScenicAreaName, scenicAreaName and starRating, each bound by
 * annotation to a bundle key of the same name; it has no setters.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * ScenicAreaInfo
 *
 */
public class ScenicAreaInfo2 {
    @BundleKeyName("cityCode")
    private String cityCode;
    @BundleKeyName("pyScenicAreaName")
    private String pyScenicAreaName;
    @BundleKeyName("scenicAreaName")
    private String scenicAreaName;
    @BundleKeyName("starRating")
    private String starRating;

    public String getCityCode() {
        return cityCode;
    }

    public String getPyScenicAreaName() {
        return pyScenicAreaName;
    }

    public String getScenicAreaName() {
        return scenicAreaName;
    }

    public String getStarRating() {
        return starRating;
    }
}
