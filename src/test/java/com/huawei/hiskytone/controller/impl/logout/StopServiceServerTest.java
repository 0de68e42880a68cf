package com.huawei.hiskytone.controller.impl.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.stub.account.HwIdAccounts;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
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
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stopping the service with the cloud data cleared (J10, About's stop-service dialogs) through the loopback server
 * on an EMUI phone without the VSim: LogoutTool.stopService, what the confirm dialog runs once the password is
 * verified, sends reportagreement type 2 for the signed-in account; on the server's success the app turns its
 * background service off. Signed out nothing can be sent, and the service stays on.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see CountryCityServerUpdateTest): the app's singletons keep this run's state.
@Config(application = StartApp.EmuiDevice.class, instrumentedPackages = {"com.huawei.hiskytone.stub.server",
    "com.huawei.hiskytone.stub.account", "com.huawei.hiskytone.controller.impl.logout"})
public class StopServiceServerTest {
    private SkytoneServer server;

    private Application app;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        StartApp.runStarters(app);
        SwitchManager.get().setSwitch(true, AppSwitchType.ALLOWBACKGROUNDSERVICE);
        SwitchManager.get().setSwitch(true, AppSwitchType.USERAGREEMENT, CountryCodeProvider.get().getCountryCode());
        GrsInitializer.init();
        NetworkConnectManager.getInstance();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        // The stop-service dialog stores the user's "delete cloud data" choice before stopping.
        SkytoneSpManager.setClearCloudDataChecked(true);
    }

    @After
    public void tearDown() {
        HwIdAccounts.signOut(app);
        server.stop();
    }

    @Test
    public void stopServiceReportsClearingAndTurnsTheServiceOff() throws Exception {
        AtomicBoolean taken = new AtomicBoolean();
        EventDispatcher.getInstance().registerHandler(91, (event, bundle) -> taken.set(true)).get();
        HwIdAccounts.signIn(app, "10086", "Ann", "CN");
        // The user stops the service once the app has taken the phone's sign-in (event 91), past the account
        // module's 500 ms window (see ReportAgreementServerTest).
        for (int wait = 0; wait < 100 && !taken.get(); wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        Thread.sleep(600);

        AsyncTasks<Boolean> stop = LogoutTool.stopService();
        waitFor(stop);

        assertEquals(Collections.singletonList(2), server.getReportedAgreements("10086"));
        assertEquals(Boolean.TRUE, stop.getResult().getResult());
        assertFalse(SwitchManager.get().isSwitchOn(AppSwitchType.ALLOWBACKGROUNDSERVICE));
    }

    @Test
    public void signedOutTheServiceStaysOn() throws Exception {
        AsyncTasks<Boolean> stop = LogoutTool.stopService();
        waitFor(stop);

        assertFalse(server.getReceivedMethods().contains("reportagreement"));
        assertEquals(Boolean.FALSE, stop.getResult().getResult());
        assertTrue(SwitchManager.get().isSwitchOn(AppSwitchType.ALLOWBACKGROUNDSERVICE));
    }

    @Test
    @Config(application = StartApp.VSimPlatform.class, instrumentedPackages = "com.huawei.skytone.hoststub")
    public void stopBeforeTheVSimIsInitialisedEndsAsFailed() throws Exception {
        // On the VSim phone before the VSim is initialised, no sub-task is waited for.
        AsyncTasks<Boolean> stop = LogoutTool.stopService();
        waitFor(stop);

        assertEquals(Boolean.FALSE, stop.getResult().getResult());
    }

    private static void waitFor(AsyncTasks<Boolean> task) throws InterruptedException {
        for (int wait = 0; wait < 40 && !task.isDone(); wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
