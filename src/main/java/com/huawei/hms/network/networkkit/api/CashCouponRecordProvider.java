package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.skytone.support.data.model.CashCouponRecord;

import java.util.List;

/**
 * Provider that provide coupon records for cash coupons.
 *
 */
public interface CashCouponRecordProvider {
    /**
     * Query coupon records that are enabled currently.
     *
     * @return CommonResult List of enable coupon record.
     */
    @NonNull
    CommonResult<List<CashCouponRecord>> queryEnabledCoupons();

    /**
     * Query coupon records that are disabled currently.
     *
     * @return CommonResult List of disable coupon record.
     */
    @NonNull
    CommonResult<List<CashCouponRecord>> queryDisabledCoupons();

    /**
     * Looked up through ServiceLocator on each call, so it depends on a registered implementation.
     */
    static CashCouponRecordProvider getInstance() {
        return ServiceLocator.get(CashCouponRecordProvider.class);
    }
}
