/*
 * Runs the coupon-taking path end to end on the VSim platform. setUp starts the loopback server
 * and seeds one country, one product and one open coupon campaign for that product. The test
 * installs the host, signs in, opens the coupon tab, then makes the host activate the VSim. It
 * waits until the server has seen getopencoupon and a dialog is showing, and checks the dialog's
 * product name. tearDown signs out and stops the server.
 */
package com.huawei.hiskytone.controller.impl.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.stub.account.HwIdAccounts;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.ui.HistoryCouponTabActivtiy;
import com.huawei.hiskytone.ui.R;
import com.huawei.skytone.hoststub.HostVSimBinder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The automatic coupon take (J6, OpenCouponTaker) on the VSim phone through the loopback server, signed in. The taker
 * is one of the listeners the application registers once privacy is agreed (initApp's EventController.onStop, on the
 * statement's event 140). On a phone whose VSim was never activated, the host's first activation of the VSim tells
 * the app the status changed from not activated: the taker asks getopencoupon, the server takes the open campaign's
 * coupon for the account, and the app shows it in its take-coupon dialog over the screen the user is on.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see PresentCardsServerTest): the app's singletons, the bound host among them, keep this
// run's state.
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class, instrumentedPackages = {
    "com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.stub.account",
    "com.huawei.hiskytone.controller.impl.main"})
public class OpenCouponServerTest {
    private SkytoneServer server;

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        // Campaign c1 points at product jp-1, which points at country 440. The dialog's
        // product-name view is later expected to show this campaign's title, "Japan 10% off", not
        // the product's name.
        server.seedCountry("440", "JP", "Japan", "日本").seedProduct("jp-1", "Japan 1 GB", "440", 3000, "CNY")
            .seedCouponCampaign("c1", "ab", "jp-1", "Japan 10% off", "2099-12-31 23:59:59", 5);
    }

    @After
    public void tearDown() {
        HwIdAccounts.signOut(app);
        server.stop();
    }

    @Test
    public void theVSimsFirstActivationTakesTheOpenCouponAndShowsIt() throws Exception {
        // A phone whose VSim was never activated; the user is on the coupon tab.
        HostVSimBinder host = SkytoneHost.install(app).getBinder();
        // The host is installed before the phone starts and signs in as account 10086. Nothing has
        // activated the VSim yet, which is the not-activated state the first activation below
        // changes.
        VSimPhone.signIn(app, VSimPhone.start(app), "10086");
        // The coupon tab is set up so the dialog has a screen to appear over; the returned
        // controller is not used.
        Robolectric.buildActivity(HistoryCouponTabActivtiy.class).setup();

        // The host activates the VSim beside the phone's own card (its own switch) and tells the app.
        host.callApi("enableVSimV2", 1, 0, "{\"slot\":1}");
        // Waits for both the server call and a showing dialog, because the call alone does not
        // prove the dialog came up; getLatestDialog is checked for null before isShowing is
        // called.
        VSimPhone.waitFor(() -> server.getReceivedMethods().contains("getopencoupon")
            && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // The received method list doubles as the failure message, so a miss shows what the server
        // did get.
        assertTrue(server.getReceivedMethods().toString(), server.getReceivedMethods().contains("getopencoupon"));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // txt_product_name in the shown dialog must carry the campaign title seeded in setUp.
        assertEquals("Japan 10% off", ((TextView) shown.findViewById(R.id.txt_product_name)).getText().toString());
    }
}
