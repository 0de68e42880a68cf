/*
 * Keeps the deepest read progress in the shared feed statistics, plus a flag for whether progress
 * must be applied again on resume. It also holds at most one delayed first-read task on the main
 * looper. start replaces any pending task, stop cancels it, and release additionally clears the
 * flag.
 */
package com.huawei.feedskit.detailpage;

import android.os.Handler;
import android.os.Looper;

import com.huawei.feedskit.feedlist.FeedStatistics;

/**
 * Records how far the article was read: the deepest progress goes to the feed statistics; the
 * first reading is taken a moment after the page shows.
 */
class ReadProgressRecorder {
    private static final long FIRST_READ_DELAY_MS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean needSetProgressWhenResume;
    private Runnable pending;

    void updateProgress(int progress, boolean byScroll) {
        // Only a deeper reading is written; for example, with 60 stored, a report of 40 is ignored
        // and a report of 80 is written.
        if (progress > FeedStatistics.getInstance().getReadProgress()) {
            FeedStatistics.getInstance().setInitReadProgress(progress);
        }
        if (!byScroll) {
            needSetProgressWhenResume = false;
        }
    }

    boolean needSetProgressWhenResume() {
        return needSetProgressWhenResume;
    }

    void setNeedSetProgressWhenResume(boolean need) {
        needSetProgressWhenResume = need;
    }

    void start(Runnable firstRead) {
        // Cancelling first means a second start never leaves two first-read tasks queued.
        stop();
        pending = firstRead;
        handler.postDelayed(firstRead, FIRST_READ_DELAY_MS);
    }

    void stop() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    void release() {
        stop();
        needSetProgressWhenResume = false;
    }
}
