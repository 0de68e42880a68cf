/*
 * Abstract history-entry base whose clone returns null instead of a copy, never calling
 * super.clone.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public abstract class WebHistoryItem implements Cloneable {
    /**
     * Clone this object.
     *
     * @return always null
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return null;
    }
}
