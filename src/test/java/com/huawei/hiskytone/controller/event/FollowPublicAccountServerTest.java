package com.huawei.hiskytone.controller.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.stub.account.HwIdAccounts;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.framework.ability.net.NetworkConnectManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

/**
 * Following the app's public account on the VSim phone: when the free-data service is agreed, the app asks to
 * follow (FocusPublicUserFlow.setFollowStatus, pending); for the HUAWEI ID signed in with the host it sends
 * followimpublicuser with the host's account token, the server records the account as a follower and the app
 * keeps the follow done. Signed out, nothing goes out and the follow stays pending.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see UIMainActivityVSimTest): the VSim-supported singletons stay in it.
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class,
    instrumentedPackages = {"com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server",
        "com.huawei.hiskytone.stub.account", "com.huawei.hiskytone.controller.event"})
public class FollowPublicAccountServerTest {
    private SkytoneServer server;

    private Application app;

    private SkytoneHost host;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        app = RuntimeEnvironment.getApplication();
        host = SkytoneHost.install(app).provision(StartApp.DEVICE_ID, StartApp.ACCOUNT_ID, StartApp.VSIM_TOKEN);
        StartApp.runStarters(app);
        SwitchManager.get().setSwitch(true, AppSwitchType.ALLOWBACKGROUNDSERVICE);
        SwitchManager.get().setSwitch(true, AppSwitchType.USERAGREEMENT, CountryCodeProvider.get().getCountryCode());
        GrsInitializer.init();
        // What the entrance chain does on the VSim phone: the app initialises the VSim against the host; it is online.
        NetworkConnectManager.getInstance();
        VSimManager2.getInstance().initVSim();
        waitFor(() -> VSimManager2.getInstance().isInitialized());
    }

    @After
    public void tearDown() {
        HwIdAccounts.signOut(app);
        server.stop();
    }

    @Test
    public void signedInAccountFollowsThePublicAccount() throws Exception {
        HwIdAccounts.signIn(app, "10086", "Ann", "CN");
        host.signIn();

        // The free-data switch (GlobalFreeInternetViewModel), once the host reported the agreement, asks to follow.
        FocusPublicUserFlow.getInstance().setFollowStatus(FocusPublicUserFlow.FollowStatus.FOLLOW_PENDING);
        waitFor(() -> !server.getPublicAccountFollowers().isEmpty()
            && SkytoneSpManager.getFollowImPublicUser() == FocusPublicUserFlow.FollowStatus.TASK_SUCCESS);

        assertEquals(Collections.singletonList("10086"), server.getPublicAccountFollowers());
        assertEquals(FocusPublicUserFlow.FollowStatus.TASK_SUCCESS, SkytoneSpManager.getFollowImPublicUser());
    }

    @Test
    public void signedOutNothingIsSent() throws Exception {
        FocusPublicUserFlow.getInstance().setFollowStatus(FocusPublicUserFlow.FollowStatus.FOLLOW_PENDING);
        waitFor(() -> false);

        assertFalse(server.getReceivedMethods().contains("followimpublicuser"));
        assertEquals(FocusPublicUserFlow.FollowStatus.FOLLOW_PENDING, SkytoneSpManager.getFollowImPublicUser());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int wait = 0; wait < 30 && !done.getAsBoolean(); wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
