/*
 * Forwards four log levels unchanged to Logger, passing the tag and message through exactly as
 * given.
 */
package com.huawei.hicloud.network.networkkit;

import com.huawei.hicloud.base.log.Logger;

/**
 * External logger handed to the network kit (RestClientGlobalInstance.setExtLogger): the kit's log
 * lines go to this app's Logger.
 */
class RestClientLogger {
    /**
     * No formatting or filtering happens here; any level filtering is up to Logger.
     */
    public void d(String tag, String msg) {
        Logger.d(tag, msg);
    }

    public void i(String tag, String msg) {
        Logger.i(tag, msg);
    }

    public void w(String tag, String msg) {
        Logger.w(tag, msg);
    }

    public void e(String tag, String msg) {
        Logger.e(tag, msg);
    }
}
