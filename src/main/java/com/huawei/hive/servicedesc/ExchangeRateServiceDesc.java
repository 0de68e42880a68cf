/*
 * Registers ExchangeRateService with the service framework as a LOCAL service implemented by
 * ExchangeRateServiceImpl. The constructor adds no method or callback descriptors.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hiskytone.logic.exchangerate.service.ExchangeRateServiceImpl;
import com.huawei.hiskytone.service.exchangerate.ExchangeRateService;
import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;

/**
 * ExchangeRateService描述信息对象
 *
 */
@FromType(from = "com.huawei.hiskytone.service.exchangerate.ExchangeRateService")
public class ExchangeRateServiceDesc extends ServiceDesc {
    /**
     * The from string repeats the annotation value. Authority and process are empty, and a new
     * SubscribeInfo is attached.
     */
    public ExchangeRateServiceDesc() {
        type = HiveService.Type.LOCAL;
        name = "ExchangeRateService";
        from = "com.huawei.hiskytone.service.exchangerate.ExchangeRateService";
        impl = ExchangeRateServiceImpl.class;
        authority = "";
        process = "";
        subscribeInfo = new SubscribeInfo();
    }
}
