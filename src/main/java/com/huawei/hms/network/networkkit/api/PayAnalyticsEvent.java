/*
 * Builds the parameter map for a payment page statistics event. pid and pkg_type are added only
 * for the payment-success confirm page type.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

public class PayAnalyticsEvent extends PageStatisticsEvent
{
    public static final int PKG_TYPE_DEFAULT = 0;
    public static final int PKG_TYPE_SECONDARY = 1;
    private String pid;
    private int pkgType;
    
    public PayAnalyticsEvent() {
        super();
    }
    
    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // LinkedHashMap keeps insertion order: log_ver first, then pid and pkg_type when they are
        // added. A null pid is stored as a null value.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("log_ver", "1");
        if(StringUtils3.equalsNullSafe(this.getPageType(), "hiskytone_action_paysuccess_confirm")) {
            params.put("pid", this.pid);
            params.put("pkg_type", String.valueOf(this.pkgType));
        }

        return params;
    }
    
    @Override
    public PayAnalyticsEvent setPageType(String pageType) {
        // Overridden to return this subclass type, so chained calls keep the PayAnalyticsEvent
        // type.
        super.setPageType(pageType);
        return this;
    }
    
    public void setPid(String pid) {
        this.pid = pid;
    }
    
    public void setPkgType(int pkgType) {
        this.pkgType = pkgType;
    }
}
