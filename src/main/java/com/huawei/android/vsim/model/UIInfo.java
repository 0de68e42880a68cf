/*
 * Shares one process-wide UI info string. setUiInfo and setUiInfoText both overwrite it, and
 * getUiInfo and getLegacyUiInfo both return it.
 */
package com.huawei.android.vsim.model;

import com.huawei.skytone.framework.utils.FrameworkUtils;

/**
 * UIInfo
 *
 */
public final class UIInfo {

    private static String uiInfo;

    public static void setUiInfo(String resource) {
        uiInfo = resource;
    }

    @Deprecated
    public static String getUiInfo() {
        return uiInfo;
    }

    @Deprecated
    public static String getLegacyUiInfo() {
        return getUiInfo();
    }

    public static void setUiInfoText(String info) {
        uiInfo = info;
    }

    /**
     * The language the UI shows, as the framework reports it.
     */
    public static String getLanguage() {
        // Asks the framework on every call; nothing is cached here.
        return FrameworkUtils.getCurrentLanguage();
    }
}
