/*
 * Declares DestinationLocationService as a LOCAL service implemented by
 * DestinationLocationServiceImpl. The constructor sets the inherited descriptor fields and
 * registers no method or callback descriptors.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hiskytone.logic.destination.locate.DestinationLocationServiceImpl;
import com.huawei.hiskytone.service.destination.locate.DestinationLocationService;
import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;

/**
 * DestinationLocationService描述信息对象
 *
 */
@FromType(from = "com.huawei.hiskytone.service.destination.locate.DestinationLocationService")
public class DestinationLocationServiceDesc extends ServiceDesc {
    public DestinationLocationServiceDesc() {
        type = HiveService.Type.LOCAL;
        name = "DestinationLocationService";
        from = "com.huawei.hiskytone.service.destination.locate.DestinationLocationService";
        impl = DestinationLocationServiceImpl.class;
        authority = "";
        process = "";
        subscribeInfo = new SubscribeInfo();
    }
}
