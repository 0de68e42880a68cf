/*
 * Routes dispatcher events that carry serialized report arrays into the WLAN report log, doing the
 * work on the inherited executor. For events 30, 35 and 36 the worker unpacks the bundle made by
 * buildBundle with parseBundle. It then saves each WlanReport through ReportLogMgr, or keeps the
 * reports in pendingReports while running in the com.huawei.skytone package before VSim is
 * initialized. Event 87 drains that pending list through the same save path.
 */
package com.huawei.hiskytone.components.behaviour;

import android.os.Bundle;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.base.service.reportlog.core.ReportLogMgr;
import com.huawei.hiskytone.base.service.reportlog.core.type.ReportServerType;
import com.huawei.hiskytone.components.behaviour.base.Report;
import com.huawei.hiskytone.components.behaviour.base.ReportBehaviourBase;
import com.huawei.hiskytone.components.behaviour.base.WlanReport;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.PackageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 此方法上报均用于无线网相关的统计上报
 */
public final class WlanReportBehaviour extends ReportBehaviourBase {

    private static final String TAG = "WlanReportBehaviour";

    /**
     * Key that buildBundle writes the Report array under and parseBundle reads it back from, so
     * both sides must use this one constant.
     */
    private static final String BUNDLE_REPORTS_KEY = "behaviour_report_array";

    // 缓存上报列表，用于aidl未绑定时的延后上报
    private final List<Report> pendingReports =
            new CopyOnWriteArrayList<>();

    public WlanReportBehaviour() {
    }

    // 注册关注事件
    @Override
    public void onAttached(final Dispatcher dispatcher) {
        // Registration holds a class-wide lock, so two instances attaching at the same time take
        // turns.
        synchronized (WlanReportBehaviour.class) {
            dispatcher.register(30, this);
            dispatcher.register(35, this);
            dispatcher.register(36, this);
            dispatcher.register(87, this);
        }
    }

    // 上报事件枚举路由
    @Override
    public void onEvent2(int eventId, Bundle bundle) {
        Logger.info(TAG, "try to report event: " + eventId);
        // Event 87 carries no reports and only drains the cache; every other registered id is
        // handled as a report bundle.
        if (87 == eventId) {
            flushPending();
        } else {
            reportAsync(bundle);
        }
    }

    /**
     * Skips null entries with a warning. Entries that are not WlanReport are logged but not saved.
     * Each saved entry goes to the WLAN server type with its own net type, which defaults to ALL.
     */
    private void reportSync(List<Report> logs) {
        Logger.info(TAG, "reportSync total:" + logs.size());
        for (Report log : logs) {
            if (log == null) {
                Logger.warn(TAG, "one report fail ");
                continue;
            }
            // A null cast result sends the entry to the unsupported branch, so other Report
            // subclasses are never stored.
            WlanReport pubReport = ClassCastUtils.cast(log, WlanReport.class);
            if (pubReport != null) {
                ReportLogMgr.getInstance().saveLogs(ReportServerType.WLAN, pubReport.toLogString(),
                        pubReport.getNetType());
                Logger.debug(TAG, "WlAN Report content:" + log.toString());
            } else {
                Logger.debug(TAG, "noSupport Report content:" + log.toString());
            }
        }
    }

    /**
     * Passing null gives a bundle with no key, which parseBundle turns into an empty list, so
     * reportAsync drops it. The call buildBundle(a, b) stores a two-element array.
     */
    public static Bundle buildBundle(final Report... reports) {
        Bundle bundle = new Bundle();
        if (reports != null) {
            bundle.putSerializable(BUNDLE_REPORTS_KEY, reports);
        }
        return bundle;
    }

    private List<Report> parseBundle(final Bundle bundle) {
        final List<Report> logs;
        if (bundle == null) {
            Logger.warn(TAG, "fromBundle bundle is null");
            logs = new ArrayList<>(0);
        } else {
            final Report[] reports = ClassCastUtils.cast(
                    bundle.getSerializable(BUNDLE_REPORTS_KEY), Report[].class);
            if (ArrayUtils.isArrayEmpty(reports)) {
                Logger.warn(TAG, "fromBundle Reports null");
                logs = new ArrayList<>(0);
            } else {
                // Arrays.asList wraps the array without copying, so the list is fixed-size and
                // backed by the bundle's array.
                logs = Arrays.asList(reports);
            }
        }
        return logs;
    }

    /**
     * 上报缓存的日志并清空缓存
     */
    private void flushPending() {
        // The drain runs on the executor. The copy-on-write list lets reportSync iterate a
        // snapshot while reportAsync tasks may still append.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (!ArrayUtils.isEmpty(pendingReports)) {
                    reportSync(pendingReports);
                    pendingReports.clear();
                }
            }
        });
    }

    private void reportAsync(final Bundle bundle) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                //进行业务上报,从bundle里解析信息
                final List<Report> logs = parseBundle(bundle);
                if (ArrayUtils.isEmpty(logs)) {
                    Logger.warn(TAG, "logs is null, do not report");
                    return;
                }
                // Reports are deferred only inside the com.huawei.skytone package while VSim is
                // not initialized. In any other package they are saved at once, and deferred ones
                // wait for event 87.
                if (PackageUtils.isCurrentPackage(ContextUtils.getContext(), "com.huawei.skytone")
                        && !VSim.getInstance().isInitialized()) {
                    //aidl未绑定时，缓存上报信息，稍后上报
                    Logger.warn(TAG, "Aidl not bound, report later");
                    pendingReports.addAll(logs);
                } else {
                    reportSync(logs);
                }
            }
        });
    }

}
