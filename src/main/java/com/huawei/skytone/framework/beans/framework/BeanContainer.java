/*
 * Caches one bean instance per class and lets instances expire after a period without use. Each
 * entry holds the definition, a strong reference, a weak reference and the time of last access.
 * addInstance stores an instance, runs its OnCreate methods and starts the timer. While the timer
 * runs, it calls cleanExpired every 5000 ms. cleanExpired runs OnDestroy methods on expired
 * instances and drops their strong reference. getInstance can bring an instance back through its
 * weak reference until it is garbage collected. The timer stops once no entry holds a strong
 * instance, and a revival starts it again.
 */
package com.huawei.skytone.framework.beans.framework;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.beans.utils.MethodUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 实例容器
 * <p>
 * 负责注册 Class Bean Definition
 * <p>
 * 并维护其在生命周期内的实例
 *
 */
class BeanContainer {
    private static final String CONTAINER_TAG = "Bean-BeanContainer";
    /**
     * Entries are put but never removed here: after expiry an entry stays with a null strong
     * instance, so describeState counts expired classes too.
     */
    private final Map<Class<?>, Entry<?>> instances = new ConcurrentHashMap<>();
    private final BeanTimer timer;

    BeanContainer() {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                BeanContainer.this.cleanExpired();
            }
        };
        // The interval is in milliseconds, and cleanExpired runs on the timer's own thread, so it
        // can overlap with getInstance and addInstance on caller threads.
        this.timer = new BeanTimer(5000, action);
    }

    private boolean hasLifetime(BeanDefinition definition) {
        // A negative age means the instance never expires; age 0 never gets here because
        // addInstance stores nothing for it.
        return definition.getAge() >= 0;
    }

    private void cleanExpired() {
        Logger2.debug(CONTAINER_TAG, "Detecting expired instances... [" + describeState() + "]");
        // count ends as the number of entries that still hold a strong instance. For example, with
        // 3 entries where one was already null and one expires now, count goes 3 to 1, so the
        // timer keeps running.
        int count = instances.size();
        for (Map.Entry<Class<?>, Entry<?>> entry : instances.entrySet()) {
            Class<?> key = entry.getKey();
            Entry<?> value = entry.getValue();
            if (Entry.getInstance(value) == null) {
                count--;
            } else if (isExpired(value)) {
                invokeOnDestroy(Entry.getInstance(value), Entry.getDefinition(value));
                // With lifecycle methods the weak reference is emptied too, so getInstance cannot
                // revive an instance whose OnDestroy methods already ran; it returns null and
                // BeanManager builds a fresh one.
                if (hasLifecycleMethods(Entry.getDefinition(value))) {
                    Entry.setWeakRef(value, new WeakReference<>(null));
                }
                count--;
                // Without lifecycle methods only the strong reference goes, so the object can
                // still be revived until the garbage collector clears the weak reference.
                Entry.setInstance(value, null);
                Logger2.info(CONTAINER_TAG, "Remove expired instance. class=[" + key.getName() + "]");
            }
        }
        if (count == 0) {
            Logger2.info(CONTAINER_TAG, "All instances were expired. Stop timer");
            timer.stop();
        }
    }

    private String describeState() {
        int alivesCnt = 0;
        int beRecycledCnt = 0;
        int forgottenCnt = 0;
        for (Map.Entry<Class<?>, Entry<?>> entry : instances.entrySet()) {
            Entry<?> value = entry.getValue();
            if (Entry.getInstance(value) != null) {
                alivesCnt++;
            } else if (Entry.getWeakRef(value).get() != null) {
                beRecycledCnt++;
            } else {
                forgottenCnt++;
            }
        }
        String s = "alive：{0}, waitingForGC：{1}, recycled：{2}";
        Object[] args = new Object[]{alivesCnt, beRecycledCnt, forgottenCnt};
        return MessageFormat.format(s, args);
    }

    private boolean hasOnCreateMethods(BeanDefinition<?> definition) {
        List<Method> list = definition.getMethodsOnCreate();
        return list != null && !list.isEmpty();
    }

    private boolean hasLifecycleMethods(BeanDefinition<?> definition) {
        return this.hasOnCreateMethods(definition) || this.hasOnDestroyMethods(definition);
    }

    private boolean hasOnDestroyMethods(BeanDefinition<?> definition) {
        List<Method> list = definition.getMethodsOnDestroy();
        return list != null && !list.isEmpty();
    }

    private boolean isExpired(Entry entry) {
        boolean limited = hasLifetime(Entry.getDefinition(entry));
        boolean result = false;
        if (!limited) {
            return false;
        } else {
            long age = Entry.getDefinition(entry).getAge();
            // Age is in seconds and is measured from the last access. For example, age 30 with a
            // timestamp of T expires when the current time is at or after T + 30000.
            long millis = age * 1000L;
            long expiredTimestamp = Entry.getTimestamp(entry) + millis;
            long currentTimestamp = System.currentTimeMillis();
            if (currentTimestamp >= expiredTimestamp) {
                result = true;
            }
            return result;
        }
    }

    private <T> void invokeOnCreate(Object object, BeanDefinition<T> definition) {
        if (!hasOnCreateMethods(definition)) {
            return;
        }
        for (Method method : definition.getMethodsOnCreate()) {
            MethodUtils.invoke(method, object);
        }
    }

    private <T> void invokeOnDestroy(Object object, BeanDefinition<T> definition) {
        if (!hasOnDestroyMethods(definition)) {
            return;
        }
        List<Method> list = definition.getMethodsOnDestroy();
        // destroy callbacks run in reverse declaration order
        for (int i = list.size() - 1; i >= 0; i--) {
            MethodUtils.invoke(list.get(i), object);
        }
    }

    <T> T getInstance(Class<T> clazz) {
        Entry<T> entry = (Entry<T>) instances.get(clazz);
        if (entry == null) {
            return null;
        }
        Object weakObject = Entry.getWeakRef(entry).get();
        if (Entry.getInstance(entry) == null && weakObject == null) {
            return null;
        }
        // Revives an expired but not yet collected object and restarts the timer, which may have
        // stopped when every instance had expired.
        if (Entry.getInstance(entry) == null) {
            Logger2.info(CONTAINER_TAG, "Active an expired instance from weak reference. [class=" + clazz.getName() + "]");
            Entry.setInstance(entry, weakObject);
            timer.start();
        }
        // Rebuilds an empty weak reference from the strong instance, so a later expiry can still
        // fall back to it.
        if (weakObject == null) {
            Logger2.info(CONTAINER_TAG, "Set weak instance from instance");
            Entry.setWeakRef(entry, new WeakReference<>(Entry.getInstance(entry)));
        }
        // Each access pushes expiry forward, so a bean that is used more often than its age never
        // expires.
        Entry.setTimestamp(entry, System.currentTimeMillis());
        return (T) Entry.getInstance(entry);
    }

    <T> void addInstance(T instance, BeanDefinition<T> definition) {
        Logger2.info(CONTAINER_TAG, "Add a instance to bean container. class=[" + instance.getClass().getName() + "]");
        // Age 0 keeps no entry, so getInstance returns null every time and BeanManager creates a
        // new instance on every call.
        if (definition.getAge() == 0) {
            return;
        }
        Entry<T> entry = new Entry<>();
        Entry.setDefinition(entry, definition);
        Entry.setInstance(entry, instance);
        Entry.setWeakRef(entry, new WeakReference<T>(instance));
        Entry.setTimestamp(entry, System.currentTimeMillis());
        // OnCreate methods run before the put, so getInstance on other threads sees no entry until
        // they finish.
        invokeOnCreate(instance, definition);
        instances.put(definition.getClazz(), entry);
        timer.start();
    }

    /**
     * Mutable record for one cached class; the static accessors take raw Entry types, so callers
     * read and write it without generic casts.
     */
    private static class Entry<T> {
        private BeanDefinition<T> definition;
        private T instance;
        private WeakReference<T> weakRef;
        private long timestamp;

        static BeanDefinition getDefinition(Entry entry) {
            return entry.definition;
        }

        static Object getInstance(Entry entry) {
            return entry.instance;
        }

        static long getTimestamp(Entry entry) {
            return entry.timestamp;
        }

        static WeakReference getWeakRef(Entry entry) {
            return entry.weakRef;
        }

        static void setDefinition(Entry entry, BeanDefinition definition) {
            entry.definition = definition;
        }

        static void setInstance(Entry entry, Object instance) {
            entry.instance = instance;
        }

        static void setTimestamp(Entry entry, long timestamp) {
            entry.timestamp = timestamp;
        }

        static void setWeakRef(Entry entry, WeakReference weakRef) {
            entry.weakRef = weakRef;
        }
    }
}
