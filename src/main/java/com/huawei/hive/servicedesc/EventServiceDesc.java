/*
 * Describes EventService as a remote service implemented by EventServiceImpl, using the same
 * authority as ImeiService. It has one method, send, which takes a HiveEvent and returns nothing.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hiskytone.hive.service.EventServiceImpl;
import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.codec.TypeToken;
import com.huawei.hive.schema.HiveEvent;
import com.huawei.hive.schema.MethodDesc;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;

/**
 * The servicedesc of EventService.
 */
@FromType(from = "com.huawei.hive.extend.api.event.EventService")
public class EventServiceDesc extends ServiceDesc {

    /**
     * constructor of EventServiceDesc.
     */
    public EventServiceDesc() {
        super();
        type = HiveService.Type.REMOTE;
        name = "EventService";
        from = "com.huawei.hive.extend.api.event.EventService";
        impl = EventServiceImpl.class;
        authority = "com.huawei.skytone.main";
        process = "";
        runOnWorkThread = false;
        // Nothing is registered, so this descriptor declares no event subscribers even though its
        // one method sends events.
        this.subscribeInfo = new SubscribeInfo();

        // send
        addMethodDesc(new MethodDesc("send", new TypeToken<Void>() {},
             java.util.Arrays.asList(new TypeToken<HiveEvent>() {})));

    }
}
