package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * 配置查询
 *
 */
public interface ConfigService2 {
    /**
     * Resolved through ServiceLocator on each call; the result depends on what has been registered
     * for this interface.
     */
    static ConfigService2 get() {
        return ServiceLocator.getService(ConfigService2.class);
    }

    /**
     * 按Key名称查询整数配置.
     *
     * @param key key名称
     * @param defaultVal 默认值
     * @return 查询结果
     */
    AsyncTasks<CommonResult<Integer>> queryIntConfig(String key, int defaultVal);
    /**
     * 查询开关
     *
     * @return 查找结果
     */
    AsyncTasks<CommonResult<Boolean>> queryEnabledFlag();

    /**
     * 查询状态开关
     *
     * @return 查找结果
     */
    AsyncTasks<CommonResult<Boolean>> queryStatusFlag();

    /**
     * 根据运营商查询配置
     *
     * @param operator 运营商
     * @return 查找结果
     */
    AsyncTasks<CommonResult<Boolean>> queryFlagWithParam(OperatorConfig operator);
}
