/*
 * Runs the destination-country refresh against a loopback server seeded with one country. The test
 * installs the host, runs the starters, sets the two consent switches and initialises
 * GrsInitializer, then refreshes and polls until the country's name is stored. The server is
 * started before and stopped after each test.
 */
package com.huawei.hiskytone.controller.impl.countrycity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.SkytoneHttpService;
import com.huawei.hms.network.networkkit.api.SwitchManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Browsing destinations (J2) through the loopback server: the app, started as StartApp starts it
 * and with the privacy statement agreed, refreshes its destination countries as the destination
 * screens do (SkytoneHttpService.refresh), which sends getcountryandcityinfo to the server the GRS
 * addresses point at and stores what it answers; the names the screens show then come from the
 * countries the server was seeded with.
 */
@RunWith(RobolectricTestRunner.class)
// The app's singletons keep what this run gives them (agreed privacy, built HTTP client, GRS client):
// the extra instrumented package gives the test a class loader of its own, so other tests don't see them.
@Config(application = StartApp.EmuiDevice.class,
    instrumentedPackages = "com.huawei.hiskytone.stub.server")
public class CountryCityServerUpdateTest {
    private SkytoneServer server;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        // Seeds MCC 440 with code JP, the English name Japan and the local name 日本.
        server.seedCountry("440", "JP", "Japan", "日本");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void refreshStoresTheServersCountries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        // The starters run before the switches are set, so they find the app as the host installed
        // it.
        StartApp.runStarters(app);
        // The state after the user agreed to the privacy statement, and what the app starts then.
        SwitchManager.get().setSwitch(true, AppSwitchType.ALLOWBACKGROUNDSERVICE);
        SwitchManager.get().setSwitch(true, AppSwitchType.USERAGREEMENT, CountryCodeProvider.get().getCountryCode());
        GrsInitializer.init();
        // Before the refresh nothing is stored for 440, so a name found later must come from the
        // server.
        assertNull(SkytoneHttpService.get().getSignedValue("440", null, false));

        // The refresh is asynchronous; its result is polled below.
        SkytoneHttpService.get().refresh();
        String name = null;
        // Up to 40 rounds, each sleeping 250 ms of real time and advancing the main looper 250 ms,
        // so at most about 10 s of each. The loop stops as soon as a name appears.
        for (int wait = 0; wait < 40 && name == null; wait++) {
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            name = SkytoneHttpService.get().getSignedValue("440", null, false);
        }
        // The method name shows the refresh really went to this server.
        assertTrue(server.getReceivedMethods().contains("getcountryandcityinfo"));
        assertEquals("Japan", name);
        // The last argument true returns the local name, false the English one.
        assertEquals("日本", SkytoneHttpService.get().getSignedValue("440", null, true));
    }
}
