/*
 * Parses a complete coupon JSON into a CouponInfo, wraps it in ActivatedCouponData, and checks
 * that the start and end times are copied from the validity fields unchanged.
 */
package com.huawei.android.vsim.interfaces.message;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A coupon shown in the list starts at its validBegin and ends at its validEnd.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivatedCouponDataTest {
    @Test
    public void couponStartsAtValidBeginAndEndsAtValidEnd() throws Exception {
        // Every coupon field is given, so the check depends only on how the validity strings are
        // carried across.
        CouponInfo info = CouponInfo.parse(new JSONObject("{\"productID\":\"p1\",\"type\":1,\"cycle\":1,"
            + "\"threshold\":0,\"productCount\":1,\"brand\":\"b\",\"introduction\":\"i\",\"description\":\"d\","
            + "\"logoUrl\":\"l\",\"validBegin\":\"20260101000000\",\"validEnd\":\"20261231235959\",\"validType\":1}"));

        ActivatedCouponData data = new ActivatedCouponData(info);

        // The time strings are compared verbatim, so any reformatting or parsing of them would
        // fail this test.
        assertEquals("20260101000000", data.getStartTime());
        assertEquals("20261231235959", data.getEndTime());
    }
}
