/*
 * Singleton entry point for the SDK's gathered report data; reset hands off to the FeedStatistics
 * singleton, which holds the read state.
 */
package com.huawei.feedskit.data.report;

import com.huawei.feedskit.feedlist.FeedStatistics;

/**
 * The report data the SDK gathers while a user reads (FeedStatistics' read state).
 */
public final class ReportDataManager {
    private static final ReportDataManager INSTANCE = new ReportDataManager();

    private ReportDataManager() {
    }

    public static ReportDataManager getInstance() {
        return INSTANCE;
    }

    /** Forgets the gathered read state (after the user's data is cleared). */
    public void reset() {
        // Clears state held by FeedStatistics, not by this class, which keeps none of its own.
        FeedStatistics.getInstance().clearReadState();
    }
}
