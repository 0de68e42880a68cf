/*
 * Fallback coupon provider registered for the default region: both queries log a warning and
 * return a CommonResult whose code is -1, and neither ever sets the list. Callers get a non-null
 * result and must check the code rather than look for data.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.skytone.support.data.model.CashCouponRecord;

import java.util.List;

/**
 * 默认地区的空实现类
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = CashCouponRecordProvider.class)
public class EmptyCouponRecordService implements CashCouponRecordProvider {
    private static final String TAG = "GetCouponRecordServiceEmptyImpl";

    /**
     * 获取可用的满减券
     */
    @Override
    @NonNull
    public CommonResult<List<CashCouponRecord>> queryEnabledCoupons() {
        Logger2.warn(TAG, "getAvailableCashCouponRecords is no implement");
        CommonResult<List<CashCouponRecord>> result = new CommonResult<>();
        // Code -1 is the only failure signal here; this method sets no list on the result.
        result.setCode(-1);
        return result;

    }

    /**
     * 获取历史的满减券
     */
    @Override
    @NonNull
    public CommonResult<List<CashCouponRecord>> queryDisabledCoupons() {
        // Same result as queryEnabledCoupons: a warning log and code -1 with no list.
        Logger2.warn(TAG, "getHistoryCashCouponRecords is no implement");
        CommonResult<List<CashCouponRecord>> result = new CommonResult<>();
        result.setCode(-1);
        return result;
    }

}
