package com.huawei.hiskytone.vsim.service.basic.interfaces;

import com.huawei.android.vsim.model.CommonResult;
import com.huawei.skytone.support.data.model.CashCouponRecord;

import java.util.List;

/**
 * 购物券服务
 *
 */
public interface GetCouponService {
    /**
     * 从网络获取可用的现金券
     *
     * @return 结果码与现金券列表
     */
    CommonResult<List<CashCouponRecord>> getCashCouponsFromNet();

    /**
     * 获取历史现金券
     *
     * @return 结果码与现金券列表
     */
    CommonResult<List<CashCouponRecord>> getCashCoupons();
}
