/*
 * Registers CountryCityService as a LOCAL service implemented by CountryCityServiceImpl. The
 * constructor only fills the inherited descriptor fields and declares no methods or callbacks.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hiskytone.logic.countrycity.service.CountryCityServiceImpl;
import com.huawei.hiskytone.service.countrycity.CountryCityService;
import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;

/**
 * CountryCityService描述信息对象
 *
 */
@FromType(from = "com.huawei.hiskytone.service.countrycity.CountryCityService")
public class CountryCityServiceDesc extends ServiceDesc {
    public CountryCityServiceDesc() {
        type = HiveService.Type.LOCAL;
        name = "CountryCityService";
        from = "com.huawei.hiskytone.service.countrycity.CountryCityService";
        impl = CountryCityServiceImpl.class;
        authority = "";
        process = "";
        subscribeInfo = new SubscribeInfo();
    }
}
