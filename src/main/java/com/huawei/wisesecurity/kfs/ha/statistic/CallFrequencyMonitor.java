/*
 * Counts calls per caller and key in persistent preferences, and reports them once any single
 * count reaches a threshold or the report interval has passed since the stored start time.
 * recordCall is the entry point: it persists the event, checks the two triggers and, only when one
 * fires, sends one statistic message per pending event through HaReporter, zeroes the counts and
 * restamps the start time, in that order.
 */
package com.huawei.wisesecurity.kfs.ha.statistic;

import android.content.Context;

import com.huawei.hms.network.networkkit.api.CallStatisticMessage;
import com.huawei.hms.network.networkkit.api.NetworkException3;
import com.huawei.wisesecurity.kfs.ha.HaReporter;
import com.huawei.wisesecurity.kfs.log.KfsLog;

import java.util.List;

public class CallFrequencyMonitor {
    private static final String TAG = "CallFrequencyMonitor";
    private final String appId;
    private final String serviceName;

    private final Context context;
    private final CallStatisticStorage storage;
    private final TimeStorage timeStorage;

    CallFrequencyMonitor(String appId, String serviceName, Context context) throws NetworkException3 {
        this.appId = appId;
        this.serviceName = serviceName;
        this.context = context;
        this.storage = new CallStatisticStorage(context);
        this.timeStorage = new TimeStorage(context);
    }

    private void reportEvents() throws NetworkException3 {
        List<CallEvent> events = storage.getPendingEvents();

        for (CallEvent event : events) {
            // Each message is given the window start read from TimeStorage, so reporting has to
            // run before resetStartTime, or the window would appear to begin at the moment of the
            // report.
            CallStatisticMessage message = new CallStatisticMessage()
                    .setService(appId)
                    .setServiceName(serviceName)
                    .setCaller(event.getKeyPrefix())
                    .setKeySuffix(event.getKeySuffix())
                    .setCallTimes(event.getCallCount())
                    .markMonitorStart(timeStorage.getStartTime())
                    .markMonitorEnd();
            HaReporter.reportEvent(context, message);
        }
    }

    public void recordCall(CallEvent event) throws NetworkException3 {
        storage.recordEvent(event);

        if (storage.hasThresholdReached() || timeStorage.isIntervalElapsed()) {
            KfsLog.info(TAG, "start report call statistic events");
            reportEvents();
            // If reportEvents throws, the reset steps below are skipped, so the stored totals and
            // start time stay as they were for the next trigger.
            storage.resetCounts();
            timeStorage.resetStartTime();
            KfsLog.info(TAG, "end report call statistic events");
        }
    }

    public void setThreshold(int threshold) {
        storage.setThreshold(threshold);
    }

    public void setReportIntervalMillis(long intervalMillis) {
        timeStorage.setIntervalMillis(intervalMillis);
    }
}
