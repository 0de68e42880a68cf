/*
 * Non-instantiable holder whose only member is the empty nested InputType class.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public final class HiSurfUrlFormatter {
    private HiSurfUrlFormatter() {
    }

    @Api
    public static class InputType {
    }
}
