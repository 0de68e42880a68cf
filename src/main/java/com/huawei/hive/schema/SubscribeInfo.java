/*
 * Maps each event class to an ordered list of (acceptor class, handler class) pairs. Subclasses
 * fill it through register and its two aliases, and getSubscribersByClass then yields the pairs
 * for one event class. Lookup uses map key equality, so subtypes of a registered event class do
 * not match. The two-argument register pairs the handler with EventAcceptorEmptyImpl, whose accept
 * always returns true.
 */
package com.huawei.hive.schema;

import com.huawei.hive.service.EventAcceptor;
import com.huawei.hive.service.EventAcceptorEmptyImpl;
import com.huawei.hive.service.EventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is a SubscribeInfo.
 */
public class SubscribeInfo {

    /**
     * Each list keeps insertion order, and registering the same pair twice stores it twice.
     */
    private final Map<Class<? extends HiveEvent>, List<Pair<Class<? extends EventAcceptor>, Class<? extends EventHandler>>>> subscribers = new HashMap<>();

    public final Map<Class<? extends HiveEvent>, List<Pair<Class<? extends EventAcceptor>, Class<? extends EventHandler>>>> getSubscribers() {
        return subscribers;
    }

    public final List<Pair<Class<? extends EventAcceptor>, Class<? extends EventHandler>>> getSubscribersByClass(
        Class<? extends HiveEvent> clazz) {
        // An unknown class gets a fresh empty list that is not stored, so adding to it registers
        // nothing. A known class returns the stored list itself.
        return subscribers.containsKey(clazz) ? subscribers.get(clazz) : new ArrayList<>();
    }

    /**
     * A null type is silently ignored. A null handler is not checked and is stored as it is.
     */
    protected void register(Class<? extends HiveEvent> type, Class<? extends EventHandler> handler) {
        if (type == null) {
            return;
        }
        if (!subscribers.containsKey(type)) {
            List<Pair<Class<? extends EventAcceptor>, Class<? extends EventHandler>>> list = new ArrayList<>();
            list.add(new Pair<>(EventAcceptorEmptyImpl.class, handler));
            subscribers.put(type, list);
        } else {
            subscribers.get(type).add(new Pair<>(EventAcceptorEmptyImpl.class, handler));
        }
    }

    /**
     * The acceptor and handler are stored as given, without null checks, under type.
     */
    protected void register(Class<? extends HiveEvent> type, Class<? extends EventAcceptor> acceptor,
                            Class<? extends EventHandler> handler) {
        if (type == null) {
            return;
        }
        if (!subscribers.containsKey(type)) {
            List<Pair<Class<? extends EventAcceptor>, Class<? extends EventHandler>>> list = new ArrayList<>();
            list.add(new Pair<>(acceptor, handler));
            subscribers.put(type, list);
        } else {
            subscribers.get(type).add(new Pair<>(acceptor, handler));
        }
    }

    /**
     * Same as register(type, handler).
     */
    protected void subscribe(Class<? extends HiveEvent> type, Class<? extends EventHandler> handler) {
        register(type, handler);
    }

    /**
     * Same as register(type, handler).
     */
    protected void addSubscriber(Class<? extends HiveEvent> type, Class<? extends EventHandler> handler) {
        register(type, handler);
    }
}
