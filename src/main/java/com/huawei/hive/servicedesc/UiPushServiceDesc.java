/*
 * Registers the UI push-handling interface as a remote service under the com.huawei.skytone.main
 * authority with an empty process name, implemented by UiPushServiceImpl. The instance initializer
 * fills the inherited ServiceDesc fields and then adds six MethodDesc entries, one per callable
 * method. Each gives the method name, its return type as a TypeToken (Void for the handlers,
 * Boolean for isVSimActivate) and the argument types in call order.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hiskytone.components.push.UiPushServiceImpl;
import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.codec.TypeToken;
import com.huawei.hive.schema.MethodDesc;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;
import com.huawei.hms.network.networkkit.api.PushMessageInfo;
import com.huawei.skytone.push.PushRule;

import java.util.ArrayList;
import java.util.Arrays;

@FromType(from = "com.huawei.skytone.push.uiroutable.UiPushService")
public class UiPushServiceDesc extends ServiceDesc {
    {
        type = HiveService.Type.REMOTE;
        name = "UiPushService";
        from = "com.huawei.skytone.push.uiroutable.UiPushService";
        impl = UiPushServiceImpl.class;
        authority = "com.huawei.skytone.main";
        process = "";
        runOnWorkThread = false;
        subscribeInfo = new SubscribeInfo();
        // handleSecondBusinessMsg and handleNpsMsg take no arguments, so each gets an empty
        // parameter list.
        addMethodDesc(new MethodDesc("handleSecondBusinessMsg",
                new TypeToken<Void>() {},
                new ArrayList<TypeToken<?>>()));

        addMethodDesc(new MethodDesc("handleNpsMsg",
                new TypeToken<Void>() {},
                new ArrayList<TypeToken<?>>()));

        // Takes five String arguments followed by the push rule. The order of these tokens must
        // match the parameter order of the interface method.
        addMethodDesc(new MethodDesc("handleNotifyMsg",
                new TypeToken<Void>() {},
                Arrays.asList(
                        new TypeToken<String>() {},
                        new TypeToken<String>() {},
                        new TypeToken<String>() {},
                        new TypeToken<String>() {},
                        new TypeToken<String>() {},
                        new TypeToken<PushRule>(){}
                )));

        // Two parameters: the push message payload, then the same PushRule type that
        // handleNotifyMsg takes last.
        addMethodDesc(new MethodDesc("handlePayAfterUseNotify",
                new TypeToken<Void>() {},
                Arrays.asList(
                        new TypeToken<PushMessageInfo>() {},
                        new TypeToken<PushRule>(){}
                )));

        // The only descriptor here with a non-Void return.
        addMethodDesc(new MethodDesc("isVSimActivate",
                new TypeToken<Boolean>() {},
                new ArrayList<TypeToken<?>>()));

        // Single String argument.
        addMethodDesc(new MethodDesc("handleOrderRefundMsg",
                new TypeToken<Void>() {},
                Arrays.asList(
                        new TypeToken<String>() {}
                )));

    }
}
