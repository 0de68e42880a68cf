/*
 * Contract for creating, bundling and flushing app logs; get() returns whatever implementation
 * ServiceLocator holds for this interface, so callers do not construct one themselves.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.LogType;

public interface AppLogManager {
    Bundle buildBundle(AppLog... appLogArr);

    <T extends AppLog> T createLog2(LogType logType);

    void flush();

    int getLogLevel();

    void registerSink(CrashInfo crashInfo);

    static AppLogManager get() {
        return ServiceLocator.get(AppLogManager.class);
    }
}
