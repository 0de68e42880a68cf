package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public class Referrer {
}
