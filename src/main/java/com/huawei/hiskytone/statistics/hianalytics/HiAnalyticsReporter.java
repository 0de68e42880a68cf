/*
 * Turns page pause and resume, and custom events, into HiAnalytics records. Each record gets
 * context fields added (previous page, carrier name, current page), and persisted counters are
 * bumped. setTrackingEnabled fetches the collection URL through GrsUrls, and initWithUrl then
 * builds the instance and registers an activity lifecycle callback that reports pages as they
 * pause and resume. init and release flush queued data with onReport, but only when privacy is
 * agreed and a network is usable; init also needs 20 recorded items or a day since the last flush.
 * A separate daily quality log sends the lifecycle and event counters through EventDispatcher.
 * setCommonParams moves event handling onto ReportExecutor's pool.
 */
package com.huawei.hiskytone.statistics.hianalytics;

import android.app.Activity;
import androidx.annotation.NonNull;
import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hianalytics.process.HiAnalyticsManager;
import com.huawei.hianalytics.util.HiAnalyticTools;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.grs.GrsUrls;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hms.network.networkkit.api.HaRecordReporter;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.ActivityLifecycleDispatcher;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.BrandUtils;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.servicequality.HaCountsLog;
import com.huawei.skytone.servicehub.model.anno.HubService;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.AppLogManager;
import com.huawei.hms.network.networkkit.api.PrivacyAgreementChecker;

/**
 * Registered as a singleton hub service under the api HiAnalyticsReporter, so one instance holds the HiAnalytics handle
 * and the in-memory last report time.
 */
@Flavors({@HiSkyToneFlavor(region = Region.CHINA), @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)})
@HubService(group = com.huawei.hms.network.networkkit.api.HiAnalyticsReporter.class, isSingleton = true)
public final class HiAnalyticsReporter implements com.huawei.hms.network.networkkit.api.HiAnalyticsReporter {
    private static final String TAG = "HiAnalyticsReportImpl";
    private static final String APP_ID = "com.huawei.hiskytone";
    // 86,400,000 ms; used both for the flush interval in init and for the gap between quality logs
    // in reportHaCounts.
    private static final long ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;
    // Passed to the SkytoneSpManager counter methods right after a report, while FLAG_ON is passed
    // after each recorded page or event.
    private static final int FLAG_OFF = 0;
    private static final int FLAG_ON = 1;
    // init compares the persisted analytics count with this; below it, a flush also needs more
    // than a day since the last one.
    private static final int MIN_EVENT_COUNT = 20;
    private static final int FLAG_NONE = 0;

    private static final String INSTANCE_NAME = "hiskytone";

    // 上次上报时间
    private long lastReportTime;

    // Static, so the check in setTrackingEnabled is shared by every object; it is set back to
    // false when no URL arrives or the fetch does not start, letting a later call retry.
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    // Stays null until initInstance runs with a URL; every reporting path checks it, so pages and
    // events before then are dropped without counting.
    private HiAnalyticsInstance instance;

    /**
     * Hianalytics 服务质量统计
     */
    private void reportHaCounts() {
        Logger.info(TAG, "reportHaCountsLog");
        // The quality log is skipped entirely when both persisted counters are zero.
        if (SkytoneSpManager.getActivityLifecycleCount() != 0 || SkytoneSpManager.getEventCount() != 0) {
            long nowTime = System.currentTimeMillis();
            long lastReportHaCountsTime = SkytoneSpManager.getHaCountsReportTime();
            long lastReportInterval = nowTime - lastReportHaCountsTime;
            // Example: last log at 10:00 yesterday, now 09:59 today gives 86,340,000 ms, below one
            // day, so nothing is sent.
            if (lastReportInterval < ONE_DAY_MILLIS) {
                Logger.error(TAG, "less 24h");
                return;
            }
            HaCountsLog haCountsLog = (HaCountsLog) AppLogManager.get().createLog2(LogType.HaCountsLog);
            haCountsLog.setActivityLifecycleCount(SkytoneSpManager.getActivityLifecycleCount());
            haCountsLog.setEventCount(SkytoneSpManager.getEventCount());
            // The counters are wrapped in a log bundle and dispatched with event id 125 to
            // whatever listener consumes it.
            EventDispatcher.getInstance().notifyEvent(125,
                AppLogManager.get().buildBundle(haCountsLog));
            // The send time is stored before the counters are touched, so the next 24-hour gate
            // starts from this send.
            SkytoneSpManager.setHaCountsReportTime(nowTime);
            SkytoneSpManager.addEventCount(FLAG_OFF);
            SkytoneSpManager.addActivityLifecycleCount(FLAG_OFF);
        } else {
            Logger.info(TAG, "ActivityLifecycleCount and EventCount is 0.");
        }
    }

