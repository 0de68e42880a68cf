/*
 * Tests SortComparator on three element types: Product2 lists, AvailableServiceData lists and
 * SubscriptionInfo2 coupons, plus one pair of mismatched types. Products and services use the
 * no-argument constructor. For coupons, the boolean constructor chooses between title order and
 * remark order.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.ProductDiscount;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Ordering of the product lists, the available services and the coupon lists.
 */
public class SortComparatorTest {
    /**
     * A null discountPrice leaves the product without a ProductDiscount, so its price alone
     * counts.
     */
    private static Product2 product(int price, Integer discountPrice) {
        Product2 product = new Product2();
        product.setPrice(price);
        if (discountPrice != null) {
            ProductDiscount discount = new ProductDiscount();
            discount.setDiscountPrice(discountPrice);
            product.setDiscount(discount);
        }
        return product;
    }

    private static SubscriptionInfo2 coupon(String title, String remark) {
        SubscriptionInfo2 info = new SubscriptionInfo2();
        info.setTitle(title);
        info.setRemark(remark);
        return info;
    }

    @Test
    public void productsSortByEffectivePriceCheapestFirst() {
        Product2 plain = product(500, null);
        // The effective prices are 500 for the plain product and 300 for the discounted one, whose
        // list price is 600. Sorting ascending on the effective price puts the discounted product
        // first even though its list price is higher.
        Product2 discounted = product(600, 300);
        List<Product2> list = new ArrayList<>(Arrays.asList(plain, discounted));
        Collections.sort(list, new SortComparator());
        assertSame(discounted, list.get(0));
        assertSame(plain, list.get(1));
    }

    @Test
    public void servicesSortByDateNewestFirst() {
        // setSortDate returns the instance, so it chains directly off the constructor.
        AvailableServiceData older = new AvailableServiceData().setSortDate("20260101000000");
        AvailableServiceData newer = new AvailableServiceData().setSortDate("20260102000000");
        List<AvailableServiceData> list = new ArrayList<>(Arrays.asList(older, newer));
        Collections.sort(list, new SortComparator());
        // The newer entry was second in the input, so seeing it first shows a descending order.
        assertSame(newer, list.get(0));
    }

    @Test
    public void couponsSortByTitleOrByRemarkWhenGrouped() {
        // Titles and remarks run in opposite directions across the two coupons, so the two modes
        // must give opposite signs for the same pair.
        SubscriptionInfo2 first = coupon("a", "z");
        SubscriptionInfo2 second = coupon("b", "y");
        // Titles in reverse order: "b" before "a".
        assertEquals(1, new SortComparator(false).compare(first, second));
        // Grouped: remarks in reverse order, "z" before "y".
        assertEquals(-1, new SortComparator(true).compare(first, second));
    }

    @Test
    public void mixedTypesCompareEqual() {
        // A product and a coupon are not compared on any field. Returning 0 lets the stable
        // Collections.sort keep a mixed pair in its input order.
        assertEquals(0, new SortComparator().compare(product(1, null), coupon("a", "b")));
    }
}
