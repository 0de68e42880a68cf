package com.huawei.hiskytone.cloudwifi.servicelogic.synservertime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.base.service.serverinterface.interfaces.WLANServerInterface;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.HWAccountLoginResult;
import com.huawei.hiskytone.controller.impl.countrycity.CountryCityServerUpdateTest;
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

import java.util.Arrays;

/**
 * Wi-Fi hotspots: the cloud Wi-Fi server clock through the older server layer (ServerReqMgr). With a signed-in
 * HUAWEI ID the ping goes to the GAF gateway with the access token st2AT gives for the account's service token,
 * and the server time it answers becomes the app's server clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CountryCityServerUpdateTest.EmuiDevice.class,
    instrumentedPackages = {"com.huawei.hiskytone.stub.server"})
public class WlanServerTimeTest {
    private static final long SERVER_AHEAD_MS = 3_600_000L;

    private SkytoneServer server;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start().seedWlanClock(SERVER_AHEAD_MS);
        Application app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        StartApp.runStarters(app);
        GrsInitializer.init();
        AccountInfo.saveLoginResult(new HWAccountLoginResult("st-of-user", "10086", "user", "127.0.0.1", "model", 0,
            "device", "0", "CN"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pingThroughGafSetsTheServerClock() {
        PrivacyAgreedChecker.savePrivacyAgreed(true, false);

        SynServerTimeLogic.getInstance().validateServerTime();

        assertTrue(SynServerTimeLogic.getInstance().isSynced());
        long ahead = SynServerTimeLogic.getInstance().getCurrentServerTime() - System.currentTimeMillis();
        assertTrue("server clock ahead by " + ahead, Math.abs(ahead - SERVER_AHEAD_MS) < 60_000L);
        assertEquals(Arrays.asList("st2AT", "tmodule.service.res.v5.ping"), server.getReceivedMethods());
    }

    @Test
    public void nothingGoesOutBeforeThePrivacyAgreement() {
        SynServerTimeLogic.getInstance().validateServerTime();

        assertFalse(SynServerTimeLogic.getInstance().isSynced());
        assertTrue(server.getReceivedMethods().isEmpty());
    }

    @Test
    public void aLoginRequestIsNotSentUnsigned() {
        PrivacyAgreedChecker.savePrivacyAgreed(true, false);

        assertNull(WLANServerInterface.getInstance().getWebToken().getWebToken());
        assertTrue(server.getReceivedMethods().isEmpty());
    }
}
