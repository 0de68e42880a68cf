/*
 * Holds the cash coupon side of a selection: lists of usable and unusable coupons plus the one
 * selected coupon, with Lombok @Data generating the accessors. hasNoCoupons and getDiscountFee
 * derive their answers from these fields. toString builds a log line whose detail depends on
 * whether debug logging is supported.
 */
package com.huawei.hiskytone.vsim.service.product.model;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.support.data.model.CashCouponRecord;

import java.util.List;

import lombok.Data;

/**
 * 卡券选中情况
 */
@Data
public class CashCouponSelectInfo {
    /**
     * availableCoupons 可用的卡券
     */
    private List<CashCouponRecord> availableCoupons;

    /**
     * unavailableCoupons 非法的卡券
     */
    private List<CashCouponRecord> unavailableCoupons;

    /**
     * selectedCoupon 被选择的卡券
     */
    private CashCouponRecord selectedCoupon;

    /**
     * 是否没有现金券
     *
     * @return true 没有现金券，false 有现金券
     */
    public boolean hasNoCoupons() {
        // True only when both lists are empty; a non-empty unavailable list alone is enough to
        // return false.
        return ArrayUtils.isEmpty(availableCoupons) && ArrayUtils.isEmpty(unavailableCoupons);
    }

    @Override
    public String toString() {
        String string = "[CashCouponSelectInfo:"
                + "availableCoupons size:" + ArrayUtils.size(availableCoupons)
                + ", unavailableCoupons size:" + ArrayUtils.size(unavailableCoupons);
        // The coupon id is written only when debug logging is supported, otherwise just the name.
        // The discount fee is appended only when a coupon is selected.
        if (selectedCoupon != null) {
            if (Logger.isSupportDebug2()) {
                string += ",selectedCoupon id:" + selectedCoupon.getCouponId() + " name:" + selectedCoupon.getCouponName();
            } else {
                string += ",selectedCoupon:" + selectedCoupon.getCouponName();
            }
            string = string + ", discountFee=" + getDiscountFee();
        }

        return string + "]";
    }

    /**
     * 获取抵扣金额
     */
    public int getDiscountFee() {
        // Zero when nothing is selected, otherwise the whole fee of the selected coupon.
        return selectedCoupon == null ? 0 : selectedCoupon.getFee();
    }
}
