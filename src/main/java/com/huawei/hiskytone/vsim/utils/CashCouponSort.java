/*
 * Splits cash coupons into usable and unusable lists for a given product and card type, and sorts
 * coupon lists by date or value. partitionCashCoupons tests each record with isCouponAvailable,
 * which first requires isValidStatus to pass and then applies the coupon's consumption condition.
 * Each of the two lists then gets its own comparator. sortCoupons sorts a caller's list in place
 * through compareCoupons, which reverses the string comparison of the chosen date field.
 */
package com.huawei.hiskytone.vsim.utils;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.support.data.model.CashCouponRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 代金券、优惠券排序工具
 */
public class CashCouponSort {

    /**
     * 代金券可用与不可用区分，并排序
     * 可用 ： 根据可购买产品对代金券进行筛选，用金额降序进行排序，同金额时按有效期到期时间排序
     * 不可用 ：根据领取时间排序
     *
     * @param cashCouponDataList  cashCouponData
     * @return Pair<List < CashCouponRecord>, List < CashCouponRecord>> first：可用 ， second 不可用
     */
    @NonNull
    public static Pair<List<CashCouponRecord>, List<CashCouponRecord>> partitionCashCoupons(List<CashCouponRecord> cashCouponDataList,
                                                                                            Product product, int cardType) {
        // Null or empty input yields one shared empty list in both halves of the pair.
        if (ArrayUtils.isEmpty(cashCouponDataList)) {
            List<CashCouponRecord> empty = new ArrayList<>(0);
            return new Pair<>(empty, empty);
        }
        List<CashCouponRecord> availableCashCouponList = new ArrayList<>();
        List<CashCouponRecord> unavailableCashCouponList = new ArrayList<>();
        // Each record lands in exactly one list, and null records go to the unavailable side.
        for (CashCouponRecord cashCoupon : cashCouponDataList) {
            if (isCouponAvailable(cashCoupon, product, cardType)) {
                availableCashCouponList.add(cashCoupon);
            } else {
                unavailableCashCouponList.add(cashCoupon);
            }
        }

        // 可用的代金券按面值降序排列，面值相同的按到期时间排列
        Collections.sort(availableCashCouponList, new Comparator<Object>() {

            @Override
            public int compare(Object first, Object second) {
                return compareByFeeThenValidEnd((CashCouponRecord) first, (CashCouponRecord) second);
            }

            public int compareByFeeThenValidEnd(CashCouponRecord first, CashCouponRecord second) {
                // A null record compares equal to anything, leaving its place to the sort.
                if (first == null || second == null) {
                    return 0;
                }
                if (first.getFee() == second.getFee()) {
                    return StringUtils.strCompare(first.getValidEnd(), second.getValidEnd(), true);
                }

                // Subtracting first from second puts higher fees first: fees 500 and 1000 give
                // 1000 - 500 = 500 > 0, so the 1000 coupon sorts ahead.
                return second.getFee() - first.getFee();
            }
        });

        // 不可用的代金券根据领取时间排列
        Collections.sort(unavailableCashCouponList, new Comparator<Object>() {

            @Override
            public int compare(Object first, Object second) {
                return compareByTakeTime((CashCouponRecord) first, (CashCouponRecord) second);
            }

            private int compareByTakeTime(CashCouponRecord first, CashCouponRecord second) {
                if (first == null || second == null) {
                    return 0;
                }
                // Orders by strCompare of the take-time strings; a null record compares as equal.
                return StringUtils.strCompare(first.getTakeTime(), second.getTakeTime(), true);
            }
        });
        return new Pair<>(availableCashCouponList, unavailableCashCouponList);
    }

