/*
 * Re-fits buttons and layouts after the screen configuration changes. Each given view is asked to
 * lay out again, and any Button among them first has its minimum width widened for its text
 * through ViewUtils2. A null array or null items are skipped.
 */
package com.huawei.hiskytone.utils;

import android.view.View;
import android.widget.Button;

import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 折叠屏内外屏切换（配置变化）后的按钮适配：按钮按文字重新放宽最小宽度，所在布局重新测量
 *
 */
public final class FoldingScreenUtils {
    private FoldingScreenUtils() {
    }

    /**
     * 配置变化后让布局重新测量，使其中的按钮按新的屏幕宽度排布
     *
     * @param views 需要重新测量的布局或按钮，null 项跳过
     */
    public static void adjustLayout(View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            // Only Button instances get the min-width pass; other views are just laid out again.
            if (view instanceof Button) {
                ViewUtils2.adjustButtonMinWidth((Button) view);
            }
            view.requestLayout();
        }
    }

    /**
     * 配置变化后按文字重新放宽每个按钮的最小宽度
     *
     * @param buttons 按钮，null 项跳过
     */
    public static void adjustButtons(Button... buttons) {
        if (buttons == null) {
            return;
        }
        for (Button button : buttons) {
            if (button == null) {
                continue;
            }
            // The width is set first so that the requested layout measures with the new minimum.
            ViewUtils2.adjustButtonMinWidth(button);
            button.requestLayout();
        }
    }
}
