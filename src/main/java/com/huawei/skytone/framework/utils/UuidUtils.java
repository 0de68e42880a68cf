/*
 * Produces random version-4 UUIDs as 32 lowercase hex characters by removing the four hyphens from
 * UUID's standard text form.
 */
package com.huawei.skytone.framework.utils;

import java.util.UUID;

/**
 * 随机 UUID，去掉连字符的 32 位十六进制串.
 */
public final class UuidUtils {
    private UuidUtils() {
    }

    /**
     * 新的随机 UUID
     *
     * @return 32 位十六进制串
     */
    public static String getUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String generateUuid() {
        return getUuid();
    }
}