    private static boolean isCouponAvailable(CashCouponRecord cashCouponRecord, Product product, int cardType) {
        if (cashCouponRecord == null) {
            Logger.warn("CashCouponSort", "isCashCouponRecordAvailable() CashCoupon null");
            return false;
        }
        // Time window and status are checked before the condition, so an expired or inactive
        // coupon is unavailable whatever the product.
        if (!isValidStatus(cashCouponRecord)) {
            return false;
        }
        int consumeCondition = cashCouponRecord.getConsumptionCondition();
        // Condition 0 is accepted before the product null check, so such coupons stay available
        // even without a product.
        if (consumeCondition == 0) {
            // no limit
            return true;
        }
        if (product == null) {
            Logger.debug("CashCouponSort", "PackageCondition limited product is null");
            return false;
        }
        if (consumeCondition == 1) {
            // Condition 1 compares the product's price for this card type with the coupon's
            // threshold; for example a price of 3000 against a condition of 2000 passes, while
            // 1500 fails.
            int productPrice = ProductUtil.calcPrice(product, cardType);
            boolean isAvailable = productPrice >= cashCouponRecord.getPriceCondition();
            Logger.debug("CashCouponSort", "isCashCouponRecordAvailable(), "
                    + "Not eligible for Full reduction, product:" + product.getName()
                    + ",price:" + productPrice + ",Coupon:" + cashCouponRecord.getCouponName()
                    + ",PriceCondition:" + cashCouponRecord.getPriceCondition());
            return isAvailable;
        }
        if (consumeCondition == 2) {
            // Condition 2 needs a non-empty package list that contains the product's package type.
            if (ArrayUtils.isEmpty(cashCouponRecord.getPackageCondition())) {
                Logger.debug("CashCouponSort", "isCashCouponRecordAvailable() ,But CouponName:" + cashCouponRecord.getCouponName() + "  PackageCondition empty");
                return false;
            }
            boolean isAvailable = cashCouponRecord.getPackageCondition().contains(product.getPackageType());
            if (!isAvailable) {
                Logger.debug("CashCouponSort", "isCashCouponRecordAvailable() , But PackageCondition Not included, Record PackageCondition:" + cashCouponRecord.getPackageCondition()
                        + "  ProductName:" + product.getName() + "  ProductPackageType:" + product.getPackageType());
            }
            return isAvailable;
        }
        // Any other condition value is treated as unavailable.
        Logger.info("CashCouponSort", "unSupport consumptionCondition:" + consumeCondition);
        return false;
    }

    private static boolean isValidStatus(@NonNull CashCouponRecord couponRecord) {
        // The coupon must have begun before now and must not have ended before now; only then is
        // status 1 required.
        if (!DateUtils.isBeforeNow(DateUtils.parseTimestamp(couponRecord.getValidBegin()))) {
            Logger.info("CashCouponSort", "isValidStatus() , Begin Time has not started, name:" + couponRecord.getCouponName());
            return false;
        }
        if (DateUtils.isBeforeNow(DateUtils.parseTimestamp(couponRecord.getValidEnd()))) {
            Logger.info("CashCouponSort", "isValidStatus(), End time has been expired, name:" + couponRecord.getCouponName());
            return false;
        }
        return couponRecord.getStatus() == 1;
    }

    /**
     * 代金券记录排序
     * @param couponList 代金券记录
     * @param sortType 排序方式，7按领取时间，其他按到期时间
     */
    public static void sortCoupons(List<CashCouponRecord> couponList, final int sortType) {
        // Sorts the caller's list in place; nothing is returned.
        Collections.sort(couponList, new Comparator<Object>() {
            @Override
            public int compare(Object first, Object second) {
                return compareByMode((CashCouponRecord) first, (CashCouponRecord) second);
            }

            private int compareByMode(CashCouponRecord couponA, CashCouponRecord couponB) {
                return compareCoupons(couponA, couponB, sortType);
            }
        });
    }

    private static int compareCoupons(CashCouponRecord couponA, CashCouponRecord couponB, int sortType) {
        // A null on either side compares equal.
        if (couponA == null || couponB == null) {
            return 0;
        }
        int compareResult;
        // Sort type 7 compares take times, any other value compares valid-end times.
        if (sortType == 7) {
            compareResult = StringUtils.strCompare(couponA.getTakeTime(), couponB.getTakeTime(), true);
        } else {
            compareResult = StringUtils.strCompare(couponA.getValidEnd(), couponB.getValidEnd(), true);
        }
        // 反转strCompare的比较结果
        if (compareResult > 0) {
            // Only the sign of strCompare is kept and flipped, so a positive result puts couponA
            // ahead of couponB.
            return -1;
        } else if (compareResult < 0) {
            return 1;
        }
        return compareResult;
    }
}
