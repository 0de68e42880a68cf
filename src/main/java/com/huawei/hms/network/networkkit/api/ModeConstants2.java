/*
 * Two plain int constants, 1 and 2, that implementing classes can use unqualified.
 */
package com.huawei.hms.network.networkkit.api;

public interface ModeConstants2 {
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
}
