/*
 * Seeds three channels, hot and tech subscribed with serial numbers 0 and 1 and sport not
 * subscribed with serial 2, then opens CustomChannelActivity with channelId "tech" and reads the
 * texts its grid shows. Section titles are plain TextViews, while channel cells hold their name in
 * text_item. The activity reads and writes the database asynchronously, so setUp polls until the
 * grid has an adapter, and each test polls the database on a worker until the change it expects is
 * stored.
 */
package com.huawei.feedskit.feedlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.feedlist.channel.ChannelItemTouchCallback;
import com.huawei.hicloud.download.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The channel editor shows the subscribed channels stored in the feed SDK's database, then the
 * others; tapping another channel subscribes it in the database, and leaving the editor hands the
 * feed its result.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomChannelActivityTest {
    private CustomChannelActivity activity;

    private RecyclerView grid;

    /**
     * selected 1 puts a channel in the subscribed group, and serialNumber is its stored place in
     * the order.
     */
    private static ChannelRecord channel(String id, String name, int selected, int serial) {
        ChannelRecord record = new ChannelRecord();
        record.setChannelId(id);
        record.setChannelName(name);
        record.setSelected(selected);
        record.setSerialNumber(serial);
        return record;
    }

    private static void onWorker(Runnable runnable) throws Exception {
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
            NewsFeedDatabase.instance().channelDao().deleteAll();
            // The channel table belongs to the shared singleton database, so it is emptied before
            // reseeding to make the three channels the whole list.
            NewsFeedDatabase.instance().channelDao().addRecord(Arrays.asList(
                channel("hot", "Hot", 1, 0), channel("tech", "Tech", 1, 1), channel("sport", "Sport", 0, 2)));
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomChannelActivity.class)
            .putExtra("channelId", "tech");
        activity = Robolectric.buildActivity(CustomChannelActivity.class, intent).setup().visible().get();
        grid = activity.findViewById(R.id.recycler_view);
        // At most 100 rounds of 30 ms, about 3 seconds, for the asynchronous load to give the grid
        // an adapter.
        for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        layout();
    }

    private void layout() {
        // Idling first applies pending adapter changes, so the measure and layout passes that
        // follow create cells for the current data.
        shadowOf(Looper.getMainLooper()).idle();
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
    }

    private List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            // Header cells are TextViews themselves; channel cells are containers that hold
            // text_item.
            TextView text = child instanceof TextView ? (TextView) child : child.findViewById(R.id.text_item);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    @Test
    public void subscribedChannelsThenTheOthersAreShown() {
        // Grid positions are 0 "My channels", 1 Hot, 2 Tech, 3 "More channels", 4 Sport, which the
        // tap and drag tests use.
        assertEquals(Arrays.asList("My channels", "Hot", "Tech", "More channels", "Sport"), shownTexts());
    }

    @Test
    public void tappedChannelIsSubscribedAndLeavingReturnsTheResult() throws Exception {
        // Position 4 is Sport under "More channels"; tapping it moves it to the end of the
        // subscribed group, just ahead of the "More channels" title.
        grid.getChildAt(4).performClick();
        layout();
        assertEquals(Arrays.asList("My channels", "Hot", "Tech", "Sport", "More channels"), shownTexts());

        ChannelRecord[] stored = new ChannelRecord[1];
        // Sport's serial number stays 2 because it becomes the third subscribed channel, after Hot
        // (0) and Tech (1).
        for (int i = 0; i < 50 && (stored[0] == null || stored[0].getSelected() != 1); i++) {
            Thread.sleep(30);
            onWorker(() -> stored[0] = NewsFeedDatabase.instance().channelDao().findByChannelId("sport"));
        }
        assertEquals(1, stored[0].getSelected());
        assertEquals(2, stored[0].getSerialNumber());

        // Back finishes the editor with RESULT_OK, which is the result the feed gets.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void channelDraggedOverTwoPlacesIsStoredInTheShownOrder() throws Exception {
        grid.getChildAt(4).performClick();
        layout();
        // drag Sport (third subscribed) onto Hot (first), as a drag up one grid row does
        ChannelItemTouchCallback drag = new ChannelItemTouchCallback();
        RecyclerView.ViewHolder sport = grid.findViewHolderForAdapterPosition(3);
        drag.onMove(grid, sport, grid.findViewHolderForAdapterPosition(1));
        drag.clearView(grid, sport);
        layout();
        assertEquals(Arrays.asList("My channels", "Sport", "Hot", "Tech", "More channels"), shownTexts());

        ChannelRecord[] stored = new ChannelRecord[3];
        // Waits for Sport's serial to reach 0, then expects Hot 1 and Tech 2: all three are stored
        // again in the order shown, not only the two cells at the ends of the move.
        for (int i = 0; i < 50 && (stored[0] == null || stored[0].getSerialNumber() != 0); i++) {
            Thread.sleep(30);
            onWorker(() -> {
                stored[0] = NewsFeedDatabase.instance().channelDao().findByChannelId("sport");
                stored[1] = NewsFeedDatabase.instance().channelDao().findByChannelId("hot");
                stored[2] = NewsFeedDatabase.instance().channelDao().findByChannelId("tech");
            });
        }
        assertEquals(0, stored[0].getSerialNumber());
        assertEquals(1, stored[1].getSerialNumber());
        assertEquals(2, stored[2].getSerialNumber());
    }
}
