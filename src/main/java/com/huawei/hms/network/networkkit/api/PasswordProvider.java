package com.huawei.hms.network.networkkit.api;

/**
 * 获取密码点
 *
 */
public interface PasswordProvider {
    /**
     * 获取密码
     *
     * @return 密码
     */
    char[] getPassword();
}
