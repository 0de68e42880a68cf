package com.huawei.skytone.framework.beans;

import com.huawei.skytone.framework.beans.framework.BeanEventService;
import com.huawei.skytone.framework.beans.framework.BeanManager;

/**
 * 门面类
 *
 */
public class BeanFacade {

    /**
     * One event service for the whole process, bound to the BeanManager singleton, so publishers
     * and subscribers share one subscriber table.
     */
    private static final BeanEventService container = new BeanEventService(BeanManager.getInstance());

    /**
     * 发布事件
     *
     * @see BeanEventService#publish(int, Object[])
     * @param eventId
     * @param params
     */
    public static void publish(int eventId, Object... params) {
        container.publish(eventId, params);
    }

    /**
     * 订阅事件
     *
     * @see BeanEventService#subscribe(Class)
     * @param clazz
     * @param <T>
     */
    public static <T> void subscribe(Class<T> clazz) {
        // Registers only the @OnEvent methods found in the class definition; instances are fetched
        // from BeanManager when an event is published.
        container.subscribe(clazz);
    }
}
