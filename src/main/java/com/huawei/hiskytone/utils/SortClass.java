/*
 * Orders several message types, choosing a rule from the runtime types of both arguments.
 * AvailableServiceData, ActivatedRecordOrder and ActivatedCouponData are ordered by a date or time
 * value, largest first; Product is ordered by its effective price, lowest first. Pairs of
 * different or unlisted types compare as equal. The ascending flag changes which time field orders
 * records and coupons, not the direction. It is Serializable so that a serializable sorted
 * collection holding it can itself be serialized.
 */
package com.huawei.hiskytone.utils;

import com.huawei.android.vsim.interfaces.message.ActivatedCouponData;
import com.huawei.android.vsim.interfaces.message.ActivatedRecordOrder;
import com.huawei.android.vsim.interfaces.message.AvailableServiceData;
import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.interfaces.message.ProductDiscount;
import com.huawei.hicloud.base.utils.ClassCastUtils;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 按时间或价格排序的比较器
 */

public final class SortClass implements Serializable, Comparator {

    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -5301662209638134304L;

    /**
     * Defaults to false; true selects getTradeExtra and getRemark as the sort fields, false
     * selects getUpdateTime.
     */
    private boolean ascending = false;

    public SortClass() {

    }

    public SortClass(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        if (lhs instanceof AvailableServiceData && rhs instanceof AvailableServiceData) {
            AvailableServiceData availableService = ClassCastUtils.cast(lhs, AvailableServiceData.class);
            AvailableServiceData availableService2 = ClassCastUtils.cast(rhs, AvailableServiceData.class);
            int flag = 0;
            // If a cast yields null, the pair is treated as equal.
            if (availableService != null && availableService2 != null) {
                int sortDataFlag = availableService.getSortDate().compareTo(availableService2.getSortDate());
                // The sign is reversed, so the object with the larger sort date is placed first.
                if (sortDataFlag > 0) {
                    flag = -1;
                } else if (sortDataFlag < 0) {
                    flag = 1;
                }
            }
            return flag;
        }
        if (lhs instanceof ActivatedRecordOrder && rhs instanceof ActivatedRecordOrder) {
            return compareRecordOrder(ClassCastUtils.cast(lhs, ActivatedRecordOrder.class),
                ClassCastUtils.cast(rhs, ActivatedRecordOrder.class));
        } else if (lhs instanceof ActivatedCouponData && rhs instanceof ActivatedCouponData) {
            return compareCouponData(ClassCastUtils.cast(lhs, ActivatedCouponData.class),
                ClassCastUtils.cast(rhs, ActivatedCouponData.class));
        } else if (lhs instanceof Product && rhs instanceof Product) {
            return compareProduct(ClassCastUtils.cast(lhs, Product.class),
                ClassCastUtils.cast(rhs, Product.class));
        }
        // Mixed or unknown types fall here and compare equal, so a stable sort keeps their
        // relative order.
        return 0;
    }

    private int compareProduct(Product lhs, Product rhs) {
        if (lhs == null || rhs == null) {
            return 0;
        }

        // Example: a price of 1000 with a discount price of 800 gives key 800; against an
        // undiscounted price of 900 this returns -1, so the discounted product sorts first.
        int lhsPrice = productSortKey(lhs);
        int rhsPrice = productSortKey(rhs);
        if (lhsPrice > rhsPrice) {
            return 1;
        }
        if (lhsPrice == rhsPrice) {
            return 0;
        }
        return -1;
    }

    private int productSortKey(Product pProduct) {
        if (pProduct == null) {
            return 0;
        }
        int pPrice = pProduct.getPrice();
        ProductDiscount pProDiscount = pProduct.getDiscount();
        // Any non-null discount replaces the list price, even if its discount price is higher.
        if (pProduct.getDiscount() == null) {
            return pPrice;
        } else {
            return pProDiscount.getDiscountPrice();
        }
    }

    /**
     * 比较订单时间
     *
     * @param recordA 订单A
     * @param recordB 订单B
     * @return int
     */
    private int compareRecordOrder(ActivatedRecordOrder recordA, ActivatedRecordOrder recordB) {
        if (recordA == null || recordB == null) {
            return 0;
        }

        String timeA;
        String timeB;
        if (ascending) {
            timeA = recordA.getTradeExtra();
            timeB = recordB.getTradeExtra();
        } else {
            timeA = recordA.getUpdateTime();
            timeB = recordB.getUpdateTime();
        }
        // Plain String comparison, so the order is chronological only when both strings use the
        // same fixed-width, most-significant-first format.
        int tradeFlag = timeA.compareTo(timeB);

        // Reversed so the larger string comes first in either mode.
        if (tradeFlag > 0) {
            return -1;
        } else if (tradeFlag < 0) {
            return 1;
        }
        return 0;
    }

    /**
     * 比较流量包时间
     *
     * @param couponDataA 流量包A
     * @param couponDataB 流量包B
     * @return int
     */
    private int compareCouponData(ActivatedCouponData couponDataA, ActivatedCouponData couponDataB) {
        if (couponDataA == null || couponDataB == null) {
            return 0;
        }

        String timeA;
        String timeB;
        if (ascending) {
            timeA = couponDataA.getRemark();
            timeB = couponDataB.getRemark();
        } else {
            timeA = couponDataA.getUpdateTime();
            timeB = couponDataB.getUpdateTime();
        }

        // Same descending string comparison as compareRecordOrder, applied to the coupon fields.
        int dataFlag = timeA.compareTo(timeB);
        if (dataFlag > 0) {
            return -1;
        } else if (dataFlag < 0) {
            return 1;
        }
        return 0;
    }
}
