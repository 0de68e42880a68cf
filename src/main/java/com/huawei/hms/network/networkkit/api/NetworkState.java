/*
 * Declares two int state constants with values 0 and 1.
 */
package com.huawei.hms.network.networkkit.api;

public class NetworkState{

    /**
     * 第一状态
     */
    public static final int STATE_FIRST = 0;

    /**
     * 第二状态
     */
    public static final int STATE_SECOND = 1;

}
