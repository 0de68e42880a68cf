/*
 * Declares SafeService as a remote service under the com.huawei.skytone.main authority with an
 * empty process name, implemented by SafeServiceImpl. After setting the inherited fields, the
 * initializer registers four method descriptors, each a name with return and parameter TypeTokens.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.codec.TypeToken;
import com.huawei.hive.schema.MethodDesc;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;
import com.huawei.skytone.safe.services.SafeService;
import com.huawei.skytone.safe.services.SafeServiceImpl;

import java.util.ArrayList;
import java.util.Arrays;

@FromType(from = "com.huawei.skytone.safe.services.SafeService")
public class SafeServiceDesc extends ServiceDesc {
    {
        type = HiveService.Type.REMOTE;
        name = "SafeService";
        from = "com.huawei.skytone.safe.services.SafeService";
        impl = SafeServiceImpl.class;
        authority = "com.huawei.skytone.main";
        process = "";
        runOnWorkThread = false;
        subscribeInfo = new SubscribeInfo();
        // get takes no arguments and its return token is the SafeService interface type itself.
        addMethodDesc(new MethodDesc("get",
                new TypeToken<SafeService>() {},
                new ArrayList<TypeToken<?>>()));

        addMethodDesc(new MethodDesc("exportRootKey",
                new TypeToken<String>() {},
                new ArrayList<TypeToken<?>>()));

        addMethodDesc(new MethodDesc("getDecryptAesGcm",
                new TypeToken<String>() {},
                Arrays.asList(
                        new TypeToken<String>() {},
                        new TypeToken<Integer>() {}
                )));

        // Same name as the previous descriptor; the two overloads differ only in the second
        // parameter, Integer versus String, so only the parameter tokens tell them apart.
        addMethodDesc(new MethodDesc("getDecryptAesGcm",
                new TypeToken<String>() {},
                Arrays.asList(
                        new TypeToken<String>() {},
                        new TypeToken<String>() {}
                )));
    }
}
