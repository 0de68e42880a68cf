/*
 * Describes one list refresh for logging. Its toString gives e.g. "channel=c1 mode=pull count=8",
 * and the reported flag lets callers send it only once.
 */
package com.huawei.feedskit.data.report.model;

/**
 * What one list refresh brought (channel, mode, number of new cards), reported once.
 */
public class RefreshReportData {
    private final String channelId;
    private final String refreshMode;
    private final int newsCount;
    /**
     * Starts false, is set only by markReported and is never cleared.
     */
    private boolean reported;

    public RefreshReportData(String channelId, String refreshMode, int newsCount) {
        this.channelId = channelId;
        this.refreshMode = refreshMode;
        this.newsCount = newsCount;
    }

    public boolean isReported() {
        return reported;
    }

    public void markReported() {
        reported = true;
    }

    @Override
    public String toString() {
        return "channel=" + channelId + " mode=" + refreshMode + " count=" + newsCount;
    }
}
