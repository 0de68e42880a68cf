/*
 * Opens the topic activity with two topics, against a loopback SkytoneServer seeded with two
 * countries and eleven products, after running the app's startup steps, turning switches on and
 * reporting the network as up. It finds the list inside each waterfall tab and waits for the
 * selected tab's list to fill, alternating main-looper idling with real sleeps. The first test
 * checks that gettabpage was requested, that ten packages show in the server's order and that the
 * unselected tab stays empty. The second asks the tab for the next page and checks that the
 * eleventh package arrives and the footer is visible.
 */
package com.huawei.hiskytone.widget.waterfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.model.http.skytone.response.aps.Material;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.ui.TopicActivity;
import com.huawei.hms.network.networkkit.api.BlockTopic;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.framework.ability.net.NetworkConnectManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A waterfall tab (J2, browsing packages) through the loopback server: the topic screen's selected tab
 * (WaterfallTabItemView) sends gettabpage for its card and shows the packages the server answered, first page only.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see CountryCityServerUpdateTest): the app's singletons keep this run's state.
@Config(application = StartApp.EmuiDevice.class,
    instrumentedPackages = {"com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.widget.waterfall"})
public class TabPageServerTest {
    private SkytoneServer server;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        // 440 and 520 are the codes the seeded products point at: Japan and Thailand.
        server.seedCountry("440", "JP", "Japan", "日本").seedCountry("520", "TH", "Thailand", "泰国");
        // Eleven packages: one more than a page.
        for (int i = 1; i <= 11; i++) {
            // Even i goes to Thailand (520) and odd i to Japan (440), so p1 is "Japan 1 days" and
            // p2 is "Thailand 2 days". The amount is 1000 + i * 100, so p1 is 1100 and p11 is
            // 2100.
            server.seedProduct("p" + i, (i % 2 == 0 ? "Thailand " : "Japan ") + i + " days", i % 2 == 0 ? "520" : "440",
                1000 + i * 100, "CNY");
        }
    }

    @After
    public void tearDown() {
        // Runs after each test, so the server is stopped even when a wait runs out or an assert
        // fails.
        server.stop();
    }

    /** Opens the topic page as TopicActivity.start builds it (two topics, the second selected), online. */
    private static List<ListView> openTopicTabs() {
        Application app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        StartApp.runStarters(app);
        // The background-service switch and the user-agreement switch are turned on before
        // GrsInitializer and the activity run; the user-agreement one is set for the country code
        // the provider reports.
        SwitchManager.get().setSwitch(true, AppSwitchType.ALLOWBACKGROUNDSERVICE);
        SwitchManager.get().setSwitch(true, AppSwitchType.USERAGREEMENT, CountryCodeProvider.get().getCountryCode());
        GrsInitializer.init();
        NetworkConnectManager.getInstance();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Robolectric does not fire network callbacks itself. Each registered one, including any
        // from the manager created just above, is told the active network is available.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }

        // As TopicActivity.start builds it: two topics, the second one selected.
        ArrayList<BlockTopic> topics = new ArrayList<>();
        topics.add(topic("Asia", "c1"));
        topics.add(topic("Beaches", "c2"));
        // selectedPosition 1 selects the second topic, Beaches with card c2. Its tab is the one
        // expected to request a page.
        Intent intent = new Intent(app, TopicActivity.class).putExtra("selectedPosition", 1)
            .putExtra("block_topic_list", topics).putExtra("page_title", "Topics");
        // setup() creates, starts and resumes the activity, so its tabs exist and the selected tab
        // can begin loading.
        TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();

        List<ListView> lists = new ArrayList<>();
        // Lists are collected depth-first in view-tree order, and only when a WaterfallTabItemView
        // sits above them. The tests treat index 1 as the selected topic's list.
        findLists(activity.getWindow().getDecorView(), lists);
        return lists;
    }

    @Test
    public void selectedTopicTabShowsTheServersPackages() throws Exception {
        List<ListView> lists = openTopicTabs();
        // Exactly one list per topic.
        assertEquals(2, lists.size());
        // Each round both runs queued main-looper work for 100 ms and sleeps 100 ms of real time,
        // so work on other threads, such as the server's answer, can progress. After at most 50
        // rounds, about five seconds, the asserts run whatever the count.
        for (int wait = 0; wait < 50 && shown(lists.get(1)).getCount() == 0; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }

        // The assertion message lists every method the server received, so a failure shows what
        // was asked for instead.
        assertTrue(server.getReceivedMethods().toString(), server.getReceivedMethods().contains("gettabpage"));
        ListAdapter tab = shown(lists.get(1));
        // Ten of the eleven products: the first page holds ten.
        assertEquals(10, tab.getCount());
        // Position 1 holds p2, which shows the server's order was kept.
        assertEquals("Thailand 2 days", ((Material) tab.getItem(1)).getTitle());
        // getView with a null convert view builds the row for position 0, and texts gathers every
        // TextView's text in it.
        assertTrue(texts(tab.getView(0, null, lists.get(1))).contains("Japan 1 days"));
        // The unselected tab asked for nothing and shows nothing.
        assertEquals(0, shown(lists.get(0)).getCount());
        assertEquals(View.VISIBLE, lists.get(1).getVisibility());
    }

    @Test
    public void lastPageShowsTheEndFooter() throws Exception {
        List<ListView> lists = openTopicTabs();
        ListView list = lists.get(1);
        // The first page must be in before the next one is asked for.
        waitForCount(list, 10);

        // The second page holds the eleventh package and the server says there is no more.
        WaterfallTabItemView tab = null;
        // Walks up from the list to the enclosing tab view. The loop stops only when it finds one,
        // which findLists already made sure exists.
        for (Object p = list.getParent(); tab == null; p = ((View) p).getParent()) {
            tab = p instanceof WaterfallTabItemView ? (WaterfallTabItemView) p : null;
        }
        // LOAD_TYPE_MORE asks for the page after the one already shown.
        tab.loadData2(WaterfallTabItemView.LOAD_TYPE_MORE);
        waitForCount(list, 11);

        // The list's adapter carries headers and footers, and the test takes its last position as
        // the footer.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        View footer = adapter.getView(adapter.getCount() - 1, null, list);
        assertEquals(View.VISIBLE, footer.getVisibility());
    }

    private static void waitForCount(ListView list, int count) throws InterruptedException {
        // Same wait as in the first test, but for a given count. If 50 rounds pass first, the
        // assert reports the count actually shown.
        for (int wait = 0; wait < 50 && shown(list).getCount() < count; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(count, shown(list).getCount());
    }

    private static BlockTopic topic(String title, String cardId) {
        // A topic needs only its title and card id here; the card id is what the selected tab's
        // request is made for.
        BlockTopic topic = new BlockTopic();
        topic.setTopicTitle(title);
        topic.setCardId(cardId);
        return topic;
    }

    private static ListAdapter shown(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // Unwraps a HeaderViewListAdapter, so counts and items cover only the data rows and not
        // headers or footers.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static void findLists(View view, List<ListView> lists) {
        // Depth-first walk that adds every attached ListView with a WaterfallTabItemView above it;
        // the getParent check skips detached lists.
        if (view instanceof ListView && view.getParent() != null && hasTabAbove(view)) {
            lists.add((ListView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findLists(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    private static boolean hasTabAbove(View view) {
        // True if any ancestor is a WaterfallTabItemView. The walk stops where the parent is no
        // longer a View, at the top of the tree.
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof WaterfallTabItemView) {
                return true;
            }
        }
        return false;
    }

    private static List<String> texts(View view) {
        // Collects the text of every TextView in the subtree, depth-first, with the view itself
        // before its children.
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
