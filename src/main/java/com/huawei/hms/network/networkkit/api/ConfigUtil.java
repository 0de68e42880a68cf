/*
 * Non-instantiable class with no members besides its private constructor.
 */
package com.huawei.hms.network.networkkit.api;

public final class ConfigUtil {
    private ConfigUtil() {
    }
}
