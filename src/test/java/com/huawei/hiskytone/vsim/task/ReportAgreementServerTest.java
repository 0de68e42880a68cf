/*
 * Runs the agreement report task end to end against a SkytoneServer started for each test. setUp
 * installs the host, runs the app's starters, turns on the background-service and user-agreement
 * switches, initialises GRS, and tells every registered network callback that the active network
 * is available. The signed-in test waits for event 91, then waits a further 600 ms before starting
 * the task, and polls until the report flag is set. It then checks that the server saw login and
 * recorded a single agreement value of 0 for the account. The signed-out test polls for the full
 * time and checks that nothing was reported. tearDown withdraws the agreement, signs out and stops
 * the server.
 */
package com.huawei.hiskytone.vsim.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.stub.account.HwIdAccounts;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.SwitchManager;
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
 * The privacy agreement report (J10, login) through the loopback server on an EMUI phone without the VSim: once
 * the user agrees, the app signs in to its server with the phone's HUAWEI ID (login gives the account token) and
 * sends reportagreement with it; the server records the agreement for that account and the app keeps it reported.
 * Signed out, nothing goes out and the app keeps it unreported.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see CountryCityServerUpdateTest): the app's singletons keep this run's state.
@Config(application = StartApp.EmuiDevice.class, instrumentedPackages = {"com.huawei.hiskytone.stub.server",
    "com.huawei.hiskytone.stub.account", "com.huawei.hiskytone.vsim.task"})
public class ReportAgreementServerTest {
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
        // The phone's network is up: the system tells the app's network callbacks.
        NetworkConnectManager.getInstance();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            // Each registered callback gets onAvailable with the active network, so the app sees
            // the network as up before any test starts the task.
            callback.onAvailable(connectivity.getActiveNetwork());
        }
    }

    @After
    public void tearDown() {
        // The user withdraws: the report task ends and stops listening for the next run in this class loader.
        ReportAgreementTask.getInstance().start(false);
        HwIdAccounts.signOut(app);
        server.stop();
    }

    @Test
    public void agreementIsReportedForTheSignedInAccount() throws Exception {
        AtomicBoolean taken = new AtomicBoolean();
        // get() waits for the registration to finish, so the handler is in place before signIn can
        // raise event 91.
        EventDispatcher.getInstance().registerHandler(91, (event, bundle) -> taken.set(true)).get();
        HwIdAccounts.signIn(app, "10086", "Ann", "CN");
        // The user agrees once the app has taken the phone's sign-in (event 91): the account module drops a token
        // request that comes within 500 ms of the sign-in, and the account token then waits five minutes.
        waitFor(100, taken::get);
        // 600 ms is more than the 500 ms window described above, so the task's token request is
        // not dropped.
        Thread.sleep(600);

        ReportAgreementTask.getInstance().start(true);
        // Waits up to 100 rounds, about 10 s of real time, and stops early once the report flag is
        // set.
        waitFor(100, () -> VSimProperties.getInstance().getReportAgreementFlag());

        // The list of received methods is the failure message, so a failed run shows what the
        // server actually got.
        assertTrue(server.getReceivedMethods().toString(), server.getReceivedMethods().contains("login"));
        // Exactly one report, with value 0, stored under the signed-in account's id.
        assertEquals(Collections.singletonList(0), server.getReportedAgreements("10086"));
        assertTrue(VSimProperties.getInstance().getReportAgreementFlag());
    }

    @Test
    public void signedOutReportsNothing() throws Exception {
        ReportAgreementTask.getInstance().start(true);
        // The condition is always false, so all 100 rounds run and the task has every chance to
        // send something before the checks.
        waitFor(100, () -> false);

        assertFalse(server.getReceivedMethods().contains("reportagreement"));
        assertFalse(VSimProperties.getInstance().getReportAgreementFlag());
    }

    // Each round advances the main looper's clock by 100 ms and runs the tasks due in that time.
    // It then sleeps 100 ms of real time so background threads can progress. The condition is
    // checked before every round, so a condition that is already true costs no rounds.
    private static void waitFor(int rounds, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int wait = 0; wait < rounds && !done.getAsBoolean(); wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
