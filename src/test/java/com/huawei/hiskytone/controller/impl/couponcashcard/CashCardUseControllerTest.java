/*
 * Checks when the cache of the card in use is kept or cleared. Each test reads the cache from a
 * new controller, saves a card, posts events through the event dispatcher and checks the cache
 * after each post. The post helper waits for each event to be handled before anything is checked.
 */
package com.huawei.hiskytone.controller.impl.couponcashcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.huawei.skytone.framework.ability.event.EventDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The card in use while buying: a saved cash coupon or present card stays remembered until the
 * user picks another card, the payment succeeds or the app restarts (splash init).
 */
@RunWith(RobolectricTestRunner.class)
public class CashCardUseControllerTest {
    /**
     * Builds the event data: the chosen card ids as an ArrayList under select_ids.
     */
    private static Bundle selectIds(String... ids) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("select_ids", new ArrayList<>(Arrays.asList(ids)));
        return bundle;
    }

    private static void post(int eventId, Bundle data) throws Exception {
        // The dispatcher runs on one thread, so waiting on the post also waits for the handler.
        EventDispatcher.getInstance().post(eventId, data).get();
    }

    @Test
    public void reselectKeepsTheCardOnlyWhenTheSameSingleCardIsPicked() throws Exception {
        // The cache is read from a new controller, and the events posted below change it.
        CashCardUseController.UsedCardCache cache = new CashCardUseController().getUsedCardCache();
        cache.save("c1", CashCardUseController.CardType.CASH_COUPON);

        // One id that matches the saved card keeps both the id and the type.
        post(132, selectIds("c1"));
        assertEquals("c1", cache.getId());
        // The type comes back as the string "cashCoupon".
        assertEquals("cashCoupon", cache.getType());

        // Two ids, even with the saved one among them, clear both the id and the type.
        post(132, selectIds("c1", "c2"));
        assertNull(cache.getId());
        assertNull(cache.getType());
    }

    @Test
    public void onlyASuccessfulPaymentOrSplashInitClearsTheCard() throws Exception {
        CashCardUseController.UsedCardCache cache = new CashCardUseController().getUsedCardCache();
        cache.save("p1", CashCardUseController.CardType.PRESENT_CARD);

        Bundle failed = new Bundle();
        failed.putBoolean("success", false);
        // With success false the card is kept.
        post(41, failed);
        assertEquals("p1", cache.getId());

        Bundle success = new Bundle();
        success.putBoolean("success", true);
        // With success true the card is cleared.
        post(41, success);
        assertNull(cache.getId());

        cache.save("p2", CashCardUseController.CardType.PRESENT_CARD);
        // This event clears the card even with no data.
        post(127, null);
        assertNull(cache.getId());
    }
}
