/*
 * Seeds the stub server with one destination and one product tied to it, then starts the app as a
 * first launch would. The host is installed, the starters run, and StartApp.enter follows the
 * splash intent to the screen the chain ends on. That screen is built as the home, and
 * StartApp.settle returns the lines it ends up showing, each ending with a view type and its text,
 * which the assertions search.
 */
package com.huawei.hiskytone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.switches.SwitchesServiceImpl;
import com.huawei.skytone.account.welcome.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;

/**
 * The home after the first start on a connected EMUI phone: its recommend page shows the
 * destination and the package the server recommends (getpageblocks, page type 1).
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see CountryCityServerUpdateTest): the app's singletons keep this run's state.
@Config(application = StartApp.EmuiDevice.class, shadows = ConnectedDevice.class,
    instrumentedPackages = {"com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.viewmodel"})
public class RecommendFragmentTest {
    private SkytoneServer server;

    @Before
    public void setUp() throws IOException {
        server = SkytoneServer.start();
        // The product names the same code that was given to seedCountry, which ties it to the
        // destination; its name is what the home must show beside the destination.
        server.seedCountry("440", "JP", "Japan", "日本").seedProduct("jp-1", "Japan 1 GB", "440", 3000, "CNY");
    }

    @Test
    public void homeShowsTheServersDestinationAndPackage() {
        Application app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        StartApp.runStarters(app);
        // enter returns the last intent of the start chain, which must be the home.
        Intent home = StartApp.enter(app, new Intent(app, SplashActivity.class));
        assertEquals(UIMainActivity.class.getName(), home.getComponent().getClassName());

        List<String> shown = StartApp.settle(Robolectric.buildActivity(UIMainActivity.class, home).setup().get());

        // The shown lines are the failure message, so a miss prints everything the home displayed.
        assertTrue(shown.toString(), shown.stream().anyMatch(line -> line.endsWith("TextView: Japan")));
        assertTrue(shown.toString(), shown.stream().anyMatch(line -> line.endsWith("TextView: Japan 1 GB")));
    }

    /**
     * The server stops, and the agreement recorded here, which outlives this test's application,
     * is cleared (see UIMainActivityStartTest).
     */
    @After
    public void tearDown() {
        server.stop();
        // As an @After method this runs whether or not the test passed, so the agreement never
        // carries into the next test.
        new SwitchesServiceImpl.SwitchCacheCleaner().clean();
    }
}
