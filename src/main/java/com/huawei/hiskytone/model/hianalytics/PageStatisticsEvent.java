/*
 * Base for page analytics events, which become ordered string maps of parameters. Subclasses
 * supply their own pairs through getEventParams, and buildAllParams then adds the page durations
 * and the common parameters on top. The common values live in static fields shared by every event
 * instance, so one call to setCommonParams changes what commonParams returns for all later events.
 * Per-event state (page name, type, id and durations) is set through setters that return this for
 * chaining.
 */
package com.huawei.hiskytone.model.hianalytics;

import android.app.Activity;

import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.secure.SafeRandom2;

import java.util.LinkedHashMap;
import java.util.Optional;

/**
 * 页面事件基类
 *
 */
public abstract class PageStatisticsEvent {
    /**
     * 通用参数之标志位
     */
    protected static final String DEFAULT_FLAG = "1";
    /**
     * 会话生成随机种子
     */
    public static final int SESSION_SEED = SafeRandom2.randomIntBelow(2_000_000_000);

    /**
     * 渠道id
     */
    private static String channelId = "";
    /**
     * 推广id
     */
    private static String promotionId = "";
    /**
     * 活动类型
     */
    private static String activityType = "0";
    /**
     * 应用id
     */
    private static String appId = "";
    /**
     * 会话id
     */
    private static String processId = "";
    /**
     * 页面名称
     */
    private String pageName;

    /**
     * 当前页面的停留时常
     */
    private String currentPageDuration;

    /**
     * 前一个页面停留的时长
     */
    private String prePageDuration;

    /**
     * 页面类型
     */
    private String pageType;

    /**
     * 页面id
     */
    private String pageId;

    /**
     * 返回通用的参数
     */
    public static LinkedHashMap<String, String> commonParams() {
        // A new map is made on each call, so callers may add keys without touching shared state.
        // LinkedHashMap keeps keys in insertion order, with channelId first.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("channelId", channelId);
        params.put("promotionid", promotionId);
        params.put("activity_type", activityType);
        params.put("appid", appId);
        params.put("processId", processId);
        return params;
    }

    /**
     * 返回通用的参数，同时包含前一个页面的停留时常
     *
     * @param prePageDuration 前一个页面的时长
     */
    public static LinkedHashMap<String, String> commonParamsWithPrePage(String prePageDuration) {
        LinkedHashMap<String, String> params = commonParams();
        // Adds the given value even when it is null or empty, unlike buildPageDurations, which
        // drops blank durations.
        params.put("prePageSecond", prePageDuration);
        return params;
    }

    /**
     * 构建所有的参数
     */
    public LinkedHashMap<String, String> buildAllParams() {
        // Later putAll calls win on equal keys: a subclass key named prePageSecond or channelId,
        // for example, is overwritten by the duration or common value. The map from getEventParams
        // is changed in place and returned.
        LinkedHashMap<String, String> params = getEventParams();
        params.putAll(buildPageDurations());
        params.putAll(commonParams());
        return params;
    }

    /**
     * 获取该事件关联到的页面名称或带定义了StatisticPage注解的页面名称
     */
    public String getPageName() {
        // Null until setPageFromClass or setPageName has been called.
        return this.pageName;
    }

    /**
     * 获取该事件的参数
     *
     * @return 事件参数对应的kv
     */
    public abstract LinkedHashMap<String, String> getEventParams();

    /**
     * 获取页面停留时长
     */
    protected LinkedHashMap<String, String> buildPageDurations() {
        LinkedHashMap<String, String> buildPageDurations = new LinkedHashMap<>();
        // A duration is only sent when StringUtils3.isEmpty reports it as set; otherwise the key is left out
        // instead of sent blank.
        if (!StringUtils3.isEmpty(prePageDuration)) {
            buildPageDurations.put("prePageSecond", prePageDuration);
        }
        if (!StringUtils3.isEmpty(currentPageDuration)) {
            buildPageDurations.put("currentPageSecond", currentPageDuration);
        }
        return buildPageDurations;
    }

    /**
     * 当前页面停留时常
     */
    public String getCurrentPageDuration() {
        return currentPageDuration;
    }

    /**
     * 获取页面类型
     */
    public String getPageType() {
        return pageType;
    }

    /**
     * 获取页面id
     */
    public String getPageId() {
        return pageId;
    }

    /**
     * 前一个页面的停留时常
     */
    public String getPrePageDuration() {
        return prePageDuration;
    }

    /**
     * 设置{@link StatisticPage#value()}
     *
     * @param page 带有StatisticPage注解的类
     */
    public PageStatisticsEvent setPageFromClass(Class<? extends Activity> page) {
        // Falls back to the canonical class name when the class has no StatisticPage annotation. A
        // null page throws NullPointerException.
        pageName = Optional.ofNullable(page.getAnnotation(StatisticPage.class))
            .map(StatisticPage::value).orElseGet(() -> page.getCanonicalName());
        return this;
    }

    /**
     * 设置页面名称
     *
     * @param page 页面的名称
     */
    public PageStatisticsEvent setPageName(String page) {
        // No annotation lookup happens here; the string is stored exactly as given and replaces
        // any name set earlier by setPageFromClass.
        pageName = page;
        return this;
    }

    /**
     * 设置通用参数
     *
     * @param channelId    渠道ID
     * @param promotionId  推广ID
     * @param activityType 活动类型
     * @param appId        应用ID
     */
    public void setCommonParams(String channelId, String promotionId, String activityType, String appId) {
        // Although this is an instance method, it writes static fields, so the values apply to
        // every PageStatisticsEvent.
        PageStatisticsEvent.channelId = channelId;
        PageStatisticsEvent.promotionId = promotionId;
        PageStatisticsEvent.activityType = activityType;
        PageStatisticsEvent.appId = appId;
        // processId joins the channel with the session seed: channelId "c1" and seed 42 give
        // "c1_42", and a null channelId yields "null_42".
        PageStatisticsEvent.processId = channelId + "_" + SESSION_SEED;
    }

    /**
     * 设置当前页面的停留时常
     */
    public PageStatisticsEvent setCurrentPageDuration(String currentPageDuration) {
        this.currentPageDuration = currentPageDuration;
        return this;
    }

    /**
     * 设置页面类型
     */
    public PageStatisticsEvent setPageType(String pageType) {
        this.pageType = pageType;
        return this;
    }

    /**
     * 设置页面id
     */
    public PageStatisticsEvent setPageId(String pageId){
        this.pageId = pageId;
        return this;
    }
    /**
     * 设置前一个页面的停留时长
     */
    public PageStatisticsEvent setPrePageDuration(String prePageDuration) {
        this.prePageDuration = prePageDuration;
        return this;
    }
}
