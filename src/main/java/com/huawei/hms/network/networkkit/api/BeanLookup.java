/*
 * Static shortcut that fetches the bean of the given type from the BeanManager singleton.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.beans.framework.BeanManager;

public class BeanLookup {
    public static <T> T getBean(Class<T> interfaceCls) {
        return BeanManager.getInstance().getBean(interfaceCls);
    }
}
