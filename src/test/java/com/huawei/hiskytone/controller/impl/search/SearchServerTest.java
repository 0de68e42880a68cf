package com.huawei.hiskytone.controller.impl.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.model.http.skytone.response.TopCountry;
import com.huawei.hiskytone.repositories.cache.SearchCountryCache;
import com.huawei.hiskytone.repositories.cache.TopCountriesCache;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.ui.ProductDisplayListActivity;
import com.huawei.hiskytone.ui.ProductListFragment;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.SearchCountryActivity;
import com.huawei.hiskytone.ui.SearchResultFragment;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.hoststub.HostVSimBinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Destination search (J2) on the VSim phone through the loopback server. The user types in the search screen's box:
 * its keyword page sends search and lists the destinations the server finds for the text (name, and its packages
 * under it); tapping one runs its behaviour, which opens that destination's package list. A blank text is refused
 * by the page before anything is sent. A tag's name finds the tag: its package list shows the server's tag (gettags).
 * Once the host holds its coverage, the page fetches the server's words of each destination (getmcckeywords, kept in
 * SearchCountryCache's table) and a typed Chinese city word lists the city under its destination.
 * The destination tabs' top list (gettoplist) fills TopCountriesCache (the tabs
 * themselves list it only with the host's coverage, which the host fetches from its own server).
 * The result page's package tab listens for the network (event 0) while its view lives.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see PresentCardsServerTest): the app's singletons keep this run's state.
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class, instrumentedPackages = {
    "com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.controller.impl.search"})
public class SearchServerTest {
    private SkytoneServer server;

