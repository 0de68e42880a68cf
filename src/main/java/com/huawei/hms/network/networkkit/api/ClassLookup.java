package com.huawei.hms.network.networkkit.api;

/**
 * Looks up the subscriber info for a given subscriber class.
 */
public interface ClassLookup {

    /**
     * Returns a subscriber info.
     *
     * @param subscriberClass The subscriber class to generate {@link SubscriberInfo}
     *
     * @return {@link SubscriberInfo}
     */
    SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}
