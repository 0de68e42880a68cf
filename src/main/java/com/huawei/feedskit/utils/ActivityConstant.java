/*
 * Groups request-code constants; the custom-channel activity uses code 4.
 */
package com.huawei.feedskit.utils;

public interface ActivityConstant {
    interface RequestCode {
        int CUSTOM_CHANNEL_ACTIVITY = 4;
    }
}
