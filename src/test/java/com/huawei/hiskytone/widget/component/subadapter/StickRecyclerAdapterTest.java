/*
 * Runs the app's startup steps against a loopback SkytoneServer seeded with Japan under 440,
 * reports the network as available, and binds a StickRecyclerAdapter to a block with one waterfall
 * card for Japan. It creates and binds a first holder, then a second one for the same position,
 * and checks that the second still shows one tab. A new server is started before each test and
 * stopped after it, so each run sees only its own seeded country.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.model.http.skytone.response.WaterfallItem;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.IllegalDataException;
import com.huawei.skytone.framework.ability.net.NetworkConnectManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The home page's sticky waterfall: a view made anew for the same block (the list made another
 * one) shows the block's tabs too.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see TabPageServerTest): the app's singletons keep this run's state.
@Config(application = StartApp.EmuiDevice.class,
    instrumentedPackages = {"com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.widget.component.subadapter"})
public class StickRecyclerAdapterTest {
    private SkytoneServer server;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        // Seeds Japan under 440, the same value the waterfall card's setMcc uses below, with its
        // ISO code and its English and Chinese names.
        server.seedCountry("440", "JP", "Japan", "日本");
    }

    @After
    public void tearDown() {
        // Runs after each test, so the server is stopped even when the test fails.
        server.stop();
    }

    @Test
    public void newViewForTheSameBlockShowsItsTabs() throws IllegalDataException {
        Application app = RuntimeEnvironment.getApplication();
        // The harness installs the host and runs the app's startup steps before any component is
        // made.
        SkytoneHost.install(app);
        StartApp.runStarters(app);
        // The network manager is created before the loop below, so the callbacks the loop walks
        // include any it registered.
        NetworkConnectManager.getInstance();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Robolectric does not call registered network callbacks by itself. Each one is told the
        // active network is available, so the app sees itself online.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        WaterfallItem japan = new WaterfallItem();
        japan.setText("Japan");
        japan.setMcc("440");
        japan.setWaterfallCardID("c1");
        Block block = new Block();
        block.setDetailItems(Collections.singletonList(japan));
        StickRecyclerAdapter adapter = new StickRecyclerAdapter("RecommendFragment", null);
        adapter.bind(block, Block.class);
        // The home screen's theme, as its activities are declared.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(app,
            com.huawei.hiskytone.R.style.AppTheme_NoActionBar));
        // The first holder is made and bound only so that the second one is a new view for a block
        // the adapter has already shown.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, 0), 0);

        BaseViewHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 0);

        // One waterfall card in the block gives exactly one tab.
        assertEquals(1, second.getView2(R.id.component_tab_list_title, TabLayout.class).getTabCount());
    }
}
