package com.huawei.hms.network.networkkit.api;

/**
 * 按id查找信息的查找器
 *
 */
public interface ServiceLookup {

    /**
     * 获取实现类
     *
     * @return 查找器实例
     */
    static ServiceLookup get() {
        // Resolves the implementation through ServiceLocator on every call; nothing is cached
        // here.
        return ServiceLocator.getService(ServiceLookup.class);
    }

    /**
     * 按id查找关联信息
     *
     * @param packageId id
     * @return 查找结果
     */
    VxPair findById(long packageId);
}
