package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public class MimeTypeMap {
    private static final MimeTypeMap instance = new MimeTypeMap();

    private MimeTypeMap() {
    }
}
