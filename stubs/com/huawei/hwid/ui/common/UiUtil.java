/*
 * Stand-in for UiUtil of Huawei ID SDK (com.huawei.hwid.ui.common), outside code that no Maven
 * registry serves: the member the SDK's setup-wizard screens call.
 */
package com.huawei.hwid.ui.common;

import android.content.Context;
import android.widget.TextView;

public final class UiUtil {
    private UiUtil() {
    }

    /** Draws a setup-wizard header title in bold. */
    public static void applyTitleStyle(Context context, TextView titleView) {
        if (titleView != null) {
            titleView.getPaint().setFakeBoldText(true);
        }
    }
}
