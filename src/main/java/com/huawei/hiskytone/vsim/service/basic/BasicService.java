/*
 * Static entry point that hands out the basic service implementations for record queries, coupon
 * queries and MCC lookups. Every call builds a new instance, so callers share no state through it.
 */
package com.huawei.hiskytone.vsim.service.basic;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.vsim.service.basic.impl.GetCouponServiceImpl;
import com.huawei.hiskytone.vsim.service.basic.impl.GetRecordServiceImpl;
import com.huawei.hiskytone.vsim.service.basic.impl.MccNoVSimServiceImpl;
import com.huawei.hiskytone.vsim.service.basic.impl.MccServiceImpl;
import com.huawei.hiskytone.vsim.service.basic.interfaces.GetCouponService;
import com.huawei.hiskytone.vsim.service.basic.interfaces.GetRecordService;
import com.huawei.hiskytone.vsim.service.basic.interfaces.MccService;

/**
 * 基础服务。
 *
 */
public class BasicService {
    /**
     * Description:获取订单信息。
     *
     * @return 订单服务对象
     */
    public static GetRecordService getRecordService() {
        return new GetRecordServiceImpl();
    }

    /**
     * Description: 获取购物券信息。
     *
     * @return 购物券服务对象
     */
    public static GetCouponService getCouponService() {
        return new GetCouponServiceImpl();
    }

    /**
     * Description: 获取Mcc相关的服务。
     *
     * @return Mcc服务对象
     */
    public static MccService getMccService() {
        // The implementation is chosen on each call from the current VSim on/off state, so an
        // instance obtained earlier keeps its kind if that state later changes.
        return VSimContext.getInstance().isVSimOn() ? new MccServiceImpl() : new MccNoVSimServiceImpl();
    }
}
