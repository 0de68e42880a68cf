/*
 * Runs the app's startup steps against a loopback server seeded with Japan, reports the network as
 * up, then gives a WaterfallLayout two rounds of data. Empty tab and card-id lists hide the
 * layout. A second call with one Japan tab and card id c1 must make it visible again. A new server
 * is started before each test and stopped after it.
 */
package com.huawei.hiskytone.widget.waterfall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.model.bo.countrycity.DestTabInfo;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.skytone.framework.ability.net.NetworkConnectManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The home page waterfall: after a refresh that brought no tabs, the next refresh with tabs shows
 * the waterfall again.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see TabPageServerTest): the app's singletons keep this run's state.
@Config(application = StartApp.EmuiDevice.class,
    instrumentedPackages = {"com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.widget.waterfall"})
public class WaterfallLayoutTest {
    private SkytoneServer server;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        server.seedCountry("440", "JP", "Japan", "日本");
    }

    @After
    public void tearDown() {
        // Runs after each test, so the server is stopped even when the test fails.
        server.stop();
    }

    @Test
    public void tabsAfterAnEmptyRefreshShowTheWaterfallAgain() {
        Application app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        StartApp.runStarters(app);
        NetworkConnectManager.getInstance();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Robolectric does not fire network callbacks itself, so each registered one is told the
        // active network is available.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        // The home screen's theme, as its activities are declared.
        WaterfallLayout waterfall = new WaterfallLayout(new ContextThemeWrapper(app, R.style.AppTheme_NoActionBar));
        // The two empty lists stand for a refresh that brought no tabs. The tag and 1 are the same
        // in both calls, so only the lists differ between them.
        waterfall.setData(new ArrayList<>(), new ArrayList<>(), "RecommendFragment", 1);
        assertEquals(View.GONE, waterfall.getVisibility());

        DestTabInfo japan = new DestTabInfo();
        japan.setText("Japan");
        japan.setMcc("440");
        // The tab list and the card-id list each have one entry, in the same order.
        List<DestTabInfo> tabs = Collections.singletonList(japan);
        waterfall.setData(tabs, Collections.singletonList("c1"), "RecommendFragment", 1);

        assertEquals(View.VISIBLE, waterfall.getVisibility());
    }
}
