package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public class BitmapSize {
    private int width;

    private int height;

    /**
     * @return String that contains current WxH information
     */
    @Override
    public String toString() {
        // Formats as width "x" height, for example 1080x1920.
        return this.width + "x" + this.height;
    }

}
