/*
 * Keeps a duplicate-free list of subscribers and runs a given action on each, in subscription
 * order.
 */
package com.huawei.fastviewsdk.utils;

import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 订阅者列表：发布时依次通知每个订阅者
 *
 * @param <T> 订阅者类型
 */
public class Subscriber<T> {
    private final String tag;

    /**
     * A copy-on-write list makes publish iterate over a snapshot, so subscribing or unsubscribing
     * during a publish, even from inside the action, does not throw and only affects later
     * publishes.
     */
    private final List<T> subscribers = new CopyOnWriteArrayList<>();

    public Subscriber(String tag) {
        this.tag = tag;
    }

    public void subscribe(T subscriber) {
        // Null is ignored, and duplicates are detected with equals.
        if (subscriber == null || subscribers.contains(subscriber)) {
            return;
        }
        subscribers.add(subscriber);
    }

    public void unsubscribe(T subscriber) {
        subscribers.remove(subscriber);
    }

    public void publish(ValueConsumer<T> action) {
        for (T subscriber : subscribers) {
            action.accept(subscriber);
        }
        // The count is read after the loop, so it can differ from the number notified if the list
        // changed in between.
        Logger2.debug(tag, "published to " + subscribers.size() + " subscriber(s)");
    }

    public boolean isEmpty() {
        return subscribers.isEmpty();
    }

    public int size() {
        return subscribers.size();
    }
}
