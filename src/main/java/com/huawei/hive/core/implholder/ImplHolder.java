/*
 * Maps each service interface to a service description class, then lazily creates, caches and
 * hands out one service instance per interface. Descriptions are registered with addServiceDesc.
 * On a cache miss, get instantiates the description, runs the initializers named on the impl
 * class's HiveService annotation, instantiates the impl and caches it in serviceMap.
 * getAllSubscribeService scans the same description map for descriptions whose subscribe info
 * lists an event type, and getEventHandler builds a fresh handler from a description. Each
 * description lookup creates a new description object by reflection through its no-argument
 * constructor.
 */
package com.huawei.hive.core.implholder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hive.anno.HiveService;
import com.huawei.hive.schema.HiveEvent;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;
import com.huawei.hive.service.EventHandler;
import com.huawei.hive.service.IBaseHiveService;
import com.huawei.hive.service.ServiceInitializer;
import com.huawei.hive.exp.HiveRuntimeException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务实现持有者，依据服务接口类获取服务描述类及服务实例。
 */

public class ImplHolder {
    /**
     * Map集合存储了服务接口类型与服务实例，如下：
     * key <- aService接口
     * Value<- aService实例
     */
    private final ConcurrentHashMap<Class<? extends IBaseHiveService>, IBaseHiveService> serviceMap = new ConcurrentHashMap<>();

    /**
     * Map集合存储了服务接口类型和服务描述类
     * key <- aService接口
     * Value<- aServiceDesc
     */
    private final ConcurrentHashMap<Class<? extends IBaseHiveService>, Class<? extends ServiceDesc>> descMap = new ConcurrentHashMap<>();

    /**
     * 在生成service实例前对服务对应的initializer进行初始化
     *
     * @param serviceDesc 当前服务的描述类
     */
    private <T extends IBaseHiveService> void tryInitialize(@NonNull ServiceDesc serviceDesc) {
        // Called only when get misses the cache, before the impl is created. If a later step of
        // get fails, nothing is cached, so the next get runs these initializers again.
        Class<?> implClass = serviceDesc.getImpl();
        if (implClass.isAnnotationPresent(HiveService.class)) {
            HiveService hiveService = implClass.getAnnotation(HiveService.class);
            Class<?>[] initializerClassArr = hiveService.initializers();
            try {
                for (Class<?> initializerClass : initializerClassArr) {
                    // Each initializer class needs a no-argument constructor and must implement
                    // ServiceInitializer, otherwise the cast throws ClassCastException, which is
                    // not caught here. Initializers run in array order, and the first failure
                    // stops the rest.
                    ServiceInitializer initializer = (ServiceInitializer) initializerClass.newInstance();
                    initializer.init();
                }
            } catch (InstantiationException e) {
                throw new HiveRuntimeException("InstantiationException occurred while creating Class " + serviceDesc.getFrom());
            } catch (IllegalAccessException e) {
                throw new HiveRuntimeException("IllegalAccessException occurred while creating Class " + serviceDesc.getFrom());
            }
        }
    }


    /**
     * The raw Class parameter lets callers register without generic checks. Registering the same
     * key again replaces the earlier description, but a service already cached in serviceMap for
     * that key stays cached.
     */
    public <T1 extends IBaseHiveService, T2 extends ServiceDesc> void addServiceDesc(Class keyClass,
            Class<? extends ServiceDesc> valueClass) {
        if (keyClass == null || valueClass == null) {
            throw new HiveRuntimeException("Input class/serviceDesc is null!");
        }
        descMap.put(keyClass, valueClass);
    }


    /**
     * 根据Service接口获取Service实例
     *
     * @param inf Service接口
     * @param <T> Service接口
     * @return Service服务类
     */
    @NonNull
    public <T extends IBaseHiveService> T get(@NonNull Class<T> inf) {
        // Locks on the interface's Class object, so two threads asking for the same interface
        // cannot both create an instance, while different interfaces proceed in parallel.
        // getEventHandler takes the same lock.
        synchronized (inf) {
            // 有缓存，立刻返回
            if (serviceMap.containsKey(inf)) {
                // Once created, the same instance is returned on every call, since nothing ever
                // removes entries from serviceMap.
                return (T) serviceMap.get(inf);
            }

            Class<?> descClass = descMap.get(inf);

            // 实例化服务描述类及服务实现
            try {
                if (descClass == null) {
                    // Thrown inside the try, but not caught by the two catch clauses below,
                    // because those only take the checked reflection exceptions.
                    throw new HiveRuntimeException(String.format(Locale.ENGLISH, "No ServiceDesc found for class %s!", inf.getCanonicalName()));
                }
                // The description object is created only to read getImpl and the annotation, and
                // it is not kept.
                ServiceDesc desc = (ServiceDesc) descClass.newInstance();
                Class<?> serviceClass = desc.getImpl();

                tryInitialize(desc);

                Object service = serviceClass.newInstance();
                // Rejects a description whose impl does not implement the requested interface. On
                // a mismatch nothing is cached, so a later get repeats the whole creation,
                // initializers included.
                if (inf.isInstance(service)) {
                    // 将服务加入缓存后再返回给用户使用
                    serviceMap.put(inf, (IBaseHiveService) service);
                    return (T) service;
                } else {
                    throw new HiveRuntimeException("Hivable class: " + serviceClass.getSimpleName() + " is not a " + inf.getSimpleName() + "!");
                }
            } catch (InstantiationException e) {
                // Reached when either the description or the impl cannot be instantiated or
                // accessed. Both cases are reported by the interface name.
                throw new HiveRuntimeException("InstantiationException occurred while creating Class " + inf.getSimpleName());
            } catch (IllegalAccessException e) {
                throw new HiveRuntimeException("IllegalAccessException occurred while creating Class " + inf.getSimpleName());
            }
        }

    }

