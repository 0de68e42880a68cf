/*
 * Sorts a user's coupons into three lists for a chosen product: usable full-reduction coupons,
 * unusable coupons, and usable vouchers. classifyRecords sends each record by coupon type to a
 * usability check, which is isRecordAvailable for type 1 and isVoucherAvailable for type 2. Both
 * checks first pass through isValidPeriod. The usable lists are then sorted by end time and fee,
 * and the unusable lists by take time. The public sortRecords is a separate entry point that
 * orders any list newest-first, either by take time or by end time depending on the coupon type
 * passed in.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.support.data.model.CashCouponRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 代金券排序
 *
 */
public class CashCouponSorter {
    private static final String TAG = "CashCouponSort";

    /**
     * Fallback package type that isRecordAvailable writes onto a product whose type is 2 when its
     * own package type is not in the coupon's package condition.
     */
    private static final int PACKAGE_TYPE_TWO = 20;

    /**
     * Fallback package type used the same way for products whose type is 1.
     */
    private static final int PACKAGE_TYPE_ONE = 21;

    /**
     * A record passes only if all three checks hold: its begin time is already before now, its end
     * time is not yet before now, and its status is exactly 1. Any other status, even within the
     * period, fails.
     */
    private static boolean isValidPeriod(@NonNull final CashCouponRecord record) {
        final boolean isDateAuth = DateUtils.isBeforeNow(DateUtils.parseTimestamp(record.getValidBegin()));
        if (!isDateAuth) {
            Logger2.info(TAG, "isValidStatus() , Begin Time has not started, name:" + record.getCouponName());
            return false;
        }

        final boolean isDateExpire = DateUtils.isBeforeNow(DateUtils.parseTimestamp(record.getValidEnd()));
        if (isDateExpire) {
            Logger2.info(TAG, "isValidStatus(), End time has been expired, name:" + record.getCouponName());
            return false;
        }
        final int status = record.getStatus();
        Logger2.info(TAG, "isValidStatus record getStatus " + status);
        // 1-可用
        return status == 1;

    }

    /**
     * Decides whether a full-reduction coupon applies to the product. Condition 0 needs only a
     * valid period. Condition 1 needs the price threshold. Condition 2 needs both a package-type
     * match and the price threshold. Any other condition value returns false.
     */
    private static boolean isRecordAvailable(final CashCouponRecord record, final Product2 product,
                                             final int productTax) {
        if (record == null) {
            Logger2.warn(TAG, "isCashCouponRecordAvailable() CashCoupon null");
            return false;
        }
        if (!isValidPeriod(record)) {
            Logger2.info(TAG, "record is not in invalid time.");
            return false;
        }
        // 0 - 无满减门槛,1 - 满若干金额使用,2 - 满若干产品使用
        final int consumptionCondition = record.getConsumptionCondition();
        Logger2.info(TAG, "consumptionCondition : " + consumptionCondition + " record.Name: " + record.getCouponName());
        // This check comes before the null check on the product, so a coupon with no threshold
        // counts as usable even when no product is selected.
        if (consumptionCondition == 0) {
            return true; // 满减直接可用
        }
        if (product == null) {
            Logger2.debug(TAG, "PackageCondition limited product is null");
            return false;
        }
        if (consumptionCondition == 1) {
            final boolean qualified = isPriceQualified(record, product, productTax, consumptionCondition);
            Logger2.debug(TAG, "qualified result " + qualified);
            return qualified;
        } else {
            if (consumptionCondition == 2) {
                if (CollectionUtils.isCollectionEmpty(record.getPackageCondition())) {
                    Logger2.debug(TAG,
                            "isCashCouponRecordAvailable() ," + "But CouponName:" + record.getCouponName()
                                    + "  PackageCondition empty");
                    return false;
                }
                // The match is membership of the product's package type in the coupon's condition
                // list. For example, a condition of [21] does not contain a package type of 5, so
                // the fallback below is tried.
                boolean contain = record.getPackageCondition().contains(product.getPackageType());
                if (!contain) {
                    final int productType = product.getType();
                    Logger2.info(TAG, "isCashCouponRecordAvailable productType " + productType);
                    // This writes to the caller's product object, and the change persists. In
                    // classifyRecords the same product is checked against every later record, so
                    // those checks see the rewritten package type.
                    if (productType == 1) {
                        product.setPackageType(PACKAGE_TYPE_ONE);
                    } else if (productType == 2) {
                        product.setPackageType(PACKAGE_TYPE_TWO);
                    }
                    contain = record.getPackageCondition().contains(product.getPackageType());
                }
                if (!contain) {
                    Logger2.debug(TAG,
                            "isCashCouponRecordAvailable() ," + " But PackageCondition Not included, " +
                                    "Record PackageCondition:" + record.getPackageCondition() + "  ProductName:"
                                    + product.getName() + "  ProductPackageType:" + product.getPackageType());
                    return false;
                } else {
                    if (!isPriceQualified(record, product, productTax, consumptionCondition)) {
                        Logger2.debug(TAG,
                                "isCashCouponRecordAvailable() , " + "Not eligible for Full reduction, " +
                                        "Record PackageCondition:" + record.getPackageCondition() + "  ProductName:"
                                        + product.getName() + "  ProductPackageType:" + product.getPackageType());
                        return false;
                    } else {
                        return true;
                    }
                }

            } else {
                // 不支持
                Logger2.info(TAG, "unSupport consumptionCondition:" + consumptionCondition);
            }
        }

        return false;
    }

