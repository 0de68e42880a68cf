/*
 * Registered through HubService as the HiAnalyticsReporter for the default region, this
 * implementation does no reporting. Each method only logs a warning, and the methods that return
 * values return null or false. Callers that resolve the reporter in this flavor must therefore
 * handle a null service and treat tracking as off.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.LinkedHashMap;

/**
 * HiAnalytics上报的空实现，仅打印告警日志
 */
@HubService(group = HiAnalyticsReporter.class)
@HiSkyToneFlavor(region = Region.DEFAULT)
public class HiAnalyticsReportEmptyImpl implements HiAnalyticsReporter {
    private static final String TAG = "HiAnalyticsReportEmptyImpl";


    @Override
    public <T> T getService(Class<T> clazz) {
        Logger2.warn(TAG, "getHiAnalyticsInstance is no implement");
        // Returns null for any requested class, so callers must null-check the result before using
        // it.
        return null;
    }

    @Override
    public void addEvent(PageStatisticsEvent presentEvent) {
        Logger2.warn(TAG, "onPause is no implement");
    }

    @Override
    public void removeEvent(PageStatisticsEvent presentEvent) {
        Logger2.warn(TAG, "onResume is no implement");
    }

    @Override
    public void init() {
        Logger2.warn(TAG, "hiAnalyticsReport is no implement");
    }

    @Override
    public void release() {
        Logger2.warn(TAG, "onReport is no implement");
    }

    @Override
    public void setTrackingEnabled(boolean isProtectPrivacy, boolean isUpLoadBasicUerData) {
        Logger2.warn(TAG, "init is no implement");
    }

    @Override
    public void setCommonParams(@NonNull PageStatisticsEvent event) {
        Logger2.warn(TAG, "onEvent is no implement");

    }

    @Override
    public boolean isEnabled() {
        Logger2.warn(TAG, "isAppropriateNetwork is no implement");
        // Reports tracking as disabled on every call in this flavor.
        return false;
    }

    @Override
    public void onEvent(@NonNull String eventID, @NonNull LinkedHashMap<String, String> reportValues) {
        Logger2.warn(TAG, "onEvent is no implement");

    }
}
