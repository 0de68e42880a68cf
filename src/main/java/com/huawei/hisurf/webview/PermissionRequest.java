package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public abstract class PermissionRequest {

    public abstract void grant();

}
