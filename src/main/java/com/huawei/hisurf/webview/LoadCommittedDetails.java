/*
 * Public class with no fields or methods, exposed through the annotated API.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public class LoadCommittedDetails {
}
