/*
 * Describes DestinationMccService as a LOCAL service backed by DestinationMccServiceImpl. Only
 * inherited descriptor fields are filled, with no method or callback descriptors added.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hiskytone.logic.destination.mcc.service.DestinationMccServiceImpl;
import com.huawei.hiskytone.service.destination.mcc.DestinationMccService;
import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;

/**
 * DestinationMccService描述信息对象
 *
 */
@FromType(from = "com.huawei.hiskytone.service.destination.mcc.DestinationMccService")
public class DestinationMccServiceDesc extends ServiceDesc {
    public DestinationMccServiceDesc() {
        type = HiveService.Type.LOCAL;
        name = "DestinationMccService";
        from = "com.huawei.hiskytone.service.destination.mcc.DestinationMccService";
        impl = DestinationMccServiceImpl.class;
        authority = "";
        process = "";
        subscribeInfo = new SubscribeInfo();
    }
}
