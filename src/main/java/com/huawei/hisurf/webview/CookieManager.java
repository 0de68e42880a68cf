package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public class CookieManager {

    /**
     * Creating instance is prohibited here.
     */
    private CookieManager() {
    }

    /**
     * Object broker program of Clone() method.
     *
     * @throws CloneNotSupportedException CloneNotSupportedException.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException("doesn't implement Cloneable");
    }
}
