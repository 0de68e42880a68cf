/*
 * Describes a local service implemented by HmsServiceImpl. It sets an empty authority and process
 * and adds no method descriptions, and its subscriptions come from HmsPushSubscribeInfo rather
 * than a plain SubscribeInfo.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.skytone.hms.HmsServiceImpl;
import com.huawei.skytone.hms.push.HmsPushSubscribeInfo;

/**
 * The servicedesc of HmsService.
 */
@FromType(from = "com.huawei.skytone.hms.HmsService")
public class HmsServiceDesc extends ServiceDesc {

    /**
     * constructor of HmsServiceDesc.
     */
    public HmsServiceDesc() {
        super();
        type = HiveService.Type.LOCAL;
        name = "HmsService";
        from = "com.huawei.skytone.hms.HmsService";
        impl = HmsServiceImpl.class;
        authority = "";
        process = "";
        runOnWorkThread = false;
        // It must be a SubscribeInfo subtype to fit this field, and it is the only descriptor here
        // that does not use a plain, empty SubscribeInfo.
        this.subscribeInfo = new HmsPushSubscribeInfo();

    }
}
