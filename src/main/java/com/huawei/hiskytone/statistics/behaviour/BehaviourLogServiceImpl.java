/*
 * Service-hub entry point for behaviour logging. flush registers a new VSim reporter with the
 * global dispatcher, and buildBundle packs logs under the key that reporter reads back. createLog2
 * delegates to the factory singleton, and getLogLevel classifies the current network. registerSink
 * appends a crash log to the persisted crash cache and then tries to report the whole cache.
 */
package com.huawei.hiskytone.statistics.behaviour;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.BehaviourCacheStore;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.AppLogManager;
import com.huawei.hms.network.networkkit.api.CrashInfo;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.loglaterrep.CrashLog;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供给行为统计的回调接口
 *
 */
@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = AppLogManager.class)
public class BehaviourLogServiceImpl implements AppLogManager {
    private static final String TAG = "BehaviorLogServiceImpl";

    private static final int BEHAVIOUR_TYPE_CUSTOM = 1;

    private static final int BEHAVIOUR_PRIORITY_LOG = 1;

    @Override
    public void flush() {
        // A new reporter instance is created and registered on every call.
        new VSimBehaviourReporter().register(EventDispatcher.getInstance());
    }

    @Override
    public Bundle buildBundle(AppLog... appLogs) {
        Bundle data = new Bundle();
        if (appLogs != null) {
            // The key must match the one the reporter's parseLogs reads; a null array yields an
            // empty bundle, which the reporter treats as nothing to report.
            data.putSerializable("behaviour_log_array", appLogs);
        }
        return data;
    }

    @Override
    public <T extends AppLog> T createLog2(LogType type) {
        return BehaviourLogFactory.getInstance().createLog(type);
    }

    @Override
    public int getLogLevel() {
        Context ctx = ApplicationContextHolder.getContext();
        // Result is 0 when neither check passes, 1 for the first check, and 2 or 3 for the second
        // depending on whether the mobile network is the VSim one.
        int type = 0;
        // Wi-Fi is checked first, so a device with both Wi-Fi and mobile data connected returns 1.
        if (NetworkUtils2.isWifiConnected(ctx)) {
            type = 1;
        } else if (NetworkUtils2.isMobileNetwork(ctx)) {
            if (VSimManager2.getVSimInitService().isVSimMasterNetwork()) {
                type = 3;
            } else {
                type = 2;
            }
        }
        return type;
    }

    /**
     * 记录崩溃日志并上报缓存的崩溃日志
     *
     * @param info 崩溃信息
     */
    @Override
    public void registerSink(CrashInfo info) {
        // Beyond the header the factory fills, the crash log carries only the exception name.
        CrashLog crashLog = BehaviourLogFactory.getInstance().createLog(LogType.CrashLog);
        crashLog.setExceptionType(info.getExceptionName());
        List<String> cache = BehaviourCacheStore.getCrashBehaviourCache();
        List<String> logs = new ArrayList<>();
        // The stored entries are copied and the new one appended, and the combined list is saved
        // before any report is tried, so the crash stays cached if every send fails.
        logs.addAll(cache);
        logs.add(BehaviourLogFactory.getInstance().serializeLog(crashLog));

        BehaviourCacheStore.saveCrashBehaviourCache(logs);
        if (!CollectionUtils.isEmpty(logs)) {
            Logger2.info(TAG, "behavior size: " + logs.size());
            for (String elem : logs) {
                if (VSimManager2.getApi().reportLog(BEHAVIOUR_TYPE_CUSTOM, BEHAVIOUR_PRIORITY_LOG,
                        elem, 0L)) {
                    Logger2.debug(TAG, "VSimReportBehaviour suc");
                    // One success clears the whole stored crash cache, while the loop goes on
                    // sending the remaining entries of the local list.
                    BehaviourCacheStore.clearCrashBehaviourCache();
                }
            }
        }
    }
}
