/*
 * Collects order-page analytics parameters in a LinkedHashMap. Every setter goes through put,
 * which drops null or empty strings and returns this so calls can be chained. The map is read
 * either as a detached copy through toMap or, with the page name in front, through getEventParams.
 * Keys stay in the order they were first set, and setting a key again replaces its value in place.
 */
package com.huawei.hiskytone.model.hianalytics;

import android.text.TextUtils;

import java.util.LinkedHashMap;

/**
 * 套餐下单打点数据：下单确认页上报的套餐、价格、渠道、活动等参数，空值不上报
 */
public class HiAnalyticsData extends PageStatisticsEvent {
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    /**
     * 只带入口来源的打点参数
     *
     * @param entrySource 入口来源
     * @return 打点参数
     */
    public static LinkedHashMap<String, String> forEntrySource(String entrySource) {
        // Yields an empty map when entrySource is null or empty, otherwise a one-entry map under
        // entry_source.
        return new HiAnalyticsData().setEntrySource(entrySource).toMap();
    }

    /**
     * 记一项参数，空值不记
     */
    protected HiAnalyticsData put(String key, String value) {
        // TextUtils.isEmpty treats null and "" alike, so neither one clears or overwrites a value
        // set earlier for the same key.
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
        return this;
    }

    public HiAnalyticsData setMcc(String mcc) {
        return put("mcc", mcc);
    }

    public HiAnalyticsData setProductId(String productId) {
        return put("pid", productId);
    }

    public HiAnalyticsData setPayType(String payType) {
        return put("paytype", payType);
    }

    public HiAnalyticsData setPrice(String price) {
        return put("price", price);
    }

    public HiAnalyticsData setChannel(String channel) {
        return put("channel", channel);
    }

    public HiAnalyticsData setCampaignId(String campaignId) {
        return put("compain_id", campaignId);
    }

    public HiAnalyticsData setCampaignType(String campaignType) {
        return put("compain_ver", campaignType);
    }

    /**
     * @param accelerate 1为加速包，0为普通套餐
     */
    public HiAnalyticsData setAccelerate(int accelerate) {
        // String.valueOf of an int is never empty, so this key is always recorded, for example 0
        // as "0".
        return put("pkg_type", String.valueOf(accelerate));
    }

    /**
     * @param agreement 1为已勾选协议，-1为不上报勾选状态
     */
    public HiAnalyticsData setAgreement(int agreement) {
        return put("agreement", String.valueOf(agreement));
    }

    public HiAnalyticsData setLabelActivityId(String labelActivityId) {
        return put("activity_id", labelActivityId);
    }

    public HiAnalyticsData setEntrySource(String entrySource) {
        return put("entry_source", entrySource);
    }

    /**
     * @return 已记的参数（副本）
     */
    public LinkedHashMap<String, String> toMap() {
        return new LinkedHashMap<>(params);
    }

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // activity_name goes in first so it leads the map; putAll then appends the recorded
        // parameters, and a recorded key with the same name would replace its value.
        LinkedHashMap<String, String> eventParams = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(getPageName())) {
            eventParams.put("activity_name", getPageName());
        }
        eventParams.putAll(params);
        return eventParams;
    }
}
