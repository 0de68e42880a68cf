package com.huawei.hiskytone.controller.impl.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hiskytone.facade.message.SearchResultRsp;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.model.http.skytone.response.TopCountry;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.repositories.cache.TopCountriesCache;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.ui.SearchCountryActivity;
import com.huawei.hms.network.networkkit.api.b32;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Destination search (J2) on the VSim phone through the loopback server. The search screen's keyword page hands the
 * typed text to the keyword search (QueryHotelController, as KeywordsAssociationFragment.queryHotelData does: the
 * page itself drops its keyword listener, since UiBaseActivity.launchEntranceIfNeeded finishes every screen of this
 * build on the VSim phone, see the README): search is answered with the destinations whose words hold the text, and
 * the screen opens the one chosen. The destination tabs' top list (gettoplist) fills TopCountriesCache.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see PresentCardsServerTest): the app's singletons keep this run's state.
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class, instrumentedPackages = {
    "com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.controller.impl.search"})
public class SearchServerTest {
    private SkytoneServer server;

    private Application app;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        server.seedCountry("440", "JP", "Japan", "日本").seedProduct("jp-1", "Japan 1 GB", "440", 3000, "CNY")
            .seedCountry("764", "TH", "Thailand", "泰国").seedProduct("th-1", "Thailand 1 GB", "764", 2000, "CNY")
            .seedKeyword("440", "东京", "dongjing", "Tokyo");
        app = RuntimeEnvironment.getApplication();
        VSimPhone.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void typedTextFindsTheDestinationAndTheScreenOpensIt() {
        SearchCountryActivity screen = Robolectric.buildActivity(SearchCountryActivity.class).setup().get();

        SearchResultRsp answer = search("tok");

        assertTrue(server.getReceivedMethods().toString(), server.getReceivedMethods().contains("search"));
        assertEquals(0, answer.getCode());
        List<BlockItem> found = answer.getKeyworldResult().getItems();
        assertEquals(1, found.size());
        assertEquals("Japan", found.get(0).getTitle());
        assertEquals("30.00", found.get(0).getPrice());

        // Opening the chosen destination keeps it for the home's order page; the launch itself is refused on this
        // build's VSim phone (Launcher: "Activity illegalState destroyed or finishing", see the class comment).
        screen.openOrderPage("440");
        assertEquals("440", VSimProperties.getInstance().getDestinationSearchMcc());
    }

    @Test
    public void blankTextFindsNoDestination() {
        SearchResultRsp answer = search("  ");

        assertEquals(0, answer.getCode());
        assertTrue(answer.getKeyworldResult().getItems().isEmpty());
    }

    @Test
    public void destinationTabsGetTheTopList() {
        TopCountriesCache.getInstance().update();
        VSimPhone.waitFor(() -> TopCountriesCache.getInstance().getCountries() != null);

        assertTrue(server.getReceivedMethods().toString(), server.getReceivedMethods().contains("gettoplist"));
        List<TopCountry> top = TopCountriesCache.getInstance().getCountries();
        assertEquals(2, top.size());
        assertEquals("440", top.get(0).getMcc());
        assertEquals(server.getUrl() + "/pic/JP.png", top.get(0).getUrl());
    }

    /** The keyword page's search for a typed text, as its queryHotelData sends it. */
    private static SearchResultRsp search(String text) {
        AtomicReference<SearchResultRsp> answer = new AtomicReference<>();
        b32.get().c(text, new b32.a<SearchResultRsp>() {
            @Override
            public void a(int code, String desc, String extra) {
                SearchResultRsp failed = new SearchResultRsp();
                failed.setCode(code);
                answer.set(failed);
            }

            @Override
            public void onResult(SearchResultRsp result) {
                answer.set(result);
            }
        });
        VSimPhone.waitFor(() -> answer.get() != null);
        assertNotNull(answer.get());
        return answer.get();
    }
}
