/*
 * Immutable detail-page event parameter whose toString, e.g. "session=abc", is the text
 * EventReporter appends to the log line.
 */
package com.huawei.feedskit.data.report.bean.detail;

/**
 * Parameter of a detail page event: the page session (its bind time) it belongs to.
 */
public class SessionEvent {
    private final String sessionId;

    public SessionEvent(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "session=" + sessionId;
    }
}
