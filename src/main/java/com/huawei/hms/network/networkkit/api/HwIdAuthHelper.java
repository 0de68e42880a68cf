/*
 * Static accessor that returns the result of a library factory call unchanged.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 鉴权服务获取工具
 *
 */
public abstract class HwIdAuthHelper {
    /**
     * 获取鉴权服务接口实例对象
     *
     * @return 鉴权服务接口实例
     */
    public static com.huawei.hwidauth.i.a getAuthService() {
       return com.huawei.hwidauth.i.b.p();
    }
}
