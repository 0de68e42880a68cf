/*
 * Feeds a scan result into the recommend page's scan handler and checks that an unknown code ends
 * on the campaign page's invalid-code view, with nothing sent to the server. setUp starts the
 * server, installs the host with the VSim marked disabled, starts the phone and initialises the
 * code-value rules, in that order; tearDown stops the server. The scan result is built from a
 * hand-written parcel, not from a scanner.
 */
package com.huawei.hiskytone.ui.scan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.network.networkkit.api.CodeValueUtils;
import com.huawei.skytone.hoststub.HostVSimBinder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * QR scan (J13) on the VSim phone: the scanner's result comes back to the recommend page's scan entry
 * (CodeValueUtils.handleScanResult); a code that no code-value rule turns into a jump opens the app's scan campaign
 * page, which checks it before asking the server (verifyqrcode): a code that is no https address on the app's trusted
 * hosts is answered on the page as an invalid code (its error view and its text instead of the web page), and nothing
 * goes to the server.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see PresentCardsServerTest): the app's singletons keep this run's state.
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class, instrumentedPackages = {
    "com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.ui.scan.view"})
public class QrScanServerTest {
    // Kept in a field so tearDown can stop it and the test can read its received methods.
    private SkytoneServer server;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The VSim was activated on this phone before (switched off now): on the mobile network the page counts the
        // phone online (with the VSim never activated it counts it offline).
        SkytoneHost.install(app).getBinder().setStatus(HostVSimBinder.STATUS_DISABLED);
        VSimPhone.start(app);
        // Initialised after the phone has started, just before the scan handler below runs.
        CodeValueUtils.init(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void unknownCodeIsAnsweredInvalid() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The parcel is written with a string and then a double, in the order the test expects
        // HmsScan's CREATOR to read them; setDataPosition(0) rewinds it so reading starts at the
        // string.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("SKYTONE-TRAVEL-0001");
        parcel.writeDouble(1.0);
        parcel.setDataPosition(0);
        HmsScan scan = HmsScan.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // RESULT_OK and the scan under SCAN_RESULT are what the handler receives as a completed
        // scan.
        CodeValueUtils.handleScanResult(home, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", scan));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WebQRCodeCampaignActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(WebQRCodeCampaignActivity.class, opened).setup().get();
        // settle lets the page finish its check of the code before the views are read.
        StartApp.settle(page);

        // The page's error view takes the place of the web page and says the code is not one of the app's.
        View error = page.findViewById(R.id.v_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(page.getString(R.string.product_scancode_invaild_outer),
            ((TextView) error.findViewById(R.id.tv_forground_alpha_fourth)).getText().toString());
        // INVISIBLE keeps the web view's place in the layout while the error view is shown.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.webview).getVisibility());
        // The code is rejected on the page itself, so verifyqrcode never appears among the
        // server's received methods.
        assertFalse(server.getReceivedMethods().contains("verifyqrcode"));
    }
}
