/*
 * Drives the app's first start on a VSim-capable, connected phone against a local stub server,
 * then checks the home screen that results. setUp starts the server and seeds one country and one
 * product. The test provisions the host, runs the starters, follows the splash intent to the home,
 * builds that activity and lets it settle. tearDown stops the server and clears the cached
 * switches. The server's list of received method names is the shared state that both the
 * assertions and the wait read.
 */
package com.huawei.hiskytone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.switches.SwitchesServiceImpl;
import com.huawei.hiskytone.travels.TravelFragment;
import com.huawei.skytone.account.welcome.SplashActivity;
import com.huawei.skytone.widget.emui.EmuiBottomSheet;
import com.huawei.uikit.hwbottomsheet.widget.HwBottomSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * On a connected phone whose platform supports the VSim, provisioned before (the host's device id
 * and aid, the VSim token), the first start reaches the home: its recommend page shows the
 * destination and package the server recommends, and its bottom sheet the travel card (set up by
 * its view initiators, which find their views in the China travel layout) in the drag content and
 * the mini connect bar above it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class,
    instrumentedPackages = {"com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server"})
public class UIMainActivityVSimTest {
    // Started fresh for each test in setUp and stopped in tearDown; its received-method list is
    // what the assertions inspect.
    private SkytoneServer server;

    @Before
    public void setUp() throws IOException {
        server = SkytoneServer.start();
        // The product carries the seeded country's code, so the recommend page can pair
        // destination and package; "Japan" and "Japan 1 GB" are the texts the test later looks
        // for.
        server.seedCountry("440", "JP", "Japan", "日本").seedProduct("jp-1", "Japan 1 GB", "440", 3000, "CNY");
    }

    @Test
    public void homeShowsTheServersPackageTravelCardAndConnectBar() {
        Application app = RuntimeEnvironment.getApplication();
        // Provisioning happens before the starters and the splash intent, so the start sees a
        // phone that already holds its device id, account and VSim token.
        SkytoneHost.install(app).provision(StartApp.DEVICE_ID, StartApp.ACCOUNT_ID, StartApp.VSIM_TOKEN);
        StartApp.runStarters(app);
        // enter returns the intent the entrance flow ends on rather than a running activity; the
        // next line checks that it targets the home.
        Intent home = StartApp.enter(app, new Intent(app, SplashActivity.class));
        assertEquals(UIMainActivity.class.getName(), home.getComponent().getClassName());
        // setup() takes the activity through create, start and resume before settle collects what
        // it shows.
        UIMainActivity main = Robolectric.buildActivity(UIMainActivity.class, home).setup().get();
        // Each line of shown ends with a view type and its text, which is why the checks below
        // match with endsWith.
        List<String> shown = StartApp.settle(main);

        // The host the update config lists is installed: the home stays open (else it opens the entrance again).
        assertFalse(main.isFinishing());

        assertTrue(shown.toString(), shown.stream().anyMatch(line -> line.endsWith("TextView: Japan")));
        assertTrue(shown.toString(), shown.stream().anyMatch(line -> line.endsWith("TextView: Japan 1 GB")));
        // The page-blocks request has already been received once settling is done, while the
        // search-word calls below are only waited for afterwards.
        assertTrue(server.getReceivedMethods().toString(), server.getReceivedMethods().contains("getpageblocks"));
        // The home's creation (event 95) fetches the search words, tags and popular labels.
        VSimPhone.waitFor(() -> server.getReceivedMethods().contains("getpopularlables"));
        assertTrue(server.getReceivedMethods().toString(),
            server.getReceivedMethods().containsAll(Arrays.asList("getmcckeywords", "gettags", "getpopularlables")));

        EmuiBottomSheet sheet = main.findViewById(R.id.v_bottomSheet);
        // Any state but HIDDEN passes: the test needs the sheet on screen, not a particular
        // expansion.
        assertNotEquals(HwBottomSheet.SheetState.HIDDEN, sheet.getSheetState());
        FragmentManager fragments = main.getSupportFragmentManager();
        // The drag content container must hold the travel fragment for the card lookups below to
        // find its views.
        Fragment travel = fragments.findFragmentById(R.id.v_dragContent);
        assertTrue(travel instanceof TravelFragment);
        // The card is the travel layout's full view; the error view and the padding checked below
        // both belong to it.
        View card = travel.getView().findViewById(R.id.full_view);
        assertNotNull(card);
        // The travel card is set up: the sheet's load-error service (29) pulls its error view up by
        // the height it is given and pads the card by that height plus 8dp.
        UiServiceBus.getInstance().callService(29, 40);
        View error = card.findViewById(R.id.error_view);
        assertEquals(-40, ((ViewGroup.MarginLayoutParams) error.getLayoutParams()).topMargin);
        // The expected padding is the given 40 plus the 8dp dimension in pixels; at a density of 1
        // that is 40 + 8 = 48.
        assertEquals(40 + main.getResources().getDimensionPixelSize(R.dimen.h_margin_8_dp), card.getPaddingBottom());
        // The mini bar is the VSim connect-bar variant, matching the VSim platform set in the
        // class configuration.
        Fragment miniBar = fragments.findFragmentById(R.id.v_minibar_content);
        assertTrue(miniBar instanceof MiniCardVSimConnectBarFragment);
        assertNotNull(miniBar.getView().findViewById(R.id.minibar_card));
    }

    /**
     * The server stops, and the agreement recorded here, which outlives this test's application,
     * is cleared (see UIMainActivityStartTest).
     */
    @After
    public void tearDown() {
        server.stop();
        new SwitchesServiceImpl.SwitchCacheCleaner().clean();
    }
}
