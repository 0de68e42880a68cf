/*
 * Seeds two favourites through FavoriteUtils on a worker thread, starts FavoritesActivity and
 * reads what its RecyclerView shows. The screen gets its favourites asynchronously, so shownTitles
 * polls the adapter's item count while running the main looper, then measures and lays out the
 * list by hand so row views exist to read. The tests enter edit mode and trigger deletion by
 * calling onOptionsItemSelected with RoboMenuItem ids instead of going through an inflated menu.
 */
package com.huawei.feedskit.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.utils.FavoriteUtils;
import com.huawei.hicloud.download.utils.ContextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The news favourites screen lists the favourites stored in the feed SDK's database (as the detail
 * page's favourite button stores them) and deletes the ones checked in edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {
    private ActivityController<FavoritesActivity> controller;

    private RecyclerView list;

    private static void onWorker(Runnable runnable) throws Exception {
        // Database calls run on their own thread; join makes the test wait for them and see what
        // they wrote.
        Thread thread = new Thread(runnable);
        thread.start();
        thread.join();
    }

    @Before
    public void setUp() throws Exception {
        if (ContextUtils.getApplicationContext() == null) {
            ContextUtils.initApplicationContext(RuntimeEnvironment.getApplication());
        }
        onWorker(() -> {
            // The favourites table belongs to the shared singleton database, so it is emptied
            // before each test to start from exactly the two favourites added next.
            NewsFeedDatabase.instance().newsfeedFavoriteDao().deleteAll();
            FavoriteUtils.addFavorite("https://news.invalid/a", "First story", null);
            FavoriteUtils.addFavorite("https://news.invalid/b", "Second story", null);
        });
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window so its views can be measured and laid out.
        controller = Robolectric.buildActivity(FavoritesActivity.class).setup().visible();
        list = controller.get().findViewById(R.id.favorites_items_list);
    }

    @After
    public void tearDown() {
        // Destroying the activity after each test keeps one test's screen from outliving it.
        controller.pause().stop().destroy();
    }

    /** Waits for the favourites loaded on the SDK's worker to reach the list, then lays it out. */
    private List<String> shownTitles(int expected) throws Exception {
        // At most 100 rounds of 30 ms, about 3 seconds: the sleep gives the worker time to load
        // and idle() runs the main-thread tasks that hand its result to the adapter. If the count
        // never arrives, the loop ends anyway and the assertions report it.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != expected; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A RecyclerView creates its row views only during layout, so without these fixed
        // 1080x2000 passes getChildCount would stay 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void storedFavouritesAreListed() throws Exception {
        List<String> titles = shownTitles(2);

        assertEquals(2, titles.size());
        // Rows appear in the order the favourites were added.
        assertEquals("First story", titles.get(0));
        assertEquals("Second story", titles.get(1));
        // normal mode: no check boxes
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.checkbox_favorite).getVisibility());
    }

    @Test
    public void checkedFavouriteIsDeletedInEditMode() throws Exception {
        shownTitles(2);
        FavoritesActivity activity = controller.get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.favorites_edit));
        // Layout runs again so the rows are rebound in edit mode before the check box is looked
        // up.
        shownTitles(2);
        CheckBox second = list.getChildAt(1).findViewById(R.id.checkbox_favorite);
        assertEquals(View.VISIBLE, second.getVisibility());
        second.performClick();

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.favorites_delete));
        List<String> titles = shownTitles(1);

        assertEquals(1, titles.size());
        assertEquals("First story", titles.get(0));
        // A two-element array lets the worker lambda report both lookups; the join inside onWorker
        // makes the writes visible here.
        boolean[] stored = new boolean[2];
        onWorker(() -> {
            stored[0] = FavoriteManager.getInstance().findFavoriteByUrl("https://news.invalid/a") != null;
            stored[1] = FavoriteManager.getInstance().findFavoriteByUrl("https://news.invalid/b") != null;
        });
        assertTrue(stored[0]);
        assertFalse(stored[1]);
    }
}
