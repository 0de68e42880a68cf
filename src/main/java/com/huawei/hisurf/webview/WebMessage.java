package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * A message holding string data and the ports sent along with it.
 */
@Api
public class WebMessage {
    private String data;
    private WebMessagePort[] ports;

    /**
     * Keeps the given array reference; getPorts returns that same array, so changes to it are
     * shared.
     */
    public WebMessage(String data, WebMessagePort[] ports) {
        this.data = data;
        this.ports = ports;
    }

    /**
     * The data of the message.
     */
    public String getData() {
        return this.data;
    }

    /**
     * The ports sent along with the message.
     */
    public WebMessagePort[] getPorts() {
        return this.ports;
    }
}
