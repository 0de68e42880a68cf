/*
 * Records analytics events and page resume/pause calls through one shared analytics instance, and
 * decides when to upload what has been recorded. init fetches a collect URL and builds the
 * instance once. Until then every recording and upload path returns without effect. Each recorded
 * call bumps counters kept in SkytoneSpManager. startReport uploads once 20 items are counted or
 * 24 hours have passed since the stored report time, and only on a suitable network after privacy
 * consent. A separate counts log is sent at most once per 24 hours with the lifecycle and event
 * totals, then those totals are reset.
 */
package com.huawei.hiskytone.components.hianalytics;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hianalytics.process.HiAnalyticsManager;
import com.huawei.hianalytics.util.HiAnalyticTools;
import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.components.hianalytics.bean.ReportBeanBase;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hms.network.networkkit.api.AppLogManager;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.grs.GrsUrls;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.servicequality.HaCountsLog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * hianalytics上报
 *
 */
public final class HiAnalyticsReport {
    private static final String TAG = "HiAnalyticsReport";
    /**
     * Count threshold in startReport: at or above this many counted items, an upload no longer
     * waits for the 24-hour interval.
     */
    private static final int REPORT_COUNT_LIMIT = 20;
    /**
     * Null until initInstance runs; every path that calls into it checks for null first and does
     * nothing while it is unset.
     */
    private HiAnalyticsInstance instance;
    /**
     * Zero until initInstance loads the stored value, so before that isReportIntervalExpired
     * always reports the interval as passed.
     */
    private long lastReportTime;
    /**
     * Declared before singleton so it already exists when the eagerly built singleton's
     * constructor fills it. Its skytoneType is captured once at that point, while other paths
     * recompute it on each call.
     */
    private static final LinkedHashMap<String, String> commonParams = new LinkedHashMap<>();
    private static volatile AtomicBoolean initialized = new AtomicBoolean(false);
    private static final HiAnalyticsReport singleton = new HiAnalyticsReport();

    /**
     * constructor.
     */
    private HiAnalyticsReport() {
        // These shared params are sent with the screen-name onResume and onPause variants only.
        commonParams.put("activity_name", UIMainActivity.class.getName());
        commonParams.put("skytoneType",
                VSimContext.getInstance().isSkytone() ? "0" : "1");
    }

    /**
     * get HiAnalyticsReport instance.
     *
     * @return HiAnalyticsReport
     */
    public static HiAnalyticsReport getInstance() {
        return singleton;
    }

    private void initInstance(String collectURL) {
        // Makes initInstance idempotent: a second successful URL fetch keeps the first instance
        // and its collect URL.
        if (instance != null) {
            Logger.debug(TAG, "hiAnalyticsInstance not null");
            return;
        }
        HiAnalyticsManager.setAppid("com.huawei.hiskytone");
        HiAnalyticsConfig operConf = new HiAnalyticsConfig.Builder()
                .setCollectURL(collectURL)
                .setEnableUDID(true)
                .setEnableUUID(true)
                .build();
        instance = new HiAnalyticsInstance.Builder(ContextUtils.getApplicationContext())
                .setOperConf(operConf)
                .create("hiskytone");
        if (Logger.isSupportDebug()) {
            HiAnalyticTools.enableLog(ContextUtils.getApplicationContext(), Log.DEBUG);
        }
        // Reuses the time startReport stores, so the 24-hour upload interval carries across
        // restarts instead of starting from zero.
        lastReportTime = SkytoneSpManager.getHiAnalyticsReportTime();
    }

    /**
     * Hianalytics report initialization.
     *
     * @param isInitSpace initialize or not
     * @param isReport report now
     */
    public void init(boolean isInitSpace, final boolean isReport) {
        Logger.info(TAG, "HiAnalyticsReport---init : " + isInitSpace);
        if (!isInitSpace) {
            return;
        }
        // compareAndSet(true, true) never changes the flag. It returns true only when the flag
        // already reads true, and then no URL fetch is made.
        if (initialized.compareAndSet(true, true)) {
            Logger.info(TAG, "HiAnalyticsReport---has inited");
            if (isReport) {
                startReport();
            }
            return;
        }
        boolean result = GrsUrls.HiSkyToneTone.fetchBiServerUrl(new Action1<String>() {
            @Override
            public void perform(String baseUrl) {
                // An empty URL leaves instance null and clears the flag so a later init call
                // fetches again.
                if (StringUtils.isEmpty(baseUrl)) {
                    Logger.warn(TAG, "baseUrl is null, ignore");
                    initialized.set(false);
                    return;
                }
                initInstance(baseUrl);
                if (isReport) {
                    startReport();
                }
            }
        });
        // A false result means the fetch could not be started, so the flag is cleared to allow a
        // retry.
        if (!result) {
            initialized.set(false);
        }
    }

