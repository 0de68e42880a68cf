/*
 * Non-instantiable final class with only a private constructor.
 */
package com.huawei.hms.network.networkkit.api;

public final class UtilHolder {
    private UtilHolder() {}
}
