/*
 * Describes a remote service implemented by UIImeiServiceImpl, using the same authority as
 * EventService. It has two no-argument methods: get, whose return type is ImeiService itself, and
 * getImeiData, which returns a TimedCredential.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hiskytone.deviceid.UIImeiServiceImpl;
import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.codec.TypeToken;
import com.huawei.hive.schema.MethodDesc;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;
import com.huawei.hms.network.networkkit.api.TimedCredential;
import com.huawei.skytone.imei.ImeiService;

/**
 * The servicedesc of ImeiService.
 */
@FromType(from = "com.huawei.skytone.imei.ImeiService")
public class ImeiServiceDesc extends ServiceDesc {

    /**
     * constructor of ImeiServiceDesc.
     */
    public ImeiServiceDesc() {
        super();
        type = HiveService.Type.REMOTE;
        name = "ImeiService";
        from = "com.huawei.skytone.imei.ImeiService";
        // The implementing class is UIImeiServiceImpl, while the name and from refer to
        // ImeiService; this descriptor is where the two are tied together.
        impl = UIImeiServiceImpl.class;
        authority = "com.huawei.skytone.main";
        process = "";
        runOnWorkThread = false;
        this.subscribeInfo = new SubscribeInfo();

        // get
        addMethodDesc(new MethodDesc("get", new TypeToken<ImeiService>() {},
             new java.util.ArrayList<>()));

        // getImeiData
        addMethodDesc(new MethodDesc("getImeiData", new TypeToken<TimedCredential>() {},
             new java.util.ArrayList<>()));

    }
}
