/*
 * Decides whether analytics may be sent and, when allowed, records one event and flushes it at
 * once through HiAnalytics.
 */
package com.huawei.fastengine.fastview.bi;

import android.content.Context;

import com.huawei.fastengine.fastview.download.utils.SettingUtil;
import com.huawei.hianalytics.v2.HiAnalytics;

/**
 * BI事件上报
 */
public class HiAnalyticsManager {
    /**
     * 是否允许上报BI
     */
    public static boolean allowReportBI(Context context) {
        boolean isAllow = true;
        if (context == null || !SettingUtil.isChinaRom()) {
            isAllow = false;
        } else if (SettingUtil.hasUserExperienceConfig(context)) {
            boolean agree = SettingUtil.isAgreeUserExperience(context);
            if (!agree) {
                isAllow = false;
            }
        }
        return isAllow;
    }

    /**
     * 上报行为事件
     * @param context 上下文
     * @param eventId 事件ID
     * @param eventValue 事件内容
     */
    public static void onEventAndReport(Context context, String eventId, String eventValue) {
        if (allowReportBI(context)) {
            // onReport follows onEvent directly, so each event is sent right away instead of
            // waiting to be batched.
            HiAnalytics.onEvent(context, eventId, eventValue);
            HiAnalytics.onReport(context);
        }
    }
}
