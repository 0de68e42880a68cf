package com.huawei.hms.network.networkkit.api;

import android.content.Context;

/**
 * Api初始化
 */
public interface ApiInitializer {
    /**
     * Api初始化过程
     *
     * @param context 上下文
     */
    void init(Context context);

    /**
     * 通过服务定位器获取实现实例
     *
     * @return 返回实现实例
     */
    static ApiInitializer get() {
        // The implementation is resolved through the service locator on every call, not cached
        // here.
        return ServiceLocator.getService(ApiInitializer.class);
    }
}
