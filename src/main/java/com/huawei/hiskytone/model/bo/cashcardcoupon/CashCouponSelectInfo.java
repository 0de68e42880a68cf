/*
 * Holds the coupon lists offered to the user and the user's picks, and works out the discount from
 * those picks. Lombok @Data supplies the accessors, and isEmpty and getDiscountFee read the
 * fields. A single selected cash coupon takes precedence; otherwise the balances of the
 * batch-selected vouchers are summed. toString builds a size summary and, with debug logging on,
 * also logs each selected voucher.
 */
package com.huawei.hiskytone.model.bo.cashcardcoupon;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.CashCouponRecord;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 现金券选择信息（包含：可用券列表，不可用券列表，用户选择的券数据信息）
 */
@Data
public class CashCouponSelectInfo {

    /**
     * tag
     */
    private static final String TAG = "CashCouponSelectInfo";

    /**
     * 可用的现金券
     */
    private List<CashCouponRecord> availableCoupons;

    /**
     * 代金券
     */
    private List<CashCouponRecord> voucherCoupons;

    /**
     * 不可用的现金券
     */
    private List<CashCouponRecord> unavailableCoupons;

    /**
     * 用户选择的现金券（只允许选择一张现金券）
     */
    private CashCouponRecord selectedCoupon;

    /**
     * 用户选择的现金券（批量）
     */
    private List<CashCouponRecord> selectedVoucherCoupons = new ArrayList<>();

    /**
     * 是否为空
     * @return 为空返回 true
     */
    public boolean isEmpty() {
        // Counts as empty only when all three offer lists are empty per CollectionUtils; the
        // selections are not considered.
        return (CollectionUtils.isCollectionEmpty(availableCoupons) &&
                CollectionUtils.isCollectionEmpty(unavailableCoupons) &&
                CollectionUtils.isCollectionEmpty(voucherCoupons));
    }

    /**
     * 获取现金券总优惠
     *
     * @return 返回现金券总优惠
     */
    public int getDiscountFee() {
        // A single coupon wins: when selectedCoupon is set, its fee is returned and any selected
        // vouchers are ignored.
        if (selectedCoupon == null) {
            if (CollectionUtils.isCollectionEmpty(selectedVoucherCoupons)) {
                Logger2.info(TAG, "getDiscountFee 0");
                return 0;
            }
            // Sums the selected vouchers' balances, skipping null entries; for example, balances
            // 300 and 200 give 500. Int addition wraps past Integer.MAX_VALUE.
            int accFee = 0;
            for (CashCouponRecord record : selectedVoucherCoupons) {
                if (record == null) {
                    continue;
                }
                accFee += record.getBalance();
            }
            return accFee;
        }
        return selectedCoupon.getFee();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[CashCouponSelectInfo:");
        builder.append("availableCoupons size:").append(CollectionUtils.sizeOfCollection(
                availableCoupons)).append(", ");
        builder.append("unavailableCoupons size:").append(CollectionUtils.sizeOfCollection(
                unavailableCoupons)).append("，");
        builder.append("voucherCoupons size:").append(
                CollectionUtils.sizeOfCollection(voucherCoupons)).append("，");
        builder.append("selectedVoucherCoupons size:").append(
                CollectionUtils.sizeOfCollection(selectedVoucherCoupons));
        if (selectedCoupon != null) {
            // The coupon id is added only with debug logging on; otherwise only the name appears.
            if (Logger2.isDebugEnabled()) {
                builder.append(",selectedCoupon id:").append(selectedCoupon.getCouponId())
                        .append(" name:").append(selectedCoupon.getCouponName());
            } else {
                builder.append(",selectedCoupon:").append(selectedCoupon.getCouponName());
            }
            // The discount appears in the string only when a single coupon is selected.
            builder.append(", discountFee=").append(getDiscountFee());
        }
        // These per-voucher details go straight to the debug log, not into the returned string.
        if (Logger2.isDebugEnabled() && !CollectionUtils.isCollectionEmpty(
                selectedVoucherCoupons)) {
            for (CashCouponRecord record : selectedVoucherCoupons) {
                if (record == null) {
                    continue;
                }
                Logger2.debug(TAG,"select id:" + record.getCouponId());
                Logger2.debug(TAG,"select fee:" + record.getBalance());
            }
        }

        builder.append("]");
        return builder.toString();
    }
}
