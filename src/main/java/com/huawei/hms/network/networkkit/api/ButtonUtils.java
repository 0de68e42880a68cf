/*
 * Static wrappers that hand buttons to ViewUtils2.adjustButtonMinWidth, one at a time or in pairs.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.View;
import android.widget.Button;

/**
 * 按钮宽度适配：横竖屏或字体变化后，按文字重新放宽按钮的最小宽度
 */
public class ButtonUtils {
    private ButtonUtils() {
    }

    /**
     * 按文字放宽一个按钮的最小宽度
     *
     * @param button 按钮
     */
    public static void resetButton(Button button) {
        ViewUtils2.adjustButtonMinWidth(button);
    }

    /**
     * 按文字放宽一个视图的最小宽度；只有按钮会被放宽，其他视图保持不变
     *
     * @param view 视图
     */
    public static void resetButton(View view) {
        // A null view fails instanceof, so it is skipped without reaching ViewUtils2.
        if (view instanceof Button) {
            resetButton((Button) view);
        }
    }

    /**
     * 按文字放宽两个并排按钮的最小宽度
     *
     * @param first 第一个按钮
     * @param second 第二个按钮
     */
    public static void resetButtons(Button first, Button second) {
        // Each button is adjusted on its own and no width is shared between the two;
        // ButtonWidthUtils makes widths equal instead.
        ViewUtils2.adjustButtonMinWidth(first);
        ViewUtils2.adjustButtonMinWidth(second);
    }
}
