/*
 * Hands out one CallFrequencyMonitor per service, created on first request and cached in a static
 * map for the life of the process.
 */
package com.huawei.wisesecurity.kfs.ha.statistic;

import android.content.Context;

import com.huawei.wisesecurity.kfs.ha.HaInstance;
import com.huawei.hms.network.networkkit.api.LogPrinter;
import com.huawei.hms.network.networkkit.api.NetworkException3;
import com.huawei.wisesecurity.kfs.ha.HaReporter;
import com.huawei.wisesecurity.kfs.log.KfsLog;

import java.util.HashMap;
import java.util.Map;

public class CallMonitorManager {
    private static final Map<String, CallFrequencyMonitor> monitors = new HashMap<>();

    public static CallFrequencyMonitor getMonitor(String serviceId, String serviceName, HaInstance haEngine,
                                                  LogPrinter logPrinter, Context context) throws NetworkException3 {
        synchronized (CallFrequencyMonitor.class) {
            // These global setters run on every call, even when a cached monitor is returned, so
            // the engine and printer from the most recent call are the ones installed.
            HaReporter.setHaInstance(haEngine);
            KfsLog.setLogPrinter(logPrinter);
            // The two parts are joined with no separator, so id "ab" with name "c" and id "a" with
            // name "bc" both give "abc" and share one monitor.
            String key = serviceId + serviceName;
            if (!monitors.containsKey(key)) {
                CallFrequencyMonitor monitor = new CallFrequencyMonitor(serviceId, serviceName, context);
                monitors.put(key, monitor);
                return monitor;
            } else {
                return monitors.get(key);
            }
        }
    }
}
