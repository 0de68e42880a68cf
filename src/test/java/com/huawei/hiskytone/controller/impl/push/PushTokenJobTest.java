/*
 * Starts the loopback server and a VSim phone before each test, hands a token to a service created
 * by Robolectric, and polls until the app's stored state settles. The non-empty case checks three
 * places the token reaches: the server's per-device record, the stored SHA-256 hex hash, and
 * PushUtils' current token. The empty case checks that nothing was reported and nothing was
 * stored. tearDown stops the server.
 */
package com.huawei.hiskytone.controller.impl.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.hms.push.sdk.HmsPushReceiveService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * Push handler job on the VSim phone: HMS push hands the app a new token (HmsPushReceiveService.onNewToken); it
 * goes through the Hive event service to the push manager, which reports it to the server (reportuidevicetoken,
 * for the phone's device id) and, once the server took it, keeps its hash so that the same token is not sent
 * again. An empty token is dropped on the way.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see UIMainActivityVSimTest): the VSim-supported singletons stay in it.
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class,
    instrumentedPackages = {"com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server",
        "com.huawei.hiskytone.controller.impl.push"})
public class PushTokenJobTest {
    private SkytoneServer server;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        VSimPhone.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newTokenReachesTheServer() throws Exception {
        // setupService runs the service's create step first, as the system would before delivering
        // a token.
        HmsPushReceiveService service = Robolectric.setupService(HmsPushReceiveService.class);

        service.onNewToken("token-1");
        // The app keeps the hex of the token's SHA-256 digest, not the token itself, so the
        // expected value is computed the same way here.
        String kept = StringUtils3.bytesToHex(StringUtils3.sha256OfString("token-1"));
        // The hash is written only after the server took the token, so once it matches, the report
        // has already happened.
        VSimPhone.waitFor(() -> kept.equals(SkytoneSpManager.getVsimPushToken()));

        // The server keys tokens by the device id the test application reports,
        // StartApp.DEVICE_ID.
        assertEquals("token-1", server.getPushToken(StartApp.DEVICE_ID));
        assertEquals(kept, SkytoneSpManager.getVsimPushToken());
        assertEquals("token-1", PushUtils.getDeviceToken());
    }

    @Test
    public void emptyTokenIsDropped() throws Exception {
        HmsPushReceiveService service = Robolectric.setupService(HmsPushReceiveService.class);

        service.onNewToken("");
        // A condition that never holds makes waitFor run to its limit, giving a token that should
        // have been dropped the full time to be sent before the assertions look.
        VSimPhone.waitFor(() -> false);

        assertFalse(server.getReceivedMethods().contains("reportuidevicetoken"));
        // isEmpty is called on the stored value, so when no hash was kept it must read back as a
        // non-null empty string.
        assertTrue(SkytoneSpManager.getVsimPushToken().isEmpty());
    }
}
