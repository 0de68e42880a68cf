/*
 * Describes a local service implemented by LoginServiceImpl. It sets an empty authority and
 * process and adds no method or callback descriptions, so get returns null for every method name.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hiskytone.http.uat.LoginServiceImpl;
import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;

/**
 * The servicedesc of LoginService.
 */
@FromType(from = "com.huawei.skytone.uat.service.LoginService")
public class LoginServiceDesc extends ServiceDesc {

    /**
     * constructor of LoginServiceDesc.
     */
    public LoginServiceDesc() {
        super();
        type = HiveService.Type.LOCAL;
        name = "LoginService";
        from = "com.huawei.skytone.uat.service.LoginService";
        impl = LoginServiceImpl.class;
        authority = "";
        process = "";
        runOnWorkThread = false;
        // No subscriptions are registered.
        this.subscribeInfo = new SubscribeInfo();

    }
}
