/*
 * Describes a remote service implemented by HmsPushSdkServiceImpl with three methods and no
 * callbacks. getDeviceToken takes a String and returns a String, deleteDeviceToken takes a String,
 * and setReceiveNotifyMsg takes a Boolean; the last two return nothing.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.codec.TypeToken;
import com.huawei.hive.schema.MethodDesc;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;
import com.huawei.skytone.hms.push.sdk.HmsPushSdkServiceImpl;

/**
 * The servicedesc of HmsPushSdkService.
 */
@FromType(from = "com.huawei.skytone.hms.push.sdk.HmsPushSdkService")
public class HmsPushSdkServiceDesc extends ServiceDesc {

    /**
     * constructor of HmsPushSdkServiceDesc.
     */
    public HmsPushSdkServiceDesc() {
        super();
        type = HiveService.Type.REMOTE;
        name = "HmsPushSdkService";
        from = "com.huawei.skytone.hms.push.sdk.HmsPushSdkService";
        impl = HmsPushSdkServiceImpl.class;
        // Differs from the authority that the EventService and ImeiService descriptors use.
        authority = "com.huawei.skytone.service";
        // The same process name and authority as HmsSdkApiServiceDesc, unlike the descriptors here
        // that leave process empty.
        process = "third";
        runOnWorkThread = false;
        // No subscriptions are registered.
        this.subscribeInfo = new SubscribeInfo();

        // getDeviceToken
        addMethodDesc(new MethodDesc("getDeviceToken", new TypeToken<String>() {},
             java.util.Arrays.asList(new TypeToken<String>() {})));

        // deleteDeviceToken
        addMethodDesc(new MethodDesc("deleteDeviceToken", new TypeToken<Void>() {},
             java.util.Arrays.asList(new TypeToken<String>() {})));

        // setReceiveNotifyMsg
        addMethodDesc(new MethodDesc("setReceiveNotifyMsg", new TypeToken<Void>() {},
             java.util.Arrays.asList(new TypeToken<Boolean>() {})));

    }
}
