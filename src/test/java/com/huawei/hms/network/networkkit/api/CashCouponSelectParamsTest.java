/*
 * Checks that a product given to the params constructor comes back, name intact, from readIntent
 * after toIntent.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.huawei.hiskytone.model.bo.cashcardcoupon.CashCouponSelectInfo;
import com.huawei.hiskytone.model.http.skytone.response.Product2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The selection params carry the product through an intent.
 */
@RunWith(RobolectricTestRunner.class)
public class CashCouponSelectParamsTest {
    @Test
    public void productSurvivesIntentRoundTrip() {
        Product2 product = new Product2();
        product.setName("Japan 3 days");
        // 2 and an empty select info fill the other constructor arguments; only the product is
        // checked.
        Intent intent = new CashCouponSelectParams(product, 2, new CashCouponSelectInfo()).toIntent();

        // readIntent is called on an instance built empty, and the object it returns is the one
        // checked.
        CashCouponSelectParams read = new CashCouponSelectParams().readIntent(intent);

        assertNotNull(read.getProduct());
        assertEquals("Japan 3 days", read.getProduct().getName());
    }
}
