package com.huawei.hms.network.networkkit.api;

import org.greenrobot.eventbus.SubscriberMethod;

/**
 * Information about the subscriber methods of a class.
 */
public interface SubscriberInfo {

    /**
     * Part of the EventBus subscriber index contract. The methods are returned together with the
     * class they belong to.
     */
    Class<?> getSubscriberClass();

    SubscriberMethod[] getSubscriberMethods();

    SubscriberInfo getSuperSubscriberInfo();

    /**
     * When true, the superclass's subscribers are also looked up.
     */
    boolean shouldCheckSuperclass();
}