    /**
     * 获取订阅了指定事件的服务描述类列表。
     *
     * @param targetEvent 所操作的事件
     * @return 服务描述类列表。
     */
    public List<ServiceDesc> getAllSubscribeService(@NonNull HiveEvent targetEvent) {
        List<ServiceDesc> subServiceList = new ArrayList<>();

        /**
         * MapEntry为服务接口-服务描述类键值对。
         * key <- aService
         * Value<- aServiceDesc
         */
        for (Map.Entry<Class<? extends IBaseHiveService>, Class<? extends ServiceDesc>> mapEntry : descMap.entrySet()) {
            Class<? extends ServiceDesc> descClass = mapEntry.getValue();
            if (descClass == null) {
                // A null value stops the whole scan and returns null instead of a list.
                // ConcurrentHashMap refuses null values, so addServiceDesc cannot put one here.
                return null;
            }
            ServiceDesc desc;
            try {
                desc = descClass.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                throw new HiveRuntimeException(e.getMessage());
            }
            SubscribeInfo subscribeInfo = desc.getSubscribeInfo();
            // A subscribe info whose runtime class is exactly SubscribeInfo is skipped, so only
            // subclass instances are checked for subscribers.
            if (subscribeInfo.getClass().equals(SubscribeInfo.class)) {
                continue;
            }

            // Matches on the event type as a key of the subscribers map. Results come in descMap
            // iteration order, which ConcurrentHashMap does not define.
            if (subscribeInfo.getSubscribers().containsKey(targetEvent.getEventType())) {
                subServiceList.add(desc);
            }
        }
        return subServiceList;
    }


    /**
     * 从服务描述Map中获取创建服务描述类实例
     *
     * @param inf 服务接口类型
     * @param <T> 服务接口类型
     * @return 服务描述类实例
     */
    @Nullable
    public <T extends IBaseHiveService> ServiceDesc getDesc(@NonNull Class<T> inf) {
        Class<? extends ServiceDesc> descClass = descMap.get(inf);
        // Returns null only when nothing is registered for the interface. A registered description
        // that cannot be instantiated throws instead.
        if (descClass == null) {
            return null;
        }

        try {
            return descClass.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new HiveRuntimeException(e.getMessage());
        }
    }

    /**
     * Returns the live map rather than a copy, so changes made through it affect get, getDesc and
     * getAllSubscribeService.
     */
    ConcurrentHashMap<Class<? extends IBaseHiveService>, Class<? extends ServiceDesc>> getDescMap() {
        return descMap;
    }


    /**
     * 获取事件处理类。
     *
     * @param interfaceClass 服务接口类型
     * @param <T>            服务接口类型
     * @return 事件处理类。
     */
    public <T extends IBaseHiveService> EventHandler getEventHandler(@NonNull Class<T> interfaceClass) {
        // Uses the same per-interface lock as get, so creating a handler waits while that
        // interface's service is being created.
        synchronized (interfaceClass) {
            ServiceDesc desc = getDesc(interfaceClass);

            // 检验服务描述类
            if (desc == null) {
                throw new HiveRuntimeException(String.format(Locale.ENGLISH, "No service desc found for service-->%s", interfaceClass.getSimpleName()));
            }

            try {
                // A new handler instance is created on every call, and none is cached.
                return desc.getEventHandler().newInstance();
            } catch (IllegalAccessException ex) {
                throw new HiveRuntimeException(ex.getMessage());
            } catch (InstantiationException ex) {
                throw new HiveRuntimeException(ex.getMessage());
            }
        }
    }

    /**
     * Returns the live cache rather than a copy, so entries removed through it make the next get
     * create a new instance.
     */
    ConcurrentHashMap<Class<? extends IBaseHiveService>, IBaseHiveService> getServiceMap() {
        return serviceMap;
    }
}
