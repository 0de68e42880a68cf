/*
 * Three int flags with the values 1, 2 and 3, which are implicitly public, static and final as
 * interface fields.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Status flag constants.
 */
public interface StatusFlags {
    int STATUS_1 = 1;

    int STATUS_2 = 2;

    int STATUS_3 = 3;
}