    /**
     * The priceType argument receives the productTax value from the caller, and calProductPrice
     * uses it to pick which price to compare.
     */
    private static boolean isPriceQualified(final CashCouponRecord record, final Product2 product, final int priceType,
                                            final int consumptionCondition) {
        final int price = com.huawei.hiskytone.utils.ProductInfoUtils.calProductPrice(product, priceType);
        // The threshold is inclusive. A price of 1000 against a price condition of 1000 qualifies,
        // and 999 does not.
        final boolean qualified = price >= record.getPriceCondition();
        Logger2.debug(TAG, "consumptionCondition " + consumptionCondition);
        Logger2.debug(TAG,
                "isCashCouponRecordAvailable(), " + "Not eligible for Full reduction, product:" + product.getName()
                        + ",price:" + price + ",Coupon:" + record.getCouponName() + ",PriceCondition:"
                        + record.getPriceCondition());
        return qualified;
    }

    /**
     * A voucher is usable when its period and status checks pass and its remaining balance is
     * strictly positive. A balance of 0 makes it unusable.
     */
    private static boolean isVoucherAvailable(final CashCouponRecord record) {
        if (record == null) {
            Logger2.warn(TAG, "isVoucherCouponsAvailable() CashCoupon null");
            return false;
        }
        if (!isValidPeriod(record)) {
            return false;
        }
        return record.getBalance() > 0;
    }

    /**
     * Comparator for the usable lists. Records with equal end strings are ordered by ascending
     * fee, so for example fees 500 and 300 sort as 300 then 500. Otherwise the result of
     * StringUtils3.compareStrings on the end strings decides the order.
     */
    private static int compareByValidEnd(final CashCouponRecord first, CashCouponRecord second) {
        // A null on either side counts as equal. classifyRecords already skips null records, so
        // this case matters only for other callers.
        if (first == null || second == null) {
            return 0;
        }
        // 失效时间一样，金额小的在前
        if (StringUtils3.equalsNullSafe(first.getValidEnd(), second.getValidEnd())) {
            return first.getFee() - second.getFee();
        }
        // 失效时间比较
        return StringUtils3.compareStrings(first.getValidEnd(), second.getValidEnd(), true);
    }

    /**
     * Comparator for the unusable lists. It orders by the string comparison of take times alone,
     * with no fee tie-break.
     */
    private static int compareByTakeTime(final CashCouponRecord first, CashCouponRecord second) {
        if (first == null || second == null) {
            return 0;
        }
        return StringUtils3.compareStrings(first.getTakeTime(), second.getTakeTime(), true);
    }

    /**
     * The string comparison result is inverted, so the record with the greater time string sorts
     * first. Equal times return 0 and, because Collections.sort is stable, keep their input order.
     */
    private static int compareRecords(final CashCouponRecord first, CashCouponRecord second, final int couponType) {
        if (first == null || second == null) {
            return 0;
        }
        String timeNew;
        String timeOld;
        // 类型为9时按领取时间倒序，否则按失效时间倒序
        if (couponType == 9) {
            timeNew = first.getTakeTime();
            timeOld = second.getTakeTime();
        } else {
            timeNew = first.getValidEnd();
            timeOld = second.getValidEnd();
        }
        final int res = StringUtils3.compareStrings(timeNew, timeOld, true);
        if (res > 0) {
            return -1;
        }
        if (res < 0) {
            return 1;
        }
        return res;
    }

