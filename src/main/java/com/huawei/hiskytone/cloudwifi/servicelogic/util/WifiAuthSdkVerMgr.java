/*
 * Builds the version string used in authentication for a priority SSID. getSdkVerForSsid looks the
 * SSID up through OpPrioSsidLogic and passes the record's rank and level to buildSdkVer, which
 * joins the level to a suffix chosen by rank.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.util;

import android.util.SparseArray;

import com.huawei.hiskytone.base.service.serverinterface.been.OpPrioSsidInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.oppriossidinfo.OpPrioSsidLogic;

/**
 * 根据优质SSID，生成在鉴权中使用的算法版本号
 */
public final class WifiAuthSdkVerMgr {

    /**
     * Maps a rank to its suffix. The static block fills in key 1 only, so every other rank makes
     * buildSdkVer return null.
     */
    private static final SparseArray<String> SUFFIXES = new SparseArray<String>(3);

    static {
        SUFFIXES.put(1, "_CT_1.7");
    }

    private WifiAuthSdkVerMgr() {
        // Do nothing
    }

    /**
     * 生成鉴权SDK算法版本
     *
     * @param dictId 字典表ID
     * @param ver    优质SSID等级
     * @return SDK版本
     */
    public static String buildSdkVer(final int dictId, final int ver) {
        // The int ver is put in front of the suffix: dictId 1 and ver 3 give "3_CT_1.7", and
        // dictId 2 gives null.
        return SUFFIXES.indexOfKey(dictId) >= 0 ? ver + SUFFIXES.get(dictId) : null;
    }

    /**
     * 根据传入的SSID查询鉴权SDK算法版本
     *
     * @param ssid SSID
     * @return Hiskytone鉴权使用的SDK算法版本。若返回null，则表示该SSID不是优质SSID。
     */
    public static String getSdkVerForSsid(String ssid) {
        OpPrioSsidInfo ssidInfo = OpPrioSsidLogic.getInstance().findInfoBySsid(ssid);
        // Rank goes in as dictId and level as ver. An SSID with no record gives null.
        return ssidInfo != null ? buildSdkVer(ssidInfo.getRank(), ssidInfo.getLevel()) : null;
    }
}
