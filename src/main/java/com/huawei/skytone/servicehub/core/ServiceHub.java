/*
 * Maps each service group to an ordered list of registrations and creates implementations only
 * when a lookup stream reaches them. Every public lookup funnels into getServiceStream, which
 * first runs ensureLoaded to fill GROUPS once through register. Both methods hold the ServiceHub
 * class monitor, which also guards REGISTERED. Each registration is an Entry wrapping a
 * HubServiceInfo, and the Entry decides per lookup whether to reuse a singleton or build through
 * ServiceCreator or a Supplier. Registration order within a group decides what getService returns.
 */
package com.huawei.skytone.servicehub.core;

import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * Service hub: hands out the implementations registered for a service group (an interface or
 * base class). The registrations are the *HubInfo classes that ServiceHubRegistry lists, loaded on
 * the first lookup in the registry's order.
 */
public final class ServiceHub {
    /**
     * Registrations by group, each list in registry order.
     */
    private static final Map<Class<?>, List<Entry>> GROUPS = new ConcurrentHashMap<>();

    /**
     * HubInfo classes already registered, so a class listed twice is registered once.
     */
    private static final Set<Class<?>> REGISTERED = new HashSet<>();

    /**
     * Read before taking the lock, so lookups after loading skip synchronization; volatile makes
     * the GROUPS contents written by the loading thread visible to any thread that reads true.
     */
    private static volatile boolean isLoaded;

    /** Set while the registry registers, so that a lookup it makes on the loading thread does not load again. */
    private static boolean isLoading;

    private ServiceHub() {
    }

    /**
     * Returns the first implementation registered for the group.
     *
     * @param group service interface
     * @param <T> service type
     * @return the implementation, or null when none is registered
     */
    public static <T> T getService(Class<T> group) {
        return getServiceStream(group).findFirst().orElse(null);
    }

    /**
     * Returns the first implementation registered for the group, empty when there is none.
     */
    public static <T> Optional<T> getOptionalService(Class<T> group) {
        return getServiceStream(group).findFirst();
    }

    /**
     * Streams the implementations registered for the group, in registry order. Each is created
     * when the stream reaches it (singletons once), so a findFirst creates only what it looks at.
     *
     * @param group service interface
     * @param <T> service type
     * @return the implementations, empty when none is registered
     */
    public static <T> Stream<T> getServiceStream(Class<T> group) {
        ensureLoaded();
        List<Entry> entries = GROUPS.get(group);
        // A group with no registration gives an empty stream rather than null, so getService
        // yields null and getOptionalService yields an empty Optional.
        if (entries == null) {
            return Stream.empty();
        }
        // The cast runs at lookup time, so an impl that does not implement its group passes
        // registration and fails here with ClassCastException. Because map is lazy, findFirst on a
        // group holding entries A then B calls only A's get().
        return entries.stream().map(entry -> group.cast(entry.get()));
    }

    /**
     * Same as getServiceStream.
     */
    public static <T> Stream<T> getServices(Class<T> group) {
        return getServiceStream(group);
    }

    /**
     * Same as getServiceStream.
     */
    public static <T> Stream<T> getAll(Class<T> group) {
        return getServiceStream(group);
    }

    /**
     * Same as getServiceStream.
     */
    public static <T> Stream<T> streamOf(Class<T> group) {
        return getServiceStream(group);
    }

    /**
     * Same as getServiceStream.
     */
    public static <T> Stream<T> streamServices(Class<T> group) {
        return getServiceStream(group);
    }

    /**
     * Loads ServiceHubRegistry once: calls its register() and registers every HubInfo class of
     * its infoList.
     */
    private static void ensureLoaded() {
        if (isLoaded) {
            return;
        }
        synchronized (ServiceHub.class) {
            // The monitor is reentrant, so a lookup made inside registry.register() re-enters on
            // the loading thread, finds isLoading set and returns at once, seeing only the groups
            // registered so far. Other threads block here until loading ends and then find
            // isLoaded set.
            if (isLoaded || isLoading) {
                return;
            }
            isLoading = true;
            ServiceHubRegistry registry = new ServiceHubRegistry();
            registry.register();
            register(registry.infoList);
            isLoaded = true;
        }
    }

    /**
     * Registers the HubInfo classes, each after the registrations of its group made before.
     *
     * @param infoClasses HubInfo classes
     */
    static synchronized void register(Collection<Class<? extends HubServiceInfo>> infoClasses) {
        for (Class<? extends HubServiceInfo> infoClass : infoClasses) {
            // REGISTERED.add returns false for a class already seen, so a HubInfo listed twice
            // keeps its first position; the plain HashSet relies on this method being
            // synchronized.
            if (!REGISTERED.add(infoClass)) {
                continue;
            }
            HubServiceInfo info;
            try {
                info = infoClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("Can not create " + infoClass.getName(), e);
            }
            // Throws out of the loop, so classes earlier in the same collection stay registered
            // and later ones are not.
            if (info.getGroup() == null || info.getImpl() == null) {
                throw new IllegalStateException(infoClass.getName() + " names no group or impl.");
            }
            // The copy-on-write list is created once per group, and add appends to it, so group
            // order is the order in which the HubInfo classes arrive. Streams already iterating a
            // list are not disturbed by a concurrent add.
            GROUPS.computeIfAbsent(info.getGroup(), key -> new CopyOnWriteArrayList<>()).add(new Entry(info));
        }
    }

    /**
     * Registers the HubInfo classes.
     */
    @SafeVarargs
    static void register(Class<? extends HubServiceInfo>... infoClasses) {
        List<Class<? extends HubServiceInfo>> list = new ArrayList<>();
        Collections.addAll(list, infoClasses);
        register(list);
    }

    /**
     * One registration and, for a singleton, its instance.
     */
    private static final class Entry {
        private final HubServiceInfo info;

        private Supplier<?> supplier;

        private Object instance;

        Entry(HubServiceInfo info) {
            this.info = info;
        }

        synchronized Object get() {
            // Synchronized per entry so that two threads cannot both create a singleton. Only a
            // non-null instance is reused, so a singleton whose creation returned null is created
            // again on the next lookup.
            if (info.isSingleton() && instance != null) {
                return instance;
            }
            Object created = create();
            if (info.isSingleton()) {
                instance = created;
            }
            return created;
        }

        private Object create() {
            Class<?> creator = info.getCreator();
            if (creator == null || creator == ServiceCreator.class) {
                return ServiceCreator.create(info.getImpl());
            }
            if (!Supplier.class.isAssignableFrom(creator)) {
                throw new IllegalStateException("Creator " + creator.getName() + " is no Supplier.");
            }
            // The Supplier type is checked on every create before any supplier is built. The
            // supplier itself is built once per entry and then reused, so for a non-singleton each
            // lookup costs one supplier.get().
            if (supplier == null) {
                supplier = (Supplier<?>) ServiceCreator.create(creator);
            }
            return supplier.get();
        }
    }
}