    // Mirrors each event accepted by the instance into HaRecordReporter with the same id and map.
    private void reportRecordsLog(@NonNull String eventID,
            @NonNull LinkedHashMap<String, String> map) {
        Logger.debug(TAG, "reportHaRecordsLog eventID: " + eventID);
        HaRecordReporter.reportHaRecord(eventID, map);
    }

    private void listenPageEvents() {
        Logger.info(TAG, "startPageEventListen");
        // Registered only inside initInstance after a successful build, which runs at most once
        // per object because of its null guard.
        ActivityLifecycleDispatcher.getInstance().registerCallback(new ActivityLifecycleDispatcher.ActivityLifecycleAdapter() {
            private void reportPageState(Activity activity, HiAnalyticPageInfoGetter.LifeState lifeState) {
                PageInfo pageInfo = new PageInfo(activity, lifeState);
                Logger.debug(TAG, activity + " onPageReport: " + pageInfo + ",lifeState:" + lifeState);
                // Activities annotated with collectEnable false are skipped before any reporting
                // or counting.
                if (pageInfo.collectEnable) {
                    if (lifeState == HiAnalyticPageInfoGetter.LifeState.RESUME) {
                        HiAnalyticsReporter.this.onPageResume(pageInfo.pageName, pageInfo.mapValue);
                    } else if (lifeState == HiAnalyticPageInfoGetter.LifeState.PAUSE) {
                        HiAnalyticsReporter.this.onPageePause(pageInfo.pageName, pageInfo.mapValue);
                    } else {
                        Logger.error(TAG, "onPageReport: noSupport LifeState =" + lifeState);
                    }
                }
            }

            @Override
            public void onActivityPaused2(Activity activity) {
                super.onActivityPaused2(activity);
                reportPageState(activity, HiAnalyticPageInfoGetter.LifeState.PAUSE);
            }

            @Override
            public void onActivityResumed2(Activity activity) {
                super.onActivityResumed2(activity);
                reportPageState(activity, HiAnalyticPageInfoGetter.LifeState.RESUME);
            }
        });
    }

    // Returns the StatisticPage value if present, else the canonical class name, and an empty
    // string for a null activity.
    private String getPageName(Activity activity) {
        String name = "";
        if (activity != null) {
            Class<? extends Activity> clazz = activity.getClass();
            StatisticPage annotation = clazz.getAnnotation(StatisticPage.class);
            name = annotation == null ? clazz.getCanonicalName() : annotation.value();
        }
        return name;
    }

    // Pause reporting uses the activity below the previous one as prePage, while resume and events
    // use the previous activity.
    private String getTopPageName() {
        return getPageName(ActivityStack.getActivityBelowPrevious());
    }

    private String getCurrentPageName() {
        return getPageName(ActivityStack.getPreviousActivity());
    }

