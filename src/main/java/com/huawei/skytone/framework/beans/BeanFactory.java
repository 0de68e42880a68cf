/*
 * Static entry point for bean lookup by class; every call goes to the shared BeanManager
 * singleton.
 */
package com.huawei.skytone.framework.beans;

import com.huawei.skytone.framework.beans.framework.BeanManager;

/**
 * 定义Bean工厂，提供获取Bean实例的方法
 */
public class BeanFactory {

    public static <T> T getBean(Class<T> clazz) {
        return BeanManager.getInstance().getBean(clazz);
    }
}
