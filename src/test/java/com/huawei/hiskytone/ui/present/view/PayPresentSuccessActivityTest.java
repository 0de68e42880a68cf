/*
 * Opens the purchase success screen twice through the app's launcher, with different order
 * parameters each time. It checks the card type text and whether the send entry shows. Each open
 * makes a fresh caller, lets the launcher start the screen, and builds the screen from that
 * started intent, so the parameters arrive as the launcher encodes them.
 */
package com.huawei.hiskytone.ui.present.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hms.network.networkkit.api.BundleOrderParams;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The gift card purchase success screen, opened with the order parameters the pay logic launches
 * it with: a gift card (type 1) bought more than once hides the send entry; a cash card bought
 * once shows the cash card text and keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPresentSuccessActivityTest {
    @Test
    public void showsCardTypeTextAndSendEntryByCount() {
        ContextUtils.init(RuntimeEnvironment.getApplication());

        // Card type 1 with a count of 2: the general success text shows and the send entry is
        // GONE.
        Activity giftCards = open(new BundleOrderParams().setOrderId("o1").setPresentId("p1").setCardType(1).setCount(2));
        assertEquals(giftCards.getString(R.string.present_pay_success_txt),
            ((TextView) giftCards.findViewById(R.id.card_type_tv)).getText().toString());
        assertEquals(View.GONE, giftCards.findViewById(R.id.present_send_layout).getVisibility());

        // Card type 2 with a count of 1: the cash card text shows and the send entry stays
        // VISIBLE.
        Activity cashCard = open(new BundleOrderParams().setOrderId("o2").setPresentId("p2").setCardType(2).setCount(1));
        assertEquals(cashCard.getString(R.string.present_pay_success_cash_card),
            ((TextView) cashCard.findViewById(R.id.card_type_tv)).getText().toString());
        assertEquals(View.VISIBLE, cashCard.findViewById(R.id.present_send_layout).getVisibility());
    }

    /**
     * The launch result must be true. The main looper is idled before the started intent is read
     * and again after setup, so posted work has run before the caller reads views.
     */
    private static Activity open(BundleOrderParams params) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(Launcher.of(caller).to(PayPresentSuccessActivity.class).with(params).launch().getResult().getResult());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(PayPresentSuccessActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
