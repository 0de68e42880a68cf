/*
 * Checks how the Wi-Fi server-time logic sets the app's server clock against a loopback server.
 * Before each test the stub server starts with a seeded clock, the host is installed, the app
 * starters run and GrsInitializer is initialised; the server is stopped after each test. Each test
 * sets the privacy agreement and, where needed, the position provider, then calls the logic or the
 * server interface and checks the synced state, the clock offset and the methods the server
 * received.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.synservertime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.base.service.serverinterface.interfaces.WLANServerInterface;
import com.huawei.hiskytone.cloudwifi.servicelogic.position.PositionProxy;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.stub.server.SkytoneServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.util.Arrays;

/**
 * Wi-Fi hotspots: the cloud Wi-Fi server clock through the older server layer (ServerReqMgr). Outside China (the
 * position provider, which the unbuilt Wi-Fi UI layer registers, says no location) the ping goes unsigned to the
 * API server, and the server time it answers becomes the app's server clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.EmuiDevice.class,
    instrumentedPackages = {"com.huawei.hiskytone.stub.server"})
public class WlanServerTimeTest {
    // One hour in milliseconds. The stub server's clock is seeded this far ahead, so a sync that
    // took effect shows up as a large, known offset from the local clock.
    private static final long SERVER_AHEAD_MS = 3_600_000L;

    private SkytoneServer server;

    @Before
    public void setUp() throws Exception {
        // The clock is seeded before the app starts, so the first ping is already answered with
        // the shifted time.
        server = SkytoneServer.start().seedWlanClock(SERVER_AHEAD_MS);
        Application app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        StartApp.runStarters(app);
        GrsInitializer.init();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pingAbroadSetsTheServerClock() {
        PrivacyAgreedChecker.savePrivacyAgreed(true, false);
        // The provider answers false, which puts the sync on the abroad path that sends the
        // unsigned ping.
        PositionProxy.getInstance().setRealPosition(() -> false);

        SynServerTimeLogic.getInstance().validateServerTime();

        assertTrue(SynServerTimeLogic.getInstance().isSynced());
        // This is measured against the local clock right after the sync, so it holds the seeded
        // hour plus the time the call took.
        long ahead = SynServerTimeLogic.getInstance().getCurrentServerTime() - Instant.now().toEpochMilli();
        // The one-minute tolerance absorbs that delay. A measured 3_600_250 ms differs from the
        // seed by 250 ms and passes, while a clock that never synced would be about 3_600_000 ms
        // off and fail.
        assertTrue("server clock ahead by " + ahead, Math.abs(ahead - SERVER_AHEAD_MS) < 60_000L);
        // Exactly one request, and it is the ping: the sync sends nothing else on this path.
        assertEquals(Arrays.asList("ping"), server.getReceivedMethods());
    }

    @Test
    public void nothingGoesOutWithoutThePrivacyAgreement() {
        // Without the privacy agreement, validateServerTime must return without any request
        // reaching the server.
        PrivacyAgreedChecker.savePrivacyAgreed(false, false);
        PositionProxy.getInstance().setRealPosition(() -> false);

        SynServerTimeLogic.getInstance().validateServerTime();

        // The received list is the failure message, so any stray request is named if this fails.
        assertTrue(String.valueOf(server.getReceivedMethods()), server.getReceivedMethods().isEmpty());
    }

    @Test
    public void aLoginRequestIsNotSentUnsigned() {
        PrivacyAgreedChecker.savePrivacyAgreed(true, false);

        // Only the privacy agreement is set here. The token request comes back with no web token
        // and the server receives nothing, which shows the login request is not sent unsigned.
        assertNull(WLANServerInterface.getInstance().getWebToken().getWebToken());
        assertTrue(server.getReceivedMethods().isEmpty());
    }
}
