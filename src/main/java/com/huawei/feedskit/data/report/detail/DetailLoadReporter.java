/*
 * Static logger for a detail page's load lifecycle that times loads with one shared start mark:
 * onPageStarted sets it, onPageFinished reads it and onDetailClosed clears it. Because the mark is
 * static, a second page started before the first finishes moves it.
 */
package com.huawei.feedskit.data.report.detail;

import android.os.SystemClock;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.data.model.NewsFeedInfo;

/**
 * Reports how a detail page loads (start, finish with its load time, errors, close) to the feed
 * log.
 */
public final class DetailLoadReporter {
    private static final String TAG = "DetailLoadReporter";

    /**
     * Uptime millis of the last start, where 0 means none; uptime does not jump when the wall
     * clock is changed.
     */
    private static long startTime;

    private DetailLoadReporter() {
    }

    private static String docOf(NewsFeedInfo info) {
        // A null info logs an empty doc id instead of failing.
        return info == null ? "" : info.getDocId();
    }

    public static void onPageStarted(NewsFeedInfo info) {
        startTime = SystemClock.uptimeMillis();
        FeedsLogger.info(TAG, "page started doc=" + docOf(info));
    }

    public static void onPageFinished(NewsFeedInfo info) {
        // With no start since the last close, cost is -1. For example, a start at 1000 and a
        // finish at 1450 give 450.
        long cost = startTime == 0 ? -1 : SystemClock.uptimeMillis() - startTime;
        FeedsLogger.info(TAG, "page finished doc=" + docOf(info) + " cost=" + cost);
    }

    public static void onPageError(NewsFeedInfo info, int errorCode) {
        // Errors leave the start mark untouched, so a later finish still measures from the
        // original start.
        FeedsLogger.warn(TAG, "page error doc=" + docOf(info) + " code=" + errorCode);
    }

    public static void onDetailClosed(NewsFeedInfo info) {
        FeedsLogger.info(TAG, "detail closed doc=" + docOf(info));
        startTime = 0;
    }
}
