/*
 * Process-wide singleton that turns usage events into single feed-log lines; one runtime switch,
 * shared by all callers, decides whether the parameter is appended.
 */
package com.huawei.feedskit.data.report;

import com.huawei.feedskit.data.log.FeedsLogger;

/**
 * The feed's usage events (page stay, channel order, ...): written to the feed log, event id and
 * its parameter.
 */
public final class EventReporter {
    private static final String TAG = "EventReporter";

    private static final EventReporter INSTANCE = new EventReporter();

    /**
     * volatile so that a switch set on one thread is seen by report calls made on others.
     */
    private volatile boolean printEventDetailLog;

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    /**
     * @param eventId the event's id
     * @param param its parameter (its toString is logged), or null
     */
    public void report(int eventId, Object param) {
        // A null param or a disabled switch logs only the id, e.g. "event 5"; otherwise the
        // param's toString follows, e.g. "event 5: duration=12".
        FeedsLogger.info(TAG, "event " + eventId + (param == null || !printEventDetailLog ? "" : ": " + param));
    }

    /** Whether an event's log line carries its parameters (the builder's printEventDetailLog). */
    public void setPrintEventDetailLog(boolean print) {
        printEventDetailLog = print;
    }
}
