/*
 * Registers the notification-window interface as a remote service bound to the
 * com.huawei.skytone.ui authority and the ui process, implemented by NotifyWindowServiceImpl. The
 * instance initializer sets the inherited ServiceDesc fields and then adds one MethodDesc per
 * callable method, each pairing a name with a return TypeToken and an ordered list of parameter
 * TypeTokens.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.codec.TypeToken;
import com.huawei.hive.schema.MethodDesc;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.notify.notification.NotifyWindowServiceImpl;
import com.huawei.skytone.notify.notification.NotifySubscribeInfo;
import com.huawei.skytone.notify.notification.NotifyWindow;

import java.util.ArrayList;
import java.util.Arrays;

@FromType(from = "com.huawei.skytone.notify.services.NotifyWindowService")
public class NotifyWindowServiceDesc extends ServiceDesc {
    {
        type = HiveService.Type.REMOTE;
        name = "NotifyWindowService";
        from = "com.huawei.skytone.notify.services.NotifyWindowService";
        impl = NotifyWindowServiceImpl.class;
        authority = "com.huawei.skytone.ui";
        process = "ui";
        runOnWorkThread = false;
        // Uses NotifySubscribeInfo where the other descriptors here use a plain SubscribeInfo.
        subscribeInfo = new NotifySubscribeInfo();
        // The anonymous TypeToken subclasses keep their generic type at runtime; the order of each
        // list follows the parameter order, so showById takes the Integer id first and the
        // StorableItem second.
        addMethodDesc(new MethodDesc("showById",
                new TypeToken<Boolean>() {},
                Arrays.asList(
                        new TypeToken<Integer>() {},
                        new TypeToken<StorableItem>(){}
                )));

        addMethodDesc(new MethodDesc("show",
                new TypeToken<Boolean>() {},
                Arrays.asList(
                        new TypeToken<NotifyWindow>() {},
                        new TypeToken<StorableItem>(){}
                )));

        addMethodDesc(new MethodDesc("dismiss",
                new TypeToken<Void>() {},
                Arrays.asList(
                        new TypeToken<Integer>() {}
                )));

        // dismissAll takes no arguments, so its parameter list is empty.
        addMethodDesc(new MethodDesc("dismissAll",
                new TypeToken<Void>() {},
                new ArrayList<TypeToken<?>>()));

        addMethodDesc(new MethodDesc("isShown",
                new TypeToken<Boolean>() {},
                Arrays.asList(
                        new TypeToken<Integer>() {}
                )));
    }
}
