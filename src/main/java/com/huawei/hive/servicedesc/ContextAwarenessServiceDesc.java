/*
 * Describes ContextAwarenessService to the service framework as a LOCAL service backed by
 * ContextAwarenessServiceImpl. The constructor sets only inherited fields and adds no method or
 * callback descriptors.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hiskytone.service.awareness.ContextAwarenessService;
import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;
import com.huawei.skytone.awareness.ContextAwarenessServiceImpl;

/**
 * ContextAwarenessService描述信息对象
 *
 */
@FromType(from = "com.huawei.hiskytone.service.awareness.ContextAwarenessService")
public class ContextAwarenessServiceDesc extends ServiceDesc {
    public ContextAwarenessServiceDesc() {
        type = HiveService.Type.LOCAL;
        name = "ContextAwarenessService";
        from = "com.huawei.hiskytone.service.awareness.ContextAwarenessService";
        impl = ContextAwarenessServiceImpl.class;
        authority = "";
        process = "";
        subscribeInfo = new SubscribeInfo();
    }
}
