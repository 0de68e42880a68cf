/*
 * Runs the free-data switch on the VSim phone against a loopback server and checks the
 * public-account follow it triggers. setUp starts the server, starts the VSim phone host and
 * initialises the VSim against it, then waits until that is done. The signed-in test opens the
 * free-data screen, taps the switch and waits until both the server and the saved follow status
 * show the follow. The signed-out test sets a pending follow directly and checks that nothing was
 * sent. tearDown signs out and stops the server.
 */
package com.huawei.hiskytone.controller.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.china.ui.databinding.FreeInternetBinding;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.stub.account.HwIdAccounts;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.ui.freeinternet.view.GlobalFreeInternetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Following the app's public account on the VSim phone: on the free-data page the user turns free data on; the
 * host takes the agreement (reportFreeTrafficAgreement), and the app asks to follow (FocusPublicUserFlow, pending):
 * for the HUAWEI ID signed in with the host it sends followimpublicuser with the host's account token, the server
 * records the account as a follower, the app keeps the follow done and the switch stays on. Signed out, a pending
 * follow sends nothing and stays pending.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see UIMainActivityVSimTest): the VSim-supported singletons stay in it.
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class,
    instrumentedPackages = {"com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server",
        "com.huawei.hiskytone.stub.account", "com.huawei.hiskytone.controller.event"})
// The signed-in test first: the app's VSim client stays bound to the first test's host in this class loader, and
// only that host holds the account.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FollowPublicAccountServerTest {
    // A fresh loopback server for each test; it records the methods it receives and the accounts
    // that follow.
    private SkytoneServer server;

    private Application app;

    // The host returned by VSimPhone.start; signIn needs it to put the account on this host.
    private SkytoneHost host;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        app = RuntimeEnvironment.getApplication();
        host = VSimPhone.start(app);
        // What the entrance chain does on the VSim phone: the app initialises the VSim against the host.
        VSimManager2.getInstance().initVSim();
        // Blocks until the VSim reports itself initialised, so the tests never touch it half set
        // up.
        VSimPhone.waitFor(() -> VSimManager2.getInstance().isInitialized());
    }

    @After
    public void tearDown() {
        // Signing out after each test keeps the next test, under the fixed order, signed out.
        HwIdAccounts.signOut(app);
        server.stop();
    }

    @Test
    public void freeDataTurnedOnFollowsThePublicAccount() {
        // Signs in account "10086" with this host; the same id is what the server must record as a
        // follower.
        VSimPhone.signIn(app, host, "10086");
        GlobalFreeInternetActivity screen = Robolectric.buildActivity(GlobalFreeInternetActivity.class).setup().get();
        // The binding is found from a view inside the bound layout, which gives access to the
        // switch.
        FreeInternetBinding page = DataBindingUtil.findBinding(screen.findViewById(R.id.txt_free_internet));
        CompoundButton freeData = page.freeSwitch;
        // The switch starts off, so the tap below is what turns free data on.
        assertFalse(freeData.isChecked());

        // The tap starts the agreement and the follow; both finish asynchronously.
        freeData.performClick();
        // Waits for both effects, because the server records the follower and the app saves its
        // status separately.
        VSimPhone.waitFor(() -> !server.getPublicAccountFollowers().isEmpty()
            && SkytoneSpManager.getFollowImPublicUser() == FocusPublicUserFlow.FollowStatus.TASK_SUCCESS);

        // The switch stays on after the follow finished.
        assertTrue(freeData.isChecked());
        assertEquals(Collections.singletonList("10086"), server.getPublicAccountFollowers());
        assertEquals(FocusPublicUserFlow.FollowStatus.TASK_SUCCESS, SkytoneSpManager.getFollowImPublicUser());
    }

    @Test
    public void signedOutNothingIsSent() {
        // Sets the follow as pending directly, with no one signed in.
        FocusPublicUserFlow.getInstance().setFollowStatus(FocusPublicUserFlow.FollowStatus.FOLLOW_PENDING);
        // The condition never holds, so this only lets time pass for a request that might go out
        // before the checks.
        VSimPhone.waitFor(() -> false);

        // The follow method never reached the server.
        assertFalse(server.getReceivedMethods().contains("followimpublicuser"));
        // With nothing sent, the saved status is still pending.
        assertEquals(FocusPublicUserFlow.FollowStatus.FOLLOW_PENDING, SkytoneSpManager.getFollowImPublicUser());
    }
}
