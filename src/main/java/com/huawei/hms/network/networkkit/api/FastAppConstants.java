/*
 * Holds a single string constant, OPEN_FASTAPP, whose value equals its name.
 */
package com.huawei.hms.network.networkkit.api;

public interface FastAppConstants {

    /**
     * 打开快应用action
     */
    String OPEN_FASTAPP = "OPEN_FASTAPP";
}
