/*
 * Binds the interface named in @FromType to UatServiceImpl as a local service, setting the
 * inherited fields in an instance initializer with empty authority and process, a plain
 * SubscribeInfo and no method descriptors.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;
import com.huawei.skytone.uat.impl.UatServiceImpl;

@FromType(from = "com.huawei.skytone.uat.service.UatService")
public class UatServiceDesc extends ServiceDesc {
    {
        type = HiveService.Type.LOCAL;
        name = "UatService";
        from = "com.huawei.skytone.uat.service.UatService";
        impl = UatServiceImpl.class;
        authority = "";
        process = "";
        runOnWorkThread = false;
        subscribeInfo = new SubscribeInfo();
    }
}
