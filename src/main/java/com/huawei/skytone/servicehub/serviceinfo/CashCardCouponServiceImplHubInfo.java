/*
 * Unlike its siblings, names a Supplier as creator. ServiceHub checks that the nested supplier
 * class implements Supplier, builds it once through ServiceCreator, and calls its get() on every
 * lookup, since isSingleton is false. On this path impl is only checked for null and is not used
 * to create the instance.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.couponcashcard.CashCardCouponServiceImpl;
import com.huawei.hms.network.networkkit.api.CashCardCouponService;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

public class CashCardCouponServiceImplHubInfo extends HubServiceInfo {
    /**
     * Registers CashCardCouponServiceImpl under CashCardCouponService,
     * created through CashCardCouponServiceImpl.CashCardCouponServiceSupplier.
     */
    public CashCardCouponServiceImplHubInfo() {
        // 服务组
        group = CashCardCouponService.class;
        // 服务实现类
        impl = CashCardCouponServiceImpl.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = CashCardCouponServiceImpl.CashCardCouponServiceSupplier.class;
    }
}
