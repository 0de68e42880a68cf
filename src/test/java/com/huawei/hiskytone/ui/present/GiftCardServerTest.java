package com.huawei.hiskytone.ui.present;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.facade.message.PresentRsp;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.hiskytone.stub.account.HwIdAccounts;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.ui.PresentCardClaimActivity;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.TakeCardActivity;
import com.huawei.hms.network.networkkit.api.CashCardCouponService;
import com.huawei.hms.network.networkkit.api.ClaimCodeParams;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.OrderProductData;
import com.huawei.hms.network.networkkit.api.jk2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.hoststub.HostVSimBinder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift cards (J7) on the VSim phone through the loopback server, signed in (the host holds the HUAWEI ID and its
 * account token): the order screen's gift-card order (CashCardCouponService.orderPresentCard, as
 * OrderConfirmActivity sends it) is answered with the order and its amount, kept unpaid, so the share step's present
 * (PresentCardUtils.fetchClaimCode, from the pay-success page) is refused (15005) until the pay service says the
 * order is paid (the test's own call); then it gets a claim code: the claim page of that code takes the card, and
 * opened again says the card is claimed (15013). A claim code handed out so is also a card password: typed on the
 * take-card page (exchangepresentcard, the older request layer) it takes the card, and typed again the page says it is
 * not valid (15015).
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see PresentCardsServerTest): the app's singletons, the bound host among them, keep this
// run's state.
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class, instrumentedPackages = {
    "com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.stub.account",
    "com.huawei.hiskytone.ui.present"})
public class GiftCardServerTest {
    /** The take-card page's views by place (activity_take_card: the error line, take, the taken panel, take more). */
    private static final int ERROR_TEXT = 2;

    private static final int TAKE_BUTTON = 4;

    private static final int TAKEN_PANEL = 5;

    private static final int CONTINUE_BUTTON = 7;

    private SkytoneServer server;

    private Application app;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        server.seedCountry("440", "JP", "Japan", "日本").seedProduct("jp-1", "Japan 1 GB", "440", 3000, "CNY")
            .seedPresentCard("c1", "jp-1", "Japan gift card", 5000, "CNY");
        app = RuntimeEnvironment.getApplication();
        SkytoneHost host = VSimPhone.start(app);
        // The VSim was activated on this phone before (switched off now).
        host.getBinder().setStatus(HostVSimBinder.STATUS_DISABLED);
        VSimPhone.signIn(app, host, "10086");
    }

    @After
    public void tearDown() {
        HwIdAccounts.signOut(app);
        server.stop();
    }

    @Test
    public void giftCardIsBoughtSentAndClaimedOnce() {
        PayOrder order = orderGiftCard(2);
        assertEquals("Japan gift card", order.getDescription());
        assertTrue(order.getProductId().contains("\"100.00\""));
        assertEquals(15005, send(order).getCode());

        assertTrue(server.payOrder(order.getOrderId()));
        PresentRsp sent = send(order);
        assertEquals(0, sent.getCode());

        openClaimPage(sent.getClaimCode());
        assertTrue(server.getReceivedMethods().toString(), server.getReceivedMethods().contains("claim"));
        PresentCardClaimActivity again = openClaimPage(sent.getClaimCode());
        assertTrue(texts(again.getWindow().getDecorView()).contains(app.getString(R.string.present_card_claimed)));
    }

    @Test
    public void cardPasswordIsTakenOnTheTakeCardPageOnce() {
        PayOrder order = orderGiftCard(1);
        assertTrue(server.payOrder(order.getOrderId()));
        String password = send(order).getClaimCode();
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
        assertEquals(app.getString(R.string.take_card_error_invalid_code), error.getText().toString());
    }

    /** Types the card password on the take-card page and presses take; returns once the answer shows there. */
    private static void takeCard(TakeCardActivity page, ViewGroup views, String password, int answer) {
        ((TextView) page.findViewById(R.id.password)).setText(password);
        views.getChildAt(TAKE_BUTTON).performClick();
        VSimPhone.waitFor(views.getChildAt(answer)::isShown);
    }

    /** The order screen's gift-card order of count cards. */
    private static PayOrder orderGiftCard(int count) {
        OrderProductData order = new OrderProductData();
        order.setPid("c1");
        order.setCount(count);
        CommonResult<PayOrder> ordered = await(CashCardCouponService.get().orderPresentCard(order));
        assertEquals(0, ordered.getCode());
        return ordered.getData();
    }

    /** The pay-success page's send step: present for the order (PresentCardUtils.fetchClaimCode). */
    private static PresentRsp send(PayOrder order) {
        return await(AsyncTasks.callAsync(() -> jk2.get().u("c1", order.getOrderId()), GlobalExecutor.getInstance()));
    }

    /** Opens the claim page of a claim code (a shared link's) and lets it claim. */
    private PresentCardClaimActivity openClaimPage(String claimCode) {
        int sent = server.getReceivedMethods().size();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Launcher.of(caller).to(PresentCardClaimActivity.class).with(new ClaimCodeParams().setClaimCode(claimCode))
            .launch();
        VSimPhone.waitFor(() -> false);
        Intent claim = shadowOf(caller).getNextStartedActivity();
        assertNotNull(claim);
        PresentCardClaimActivity page = Robolectric.buildActivity(PresentCardClaimActivity.class, claim).setup().get();
        VSimPhone.waitFor(() -> server.getReceivedMethods().subList(sent, server.getReceivedMethods().size())
            .contains("claim"));
        VSimPhone.waitFor(() -> false);
        return page;
    }

    /** The texts a view shows, itself and its visible children. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static <T> T await(AsyncTasks<T> task) {
        VSimPhone.waitFor(task::isDone);
        return task.getResult().getResult();
    }
}
