/*
 * Source-retention API annotation with no elements; it is discarded at compile time.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@Api
public @interface BrowserControlsState {
}
