/*
 * Analytics event that reports a product id and a package type. getEventParams returns them in
 * insertion order after a fixed log_ver of "1", with pkgType turned into text, so PKG_TYPE_PREMIUM
 * gives pkg_type "1".
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

public class ProductAnalyticsParams extends PageStatisticsEvent {
    public static final int PKG_TYPE_DEFAULT = 0;
    public static final int PKG_TYPE_PREMIUM = 1;
    private String pid;
    private int pkgType;

    public ProductAnalyticsParams(String pid2, int pkgType2) {
        this.pid = pid2;
        this.pkgType = pkgType2;
    }

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("log_ver", "1");
        params.put("pid", this.pid);
        params.put("pkg_type", String.valueOf(this.pkgType));
        return params;
    }

    /**
     * Narrows the return type so setPageType can be chained on this class.
     */
    @Override // com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent
    public ProductAnalyticsParams setPageType(String pageType) {
        super.setPageType(pageType);
        return this;
    }
}
