/*
 * Shared bean constants: an invalid id, a default limit and a name prefix.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * bean的常量
 */
public interface BeanConstants {
    int INVALID_ID = -1;

    int DEFAULT_LIMIT = 5;

    String BEAN_PREFIX = "Bean-";
}
