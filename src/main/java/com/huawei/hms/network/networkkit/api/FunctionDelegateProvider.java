package com.huawei.hms.network.networkkit.api;

import kotlin.SinceKotlin;

/**
 * 提供函数代理的接口
 */

@SinceKotlin(version = "1.4")
public interface FunctionDelegateProvider {

    /**
     * 获取函数代理
     *
     * @return  FunctionDelegate
     */
    FunctionDelegate<?> getFunctionDelegate();
}
