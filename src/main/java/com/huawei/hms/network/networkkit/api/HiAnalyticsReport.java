/*
 * Builds the parameter map for a page statistics event from fields set through chained setters.
 * getEventParams writes its keys in a fixed order, which the LinkedHashMap keeps: log_ver (always
 * "1"), 3rdapp_type, result, channel, promotion_id, share_type.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * 页面事件统计
 */
public class HiAnalyticsReport extends PageStatisticsEvent {

    private static final String LOG_VER_KEY = "log_ver";

    private static final String THIRD_APP_TYPE_KEY = "3rdapp_type";

    private static final String RESULT_KEY = "result";

    private static final String CHANNEL_KEY = "channel";

    private static final String PROMOTION_ID_KEY = "promotion_id";

    private static final String SHARE_TYPE_KEY = "share_type";

    private String thirdAppType;

    private String channel;

    private String promotionId;

    private String result;

    private String shareType;

    public HiAnalyticsReport setResult(String result1) {
        result = result1;
        return this;
    }

    public HiAnalyticsReport setShareType(String shareType1) {
        shareType = shareType1;
        return this;
    }

    /**
     * Optional fields are added only when StringUtils3.isEmpty is false for them, while
     * promotion_id is put even when unset, so the map can hold a null value for that key.
     */
    @Override
    public LinkedHashMap<String, String> getEventParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // 添加事件日志汇报版本号
        params.put(LOG_VER_KEY, "1");
        if (!StringUtils3.isEmpty(thirdAppType)) {
            params.put(THIRD_APP_TYPE_KEY, thirdAppType);
        }
        if (!StringUtils3.isEmpty(result)) {
            params.put(RESULT_KEY, result);
        }
        if (!StringUtils3.isEmpty(channel)) {
            params.put(CHANNEL_KEY, channel);
        }
        // 推广项ID 不判空，直接上报
        params.put(PROMOTION_ID_KEY, promotionId);
        if (!StringUtils3.isEmpty(shareType)) {
            params.put(SHARE_TYPE_KEY, shareType);
        }
        return params;
    }

    public String getThirdAppType() {
        return thirdAppType;
    }

    public String getChannel() {
        return channel;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getResult() {
        return result;
    }

    public String getShareType() {
        return shareType;
    }

    public HiAnalyticsReport setThirdAppType(String thirdAppType) {
        this.thirdAppType = thirdAppType;
        return this;
    }

    public HiAnalyticsReport setChannel(String channel1) {
        channel = channel1;
        return this;
    }

    /**
     * Narrows the return type so chained calls can keep using the HiAnalyticsReport setters.
     */
    @Override
    public HiAnalyticsReport setPageType(String pageType) {
        super.setPageType(pageType);
        return this;
    }

    public HiAnalyticsReport setPromotionId(String promotionId1) {
        promotionId = promotionId1;
        return this;
    }
}
