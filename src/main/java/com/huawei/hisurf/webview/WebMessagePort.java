package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public abstract class WebMessagePort {
    /**
     * The default onMessage ignores the message; subclasses override only what they need.
     */
    @Api
    public abstract static class WebMessageCallback {
        /**
         * Deliver message callback.
         * @param port message port
         * @param message message data
         */
        public void onMessage(WebMessagePort port, WebMessage message) { }
    }
}
