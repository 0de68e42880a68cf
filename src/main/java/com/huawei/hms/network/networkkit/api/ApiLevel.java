/*
 * Mutable bean for an API version query answer. All three ints read 0 until their setters run, and
 * nothing checks that the minimum stays at or below the maximum.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 核心服务的API版本信息：查询结果码与支持的最低、最高版本。
 */
public class ApiLevel {
    private int code;

    private int maxVersion;

    private int minVersion;

    public int getCode() {
        return code;
    }

    public int getMaxVersion() {
        return maxVersion;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMaxVersion(int maxVersion) {
        this.maxVersion = maxVersion;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }
}
