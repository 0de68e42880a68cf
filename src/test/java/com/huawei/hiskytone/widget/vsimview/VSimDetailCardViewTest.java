/*
 * Saves the instance state of a detail card holding a coupon record with product name p100,
 * restores that state into a second, new card, and checks that the record comes back with its
 * name. The detailData field is read directly, which works because the test sits in the card's
 * package.
 */
package com.huawei.hiskytone.widget.vsimview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.Parcelable;

import com.huawei.hms.network.networkkit.api.RecordCouponDetail;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Coupon detail page: when the screen is recreated, the detail card gets back the record it
 * showed.
 */
@RunWith(RobolectricTestRunner.class)
public class VSimDetailCardViewTest {
    @Test
    public void recreatedCardKeepsItsRecord() {
        Context context = RuntimeEnvironment.getApplication();
        ContextUtils.init(context);
        ApplicationContextHolder.init(context);
        RecordCouponDetail record = new RecordCouponDetail();
        record.setProductName("p100");
        VSimDetailCardView card = new VSimDetailCardView(context);
        card.setDetailData(record);

        // onSaveInstanceState is called directly, as the view system would call it when the screen
        // is torn down. The Parcelable is passed on as an object and never written to a Parcel.
        Parcelable state = card.onSaveInstanceState();
        VSimDetailCardView recreated = new VSimDetailCardView(context);
        // The second card never had setDetailData called, so any record it holds came from the
        // restored state.
        recreated.onRestoreInstanceState(state);

        assertNotNull(recreated.detailData);
        assertEquals("p100", recreated.detailData.getProductName());
    }
}
