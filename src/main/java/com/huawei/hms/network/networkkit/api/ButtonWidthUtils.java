/*
 * Equalizes button widths by posting work to each view's message queue, so widths are read after
 * layout, then writing the widest width into each view's LayoutParams.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.View;
import android.view.ViewGroup;

/**
 * 按钮尺寸适配：大屏/折叠屏下两个并排按钮取相同宽度，避免文字长短不同时按钮宽窄不一
 */
public final class ButtonWidthUtils {
    private ButtonWidthUtils() {
    }

    /**
     * 两个按钮布局完成后，都取其中较宽者的宽度
     *
     * @param first 第一个按钮
     * @param second 第二个按钮
     */
    public static void equalizeWidth(View first, View second) {
        if (first == null || second == null) {
            return;
        }
        // One task, posted only on first, measures and sets both views: widths 180 and 240 both
        // become 240.
        first.post(() -> {
            int width = Math.max(first.getWidth(), second.getWidth());
            // Zero means neither view has a width yet, as before the first layout pass; in that
            // case the widths are left as they are.
            if (width <= 0) {
                return;
            }
            setWidth(first, width);
            setWidth(second, width);
        });
    }

    /**
     * 多个按钮布局完成后（如屏幕尺寸改变时），都取其中最宽者的宽度；为null的按钮不参与
     *
     * @param buttons 按钮
     */
    public static void equalizeWidths(View... buttons) {
        if (buttons == null) {
            return;
        }
        for (View button : buttons) {
            if (button != null) {
                // Each non-null button gets its own task, which rescans all buttons when it runs
                // and resizes only itself.
                button.post(() -> {
                    int width = 0;
                    for (View view : buttons) {
                        width = (view == null) ? width : Math.max(width, view.getWidth());
                    }
                    if (width > 0) {
                        setWidth(button, width);
                    }
                });
            }
        }
    }

    private static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Skipping an unchanged width avoids a setLayoutParams call, which would request another
        // layout pass.
        if (params == null || params.width == width) {
            return;
        }
        params.width = width;
        view.setLayoutParams(params);
    }
}
