/*
 * Checks the feed's news list adapter against cards stored in the news feed database. Setup clears
 * the info-flow table on a worker thread and stores three live cards, with zero, one and three
 * pictures, plus one card marked deleted. It then attaches a NewsAdapter for the channel to a
 * RecyclerView inside a Robolectric activity. Each test calls refresh repeatedly until the adapter
 * holds the expected count, lays the list out so child views exist, and reads the views by
 * position. Closing a card with its close button and storing a new card are both checked through
 * that same refresh loop.
 */
package com.huawei.feedskit.feedlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.dao.InfoFlowDao;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.view.infoflow.NewsNoPicView;
import com.huawei.feedskit.feedlist.view.infoflow.NewsSinglePicView;
import com.huawei.feedskit.feedlist.view.infoflow.NewsThreePicView;
import com.huawei.hicloud.download.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * The news list of a channel shows the channel's stored cards, each in the card view its
 * pictures call for; a card the user closes is gone from the channel.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsAdapterTest {
    /**
     * Channel id given to every stored card and to the adapter, so every setup card belongs to the
     * channel being shown.
     */
    private static final String CHANNEL = "ch_news";

    private RecyclerView list;
    private NewsAdapter adapter;

    /**
     * Runs the work on a new thread and waits for it to finish, so database calls stay off the
     * main thread.
     */
    private static void onWorker(Runnable runnable) throws Exception {
        Thread thread = new Thread(runnable);
        thread.start();
        thread.join();
    }

    /**
     * Encodes one URL as Base64 without line breaks; setup joins several such strings with "|" to
     * give a card its picture list.
     */
    private static String b64(String url) {
        return Base64.encodeToString(url.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Builds a live card (isDel 0) in the test channel; the uuid also seeds its doc id and its
     * source text, so card "b" reads "Source b".
     */
    private static InfoFlowRecord card(String uuid, String title, String imageUrls) {
        InfoFlowRecord record = new InfoFlowRecord();
        record.setUuid(uuid);
        record.setChannelId(CHANNEL);
        record.setDocId("doc-" + uuid);
        record.setCpId("cp");
        record.setCardType("news");
        record.setTitle(title);
        record.setSource("Source " + uuid);
        record.setImageUrls(imageUrls);
        record.setIsDel(0);
        return record;
    }

    @Before
    public void setUp() throws Exception {
        if (ContextUtils.getApplicationContext() == null) {
            ContextUtils.initApplicationContext(RuntimeEnvironment.getApplication());
        }
        // the app's Glide module keeps its disk cache under the app context
        com.huawei.skytone.framework.ability.context.ContextUtils.init(RuntimeEnvironment.getApplication());
        onWorker(() -> {
            InfoFlowDao dao = NewsFeedDatabase.instance().infoFlowDao();
            dao.deleteAll();
            // Card "a" has a null image list and becomes the text-only row; "b" has one picture
            // and "c" has three.
            dao.saveRecord(card("a", "Text only", null));
            dao.saveRecord(card("b", "One picture", b64("http://127.0.0.1/1.png")));
            dao.saveRecord(card("c", "Three pictures",
                b64("http://127.0.0.1/1.png") + "|" + b64("http://127.0.0.1/2.png") + "|" + b64("http://127.0.0.1/3.png")));
            // Stored with isDel 1, this card must not be listed, which is why four records give
            // three rows.
            InfoFlowRecord deleted = card("d", "Deleted", null);
            deleted.setIsDel(1);
            dao.saveRecord(deleted);
        });
        // setup() brings the activity to the resumed state before the list becomes its content
        // view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ChannelRecord channel = new ChannelRecord();
        channel.setChannelId(CHANNEL);
        adapter = new NewsAdapter(activity, channel, CHANNEL);
        list.setAdapter(adapter);
        activity.setContentView(list);
    }

    /**
     * Calls refresh up to 50 times, sleeping 40 ms and then draining the main looper after each
     * call, so results posted from the worker reach the adapter. It stops early once getItemCount
     * equals expected; otherwise it gives up after about 2 seconds and leaves the assertions to
     * fail.
     */
    private void refreshAndShow(int expected) throws Exception {
        // the list is read on the feed's worker; a close is written there too
        for (int i = 0; i < 50 && adapter.getItemCount() != expected; i++) {
            adapter.refresh();
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An exact 1080 by 4000 pixel measure and layout make the RecyclerView create a child for
        // every row; without them, getChildAt would find no views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /**
     * Reads the title of the child at a layout position, which equals the adapter position here
     * because the list is never scrolled.
     */
    private String titleAt(int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.news_item_title)).getText().toString();
    }

    @Test
    public void channelCardsAreShownByTheirPictures() throws Exception {
        refreshAndShow(3);

        assertEquals(3, list.getChildCount());
        // Rows keep the storage order a, b, c, and each row gets the view class that matches its
        // picture count.
        assertTrue(list.getChildAt(0) instanceof NewsNoPicView);
        assertTrue(list.getChildAt(1) instanceof NewsSinglePicView);
        assertTrue(list.getChildAt(2) instanceof NewsThreePicView);
        assertEquals("Text only", titleAt(0));
        assertEquals("Three pictures", titleAt(2));
        assertEquals("Source b",
            ((TextView) list.getChildAt(1).findViewById(R.id.news_item_source)).getText().toString());
    }

    @Test
    public void closedCardLeavesTheChannel() throws Exception {
        refreshAndShow(3);
        // Closes card "a", the first row.
        list.getChildAt(0).findViewById(R.id.news_item_close).performClick();

        // The second refresh waits for the closed card to drop out, so card "b" moves up to the
        // first row.
        refreshAndShow(2);
        assertEquals(2, adapter.getItemCount());
        assertEquals("One picture", titleAt(0));
    }

    @Test
    public void cardShownInAClosedCardsViewIsVisible() throws Exception {
        refreshAndShow(3);
        list.getChildAt(0).findViewById(R.id.news_item_close).performClick();
        refreshAndShow(2);
        // Card "e" is text-only like the closed card, so it can be bound to a view that held the
        // closed card; the visibility check shows that such a view is not left hidden.
        onWorker(() -> NewsFeedDatabase.instance().infoFlowDao().saveRecord(card("e", "Another text", null)));

        refreshAndShow(3);
        // The new card lands after "b" and "c" as the third row.
        assertEquals("Another text", titleAt(2));
        assertEquals(View.VISIBLE, list.getChildAt(2).getVisibility());
    }
}
