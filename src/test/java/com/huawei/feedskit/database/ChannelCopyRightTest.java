/*
 * Writes two channels, updates the credit of one by id, and checks that only that channel carries
 * it. The database work runs on a separate thread and any failure is carried back to the test
 * thread.
 */
package com.huawei.feedskit.database;

import static org.junit.Assert.assertEquals;

import com.huawei.feedskit.database.dao.ChannelDao;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.hicloud.download.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A channel's content-provider credit (title and "powered by") is written by channel id through
 * ChannelDao.updateCpCopyRight(cpTitle, cpPowerBy, channelId) and read back with the channel.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelCopyRightTest {
    @Test
    public void copyRightIsStoredOnTheChannelItNames() throws Exception {
        // The context is set only when it is missing, so a context set by an earlier test is kept.
        if (ContextUtils.getApplicationContext() == null) {
            ContextUtils.initApplicationContext(RuntimeEnvironment.getApplication());
        }
        // The worker cannot throw into the test thread, so its first failure is stored in this
        // one-slot array and read after join.
        Throwable[] failure = new Throwable[1];
        // Room rejects queries on the main thread, which is the thread Robolectric runs tests on.
        Thread worker = new Thread(() -> {
            try {
                ChannelDao dao = NewsFeedDatabase.instance().channelDao();
                // The database is a singleton shared with other tests, so all rows are cleared
                // first.
                dao.deleteAll();
                dao.addRecord(new ChannelRecord("ch-news", "News", 1, 1));
                dao.addRecord(new ChannelRecord("ch-sport", "Sport", 2, 1));

                dao.updateCpCopyRight("Provider", "Powered by Provider", "ch-news");

                ChannelRecord news = dao.findByChannelId("ch-news");
                assertEquals("Provider", news.getCpTitle());
                assertEquals("Powered by Provider", news.getCpPowerBy());
                // The other channel's title stays null, which proves the update matched by channel
                // id only.
                assertEquals(null, dao.findByChannelId("ch-sport").getCpTitle());
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        worker.start();
        worker.join();
        // Errors, including assertion failures, are rethrown as they are so the test reports them
        // directly; anything else is wrapped in an Exception.
        if (failure[0] instanceof Error) {
            throw (Error) failure[0];
        }
        if (failure[0] != null) {
            throw new Exception(failure[0]);
        }
    }
}
