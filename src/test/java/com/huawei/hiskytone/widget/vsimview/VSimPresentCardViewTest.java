/*
 * Gives a gift card view a record with card type 1, status 0 and a threshold of 2 * 1024 * 1024.
 * It checks the single child panel the view adds: the panel is visible, shows the volume as 2.00
 * GB, and hides the validity and currency rows. isCreated staying false is how the test sees that
 * the view stayed off the vSIM status updates.
 */
package com.huawei.hiskytone.widget.vsimview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Gift cards: the detail of a package gift card that is not the service in use shows the unused
 * card panel with the card's data volume, and leaves the view off the vSIM status updates.
 */
@RunWith(RobolectricTestRunner.class)
public class VSimPresentCardViewTest {
    @Test
    public void unusedPackageCardShowsItsVolume() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        PresentCard card = new PresentCard();
        card.setCardType(1);
        card.setThreshold(2 * 1024 * 1024);
        PresentCardRecord record = new PresentCardRecord();
        record.setCardInfo(card);
        // Status 0 is neither 1 nor 2, so this card counts as not in use.
        record.setCardStatus(0);

        VSimPresentCardView view = new VSimPresentCardView(RuntimeEnvironment.getApplication());
        view.setCardData(record);

        // The view is not created for a card that is not in use.
        assertFalse(view.isCreated());
        assertEquals(1, view.getChildCount());
        View panel = view.getChildAt(0);
        assertEquals(View.VISIBLE, panel.getVisibility());
        TextView volume = panel.findViewById(R.id.card_fee_flux);
        // The threshold is in KB: 2 * 1024 * 1024 KB is 2 GB.
        assertEquals("2.00 GB", volume.getText().toString());
        // Only cards in use (status 1 or 2) show a remaining validity.
        assertEquals(View.GONE, panel.findViewById(R.id.package_card_info_layout).getVisibility());
        // The currency row is also hidden for this unused package card.
        assertEquals(View.GONE, panel.findViewById(R.id.card_feeCurrency).getVisibility());
    }
}
