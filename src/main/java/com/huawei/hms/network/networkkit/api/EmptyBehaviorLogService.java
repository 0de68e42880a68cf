/*
 * Default-region implementation of the app log manager registered with the service hub that does
 * no logging work: each method logs a warning, flush and registerSink do nothing else, buildBundle
 * returns null and getLogLevel returns 0.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.servicehub.model.anno.HubService;

@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = AppLogManager.class)
public class EmptyBehaviorLogService implements AppLogManager {
    private static final String TAG = "BehaviorLogServiceEmpty";

    @Override
    public void flush() {
       Logger2.warn(TAG, "registerReport: no implement");
    }

    @Override
    public Bundle buildBundle(AppLog... models) {
        Logger2.warn(TAG, "toBundle: no implement");
        return null;
    }

    /**
     * Builds a bare instance of the log type's model class by reflection, which needs an
     * accessible no-argument constructor; if instantiation fails the exception is logged and null
     * is returned, and the result is cast to T unchecked.
     */
    @Override
    public <T extends AppLog> T createLog2(LogType type) {
        try {
            Logger2.warn(TAG, "createLog is no implement");
            return (T) type.getModelClass().newInstance();
        } catch (InstantiationException e) {
            Logger2.warn(TAG, "createLog: catch InstantiationException");
        } catch (IllegalAccessException e) {
            Logger2.warn(TAG, "createLog: catch IllegalAccessException");
        }
        return null;
    }

    @Override
    public int getLogLevel() {
        Logger2.warn(TAG, "getDownChannel is no implement");
        return 0;
    }

    @Override
    public void registerSink(CrashInfo value) {
       Logger2.warn(TAG, "reportCrash: no implement");
    }
}
