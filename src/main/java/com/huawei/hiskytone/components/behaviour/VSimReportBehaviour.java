/*
 * Reports behaviour logs to the VSim service when dispatcher events arrive. Event 87 flushes the
 * logs cached on disk, and every other registered event carries AppLog objects in a Bundle built
 * by toBundle. Each report runs as a task on the executor of the base class. When the AIDL mode is
 * on and the VSim service is not bound, new logs are added to BehaviourCache, up to a limit, so
 * that a later event 87 can send them. Crash logs kept in the cache are sent after each direct
 * send and on each flush.
 */
package com.huawei.hiskytone.components.behaviour;

import android.os.Bundle;

import com.huawei.android.vsim.VSim;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.base.common.sharedpreference.BehaviourCache;
import com.huawei.hiskytone.components.behaviour.base.ReportBehaviourBase;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.scaffold.log.model.AppLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * VSim 类型相关日志上报
 */
public class VSimReportBehaviour extends ReportBehaviourBase {


    @Override
    public void onAttached(Dispatcher dispatcher) {
        // 若是cache里面有日志，上报cache日志
        dispatcher.registerHandler(87, this);
        // Every code registered below is handled by reportLogs, so its bundle is expected to come
        // from toBundle.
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
    }

    @Override
    public void handleEvent(int what, Bundle data) {
        Logger.info("VSimReportBehaviour", "handleEvent event: " + what);
        // Only event 87 ignores the bundle; any other code is treated as carrying logs.
        if (what == 87) {
            reportCachedLogs();
        } else {
            reportLogs(data);
        }
    }

    /**
     * 将行为日志转化成Bundle可传递的对象
     *
     * @param logs 日志列表
     * @return 构造后的Bundle
     */
    public static Bundle toBundle(AppLog... logs) {
        // A null argument gives an empty bundle, which parseLogs treats as having nothing to
        // report.
        Bundle bundle = new Bundle();
        if (logs != null) {
            bundle.putSerializable("behaviour_log_array", logs);
        }
        return bundle;
    }

    /**
     * 从Bundle中解析行为日志
     *
     * @param bundle 传递过来的数据
     * @return 成功进行json序列化的日志信息
     */
    private Set<String> parseLogs(Bundle bundle) {
        if (bundle == null) {
            Logger.warn("VSimReportBehaviour", "fromBundle bundle is null");
            return new HashSet<>(0);
        }
        AppLog[] appLogs = ClassCastUtils.cast(bundle.getSerializable("behaviour_log_array"), AppLog[].class);
        // A missing or empty array yields an empty set, and reportLogs then stops without sending.
        if (ArrayUtils.isEmpty(appLogs)) {
            return new HashSet<>(0);
        }
        // A HashSet, so logs that encode to the same string are sent only once.
        Set<String> logs = new HashSet<>();
        for (AppLog appLog : appLogs) {
            if (appLog == null) {
                Logger.error("VSimReportBehaviour", "reportImpl log is null");
            } else {
                if (Logger.isDebugEnabled()) {
                    // The debug string is built only when debug logging is on.
                    Logger.debug("VSimReportBehaviour", BehaviorLogFactory.getInstance().toDebugString(appLog));
                }
                logs.add(BehaviorLogFactory.getInstance().encode(appLog));
            }
        }
        return logs;
    }

    /**
     * 上报缓存的日志
     */
    private void reportCachedLogs() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Reads the cached logs before sending the crash cache, and clears the cache only
                // after sendLogs has gone through the whole set.
                Set<String> oldLogs = BehaviourCache.getBehaviours();
                reportCrashCache();

                if (!ArrayUtils.isEmpty(oldLogs)) {
                    sendLogs(oldLogs);
                    BehaviourCache.clearBehaviours();
                }
            }
        });
    }

    /**
     * 上报日志
     *
     * @param bundle 日志
     */
    public void reportLogs(final Bundle bundle) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Set<String> logs = parseLogs(bundle);
                // Stops before any caching or sending, so an empty batch leaves the cache
                // unchanged.
                if (ArrayUtils.isEmpty(logs)) {
                    Logger.warn("VSimReportBehaviour","logs is null, do not report");
                    return;
                }

                //若是未绑定到VSIM service没有上报成功，先缓存到本地
                if (VSimContext.getInstance().isAidlMode() && !VSim.getInstance().isServiceBound()) {
                    Logger.warn("VSimReportBehaviour", " report Aidl not bound, report later");
                    Set<String> oldLogs = BehaviourCache.getBehaviours();
                    Set<String> totalLogs = new HashSet<>();
                    if (!ArrayUtils.isEmpty(oldLogs)) {
                        totalLogs.addAll(oldLogs);
                    }
                    // 本地日志有防护机制
                    if (totalLogs.size() > 200) {
                        Logger.warn("VSimReportBehaviour", " report cache item > 200");
                        BehaviourCache.clearBehaviours();
                        totalLogs.clear();
                        return;
                    } else {
                        totalLogs.addAll(logs);
                        BehaviourCache.saveBehaviours(totalLogs);
                    }
                } else {
                    sendLogs(logs);
                    // Crash logs go out after the batch, so on this path they are sent only when
                    // the service is reachable.
                    reportCrashCache();
                }
            }
        });
    }

    /**
     * 上报行为日志
     *
     * @param logs 日志列表
     */
    private void sendLogs(Set<String> logs) {
        for (String logJson : logs) {
            Logger.debug("VSimReportBehaviour", "VSimReportBehaviour:" + logJson);
            // Each log string is sent in a separate reportData call.
            VSim.getService().reportData(1,
                    1,
                    logJson, 0L);
        }
    }

    /**
     * 上报crash产生的日志
     */
    private void reportCrashCache() {
        List<String> crashLogs = BehaviourCache.getCrashBehaviours();
        if (!ArrayUtils.isEmpty(crashLogs)) {
            Logger.info("VSimReportBehaviour", "reportCrashCach logsize: " + crashLogs.size());

            for (String logJson : crashLogs) {
                if (VSim.getService().reportData(1,
                        1,
                        logJson, 0L)) {
                    Logger.debug("VSimReportBehaviour", "reportCrashCach suc: ");
                    BehaviourCache.clearCrashBehaviours();
                }
            }

        }
    }
}
