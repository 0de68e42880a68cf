/*
 * Seeds the local server with two countries and three products, boots the app against it, and
 * fetches the page-type-3 block cache for MCC 440. The setup before the fetch follows the same
 * order as the other server tests. The asserts check that getpageblocks reached the server and
 * what the single block built from the two products sold under 440 holds.
 */
package com.huawei.hiskytone.repositories.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.SwitchManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Browsing a destination's packages (J2) through the loopback server: the destination page's block cache
 * (BlockDataCache, page type 3) asks getpageblocks for the country the user picked, and keeps the blocks the
 * server computes from the packages it sells there, not those of other countries.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see CountryCityServerUpdateTest): the app's singletons keep this run's state.
@Config(application = StartApp.EmuiDevice.class,
    instrumentedPackages = {"com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.repositories.cache"})
public class PageBlocksServerTest {
    private SkytoneServer server;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        // p1 and p3 are under 440 and p2 under 520, so the 440 page should carry two items.
        server.seedCountry("440", "JP", "Japan", "日本").seedCountry("520", "TH", "Thailand", "泰国")
            .seedProduct("p1", "Japan 3 days", "440", 3900, "CNY")
            .seedProduct("p2", "Thailand 5 days", "520", 2500, "CNY")
            .seedProduct("p3", "Japan 7 days", "440", 6850, "CNY");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void destinationPageShowsThatCountrysPackages() {
        Application app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        StartApp.runStarters(app);
        SwitchManager.get().setSwitch(true, AppSwitchType.ALLOWBACKGROUNDSERVICE);
        SwitchManager.get().setSwitch(true, AppSwitchType.USERAGREEMENT, CountryCodeProvider.get().getCountryCode());
        GrsInitializer.init();

        BlockDataCache cache = BlockDataCache.getType3Cache();
        // Page start 0 and PAGE_SIZE rows, with 440 as the chosen country; the remaining
        // parameters are zero or null.
        cache.setRequestParams(0, BlockDataCache.PAGE_SIZE, "440", null, 0, null, null);
        List<Block> blocks = cache.fetchSync().getBlocks();

        // getReceivedMethods lists what the server was asked, which shows the blocks came from a
        // request.
        assertTrue(server.getReceivedMethods().contains("getpageblocks"));
        assertEquals(1, blocks.size());
        // The block title is the English name seeded for 440.
        assertEquals("Japan", blocks.get(0).getTitle());
        assertEquals(2, blocks.get(0).getItems().size());
        // Items keep the seeded order, p1 then p3, so index 1 is the 7-day package.
        assertEquals("Japan 7 days", blocks.get(0).getItems().get(1).getTitle());
        // The seeded price 6850 comes back as the string "68.50", the amount divided by 100 and
        // written with two decimals.
        assertEquals("68.50", blocks.get(0).getItems().get(1).getPrice());
    }
}
