// Stand-in for the HiSurf webview SDK's marker annotation of its public API (not served).
package com.huawei.hisurf.webview.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Api {
}
