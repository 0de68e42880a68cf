/*
 * Two int flags: FLAG_DISABLED is 0 and FLAG_ENABLED evaluates to 1.
 */
package com.huawei.hms.network.networkkit.api;

public interface FlagConstants {
    /**
     *表示未启用
     */
    int FLAG_DISABLED = 0;
    /**
     * 表示启用
     */
    int FLAG_ENABLED = FLAG_DISABLED + 1;
}
