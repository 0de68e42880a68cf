package com.huawei.hiskytone.ui.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.model.http.skytone.response.OpenPopPolicy;
import com.huawei.hiskytone.repositories.cache.OpenPopPolicyCache;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The home's open-screen pop-up (J1) through the loopback server: the pop-up cache asks getopenpoppolicy, and the
 * home picks, of the pop-ups the server answered, the one whose time window holds now (not one that has ended).
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see CountryCityServerUpdateTest): the app's singletons keep this run's state.
@Config(application = StartApp.EmuiDevice.class,
    instrumentedPackages = {"com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.ui.main.view"})
public class OpenPopServerTest {
    // One hour in milliseconds, the unit used by System.currentTimeMillis and Date.
    private static final long HOUR = 3600_000L;

    private SkytoneServer server;

    // Taken once in setUp so the seeded windows and the lookup agree on the same instant.
    private long now;

    @Before
    public void setUp() throws Exception {
        // The pattern the seeded start and end times are written in; Locale.US keeps the digits
        // ASCII whatever the default locale is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        now = System.currentTimeMillis();
        server = SkytoneServer.start();
        // "ended" runs from three hours ago to one hour ago, so it is over; "spring" runs from one
        // hour ago to one hour ahead, so it holds now. For example, with now at 12:00 the windows
        // are 09:00–11:00 and 11:00–13:00.
        server.seedOpenPop("ended", format.format(new Date(now - 3 * HOUR)), format.format(new Date(now - HOUR)),
                server.getUrl() + "/pic/ended.png")
            .seedOpenPop("spring", format.format(new Date(now - HOUR)), format.format(new Date(now + HOUR)),
                server.getUrl() + "/pic/spring.png");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homePicksTheServersCurrentPopUp() {
        Application app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        StartApp.runStarters(app);
        SwitchManager.get().setSwitch(true, AppSwitchType.ALLOWBACKGROUNDSERVICE);
        SwitchManager.get().setSwitch(true, AppSwitchType.USERAGREEMENT, CountryCodeProvider.get().getCountryCode());
        GrsInitializer.init();

        // Both pop-ups come back, so the choice is made by the lookup and not by the server
        // filtering out the ended one.
        assertEquals(2, OpenPopPolicyCache.getInstance().fetchSync().getPolicies().size());
        OpenPopPolicy policy = OpenPopUtil.findCurrentPolicy(now);

        // Shows the policies were fetched from the loopback server rather than from somewhere
        // else.
        assertTrue(server.getReceivedMethods().contains("getopenpoppolicy"));
        assertEquals("spring", policy.getActivityId());
        // The English behaviour's image address points back at the loopback server, as seeded for
        // "spring".
        assertEquals(server.getUrl() + "/pic/spring.png", policy.getEnUsBehavior().getUrl());
    }
}