    private static void sortByValidEnd(List<CashCouponRecord> records) {
        Collections.sort(records, (first, second) -> compareByValidEnd(first, second));
    }

    /**
     * Sorts the given list in place. The list must be mutable, and null elements compare as equal
     * to anything.
     */
    public static void sortRecords(List<CashCouponRecord> records, int couponType) {
        Collections.sort(records, (first, second) -> compareByType(couponType, first, second));
    }

    private static int compareByType(final int couponType, final CashCouponRecord first,
                                     final CashCouponRecord second) {
        return compareRecords(first, second, couponType);
    }

    private static void sortByTakeTime(List<CashCouponRecord> records) {
        Collections.sort(records, (first, second) -> compareByTakeTime(first, second));
    }

    /**
     * 代金券分类排序：可用满减券和可用代金券按失效时间排序，不可用券按领取时间排序
     *
     * @param cashCouponRecordList 代金券列表
     * @param selectedProduct      选中的产品
     * @param productTax           计算产品价格所用的价格类型
     * @return 可用满减券、不可用券、可用代金券
     */
    @NonNull
    public static Triple<List<CashCouponRecord>, List<CashCouponRecord>, List<CashCouponRecord>> classifyRecords(
            final List<CashCouponRecord> cashCouponRecordList, final Product2 selectedProduct, final int productTax) {
        // 返回的三种列表默认为空列表
        if (CollectionUtils.isCollectionEmpty(cashCouponRecordList)) {
            // One empty list instance fills all three slots of the Triple, so adding to any one of
            // them would show in the other two.
            List<CashCouponRecord> cashCouponRecordEmpty = new ArrayList<>(0);
            return new Triple<>(cashCouponRecordEmpty, cashCouponRecordEmpty, cashCouponRecordEmpty);
        }
        // 可用满减券
        final List<CashCouponRecord> availableFullReductionRecords = new ArrayList<>();
        // 不可用券：不可用代金券 + 不可用满减券
        final List<CashCouponRecord> unAvailableRecords = new ArrayList<>();
        // 可用代金券
        final List<CashCouponRecord> availableVoucherCoupons = new ArrayList<>();
        // 不可用满减券
        final List<CashCouponRecord> unAvailableFullReductionRecList = new ArrayList<>();
        // 不可用代金券
        final List<CashCouponRecord> unAvailableVoucherCouponRecList = new ArrayList<>();
        // Null records and records whose type is neither 1 nor 2 are logged and dropped, so they
        // appear in none of the returned lists.
        for (CashCouponRecord record : cashCouponRecordList) {
            if (record == null) {
                Logger2.error(TAG, "record is null. continue");
                continue;
            }
            // 卡券类型 1-满减券, 2-代金券
            final int couponType = record.getCouponType();
            Logger2.debug(TAG, "sortRecordList couponType " + couponType);
            if (couponType == 1) {
                if (isRecordAvailable(record, selectedProduct, productTax)) {
                    availableFullReductionRecords.add(record);
                } else {
                    unAvailableFullReductionRecList.add(record);
                }
            } else if (couponType == 2) {
                if (isVoucherAvailable(record)) {
                    Logger2.debug(TAG, "add voucherCoupons ");
                    availableVoucherCoupons.add(record);
                } else {
                    unAvailableVoucherCouponRecList.add(record);
                }
            } else {
                Logger2.warn(TAG, "not support coupon type， couponType:" + couponType);
            }
        }
        // Each list is sorted before the merge below, so sorting happens per kind and not across
        // kinds.
        sortByValidEnd(availableFullReductionRecords);
        sortByValidEnd(availableVoucherCoupons);
        sortByTakeTime(unAvailableFullReductionRecList);
        sortByTakeTime(unAvailableVoucherCouponRecList);

        // In the merged unusable list, every full-reduction coupon comes before every voucher,
        // whatever their take times.
        unAvailableRecords.addAll(unAvailableFullReductionRecList);
        unAvailableRecords.addAll(unAvailableVoucherCouponRecList);
        return new Triple<>(availableFullReductionRecords, unAvailableRecords, availableVoucherCoupons);
    }
}
