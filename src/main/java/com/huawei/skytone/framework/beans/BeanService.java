/*
 * Static facade that hands each published event code and its parameters to one BeanEventService,
 * built once over the BeanManager singleton.
 */
package com.huawei.skytone.framework.beans;

import com.huawei.skytone.framework.beans.framework.BeanEventService;
import com.huawei.skytone.framework.beans.framework.BeanManager;

/**
 * 定义Bean服务，提供发布事件的功能
 */
public class BeanService {
    /**
     * Built during class initialization, so the BeanManager instance is fetched when BeanService
     * is first used.
     */
    private static final BeanEventService eventService = new BeanEventService(
            BeanManager.getInstance());

    /**
     * 发布指定类型的事件
     */
    public static void publish(int event, Object... params) {
        eventService.publish(event, params);
    }

    /**
     * Behaves exactly like publish, passing the same event and parameters through.
     */
    public static void publish2(int event, Object... params) {
        publish(event, params);
    }
}
