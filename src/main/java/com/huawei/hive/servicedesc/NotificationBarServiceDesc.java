/*
 * Describes a remote service implemented by NotificationBarServiceImpl with ten methods that take
 * Integer arguments to show, look up and dismiss notification bars. show and showById take a
 * StorableItem as their second argument and return Boolean. getNotificationBar returns a
 * NotificationBar, and isShown returns Boolean. The dismiss variants all return nothing;
 * dismissNonresidentsExclude and dismissAllExclude take a List of Integer, and dismissAction takes
 * two Integers.
 */
package com.huawei.hive.servicedesc;

import com.huawei.hive.anno.FromType;
import com.huawei.hive.anno.HiveService;
import com.huawei.hive.codec.TypeToken;
import com.huawei.hive.schema.MethodDesc;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.notify.notification.NotificationBar;
import com.huawei.skytone.notify.notification.NotificationBarServiceImpl;

/**
 * The servicedesc of NotificationBarService.
 */
@FromType(from = "com.huawei.skytone.notify.services.NotificationBarService")
public class NotificationBarServiceDesc extends ServiceDesc {

    /**
     * constructor of NotificationBarServiceDesc.
     */
    public NotificationBarServiceDesc() {
        super();
        type = HiveService.Type.REMOTE;
        name = "NotificationBarService";
        // Equal to the @FromType value on the class, while name holds only the simple service
        // name.
        from = "com.huawei.skytone.notify.services.NotificationBarService";
        impl = NotificationBarServiceImpl.class;
        authority = "com.huawei.skytone.main";
        process = "";
        runOnWorkThread = false;
        // Nothing is registered here. Each of the ten method names below is distinct, so no
        // addMethodDesc call replaces another and get finds all ten.
        this.subscribeInfo = new SubscribeInfo();

        // showById
        addMethodDesc(new MethodDesc("showById", new TypeToken<Boolean>() {},
             java.util.Arrays.asList(new TypeToken<Integer>() {}, new TypeToken<StorableItem>() {})));

        // show
        addMethodDesc(new MethodDesc("show", new TypeToken<Boolean>() {},
             java.util.Arrays.asList(new TypeToken<NotificationBar>() {}, new TypeToken<StorableItem>() {})));

        // getNotificationBar
        addMethodDesc(new MethodDesc("getNotificationBar", new TypeToken<NotificationBar>() {},
             java.util.Arrays.asList(new TypeToken<Integer>() {})));

        // dismiss
        addMethodDesc(new MethodDesc("dismiss", new TypeToken<Void>() {},
             java.util.Arrays.asList(new TypeToken<Integer>() {})));

        // dismissAction
        addMethodDesc(new MethodDesc("dismissAction", new TypeToken<Void>() {},
             java.util.Arrays.asList(new TypeToken<Integer>() {}, new TypeToken<Integer>() {})));

        // dismissNonresidents
        addMethodDesc(new MethodDesc("dismissNonresidents", new TypeToken<Void>() {},
             new java.util.ArrayList<>()));

        // dismissNonresidentsExclude
        addMethodDesc(new MethodDesc("dismissNonresidentsExclude", new TypeToken<Void>() {},
             java.util.Arrays.asList(new TypeToken<java.util.List<Integer>>() {})));

        // dismissAll
        addMethodDesc(new MethodDesc("dismissAll", new TypeToken<Void>() {},
             new java.util.ArrayList<>()));

        // dismissAllExclude
        addMethodDesc(new MethodDesc("dismissAllExclude", new TypeToken<Void>() {},
             java.util.Arrays.asList(new TypeToken<java.util.List<Integer>>() {})));

        // isShown
        addMethodDesc(new MethodDesc("isShown", new TypeToken<Boolean>() {},
             java.util.Arrays.asList(new TypeToken<Integer>() {})));

    }
}
