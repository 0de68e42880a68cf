/*
 * Opens the gift card details screen the way the app does. A caller activity launches it through
 * Launcher with a PresentCardRecord2 route holding a JSON card record, and the started intent is
 * then used to build the real screen. The JSON has no ordering-account field, so the transaction
 * number shown is the pay id.
 */
package com.huawei.hiskytone.ui.cardinfo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hms.network.networkkit.api.PresentCardRecord2;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The gift card details screen, opened with the card record its route carries: it shows the card
 * name and, for a record without an ordering account, the pay id as the transaction number.
 */
@RunWith(RobolectricTestRunner.class)
public class CardInfoActivityTest {
    @Test
    public void showsCardNameAndTransactionNumber() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // Of the cardInfo fields only the name is asserted; the others make up a full record for
        // the screen to parse.
        String record = "{\"orderID\":\"o1\",\"payID\":\"PAY123\",\"orderTime\":\"2026-12-01 12:00:00\","
            + "\"cardInfo\":{\"name\":\"Gift 5GB\",\"cardType\":0,\"price\":990,\"feeCurrency\":\"CNY\"}}";

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The launch must report success; the intent it started is read from the caller's shadow
        // once the main looper has run.
        assertTrue(Launcher.of(caller).to(CardInfoActivity.class)
            .with(new PresentCardRecord2().setPresentCardRecord(record)).launch().getResult().getResult());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        // Building from the started intent gives the screen the extras the route put there,
        // including the record it shows.
        CardInfoActivity screen = Robolectric.buildActivity(CardInfoActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Gift 5GB", ((TextView) screen.findViewById(R.id.card_name)).getText().toString());
        assertEquals("PAY123", ((TextView) screen.findViewById(R.id.extra_transaction_number)).getText().toString());
    }
}
