// Stand-in for the HiSurf webview SDK's annotation naming the engine API level a member needs (not served).
package com.huawei.hisurf.webview.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiVersion {
    int value();
}
