/*
 * Describes PermissionsService, from the permisons package, as a LOCAL service backed by
 * PermissionsServiceImpl. The constructor fills inherited fields only and declares no methods or
 * callbacks.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hiskytone.logic.cp.PermissionsServiceImpl;
import com.huawei.hiskytone.service.permisons.PermissionsService;
import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;

/**
 * PermissionsService描述信息对象
 *
 */
@FromType(from = "com.huawei.hiskytone.service.permisons.PermissionsService")
public class PermissionsServiceDesc extends ServiceDesc {
    /**
     * from matches the annotation value, and the empty authority and process mark a local service.
     */
    public PermissionsServiceDesc() {
        type = HiveService.Type.LOCAL;
        name = "PermissionsService";
        from = "com.huawei.hiskytone.service.permisons.PermissionsService";
        impl = PermissionsServiceImpl.class;
        authority = "";
        process = "";
        subscribeInfo = new SubscribeInfo();
    }
}
