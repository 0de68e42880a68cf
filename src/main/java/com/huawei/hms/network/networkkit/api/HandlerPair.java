/*
 * Holds two Handler references, both null until set. setHandlers replaces both at once and
 * setSecondHandler replaces only the second, so the first can change only through setHandlers.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Handler;

public class HandlerPair {
    private Handler firstHandler;

    private Handler secondHandler;

    public Handler getSecondHandler() {
        return this.secondHandler;
    }

    public Handler getFirstHandler() {
        return this.firstHandler;
    }

    public void setSecondHandler(Handler secondHandler) {
        this.secondHandler = secondHandler;
    }

    public void setHandlers(Handler firstHandler, Handler secondHandler) {
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
    }
}
