/*
 * Starts a stub server seeded with an enterprise balance, starts the VSim phone, signs a user in
 * and opens the enterprise balance screen. The test waits until the view model's common error is
 * set, then checks that the server never received a balance query, because the phone holds no
 * enterprise account. tearDown signs out before stopping the server, so the next test does not
 * start signed in.
 */
package com.huawei.hiskytone.ui.enterprise.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.stub.account.HwIdAccounts;
import com.huawei.hiskytone.stub.server.SkytoneServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Enterprise balance (J11) on the VSim phone, signed in: the balance screen asks the server for the balance of the
 * enterprise (WeLink) account the phone holds (queryw3accountbalance). The phone holds none: only the WeLink
 * authorization stores one, and it needs the app secret under the app's hidden key. So the screen shows its error
 * and sends nothing, though the server holds a balance.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see PresentCardsServerTest): the app's singletons keep this run's state.
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class, instrumentedPackages = {
    "com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.stub.account",
    "com.huawei.hiskytone.ui.enterprise.view"})
public class EnterpriseBalanceServerTest {
    private SkytoneServer server;

    private Application app;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        // The seeded balance means the server would have an answer if asked; the test shows that
        // it never is.
        server.seedW3Balance("w3-uuid-1", 50000, "CNY");
        app = RuntimeEnvironment.getApplication();
        SkytoneHost host = VSimPhone.start(app);
        VSimPhone.signIn(app, host, "10086");
    }

    @After
    public void tearDown() {
        HwIdAccounts.signOut(app);
        server.stop();
    }

    @Test
    public void withoutAnEnterpriseAccountTheScreenShowsItsError() {
        EnterpriseServerActivity screen = Robolectric.buildActivity(EnterpriseServerActivity.class).setup().get();
        // The assertion after the wait states the condition again, so the outcome does not depend
        // on how waitFor ends.
        VSimPhone.waitFor(() -> EnterpriseServerActivity.getViewModel(screen).getCommonError().isTrue());

        assertTrue(EnterpriseServerActivity.getViewModel(screen).getCommonError().isTrue());
        // Checked only after the error is shown, so the screen has had its chance to send the
        // query.
        assertFalse(server.getReceivedMethods().contains("queryw3accountbalance"));
    }
}
