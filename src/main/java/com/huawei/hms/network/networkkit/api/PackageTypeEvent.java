/*
 * Analytics event that reports a product id and a package type, either PKG_TYPE_NORMAL (0) or
 * PKG_TYPE_PREMIUM (1), as ordered string parameters.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.LinkedHashMap;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

public class PackageTypeEvent extends PageStatisticsEvent {
    public static final int PKG_TYPE_NORMAL = 0;

    public static final int PKG_TYPE_PREMIUM = 1;

    private String pid;
    private int pkgType;

    public PackageTypeEvent(String pid, int pkgType) {
        this.pid = pid;
        this.pkgType = pkgType;
    }

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        LinkedHashMap<String, String> ret = new LinkedHashMap<>();
        ret.put("log_ver", "1");
        // pid is stored as given, so a null pid produces a null map value.
        ret.put("pid", pid);
        ret.put("pkg_type", String.valueOf(pkgType));
        return ret;
    }
}
