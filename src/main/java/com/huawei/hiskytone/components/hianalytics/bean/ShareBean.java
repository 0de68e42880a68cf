/*
 * Builds the map for a share action from five string fields set by chained setters. getReportMap
 * always writes log_ver "1" and promotion_id. It adds 3rdapp_type, result, channel and share_type
 * only when StringUtils.isEmpty reports them non-empty.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import com.huawei.skytone.framework.utils.StringUtils;

import java.util.LinkedHashMap;

/**
 * 分享 hi-analytics 上报实体
 */
public class ShareBean extends ReportBeanBase {

    private String thirdAppType;
    private String result;
    private String channel;
    private String promotionId;
    private String shareType;

    /**
     * Delegates to withEventName; calling withEventName directly keeps the ShareBean type for
     * further chained setters.
     */
    @Override
    public ReportBeanBase setEventName(String eventName) {
        return withEventName(eventName);
    }

    public ShareBean withEventName(String eventName) {
        super.setEventName(eventName);
        return this;
    }

    public ShareBean setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public ShareBean setThirdAppType(String thirdAppType) {
        this.thirdAppType = thirdAppType;
        return this;
    }

    public ShareBean setResult(String result) {
        this.result = result;
        return this;
    }

    public ShareBean setPromotionId(String promotionId) {
        this.promotionId = promotionId;
        return this;
    }

    public ShareBean setShareType(String type) {
        this.shareType = type;
        return this;
    }


    @Override
    public LinkedHashMap<String, String> getReportMap() {
        // Keys go in a fixed order, which the LinkedHashMap keeps in the report.
        LinkedHashMap<String, String> reportMap  = new LinkedHashMap<>();
        reportMap.put("log_ver", "1");
        if (!StringUtils.isEmpty(thirdAppType)) {
            reportMap.put("3rdapp_type", thirdAppType);
        }
        if (!StringUtils.isEmpty(result)) {
            reportMap.put("result", result);
        }
        if (!StringUtils.isEmpty(channel)) {
            reportMap.put("channel", channel);
        }
        // Put without an emptiness check, so promotion_id is present even when unset, with a null
        // value.
        reportMap.put("promotion_id", promotionId);
        if (!StringUtils.isEmpty(shareType)) {
            reportMap.put("share_type", shareType);
        }
        return reportMap;
    }
}
