/*
 * Page statistics event recording whether an activity was checked. Setters return this so calls
 * can be chained. getEventParams emits log_ver 2, the page name from the base class and the
 * checked flag as a decimal string, in that insertion order.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

public class ActivityCheckLog extends PageStatisticsEvent {

    private static final String LOG_VER = "2";

    public static final int CHECKED = 1;
    public static final int UNCHECKED = 0;

    /**
     * 页面是否已检查
     */
        private int activityChecked;

    /**
     * 获取页面是否已检查的值
     * @return 检查值
     */
    private String getCheckedValue() {
        // The flag is logged exactly as stored, so an unset event reports 0, the UNCHECKED value.
        return String.valueOf(activityChecked);
    }

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        LinkedHashMap<String, String> logMap = new LinkedHashMap<>();
        logMap.put("log_ver", LOG_VER);
        logMap.put("activity_name", getPageName());
        logMap.put("is_activity_checked", getCheckedValue());
        return logMap;
    }

    /**
     * 设置页面是否已检查
     * @param activityChecked 是否已检查
     * @return 日志信息
     */
    public ActivityCheckLog withActivityChecked(int activityChecked) {
        this.activityChecked = activityChecked;
        return this;
    }

    /**
     * Both overrides only call the base setter and return this, narrowing the type so a chain can
     * still reach withActivityChecked.
     */
    @Override
    public ActivityCheckLog setPageFromClass(Class<? extends Activity> pageFromClass) {
        super.setPageFromClass(pageFromClass);
        return this;
    }

    @Override
    public ActivityCheckLog setPageType(String pageType) {
        super.setPageType(pageType);
        return this;
    }
}