    /**
     * Create Hianalytics event item.
     *
     * @param reportMap bean info
     */
    public void onEvent(@NonNull final ReportBeanBase reportMap) {
        // Recording and the upload check run on the report executor, so the caller's thread never
        // blocks on the analytics library or preference access.
        ReportExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                String eventId = reportMap.getEventName();
                LinkedHashMap<String, String> map = reportMap.getReportMap();
                recordEvent(eventId, map);
                // start report
                startReport();
            }
        });
    }

    /**
     * for activity resume.
     *
     * @param context the context which detect.
     */
    public void onResume(Context context) {
        onResume(context, new LinkedHashMap<String, String>());
    }

    /**
     * for activity resume.
     *
     * @param context the context which detect.
     * @param hashMap the event node map table
     */
    public void onResume(Context context, LinkedHashMap<String, String> hashMap) {
        if (!PrivacyAgreedChecker.isPrivacyAgreed()) {
            return;
        }
        if (instance == null) {
            return;
        }
        // Writes into the caller's map, so the caller sees the added skytoneType entry afterwards.
        hashMap.put("skytoneType",
                VSimContext.getInstance().isSkytone() ? "0" : "1");
        try {
            instance.onResume(context, hashMap);
        } catch (NullPointerException e) {
            Logger.error(TAG, "onResume: npe");
        }
        // Counters are bumped even when the library call threw, because the catch only logs.
        SkytoneSpManager.addActivityLifecycleCount(1);
        SkytoneSpManager.addHianalyticCount(1);
    }

    /**
     * screen resume.
     *
     * @param fullName screen name
     */
    public void onResume(String fullName) {
        if (!PrivacyAgreedChecker.isPrivacyAgreed()) {
            return;
        }
        if (instance == null) {
            return;
        }
        Logger.info(TAG, "onResume: " + fullName);
        try {
            instance.onResume(fullName, commonParams);
        } catch (NullPointerException e) {
            Logger.error(TAG, "onResume: npe");
        }

        SkytoneSpManager.addActivityLifecycleCount(1);
        SkytoneSpManager.addHianalyticCount(1);
    }

    /**
     * for activity pause.
     *
     * @param context the context which detect.
     */
    public void onPause(Context context) {
        if (!PrivacyAgreedChecker.isPrivacyAgreed()) {
            return;
        }
        if (instance == null) {
            return;
        }
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("skytoneType",
                VSimContext.getInstance().isSkytone() ? "0" : "1");
        try {
            instance.onPause(context, hashMap);
        } catch (NullPointerException e) {
            Logger.error(TAG, "onPause: npe");
        }

        SkytoneSpManager.addActivityLifecycleCount(1);
        SkytoneSpManager.addHianalyticCount(1);
    }

    /**
     * screen pause.
     *
     * @param fullName screen name
     */
    public void onPause(String fullName) {
        if (!PrivacyAgreedChecker.isPrivacyAgreed()) {
            return;
        }
        if (instance == null) {
            return;
        }
        Logger.info(TAG, "onPause: " + fullName);
        try {
            instance.onPause(fullName, commonParams);
        } catch (NullPointerException e) {
            Logger.error(TAG, "onPause: npe");
        }
        SkytoneSpManager.addActivityLifecycleCount(1);
        SkytoneSpManager.addHianalyticCount(1);
    }

    /**
     * report event.
     *
     * @param context the context which detect.
     */
    public void report(Context context) {
        // Unlike startReport, this upload ignores the count and interval checks and does not
        // update the stored report time or the counter.
        if (!PrivacyAgreedChecker.isPrivacyAgreed()
                || !isVSimNetworkConnected() || instance == null) {
            return;
        }
        try {
            instance.onReport(0);
        } catch (NullPointerException e) {
            Logger.error(TAG, "onReport: npe");
        }
        reportHaCountsLog();

    }

    /**
     * 判断网络是否连接
     *
     * @return 网络是否连接
     */
    public boolean isVSimNetworkConnected() {
        if (!NetworkUtils.hasConnectedNetwork2(ContextUtils.getApplicationContext())) {
            Logger.info(TAG, "isVSimNetWorkConnect false, network not connect");
            return false;
        }
        // Any Wi-Fi or mobile connection qualifies. Otherwise only VSim slot types 4 and 5 count;
        // e.g. type 3 returns false.
        if (NetworkUtils.isWifiConnected2(ContextUtils.getApplicationContext())) {
            return true;
        }
        if (NetworkUtils.isMobileNetwork2(ContextUtils.getApplicationContext())) {
            return true;
        }
        int vsimTypeInSlot = VSim.get().getVSimTypeInSlot();
        Logger.info(TAG, "isVSimNetWorkConnect false, VSimTypeInSlot:" + vsimTypeInSlot);
        if ((vsimTypeInSlot == 4)
                || (vsimTypeInSlot == 5)) {
            return true;
        }
        return false;
    }

    /**
     * event record.
     *
     * @param eventID id of event
     * @param logMap instance of LinkedHashMap
     */
    public void recordEvent(@NonNull String eventID,
            @NonNull LinkedHashMap<String, String> logMap) {
        // Without an instance the event is dropped and not counted, but the debug dump below still
        // runs.
        if (instance != null) {
            // Mutates the caller's map, as the onEvent path passes the bean's own map.
            logMap.put("skytoneType",
                    VSimContext.getInstance().isSkytone() ? "0" : "1");
            try {
                instance.onEvent(eventID, logMap);
            } catch (NullPointerException e) {
                Logger.error(TAG, "onEvent: npe");
            }

            SkytoneSpManager.addEventCount(1);
            SkytoneSpManager.addHianalyticCount(1);
        }
        if (Logger.isSupportDebug()) {
            Logger.debug(TAG, "HiAnalytics eventId = " + eventID);
            for (Map.Entry<String, String> entry : logMap.entrySet()) {
                Logger.debug(TAG, "HiAnalytics Key = " + entry.getKey() + ", Value = "
                        + entry.getValue());
            }
        }
    }

    private boolean isReportIntervalExpired() {
        // 86400000 ms is 24 hours. E.g. with a last report 30 hours ago the difference is about
        // 108000000 ms and the interval counts as expired.
        return System.currentTimeMillis() - lastReportTime > 86400000L;
    }

    /**
     * 上报埋点
     */
    public void startReport() {
        // Runs before every upload check, so the counts log can go out even when the upload below
        // is skipped.
        reportHaCountsLog();
        // Proceeds when either condition holds. E.g. a count of 5 with the last report 30 hours
        // ago passes, and a count of 25 ten minutes after the last report also passes.
        if (SkytoneSpManager.getHianalyticCount() < REPORT_COUNT_LIMIT && !isReportIntervalExpired()) {
            Logger.warn(TAG, "count is not enough and Not over report interval, don't report");
            return;
        }
        if (!isVSimNetworkConnected()) {
            Logger.warn(TAG, "it isn't appropriate network, don't report");
            return;
        }
        if (!PrivacyAgreedChecker.isPrivacyAgreed()) {
            Logger.warn(TAG, "Privacy hasn't been agreed, don't report!");
            return;
        }
        if (instance == null) {
            Logger.debug(TAG, "hiAnalyticsReport hiAnalyticsInstance is null");
            return;
        }
        try {
            instance.onReport(0);
        } catch (NullPointerException e) {
            Logger.error(TAG, "onReport: npe");
        }
        // The time is stored only after an upload is attempted, so a skipped call leaves the
        // interval running.
        lastReportTime = System.currentTimeMillis();
        SkytoneSpManager.setHiAnalyticsReportTime(lastReportTime);
        SkytoneSpManager.addHianalyticCount(0);
        Logger.info(TAG, "start report...");
    }

    private void reportHaCountsLog() {
        Logger.info(TAG, "reportHaCountsLog");
        // Nothing was counted, so an empty counts log is never sent and the 24-hour timer is not
        // restarted.
        if (SkytoneSpManager.getActivityLifecycleCount() == 0
                && SkytoneSpManager.getEventCount() == 0) {
            Logger.info(TAG, "ActivityLifecycleCount and EventCount is 0.");
            return;
        }
        long now = System.currentTimeMillis();
        // Uses its own stored time, separate from lastReportTime, so counts logs and uploads
        // follow independent 24-hour windows.
        if (now - SkytoneSpManager.getHaCountsReportTime()
                < 86400000L) {
            Logger.error(TAG, "less 24h");
            return;
        }
        HaCountsLog haCountsLog
                = AppLogManager.get().createLog2(LogType.HaCountsLog);
        haCountsLog.setActivityLifecycleCount(SkytoneSpManager.getActivityLifecycleCount());
        haCountsLog.setEventCount(SkytoneSpManager.getEventCount());
        Dispatcher.getInstance().notifyEvent(
                125, AppLogManager.get().buildBundle(haCountsLog));
        // The send time is stored before the totals are passed to the add methods with 0, right
        // after they were copied into the log.
        SkytoneSpManager.setHaCountsReportTime(now);
        SkytoneSpManager.addEventCount(0);
        SkytoneSpManager.addActivityLifecycleCount(0);
    }

    /**
     * get hianalytics instance.
     *
     * @return hianalytics instance object
     */
    public HiAnalyticsInstance getHiAnalyticsInstance() {
        return instance;
    }
}
