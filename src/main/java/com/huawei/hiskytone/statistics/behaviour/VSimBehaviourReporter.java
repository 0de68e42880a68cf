/*
 * Listens for behaviour log events and reports the serialized logs through the VSim API on the
 * shared report executor. Event 87 sends the stored behaviour cache and the crash cache. Every
 * other registered event carries a bundle of AppLog objects, which are filtered, serialized into a
 * set and reported directly. They are instead appended to the persisted cache while VSim is
 * supported locally but the API service reports no support. The crash cache is also sent after
 * each direct report.
 */
package com.huawei.hiskytone.statistics.behaviour;

import android.os.Bundle;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.BehaviourCacheStore;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.log.model.AppLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 行为体数据
 */
final class VSimBehaviourReporter extends AbstractBehaviourReporter {
    private static final String TAG = "VSimReportBehaviour";

    private static final int BEHAVIOUR_TYPE_CUSTOM = 1;

    private static final int BEHAVIOUR_PRIORITY_LOG = 1;

    /**
     * Checked against the stored cache before new logs are merged in; a cache already larger than
     * this is discarded together with the incoming logs.
     */
    private static final int MAX_CACHE_SIZE = 200;

    /**
     * 从bundle里面解析serializableKey对应的日志模型
     *
     * @param eventBundle 事件消息
     * @return 日志集合
     */
    private Set<String> parseLogs(Bundle eventBundle) {
        if (eventBundle == null) {
            Logger2.warn(TAG, "fromBundle bundle is null");
            return new HashSet<>(0);
        }
        // Reads the array that buildBundle stores under this key; a missing or empty array means
        // nothing to report.
        final AppLog[] logArr = ClassCastUtils.cast(eventBundle.getSerializable("behaviour_log_array"),
                AppLog[].class);
        if (CollectionUtils.isArrayEmpty(logArr)) {
            return new HashSet<>(0);
        }

        // Because this is a set, two logs that serialize to the same string are reported once.
        Set<String> params = new HashSet<>();
        for (AppLog log : logArr) {
            if (log == null) {
                Logger2.error(TAG, "reportImpl log is null");
                continue;
            }

            // 此环境下只上报海外日志
            if (VSimContext.getInstance().isSoutheastAsia()) {
                LogModel logModel = log.getClass().getAnnotation(LogModel.class);
                if (logModel == null) {
                    Logger2.error(TAG, "reportImpl logModel is null");
                    continue;
                }
                if (!logModel.isOversea()) {
                    Logger2.error(TAG, "reportImpl log is china log");
                    continue;
                }
            }

            // Translation is only done when debug logging is on, so its cost is skipped otherwise.
            if (Logger2.isDebugEnabled()) {
                Logger2.debug(TAG, BehaviourLogFactory.getInstance().translateLog(log));
            }
            params.add(BehaviourLogFactory.getInstance().serializeLog(log));
        }
        return params;
    }

    /**
     * 公共上报方法
     *
     * @param eventBundle 事件消息
     */
    private void reportLogs(Bundle eventBundle) {
        Set<String> logs = parseLogs(eventBundle);
        if (CollectionUtils.isEmpty(logs)) {
            Logger2.warn(TAG, "logs is null, do not report");
            return;
        }
        // Logs are cached instead of sent when the local context supports VSim but the API service
        // does not report support, which the warning treats as the AIDL binding not being ready
        // yet.
        if (VSimContext.getInstance().isVSimSupported() && !VSimManager2.getVSimApiService().isVSimSupported()) {
            Logger2.warn(TAG, " report Aidl not bound, report later");
            Set<String> cache = BehaviourCacheStore.getBehaviourCache();
            Set<String> newSet = new HashSet<>();
            if (!CollectionUtils.isEmpty(cache)) {
                newSet.addAll(cache);
            }
            // Size is checked before merging: with 201 stored entries the cache is cleared and the
            // incoming logs are dropped, but with 200 the new ones are added, so the saved set can
            // grow past 200.
            if (newSet.size() > MAX_CACHE_SIZE) {
                Logger2.warn(TAG, " report cache item > " + MAX_CACHE_SIZE);
                BehaviourCacheStore.clearBehaviourCache();
                newSet.clear();
                return;
            }
            newSet.addAll(logs);
            BehaviourCacheStore.saveBehaviourCache(newSet);
            return;
        }

        reportLogSet(logs);
        reportCrashCache();
    }

