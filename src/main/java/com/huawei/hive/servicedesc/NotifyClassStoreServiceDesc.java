/*
 * Instance-initializer block fills the inherited ServiceDesc fields, binding the interface named
 * in @FromType to NotifyClassStoreServiceImpl as a local service with empty authority and process,
 * a plain SubscribeInfo and no method descriptors.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hiskytone.notification.NotifyClassStoreServiceImpl;
import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;

@FromType(from = "com.huawei.skytone.notify.services.NotifyClassStoreService")
public class NotifyClassStoreServiceDesc extends ServiceDesc {
    {
        type = HiveService.Type.LOCAL;
        name = "NotifyClassStoreService";
        from = "com.huawei.skytone.notify.services.NotifyClassStoreService";
        impl = NotifyClassStoreServiceImpl.class;
        authority = "";
        process = "";
        runOnWorkThread = false;
        subscribeInfo = new SubscribeInfo();
    }
}
