package com.huawei.hms.network.networkkit.api;

/**
 * 名称提供者接口
 *
 */
public interface StringProvider {
    /**
     * 获取服务实例。
     *
     * @return StringProvider 服务实例。
     */
    static StringProvider get() {
        // Resolves the implementation through ServiceLocator on every call.
        return ServiceLocator.lookup(StringProvider.class);
    }

    /**
     * 获取名称
     *
     * @return 名称
     */
    String getName();
}
