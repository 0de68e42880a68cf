/*
 * Seeds the history coupon cache with an activated order whose coupon is coupon-0, then saves a
 * query result with a new coupon-1 and checks what the cache keeps. The cache is a shared
 * instance, so invalidate runs first to clear whatever earlier tests in the same run left in it.
 */
package com.huawei.hiskytone.repositories.cache;

import static org.junit.Assert.assertEquals;

import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The history coupon cache after a query: a coupon the cache has not seen yet is stored, even when
 * the cache so far held only activated coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryCouponOrderCacheTest {
    @Test
    public void firstCouponIsCachedNextToActivatedOnes() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        HistoryCouponOrderCache cache = HistoryCouponOrderCache.getInstance();
        cache.invalidate();
        ActivatedCoupon activated = new ActivatedCoupon();
        activated.setOrderId("order-1");
        CouponInfo2 used = new CouponInfo2();
        used.setCouponId("coupon-0");
        activated.setCouponInfo(used);
        // The first save passes false and a null coupon list, so the cache holds only the
        // activated order.
        cache.saveNewOrder(false, null, Collections.singletonList(activated));

        CouponInfo2 coupon = new CouponInfo2();
        coupon.setCouponId("coupon-1");
        // The second save passes true with coupon-1 and the same activated order, and the new
        // coupon is stored even though the cache had no coupon list before.
        cache.saveNewOrder(true, Collections.singletonList(coupon), Collections.singletonList(activated));

        // Exactly one coupon is listed, coupon-1; the coupon inside the activated order is not
        // added to this list.
        assertEquals(1, cache.getRaw().getCouponInfoList().size());
        assertEquals("coupon-1", cache.getRaw().getCouponInfoList().get(0).getCouponId());
    }
}
