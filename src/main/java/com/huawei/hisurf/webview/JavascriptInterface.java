package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation indicates that the method is intended to be exposed
 * to Javascript.
 *
 */
@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@Api
public @interface JavascriptInterface {}
