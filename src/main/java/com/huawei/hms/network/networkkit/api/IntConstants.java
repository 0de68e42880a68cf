/*
 * Four int constants, each equal to the number in its name.
 */
package com.huawei.hms.network.networkkit.api;

public interface IntConstants {
    public static final int CODE_1 = 1;

    public static final int CODE_2 = 2;

    public static final int CODE_3 = 3;

    public static final int CODE_4 = 4;
}
