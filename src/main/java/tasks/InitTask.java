/*
 * Forces the feed database open on a background thread through its singleton.
 */
package tasks;

import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.data.log.FeedsLogger;

/**
 * The SDK start's background step: opens (and migrates) the feed database off the UI thread, so
 * the first list or favourite query does not pay for it.
 */
public final class InitTask implements Runnable {
    public static final InitTask INSTANCE = new InitTask();

    private InitTask() {
    }

    @Override
    public void run() {
        // Asking for a writable database is what makes the open helper create or upgrade the file,
        // so a later query finds it ready.
        NewsFeedDatabase.instance().getOpenHelper().getWritableDatabase();
        FeedsLogger.info("InitTask", "feed database opened");
    }
}