    // Synchronized with the null check so that repeated or concurrent URL callbacks build at most
    // one instance.
    private synchronized void initInstance(String biServerUrl) {
        if (instance != null) {
            Logger.debug(TAG, "hiAnalyticsInstance not null");
            return;
        }

        // The app id is set on the manager before the instance is created, and set again on the
        // instance itself below.
        HiAnalyticsManager.setAppid(APP_ID);
        HiAnalyticsConfig config =
            new HiAnalyticsConfig.Builder().setCollectURL(biServerUrl).setEnableUDID(true)
                .setEnableUUID(true).build();

        instance =
            new HiAnalyticsInstance.Builder(ApplicationContextHolder.getContext()).setOperConf(
                config).create(INSTANCE_NAME);

        // Debug Mode "true"
        if (Logger.isDebugEnabled()) {
            HiAnalyticTools.enableLog(ApplicationContextHolder.getContext(), 3);
        }

        if (instance != null) {
            instance.setAppid(APP_ID);
            instance.setHansetBrandId(android.os.Build.BRAND);
            instance.setHandsetManufacturer(android.os.Build.MANUFACTURER);
            instance.setAccountBrandId(BrandUtils.getZeroValue());
            instance.setAppBrandId(BrandUtils.getOneValue());
            listenPageEvents();
        }
        // Loaded from preferences so that the one-day flush interval in init survives process
        // restarts.
        lastReportTime = SkytoneSpManager.getHiAnalyticsReportTime();
    }

    private void initWithUrl(boolean init, String url) {
        // An empty URL clears the initialized flag so that setTrackingEnabled can fetch again
        // later.
        if (StringUtils3.isEmpty(url)) {
            Logger.warn(TAG, "baseUrl is null, ignore");
            initialized.set(false);
            return;
        }
        initInstance(url);
        // Flushing right after setup happens only when the caller asked for a report.
        if (init) {
            init();
        }
    }

    // Runs on ReportExecutor; the event is recorded under its page type, then init tries a flush,
    // so a burst of events can reach the 20-item threshold.
    private void handleEvent(PageStatisticsEvent event) {
        onEvent(event.getPageType(), event.buildAllParams());
        init();
    }

    private void handlePauseEvent(PageStatisticsEvent event) {
        onPageePause(event.getPageId(), event.buildAllParams());
    }

    private void handleResumeEvent(PageStatisticsEvent event) {
        onPageResume(event.getPageId(), event.buildAllParams());
    }

    // Snapshot of one activity's reporting settings, taken on each pause or resume callback.
    private static class PageInfo {
        private final String pageName;
        private final boolean collectEnable;
        private final LinkedHashMap<String, String> mapValue;

        PageInfo(Activity activity, HiAnalyticPageInfoGetter.LifeState lifeState) {
            Class<? extends Activity> clazz = activity.getClass();
            StatisticPage annotation = clazz.getAnnotation(StatisticPage.class);
            if (annotation != null) {
                pageName = annotation.value();
                collectEnable = annotation.collectEnable();
            } else {
                pageName = clazz.getCanonicalName();
                collectEnable = true;
            }

            // Null when the activity does not implement HiAnalyticPageInfoGetter or supplies no
            // map; the page handlers then fall back to PageStatisticsEvent.commonParams().
            mapValue =
                Optional.ofNullable(ClassCastUtils.cast(activity, HiAnalyticPageInfoGetter.class))
                    .map(params -> fetchPageMap(lifeState, params)).orElse(null);
        }

        private static LinkedHashMap fetchPageMap(HiAnalyticPageInfoGetter.LifeState lifeState,
            HiAnalyticPageInfoGetter params) {
            return params.getPageInfo(lifeState);
        }

        @Override
        public String toString() {
            return "{pageName='" + pageName + '\'' + ", collectEnable=" + collectEnable
                + ", mapValue=" + mapValue + '}';
        }
    }

    // Without privacy consent the page is neither sent nor counted.
    private void onPageePause(String pageName, LinkedHashMap<String, String> map) {
        boolean isPrivacy = PrivacyAgreementChecker.isPrivacyAgreed();
        if (!isPrivacy) {
            return;
        }

        if (this.instance != null) {
            Logger.info(TAG, "onPause: " + pageName);
            try {
                if (map == null) {
                    map = PageStatisticsEvent.commonParams();
                }
                // The passed map is modified in place, so an activity-supplied map gains these
                // keys too.
                map.put("prePage", getTopPageName());
                map.put("resident_mcc",
                    ClientInfoProvider.get().getCarrierName());
                map.put("currentPage", pageName);

                Logger.debug(TAG, "onPause reportMap: " + JsonUtils.toJson(map));
                this.instance.onPause(pageName, map);
            } catch (Exception exception) {
                // Any exception is only logged; the counters below still advance even when onPause
                // failed.
                Logger.error(TAG, "onPause: npe");
            }
            SkytoneSpManager.addActivityLifecycleCount(FLAG_ON);
            SkytoneSpManager.addHianalyticCount(FLAG_ON);
        }
    }

