package com.huawei.hiskytone.ui.present;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SignedInPhone;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.ui.OrderConfirmActivity;
import com.huawei.hiskytone.ui.PresentCardClaimActivity;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.TakeCardActivity;
import com.huawei.hiskytone.ui.present.view.PayPresentSuccessActivity;
import com.huawei.hms.network.networkkit.api.ClaimCodeParams;
import com.huawei.hms.network.networkkit.api.OrderParams;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * Gift cards (J7) on the VSim phone, signed in, through their screens: a web page's gift card button opens the order
 * screen for the gift card of a package (the JS bridge's order confirmation, product type 4), which shows the card
 * the server sells with it; the user picks HUAWEI pay and presses pay: the screen sends orderpresentcard, the server
 * keeps the order unpaid, the pay stand-in answers unpaid and the screen says the payment failed. Once the test's own
 * call sets the pay service paid, a second press pays: the host asks the server (getpaystatus), which answers paid,
 * and the app opens the gift card's pay success page. Its send button opens the share dialog; picking the message
 * channel sends present and shares the claim link. The claim page of that link takes the card, and opened again says
 * the card is claimed (15013). A card password (the claim code of a card sent before) typed on the take-card page
 * takes the card, and typed again the page says it is not valid (15015).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class, instrumentedPackages = {
    "com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.stub.account",
    "com.huawei.hiskytone.ui.present"})
public class GiftCardServerTest {
    /** The seeded gift card. */
    private static final String CARD_ID = "c1";

    /** The take-card page's views by place (activity_take_card: the error line, take, the taken panel, take more). */
    private static final int ERROR_TEXT = 2;

    private static final int TAKE_BUTTON = 4;

    private static final int TAKEN_PANEL = 5;

    private static final int CONTINUE_BUTTON = 7;

    /** The share dialog's message channel (ShareUtils' channel list: WeChat, Moments, message). */
    private static final int MESSAGE_CHANNEL = 2;

    @Rule
    public final SignedInPhone phone = new SignedInPhone();

    private SkytoneServer server;

    @Before
    public void seedCard() {
        server = phone.server().seedPresentCard(CARD_ID, SignedInPhone.PACKAGE_ID, "Japan gift card", 5000, "CNY");
    }

    @Test
    public void giftCardIsBoughtOnItsScreenSentAndClaimedOnce() {
        // A web page's gift card button (WebJsInterface's order confirmation, product type 4) opens the order screen
        // for the gift card of the package.
        OrderConfirmActivity screen = phone.open(OrderConfirmActivity.class, new OrderParams()
            .setPid(SignedInPhone.PACKAGE_ID).setCount(1).setOrderType(OrderType.BOOK).setFromWhere("2")
            .setProductType(ProductType.TYPE_GIFTCARD));
        List<String> shown = StartApp.settle(screen);
        assertTrue(shown.toString(), shown.stream().anyMatch(line -> line.endsWith("Japan gift card")));
        SignedInPhone.chooseHuaweiPay(screen);

        SignedInPhone.pressPay(screen);
        String failed = screen.getString(R.string.pay_res_failed_tip);
        VSimPhone.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertTrue(server.getReceivedMethods().contains("orderpresentcard"));
        assertFalse(screen.isFinishing());

        // The test's own call: the pay screen of HMS Core returns paid; the user pays there.
        String paid = phone.payOnPayScreen(screen);
        assertEquals(server.getOrderIds(StartApp.ACCOUNT_ID).get(1), paid);
        assertTrue(server.getReceivedMethods().contains("getpaystatus"));
        PayPresentSuccessActivity success = SignedInPhone.follow(screen, PayPresentSuccessActivity.class);
        assertNotNull(success);

        // Send: the share dialog opens; the message channel gets the claim link.
        shadowOf(success).clearNextStartedActivities();
        success.findViewById(R.id.present_send_layout).performClick();
        VSimPhone.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        GridView channels = grid(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertNotNull(channels);
        channels.performItemClick(channels.getChildAt(MESSAGE_CHANNEL), MESSAGE_CHANNEL, MESSAGE_CHANNEL);
        VSimPhone.waitFor(() -> shadowOf(success).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(success).getNextStartedActivity();
        assertNotNull(chooser);
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        String claimCode = Uri.parse(text.substring(text.lastIndexOf('\n') + 1)).getQueryParameter("claimCode");
        assertNotNull(text, claimCode);
        assertTrue(server.getReceivedMethods().contains("present"));

        openClaimPage(claimCode);
        assertTrue(server.getReceivedMethods().toString(), server.getReceivedMethods().contains("claim"));
        PresentCardClaimActivity again = openClaimPage(claimCode);
        String claimed = again.getString(R.string.present_card_claimed);
        List<String> page = StartApp.settle(again);
        assertTrue(page.toString(), page.stream().anyMatch(line -> line.endsWith(claimed)));
    }

    @Test
    public void cardPasswordIsTakenOnTheTakeCardPageOnce() {
        String password = server.seedSentPresentCard("10086", CARD_ID);
        TakeCardActivity page = Robolectric.buildActivity(TakeCardActivity.class).setup().get();
        ViewGroup views = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);

        // The user types the card password and presses take: the page shows the card taken.
        takeCard(page, views, password, TAKEN_PANEL);
        assertTrue(server.getReceivedMethods().toString(), server.getReceivedMethods().contains("exchangepresentcard"));
        assertTrue(views.getChildAt(TAKEN_PANEL).isShown());
        assertFalse(views.getChildAt(ERROR_TEXT).isShown());

        // Taking another card, the same password again: the page says it is not valid (15015).
        views.getChildAt(CONTINUE_BUTTON).performClick();
        takeCard(page, views, password, ERROR_TEXT);
        TextView error = (TextView) views.getChildAt(ERROR_TEXT);
        assertTrue(error.isShown());
        assertEquals(page.getString(R.string.take_card_error_invalid_code), error.getText().toString());
    }

    /** Types the card password on the take-card page and presses take; returns once the answer shows there. */
    private static void takeCard(TakeCardActivity page, ViewGroup views, String password, int answer) {
        ((TextView) page.findViewById(R.id.password)).setText(password);
        // Typing takes the user longer than the take button's guard against a double press (500 ms),
        // which reads the wall clock, not the looper's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        views.getChildAt(TAKE_BUTTON).performClick();
        VSimPhone.waitFor(views.getChildAt(answer)::isShown);
    }

    /** The share dialog's channel grid. */
    private static GridView grid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView grid = grid(((ViewGroup) view).getChildAt(i));
            if (grid != null) {
                return grid;
            }
        }
        return null;
    }

    /** Opens the claim page of a claim code (the shared link's) and lets it claim. */
    private PresentCardClaimActivity openClaimPage(String claimCode) {
        int sent = server.getReceivedMethods().size();
        PresentCardClaimActivity page = phone.open(PresentCardClaimActivity.class,
            new ClaimCodeParams().setClaimCode(claimCode));
        VSimPhone.waitFor(() -> server.getReceivedMethods().subList(sent, server.getReceivedMethods().size())
            .contains("claim"));
        return page;
    }
}
