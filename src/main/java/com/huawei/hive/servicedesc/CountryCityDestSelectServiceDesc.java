/*
 * Describes CountryCityDestSelectService as a LOCAL service whose implementation class is
 * CountryCityDestSelectServiceImpl. No method or callback descriptors are added, so only the
 * inherited fields are set.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hiskytone.logic.countrycity.service.CountryCityDestSelectServiceImpl;
import com.huawei.hiskytone.service.countrycity.CountryCityDestSelectService;
import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;

/**
 * CountryCityDestSelectService描述信息对象
 *
 */
@FromType(from = "com.huawei.hiskytone.service.countrycity.CountryCityDestSelectService")
public class CountryCityDestSelectServiceDesc extends ServiceDesc {
    public CountryCityDestSelectServiceDesc() {
        type = HiveService.Type.LOCAL;
        name = "CountryCityDestSelectService";
        from = "com.huawei.hiskytone.service.countrycity.CountryCityDestSelectService";
        impl = CountryCityDestSelectServiceImpl.class;
        authority = "";
        process = "";
        subscribeInfo = new SubscribeInfo();
    }
}