    private void onPageResume(String pageName, LinkedHashMap<String, String> map) {
        boolean isPrivacy = PrivacyAgreementChecker.isPrivacyAgreed();
        if (!isPrivacy) {
            return;
        }

        if (this.instance != null) {
            Logger.info(TAG, "onResume: " + pageName);
            try {
                if (map == null) {
                    map = PageStatisticsEvent.commonParams();
                }
                // Resume uses the previous activity as prePage, one level above what pause uses.
                map.put("prePage", getCurrentPageName());
                map.put("resident_mcc",
                    ClientInfoProvider.get().getCarrierName());
                map.put("currentPage", pageName);

                Logger.debug(TAG, "onResume reportMap: " + JsonUtils.toJson(map));
                this.instance.onResume(pageName, map);
            } catch (RuntimeException e) {
                Logger.error(TAG, "onResume: npe");
            }
            // Counted even if onResume threw, matching the pause path.
            SkytoneSpManager.addActivityLifecycleCount(FLAG_ON);
            SkytoneSpManager.addHianalyticCount(FLAG_ON);
        }
    }

    private boolean isReportIntervalExceeded() {
        // Strictly greater, so exactly 24 hours since the last flush is not yet enough.
        return System.currentTimeMillis() - lastReportTime > ONE_DAY_MILLIS;
    }

    @Override
    public <T> T getService(Class<T> tClass) {
        // Exposes the underlying instance cast to the requested type through ClassCastUtils.
        return ClassCastUtils.cast(instance, tClass);
    }

    @Override
    public void addEvent(PageStatisticsEvent event) {
        // addEvent records a page pause for the event's page id; a null event is ignored.
        Optional.ofNullable(event)
            .ifPresent(tempEvent -> handlePauseEvent(tempEvent));
    }

    @Override
    public void removeEvent(PageStatisticsEvent event) {
        // removeEvent records a page resume for the event's page id; a null event is ignored.
        Optional.ofNullable(event).ifPresent(tempEvent -> handleResumeEvent(tempEvent));
    }

    @Override
    public void init() {
        // 埋点服务质量统计
        reportHaCounts();
        // 计数不满足要求，也没有到一天，则不上报
        if (SkytoneSpManager.getHianalyticCount() < MIN_EVENT_COUNT && !isReportIntervalExceeded()) {
            Logger.warn(TAG, "count is not enough and Not over report interval, don't report");
            return;
        }
        // 没有合适的网络，不上报
        boolean enable = isEnabled();
        if (!enable) {
            Logger.warn(TAG, "it isn't appropriate network, don't report");
            return;
        }
        // 没有同意隐私协议，不上报
        if (!PrivacyAgreementChecker.isPrivacyAgreed()) {
            Logger.warn(TAG, "Privacy hasn't been agreed, don't report!");
            return;
        }
        if (instance == null) {
            Logger.debug(TAG, "hiAnalyticsReport hiAnalyticsInstance is null");
            return;
        }
        try {
            instance.onReport(FLAG_NONE);
        } catch (RuntimeException e) {
            Logger.error(TAG, "onReport: npe");
        }
        // The time is stored and the counter is reset even when onReport threw, so a failed flush
        // is not retried until the gate reopens.
        lastReportTime = System.currentTimeMillis();
        SkytoneSpManager.setHiAnalyticsReportTime(lastReportTime);
        SkytoneSpManager.addHianalyticCount(FLAG_OFF);
        Logger.info(TAG, "start report...");
    }

    @Override
    public void release() {
        // Unlike init, release flushes without the count or interval gate, though the quality log
        // still keeps its own 24-hour gate.
        if (!PrivacyAgreementChecker.isPrivacyAgreed()) {
            return;
        }

        if (!isEnabled()) {
            return;
        }

        if (instance != null) {
            try {
                instance.onReport(FLAG_NONE);
            } catch (RuntimeException e) {
                Logger.error(TAG, "onReport: npe");
            }

            reportHaCounts();
        }
    }

