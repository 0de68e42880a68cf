/*
 * Keeps an in-memory, process-wide registry and implements both the client and publisher sides
 * over two maps keyed by class. One map holds a single service per class, the other holds a list
 * for each class's group. A ReentrantReadWriteLock lets lookups run together, while each publish
 * or withdraw takes exclusive access. Single and group entries are independent: publish adds
 * nothing to a group, and findGroup ignores single entries. Lookups cast stored objects to the
 * requested class and drop those that fail.
 */
package com.huawei.hicloud.framework.tinyservicehub;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class TinyFusedImpl implements TinyPublisher, TinyClient {
    private static final String TAG = "TinyFusedImpl";
    /**
     * The one shared instance handed out by TinyServiceHub.
     */
    static final TinyFusedImpl INST = new TinyFusedImpl();
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final Map<Class<?>, Object> serviceHub = new HashMap();
    private final Map<Class<?>, List<Object>> serviceHubGroup = new HashMap();

    @NonNull
    public <T> Optional<T> find(@NonNull Class<T> clazz) {
        try {
            this.lock.readLock().lock();
            Object service = this.serviceHub.get(clazz);
            if (service == null) {
                Optional<T> empty = Optional.empty();
                return empty;
            }
            // A null result from the cast is treated as a failed cast: it is logged and an empty
            // Optional is returned.
            service = ClassCastUtils.cast(service, clazz);
            if (service == null) {
                Logger.i("TinyFusedImpl", String.format(Locale.ENGLISH, "[find]Service instance of %s cannot be cast to service!", new Object[]{clazz.getSimpleName()}));
                Optional<T> empty2 = Optional.empty();
                return empty2;
            }
            Optional of = Optional.of(service);
            return of;
        } finally {
            this.lock.readLock().unlock();
        }
    }

    @NonNull
    public <T> Stream<T> findGroup(@NonNull Class<T> clazz) {
        try {
            this.lock.readLock().lock();
            List list = this.serviceHubGroup.get(clazz);
            if (list == null || list.isEmpty()) {
                Stream<T> empty = Stream.empty();
                return empty;
            }
            // The casted results are copied into a new list while the read lock is held, so a
            // returned stream never touches the shared list, and later publishGroup or
            // withdrawGroup calls do not change it. Elements whose cast fails are dropped.
            List<T> collect = (List) list.stream().map(service -> ClassCastUtils.cast(service, clazz)).filter(Objects::nonNull).collect(Collectors.toList());
            return collect.stream();
        } finally {
            this.lock.readLock().unlock();
        }
    }

    public <T> void publish(@NonNull Class<T> clazz, @NonNull T t) {
        try {
            this.lock.writeLock().lock();
            if (this.serviceHub.containsKey(clazz)) {
                Logger.i("TinyFusedImpl", String.format(Locale.ENGLISH, "[publish]Service instance of %s already exist! Replace it.", new Object[]{clazz.getSimpleName()}));
            }
            // The last publish for a class wins; the earlier instance is simply overwritten.
            this.serviceHub.put(clazz, t);
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    public <T> void publishGroup(@NonNull Class<T> clazz, @NonNull T t) {
        try {
            this.lock.writeLock().lock();
            List list = this.serviceHubGroup.get(clazz);
            // The first publish for a class creates the list. Later ones append only if no equal
            // object is already present, so publishing the same object twice leaves it listed
            // once.
            if (list == null) {
                List arrayList = new ArrayList();
                arrayList.add(t);
                this.serviceHubGroup.put(clazz, arrayList);
                return;
            }
            if (!list.contains(t)) {
                list.add(t);
            }
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    public <T> void withdraw(@NonNull Class<T> clazz) {
        try {
            this.lock.writeLock().lock();
            // Withdrawing a class that has no single entry only logs.
            if (this.serviceHub.containsKey(clazz)) {
                this.serviceHub.remove(clazz);
                return;
            }
            Logger.i("TinyFusedImpl", String.format(Locale.ENGLISH, "[withdraw]Service instance of %s not exist! Ignore withdraw.", new Object[]{clazz.getSimpleName()}));
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    public <T> void withdrawGroup(@NonNull Class<T> clazz, @NonNull T t) {
        try {
            this.lock.writeLock().lock();
            List list = this.serviceHubGroup.get(clazz);
            // Removing the last member leaves an empty list in the map; a later publishGroup
            // appends to it, and findGroup treats it as empty.
            if (list == null || list.isEmpty()) {
                Logger.i("TinyFusedImpl", String.format(Locale.ENGLISH, "[withdrawGroup]Service instance of %s not exist! Ignore withdraw.", new Object[]{clazz.getSimpleName()}));
                return;
            } else if (list.contains(t)) {
                // remove(Object) drops only the first element equal to t.
                list.remove(t);
                return;
            } else {
                Logger.i("TinyFusedImpl", String.format(Locale.ENGLISH, "[withdrawGroup]Service instance of %s is not published! Ignore withdraw.", new Object[]{clazz.getSimpleName()}));
            }
        } finally {
            this.lock.writeLock().unlock();
        }
    }
}
