/*
 * Seeds three cities for channel "local" on a worker, marks Beijing as the located city through
 * LocatedCityManager, and opens LocalCityListActivity with cityId "cd". The ListView's adapter is
 * a HeaderViewListAdapter wrapping CityHeaderManager.CityListAdapter, so list positions count the
 * two header rows first. rowText builds a row with getView instead of reading the laid-out
 * children.
 */
package com.huawei.feedskit.feedlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.city.location.LocatedCityManager;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.CityRecord;
import com.huawei.hicloud.download.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The city picker of a local news channel lists the channel's cities stored in the feed SDK's
 * database under a title per letter, after the located city and the history cities; the side bar
 * jumps to a letter's title and picking a city closes the picker.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalCityListActivityTest {
    private static final String CHANNEL = "local";

    private LocalCityListActivity activity;

    private ListView list;

    /**
     * cancelTime goes into lastCancelSubscriberTime; only Chengdu gets a non-zero value (1000).
     */
    private static CityRecord city(String id, String name, String category, int index, long cancelTime) {
        CityRecord record = new CityRecord();
        record.setChannelId(CHANNEL);
        record.setCityId(id);
        record.setName(name);
        record.setCategory(category);
        record.setIndex(index);
        record.setLastCancelSubscriberTime(cancelTime);
        return record;
    }

    @Before
    public void setUp() throws Exception {
        if (ContextUtils.getApplicationContext() == null) {
            ContextUtils.initApplicationContext(RuntimeEnvironment.getApplication());
        }
        Thread worker = new Thread(() -> {
            // The city table belongs to the shared singleton database, so it is emptied before the
            // three cities are inserted.
            NewsFeedDatabase.instance().cityDao().deleteAll();
            NewsFeedDatabase.instance().cityDao().insertRecord(Arrays.asList(
                city("cs", "Changsha", "c", 2, 0), city("bj", "Beijing", "b", 1, 0),
                city("cd", "Chengdu", "c", 1, 1000L)));
        });
        worker.start();
        // join keeps the activity from starting until the cities are stored.
        worker.join();
        // The city is located before the activity opens, so the first header already reads
        // "Located: Beijing".
        LocatedCityManager.getInstance().onCityLocated(CHANNEL, "bj", "Beijing");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalCityListActivity.class)
            .putExtra("channelId", CHANNEL).putExtra("cityId", "cd");
        activity = Robolectric.buildActivity(LocalCityListActivity.class, intent).setup().visible().get();
        list = activity.findViewById(R.id.list_view);
        // the cities are read on a worker, then shown on the UI thread
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A 3000-pixel-tall layout gives room for both headers and all five city and title rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
    }

    private String rowText(int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void channelCitiesAreListedUnderTheirLetters() {
        // located city, history header, then B title, Beijing, C title, Changsha... by index
        assertEquals(2, list.getHeaderViewsCount());
        // 7 rows: two headers, B title, Beijing, C title, Chengdu, Changsha; within C, Chengdu
        // (index 1) comes before Changsha (index 2) although Changsha was inserted first.
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("Located: Beijing", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("B", rowText(2));
        assertEquals("Beijing", rowText(3));
        assertEquals("C", rowText(4));
        assertEquals("Chengdu", rowText(5));
        assertEquals("Changsha", rowText(6));
        // Letter titles report themselves disabled, so they can't be picked as cities.
        assertFalse(list.getAdapter().isEnabled(4));

        // the side bar's letter C goes to the C title, past the two headers
        CityHeaderManager.CityListAdapter cities =
            (CityHeaderManager.CityListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // 4 counts the two headers, the B title and Beijing, so it is the C title's position in
        // the whole list, not in the wrapped adapter.
        assertEquals(4, cities.getPositionForSection('C'));
    }

    @Test
    public void pickingACityClosesThePicker() {
        // Row 6 is Changsha; the view is built fresh and never attached, so performClick reaches
        // only the row's own click listener, and that alone finishes the picker.
        list.getAdapter().getView(6, null, list).performClick();

        assertTrue(activity.isFinishing());
    }
}
