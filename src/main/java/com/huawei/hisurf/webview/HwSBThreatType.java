/*
 * Final class with no members, exposed as part of the annotated API.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public final class HwSBThreatType {

}
