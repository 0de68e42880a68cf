/*
 * Checks FavoriteUtils.addFavorite and removeFavorite through FavoriteManager's lookups. Setup
 * clears the favourite table. One worker-thread run then adds two articles and a repeat of the
 * first, inspects the stored rows' parent, next-link and position fields, removes the second
 * article and checks that the chain ends at the first again.
 */
package com.huawei.feedskit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;
import com.huawei.feedskit.favorite.FavoriteManager;
import com.huawei.hicloud.download.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Favourites of the news feed: the detail page's favourite button stores the article in the news
 * feed database through FavoriteUtils, appended to the root folder's chain; removing it unlinks it.
 * The database refuses the main thread, so the calls run on a worker thread as the app runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteUtilsTest {
    @Before
    public void setUp() throws Exception {
        if (ContextUtils.getApplicationContext() == null) {
            ContextUtils.initApplicationContext(RuntimeEnvironment.getApplication());
        }
        // Empties the favourite table so counts start at zero in every test.
        onWorker(() -> NewsFeedDatabase.instance().newsfeedFavoriteDao().deleteAll());
    }

    /**
     * Runs the work on a new thread, waits for it and carries any throwable back to the test
     * thread. Errors, which include failed assertions, are rethrown as they are; any other
     * throwable is wrapped in an Exception. Either way, a failure inside the worker still fails
     * the test.
     */
    private static void onWorker(Runnable runnable) throws Exception {
        // A one-slot array, because a lambda cannot assign a local variable; join makes the
        // worker's write visible when the slot is read afterwards.
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                runnable.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        thread.start();
        thread.join();
        if (failure[0] instanceof Error) {
            throw (Error) failure[0];
        }
        if (failure[0] != null) {
            throw new Exception(failure[0]);
        }
    }

    @Test
    public void favouritesAreStoredChainedAndRemoved() throws Exception {
        onWorker(() -> {
            NewsFeedInfo first = new NewsFeedInfo("https://news.invalid/a");
            first.setTagCode("hot");
            // The NewsFeedInfo carries the tag code "hot", which must later show up in the stored
            // extra field.
            FavoriteUtils.addFavorite("https://news.invalid/a", "First", first);
            // A null info is accepted for the second article.
            FavoriteUtils.addFavorite("https://news.invalid/b", "Second", null);
            // the same article twice stays one favourite
            FavoriteUtils.addFavorite("https://news.invalid/a", "First", first);

            FavoriteManager manager = FavoriteManager.getInstance();
            assertEquals(2, manager.getFavoriteCount());
            NewsfeedFavorite a = manager.findFavoriteByUrl("https://news.invalid/a");
            NewsfeedFavorite b = manager.findFavoriteByUrl("https://news.invalid/b");
            assertNotNull(a);
            assertNotNull(b);
            assertEquals(NewsfeedFavorite.ROOT_FOLDER_LUID, a.getParentLuid());
            // Worked chain after both adds: a sits under the root folder, a's next luid is b's
            // luid, b's next luid is LAST_LUID, and a's position is lower than b's.
            assertEquals(b.getLuid(), a.getNextLuid());
            assertEquals(NewsfeedFavorite.LAST_LUID, b.getNextLuid());
            assertTrue(a.getPosition() < b.getPosition());
            assertTrue(a.getExtra().contains("hot"));

            // Removing the tail unlinks it, so a becomes the last entry: its next luid goes back
            // to LAST_LUID and the count drops from 2 to 1.
            FavoriteUtils.removeFavorite("https://news.invalid/b");
            assertEquals(1, manager.getFavoriteCount());
            assertNull(manager.findFavoriteByUrl("https://news.invalid/b"));
            assertEquals(NewsfeedFavorite.LAST_LUID,
                    manager.findFavoriteByUrl("https://news.invalid/a").getNextLuid());
        });
    }
}
