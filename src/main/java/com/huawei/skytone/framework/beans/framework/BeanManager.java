/*
 * Process-wide singleton that resolves and caches one definition per class and hands out bean
 * instances through a BeanContainer. getBean checks the cache first. On a miss it checks again
 * under a lock on the Class object, then creates the instance from the definition and caches it.
 */
package com.huawei.skytone.framework.beans.framework;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.beans.utils.BeanCreationUtils;
import com.huawei.skytone.framework.beans.utils.BeanDefinitionUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Bean Manage 负责整个组件框架的BeanDefinition和Bean的管理
 *
 */
public class BeanManager {
    private static final String MANAGER_TAG = "Bean-BeanManager";
    private final Map<Class, BeanDefinition<?>> beanDefinitions = new ConcurrentHashMap<>();
    private final BeanContainer beanContainer = new BeanContainer();

    private BeanManager() {
    }

    public static BeanManager getInstance() {
        return SingletonHolder.instance;
    }

    Map<Class, BeanDefinition<?>> getBeanDefinitions() {
        return beanDefinitions;
    }

    /**
     * 获取对应的bean
     *
     * @param clazz bean类型
     * @return bean对象
     */
    public <T> T getBean(Class<T> clazz) {
        // Fast path without a lock. getInstance also refreshes the access time or revives a weakly
        // held instance.
        T beanInstance = beanContainer.getInstance(clazz);
        if (beanInstance != null) {
            return beanInstance;
        }
        // Locking on the Class object lets only one thread create a bean of that class, and the
        // second check returns the instance that a racing thread just stored.
        synchronized (clazz) {
            beanInstance = beanContainer.getInstance(clazz);
            if (beanInstance != null) {
                return beanInstance;
            }
            BeanDefinition<T> definition = getDefinition(clazz);
            T instance = BeanCreationUtils.newInstance(clazz, definition);
            // A failed creation is logged and returns null, and nothing is cached, so the next
            // call tries again.
            if (instance == null) {
                Logger2.error(MANAGER_TAG, "Unable to create instance from '" + clazz.getName() + "'. Please check!");
                return null;
            }

            // For age 0 addInstance stores nothing, so the caller gets this instance but the next
            // call builds another.
            beanContainer.addInstance(instance, definition);
            return instance;
        }
    }

    /**
     * 获取对应bean的定义
     * @param clazz 类型
     * @param <T> 类型
     * @return 定义
     */
    public <T> BeanDefinition<T> getDefinition(Class<T> clazz) {
        BeanDefinition<T> definition = (BeanDefinition<T>) beanDefinitions.get(clazz);
        if (definition != null) {
            return definition;
        }

        Logger2.debug(MANAGER_TAG, "Resolve definition from class '" + clazz.getName() + "'");
        definition = BeanDefinitionUtils.createDefinition(clazz);
        beanDefinitions.put(clazz, definition);
        return definition;
    }

    private interface SingletonHolder {
        /**
         * An interface field is implicitly static final, so the manager is built once, when
         * getInstance first touches the holder.
         */
        BeanManager instance = new BeanManager();
    }
}
