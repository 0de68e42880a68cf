/*
 * Drives password-free pay end to end on a simulated signed-in phone. A seeded product row and an
 * installed pay app let the pay-after-use page offer enabling; the test then clicks through the
 * tip dialog and the pay-type sheet and plays the user's agreement by requesting the signing URL
 * itself. The manager screen, opened only after that request returns, reads the signed state from
 * the server behind the SignedInPhone rule. Removal is confirmed through the dialog, and the test
 * checks the toast, the server's received deletepact call and the swapped views.
 */
package com.huawei.hiskytone.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.constants.PayAfterUseFrom;
import com.huawei.hiskytone.constants.SkytoneConstants;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SignedInPhone;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.ui.PayAfterUseActivity;
import com.huawei.hiskytone.ui.WebMessageActivity;
import com.huawei.hiskytone.ui.pay.PwdFreePayManagerActivity;
import com.huawei.hms.network.networkkit.api.PayQueryParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Password-free pay on the VSim phone (J8): it is set up on the pay-after-use page (its product in the host's product
 * list, the Alipay app on the phone): the user taps enable, agrees to the tip and picks the pay type on its sheet; the
 * sheet asks for the signing page (passwordfreepaysign) and opens it, where the user agrees. The manager screen then
 * shows the signed pact (getpasswordfreepacts), and the user removes it there: tapping it, confirming the cancel, the
 * app ends the pact (deletepact), says so and shows that none is signed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class, instrumentedPackages = {
    "com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.stub.account",
    "com.huawei.hiskytone.ui.orders.pwdfree"})
public class PasswordFreePayServerTest {
    /** The Alipay app. */
    private static final String ALIPAY = "com.eg.android.AlipayGphone";

    // JUnit builds a new test object for each test method, so each test gets its own rule and its
    // own server, whose received methods the last assertions read.
    @Rule
    public final SignedInPhone phone = new SignedInPhone();

    @Test
    public void setUpThenRemovedOnTheManagerScreen() throws IOException {
        // The phone has the Alipay app, which signs the pact, and the host's product list for the phone's country (Hong
        // Kong, no SIM in) holds the pay-after-use product, as its last sync left it.
        VSimPhone.installApp(phone.app(), ALIPAY, 1);
        // One row of the country package list, with the mcc, the language, the sync time and the
        // package as a single JSON string in the package column.
        ContentValues row = new ContentValues();
        row.put("mcc", "454");
        row.put("lang", "en_US");
        row.put("update_time", System.currentTimeMillis());
        row.put("package", "{\"id\":\"pau-454\",\"name\":\"Pay after use\",\"type\":6,\"ver\":1,\"limit\":-1,"
            + "\"price\":3000,\"currency\":\"CNY\"}");
        // The insert goes through the content resolver and so through the provider registered for
        // that URI, the same path the page reads the list from.
        phone.app().getContentResolver().insert(SkytoneConstants.ProductUris.COUNTRY_PACKAGELIST_URI, row);

        // On the pay-after-use page the user taps enable, agrees to the tip and picks the pay type on its sheet.
        PayAfterUseActivity page = phone.open(PayAfterUseActivity.class,
            new PayQueryParams().setFrom(PayAfterUseFrom.MY.name()));
        // The enable area is found by id, but the control clicked is its second child (index 1),
        // so reordering that group's children breaks the click.
        ViewGroup enableArea = page.findViewById(R.id.ll_bottom_enable);
        // The page fills in asynchronously; waitFor polls the condition, and the assertTrue after
        // it makes a wait that ended without the area shown fail here.
        VSimPhone.waitFor(enableArea::isShown);
        assertTrue(enableArea.isShown());
        enableArea.getChildAt(1).performClick();
        // ShadowAlertDialog keeps the most recently shown alert dialog; the tip is recognised by
        // its content-tips view rather than by its title.
        VSimPhone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(tip.findViewById(R.id.tv_content_tips));
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The pay-type sheet is read through ShadowDialog rather than ShadowAlertDialog, and the
        // test polls until the latest dialog holds the enable button.
        VSimPhone.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay_after_use_enable) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay_after_use_enable).performClick();

        // The provider's signing page opens (passwordfreepaysign); the user agrees there.
        VSimPhone.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        // peekNextStartedActivity only looked at the intent; getNextStartedActivity consumes it,
        // so the signing intent is taken once.
        Intent signing = shadowOf(page).getNextStartedActivity();
        assertEquals(WebMessageActivity.class.getName(), signing.getComponent().getClassName());
        String url = signing.getStringExtra("message_url");
        // The URL must end in exactly one path segment after /pact/; the URL itself is the
        // assertion message, so a mismatch shows what was opened.
        assertTrue(url, url.matches("http://.*/pact/[^/]+"));
        // The agreement is a direct HTTP request to the signing page's URL, and a 200 answer is
        // taken as the pact being signed on the server.
        HttpURLConnection agree = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, agree.getResponseCode());
        agree.disconnect();

        // Null passes no launch parameters; the screen is opened after the agreement request
        // returned, so its pact query can find the signed pact.
        PwdFreePayManagerActivity manager = phone.open(PwdFreePayManagerActivity.class, null);
        View signed = manager.findViewById(R.id.alipay_manager_layout);
        assertEquals(View.VISIBLE, signed.getVisibility());
        // Tapping the signed entry brings up the cancel confirmation, which is confirmed with the
        // dialog's negative button, so swapping the dialog's buttons breaks the test.
        signed.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        String removed = manager.getString(R.string.alipay_cancel_pwd_free_succeed);
        // The removal ends with a toast; waiting on the exact text of the succeed string ties the
        // wait to that resource.
        VSimPhone.waitFor(() -> removed.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(removed, ShadowToast.getTextOfLatestToast());
        // The method list proves that the removal reached the server as deletepact, not only that
        // the views changed.
        assertTrue(phone.server().getReceivedMethods().contains("deletepact"));
        // The same signed view reference is checked after the removal: it is GONE, and the empty
        // view shows in its place.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, signed.getVisibility());
    }
}
