package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

public interface HiAnalyticsReporter {

    /**
     * Each call looks the instance up again and does not cache it.
     */
    static HiAnalyticsReporter getInstance() {
        return ServiceLocator.lookup(HiAnalyticsReporter.class);
    }

    <T> T getService(Class<T> cls);

    void addEvent(PageStatisticsEvent pageStaticsEvent);

    void removeEvent(PageStatisticsEvent pageStaticsEvent);

    void init();

    void release();

    void setTrackingEnabled(boolean b, boolean b1);

    void setCommonParams(@NonNull PageStatisticsEvent pageStaticsEvent);

    /**
     * Reports one page event; the same as setCommonParams.
     *
     * @param pageStaticsEvent the event
     */
    default void report(@NonNull PageStatisticsEvent pageStaticsEvent) {
        setCommonParams(pageStaticsEvent);
    }

    /**
     * Sends the pending events now; the same as release.
     */
    default void flush() {
        release();
    }

    boolean isEnabled();

    void onEvent(@NonNull String s, @NonNull LinkedHashMap<String, String> linkedHashMap);
}
