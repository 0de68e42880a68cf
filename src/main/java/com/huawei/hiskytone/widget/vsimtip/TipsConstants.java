/*
 * Groups constants in nested interfaces; TipCountry holds uppercase two-letter country codes that
 * VsimTipManager compares against the current country code.
 */
package com.huawei.hiskytone.widget.vsimtip;

/**
 * Tips constants.
 *
 */
public interface TipsConstants {
    /**
     * VSimPlatformCapability
     */
    interface VSimPlatformCapability {
    }

    /**
    * 定义支持启用Vsim的国家
    */
    interface TipCountry {
        String JAPAN = "JP";
        String SINGAPORE = "SG";
        String KOREA = "KR";
        String USA = "US";
        String TAIWAN = "TW";
        String AUSTRALIA = "AU";
        String CANADA = "CA";
    }

    /**
     * 定义支持启用Vsim的平台
     */
    interface PlatformType {
    }
}