    private SearchCountryActivity screen;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        server.seedCountry("440", "JP", "Japan", "日本").seedProduct("jp-1", "Japan 1 GB", "440", 3000, "CNY")
            .seedCountry("764", "TH", "Thailand", "泰国").seedProduct("th-1", "Thailand 1 GB", "764", 2000, "CNY")
            .seedKeyword("440", "东京", "dongjing", "Tokyo").seedTag(7, "Islands", "海岛", "");
        Application app = RuntimeEnvironment.getApplication();
        // The VSim was activated on this phone before (switched off now): a result's jump needs no activation.
        SkytoneHost.install(app).getBinder().setStatus(HostVSimBinder.STATUS_DISABLED);
        VSimPhone.start(app);
        screen = Robolectric.buildActivity(SearchCountryActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void typedTextShowsTheServersDestinationAndOpensIt() {
        type("tok");
        VSimPhone.waitFor(() -> screen.findViewById(R.id.tv_hotel_ch) != null);

        assertTrue(server.getReceivedMethods().toString(), server.getReceivedMethods().contains("search"));
        TextView name = screen.findViewById(R.id.tv_hotel_ch);
        assertEquals("Japan", name.getText().toString());
        assertEquals("Japan 1 GB", ((TextView) screen.findViewById(R.id.tv_hotel_address)).getText().toString());

        Intent opened = tapFirstResult();
        assertEquals("440", opened.getStringExtra("mcc"));
        ProductDisplayListActivity destination =
            Robolectric.buildActivity(ProductDisplayListActivity.class, opened).setup().get();
        VSimPhone.waitFor(() -> server.getReceivedMethods().contains("gettoplist"));
        assertFalse(destination.isFinishing());
    }

    @Test
    public void typedTagNameOpensThePackageListOfTheServersTag() {
        type("isla");
        VSimPhone.waitFor(() -> screen.findViewById(R.id.tv_hotel_ch) != null);
        assertEquals("Islands", ((TextView) screen.findViewById(R.id.tv_hotel_ch)).getText().toString());

        Intent opened = tapFirstResult();
        assertEquals(7, opened.getIntExtra("tagID", 0));
        ProductDisplayListActivity tag = Robolectric.buildActivity(ProductDisplayListActivity.class, opened).setup().get();
        TextView title = tag.findViewById(R.id.tv_destination);
        VSimPhone.waitFor(() -> title.getText().length() > 0);
        assertTrue(server.getReceivedMethods().toString(), server.getReceivedMethods().contains("gettags"));
        assertEquals("Islands", title.getText().toString());
    }

    @Test
    public void typedCityWordFindsTheDestinationThroughTheServersKeywords() throws Exception {
        // The host holds the destinations it covers (data it gets from its own server) and reports WCDMA support,
        // under which the keyword page shows the Chinese names and the Chinese city words.
        HostVSimBinder host = SkytoneHost.install(RuntimeEnvironment.getApplication()).getBinder();
        host.putValue("isSupportWCdma", new JSONObject().put("result", true));
        host.putValue("getCoverage", new JSONObject().put("coverage_en", coverage("Japan", "Asia"))
            .put("coverage_zh", coverage("日本", "亚洲")).put("multiCountries_en", packages("Japan"))
            .put("multiCountries_zh", packages("日本")));
        screen = Robolectric.buildActivity(SearchCountryActivity.class).setup().get();
        VSimPhone.waitFor(() -> server.getReceivedMethods().contains("getmcckeywords"));
        // The page takes the host's coverage once the server's words are stored (a text typed before is searched
        // without them).
        AtomicBoolean stored = new AtomicBoolean();
        SearchCountryCache.getInstance().getAsync().thenAccept(result -> stored.set(true));
        VSimPhone.waitFor(stored::get);
        shadowOf(Looper.getMainLooper()).idle();

        type("东京");
        VSimPhone.waitFor(() -> screen.findViewById(R.id.tv_text_1_three_item) != null);
        assertEquals("东京", ((TextView) screen.findViewById(R.id.tv_text_1_three_item)).getText().toString());
        assertEquals("日本", ((TextView) screen.findViewById(R.id.tv_text_2_three_item)).getText().toString());
        assertEquals("Tokyo", ((TextView) screen.findViewById(R.id.tv_text_3_three_item)).getText().toString());
    }

    @Test
    public void blankTextSearchesNothing() {
        type("  ");
        VSimPhone.waitFor(() -> false);

        assertFalse(server.getReceivedMethods().contains("search"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.search_no_match).getVisibility());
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

    @Test
    public void whileItsViewLivesThePackageTabListensToTheNetwork() throws Exception {
        ActivityController<SearchCountryActivity> controller = Robolectric.buildActivity(SearchCountryActivity.class).setup();
        ProductListFragment tab = null;
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof SearchResultFragment) {
                tab = (ProductListFragment) page.getChildFragmentManager().getFragments().stream()
                    .filter(ProductListFragment.class::isInstance).findFirst().get();
            }
        }
        Field field = ProductListFragment.class.getDeclaredField("networkListener");
        field.setAccessible(true);
        EventDispatcher.EventListener listener = (EventDispatcher.EventListener) field.get(tab);
        // Registered already while the view lives: a second registration is refused.
        assertFalse(EventDispatcher.getInstance().registerHandler(0, listener).get());

        controller.pause().stop().destroy();
        // Removed with the view: nothing is left to unregister.
        assertFalse(EventDispatcher.getInstance().unregisterHandler(0, listener).get());
    }

    private static JSONArray coverage(String name, String continent) throws JSONException {
        return new JSONArray().put(new JSONObject().put("continent", continent).put("countries", new JSONArray()
            .put(new JSONObject().put("name", name).put("mcc", "440").put("flag", "jp").put("iconName", "jp")
                .put("countryNamePy", "riben"))));
    }

    private static JSONArray packages(String name) throws JSONException {
        return new JSONArray().put(new JSONObject().put("name", name).put("mcc", "440").put("mastermcc", "440")
            .put("iconName", "jp").put("countryNamePy", "riben"));
    }

    /** The user taps the first result: its behaviour opens a package list. */
    private Intent tapFirstResult() {
        screen.findViewById(R.id.hotel_content_layout).performClick();
        VSimPhone.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ProductDisplayListActivity.class.getName(), opened.getComponent().getClassName());
        return opened;
    }

    /** The user types the text in the search box. */
    private void type(String text) {
        ((TextView) screen.findViewById(R.id.search_edit).findViewById(androidx.appcompat.R.id.search_src_text))
            .setText(text);
    }
}