    /**
     * 上报缓存的日志
     */
    private void reportCachedLogs() {
        Set<String> logs = BehaviourCacheStore.getBehaviourCache();
        // The crash cache is sent before the empty check, so event 87 reports crashes even when no
        // behaviour logs are cached.
        reportCrashCache();
        if (CollectionUtils.isEmpty(logs)) {
            return;
        }
        reportLogSet(logs);
        // Cleared after sending whatever reportLog returned, since reportLogSet ignores the
        // results.
        BehaviourCacheStore.clearBehaviourCache();
    }

    /**
     * 提交任务到线程池
     */
    private void submitCachedReport() {
        REPORT_EXECUTOR.submit(() -> reportCachedLogs());
    }

    /**
     * 上报缓存的crash信息
     */
    private void reportCrashCache() {
        List<String> logs = BehaviourCacheStore.getCrashBehaviourCache();
        if (!CollectionUtils.isEmpty(logs)) {
            Logger2.info(TAG, "reportCrashCach logsize: " + logs.size());
            for (String elem : logs) {
                // One success clears the whole crash cache, while the loop keeps going over the
                // list read at the start.
                if (VSimManager2.getApi().reportLog(BEHAVIOUR_TYPE_CUSTOM, BEHAVIOUR_PRIORITY_LOG,
                        elem, 0L)) {
                    Logger2.debug(TAG, "reportCrashCach suc: ");
                    BehaviourCacheStore.clearCrashBehaviourCache();
                }
            }
        }
    }

    /**
     * 上报参数中的日志
     *
     * @param logs 参数日志
     */
    private void reportLogSet(Set<String> logs) {
        for (String elem : logs) {
            Logger2.debug(TAG, "VSimReportBehaviour:" + elem);
            // The boolean result is discarded, so a failed send is neither retried nor cached.
            VSimManager2.getApi().reportLog(BEHAVIOUR_TYPE_CUSTOM, BEHAVIOUR_PRIORITY_LOG,
                    elem, 0L);
        }
    }

    @Override
    public void register(EventDispatcher dispatcher) {
        // Event 87 is the flush signal that onEvent handles on its own; every other id registered
        // here is treated as carrying logs.
        dispatcher.registerHandler(87, this);
        dispatcher.registerHandler(76, this);
        dispatcher.registerHandler(88, this);
        dispatcher.registerHandler(49, this);
        dispatcher.registerHandler(69, this);
        dispatcher.registerHandler(39, this);
        dispatcher.registerHandler(38, this);
        dispatcher.registerHandler(34, this);
        dispatcher.registerHandler(37, this);
        dispatcher.registerHandler(40, this);
        dispatcher.registerHandler(41, this);
        dispatcher.registerHandler(42, this);
        dispatcher.registerHandler(47, this);
        dispatcher.registerHandler(48, this);
        dispatcher.registerHandler(57, this);
        dispatcher.registerHandler(58, this);
        dispatcher.registerHandler(94, this);
        dispatcher.registerHandler(105, this);
        dispatcher.registerHandler(114, this);
        dispatcher.registerHandler(118, this);
        dispatcher.registerHandler(122, this);
        dispatcher.registerHandler(125, this);
        dispatcher.registerHandler(127, this);
        dispatcher.registerHandler(128, this);
        dispatcher.registerHandler(130, this);
        dispatcher.registerHandler(129, this);
        dispatcher.registerHandler(131, this);
        dispatcher.registerHandler(149, this);
        dispatcher.registerHandler(153, this);
        dispatcher.registerHandler(159, this);
        dispatcher.registerHandler(160, this);
    }

    public void submitReport(Bundle bundle) {
        // The lambda captures the bundle, so it is read later on the executor's thread rather than
        // the caller's.
        REPORT_EXECUTOR.submit(() -> reportLogs(bundle));
    }

    @Override
    public void onEvent(int eventId, Bundle data) {
        Logger2.info(TAG, "handleEvent event: " + eventId);

        // Event 87 carries no logs to parse, so its data bundle is ignored.
        if (87 == eventId) {
            submitCachedReport();
            return;
        }

        submitReport(data);
    }
}
