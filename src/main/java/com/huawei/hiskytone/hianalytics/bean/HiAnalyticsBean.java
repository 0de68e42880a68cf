/*
 * Fluent wrapper over HiAnalyticsData for order confirmation events. setPage records the activity
 * class, and setAction puts the action name into the page type field. Both return this, so calls
 * can be chained.
 */
package com.huawei.hiskytone.hianalytics.bean;

import android.app.Activity;

import com.huawei.hiskytone.model.hianalytics.HiAnalyticsData;

/**
 * 下单确认页打点事件：页面与动作（动作记为页面类型），其余参数见HiAnalyticsData
 */
public class HiAnalyticsBean extends HiAnalyticsData {
    /**
     * @param page 打点的页面
     * @return this
     */
    public HiAnalyticsBean setPage(Class<? extends Activity> page) {
        setPageFromClass(page);
        return this;
    }

    /**
     * @param action 动作名，如hiskytone_action_packpay_pay
     * @return this
     */
    public HiAnalyticsBean setAction(String action) {
        setPageType(action);
        return this;
    }
}
