/*
 * Stand-in for ClipOutlineProvider of Huawei UIKit (com.huawei.uikit.hwdatepicker.widget), outside
 * code that no Maven registry serves: written from its caller ClipOutlineRunnable. The dialog
 * content's outline: its bounds with the runnable's corner radius.
 */
package com.huawei.uikit.hwdatepicker.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

class ClipOutlineProvider extends ViewOutlineProvider {
    private final ClipOutlineRunnable runnable;

    ClipOutlineProvider(ClipOutlineRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), runnable.radius);
    }
}