    /**
     * 统计初始化入口
     *
     * @param trackingEnabled true 校验hianalytics是否初始化， 否则直接初始化  false return
     * @param needReport      是否需要上报hianalytics: true 上报 false 不上报
     */
    @Override
    public void setTrackingEnabled(boolean trackingEnabled, boolean needReport) {
        Logger.info(TAG, "HiAnalyticsReport---init : " + trackingEnabled);
        if (!trackingEnabled) {
            return;
        }
        // 避免重复初始化
        if (initialized.compareAndSet(true, true)) {
            Logger.info(TAG, "HiAnalyticsReport---has inited");
            if (needReport) {
                init();
            }
            return;
        }
        // The boolean says whether a fetch was started; the URL arrives later through the
        // callback, which does the actual setup.
        boolean hasFetch = GrsUrls.fetchBiServerUrl(url -> initWithUrl(needReport, url));
        if (!hasFetch) {
            initialized.set(false);
        }
    }

    @Override
    public void setCommonParams(@NonNull PageStatisticsEvent event) {
        // Handling is queued, so the event is recorded and the flush check runs off the caller's
        // thread.
        ReportExecutor.getInstance().submit(() -> handleEvent(event));
    }

    // 无网 返回false
    @Override
    public boolean isEnabled() {
        // Checked in order: no connection means false; Wi-Fi or mobile data means true; otherwise
        // the VSim slot type decides.
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            Logger.info(TAG, "isVSimNetWorkConnect false, network not connect");
            return false;
        }
        if (NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
            return true;
        }
        if (NetworkUtils2.isMobileNetwork(ApplicationContextHolder.getContext())) {
            return true;
        }

        int vSimTypeInSlot = VSim.get().getVSimTypeInSlot();
        Logger.info(TAG, "isVSimNetWorkConnect false, VSimTypeInSlot:" + vSimTypeInSlot);

        // Only VSim slot types 4 and 5 still count as a usable network when neither Wi-Fi nor
        // mobile data is detected.
        if (vSimTypeInSlot == 4
            || vSimTypeInSlot == 5) {
            return true;
        }

        return false;
    }

    @Override
    public void onEvent(@NonNull String eventId, @NonNull LinkedHashMap<String, String> eventMap) {
        if (this.instance != null) {
            // "0" when VSim is supported, else "1"; the caller's map is modified in place.
            eventMap.put("skytoneType",
                VSimContext.getInstance().isVSimSupported() ? "0" : "1");
            eventMap.put("resident_mcc",
                ClientInfoProvider.get().getCarrierName());
            BaseActivity baseActivity = ActivityStack.getBaseActivity();
            // currentPage is added only when a base activity is on the stack.
            if (baseActivity != null) {
                String currentClass = baseActivity.getClass().getCanonicalName();
                eventMap.put("currentPage", currentClass);
            }
            String currentPageName = getCurrentPageName();
            if (!StringUtils3.isEmpty(currentPageName)) {
                eventMap.put("prePage", currentPageName);
            }
            try {
                Logger.debug(TAG, "onEvent reportMap: " + JsonUtils.toJson(eventMap));
                instance.onEvent(eventId, eventMap);
                // The record log is written only if instance.onEvent did not throw.
                reportRecordsLog(eventId, eventMap);
            } catch (RuntimeException e) {
                Logger.error(TAG, "onEvent: npe");
            }
            // Counted even when sending failed, because these lines sit outside the try block.
            SkytoneSpManager.addEventCount(FLAG_ON);
            SkytoneSpManager.addHianalyticCount(FLAG_ON);
        }
        // The debug dump runs even when no instance exists and nothing was recorded.
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "HiAnalytics eventId = " + eventId);
            for (Map.Entry<String, String> entry : eventMap.entrySet()) {
                Logger.debug(TAG, "HiAnalytics Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }
        }
    }
}
