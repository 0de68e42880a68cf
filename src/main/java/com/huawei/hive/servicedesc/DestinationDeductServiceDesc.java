/*
 * Describes DestinationDeductService to the service framework as a LOCAL service with
 * DestinationDeductServiceImpl as its implementation. Only inherited fields are set, and no method
 * or callback descriptors are added.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hiskytone.logic.destination.deduct.DestinationDeductServiceImpl;
import com.huawei.hiskytone.service.destination.deduct.DestinationDeductService;
import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;

/**
 * DestinationDeductService描述信息对象
 *
 */
@FromType(from = "com.huawei.hiskytone.service.destination.deduct.DestinationDeductService")
public class DestinationDeductServiceDesc extends ServiceDesc {
    /**
     * The from string repeats the annotation value. Authority and process are empty, and
     * SubscribeInfo starts out new.
     */
    public DestinationDeductServiceDesc() {
        type = HiveService.Type.LOCAL;
        name = "DestinationDeductService";
        from = "com.huawei.hiskytone.service.destination.deduct.DestinationDeductService";
        impl = DestinationDeductServiceImpl.class;
        authority = "";
        process = "";
        subscribeInfo = new SubscribeInfo();
    }
}
