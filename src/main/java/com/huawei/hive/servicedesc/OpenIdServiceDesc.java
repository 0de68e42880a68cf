/*
 * Registers OpenIdService as a LOCAL service implemented by OpenIdServiceImpl. Only inherited
 * fields are set, and no method or callback descriptors are added.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hiskytone.hms.OpenIdServiceImpl;
import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;
import com.huawei.skytone.service.hms.OpenIdService;

/**
 * OpenIdService描述信息对象
 *
 */
@FromType(from = "com.huawei.skytone.service.hms.OpenIdService")
public class OpenIdServiceDesc extends ServiceDesc {
    public OpenIdServiceDesc() {
        type = HiveService.Type.LOCAL;
        name = "OpenIdService";
        from = "com.huawei.skytone.service.hms.OpenIdService";
        impl = OpenIdServiceImpl.class;
        authority = "";
        process = "";
        subscribeInfo = new SubscribeInfo();
    }
}
