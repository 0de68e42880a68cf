/*
 * Removes the line limit on text views when FontScaleHelper.isHuge1 reports the largest font
 * scale, so enlarged text wraps instead of being cut off. Every public entry point ends in
 * adjustTextView. setupAppBar walks a view tree recursively and applies it to each TextView it
 * reaches.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 大字体下的文本布局适配：字体达到超大档位时，放开文本的行数限制，避免文字被截断
 */
public class LayoutUtils {
    private LayoutUtils() {
    }

    /**
     * 适配视图中的文本
     *
     * @param view 视图，非TextView时不处理
     */
    public static void adjustView(View view) {
        if (view instanceof TextView) {
            adjustTextView((TextView) view);
        }
    }

    /**
     * 适配标题栏中的文本：逐个适配标题栏内的文本控件
     *
     * @param appBar 标题栏，为空时不处理
     */
    public static void setupAppBar(View appBar) {
        // Non-group views, including null, go to adjustView, which ignores anything that is not a
        // TextView. Groups recurse into every child, so text views nested at any depth are
        // reached.
        if (!(appBar instanceof ViewGroup)) {
            adjustView(appBar);
            return;
        }
        ViewGroup group = (ViewGroup) appBar;
        for (int i = 0; i < group.getChildCount(); i++) {
            setupAppBar(group.getChildAt(i));
        }
    }

    /**
     * 适配弹窗等布局中的文本
     *
     * @param textView 文本控件
     */
    public static void adjustLayout(TextView textView) {
        adjustTextView(textView);
    }

    /**
     * 适配副卡说明文本
     *
     * @param textView 文本控件
     */
    public static void initSlaveDesc(TextView textView) {
        adjustTextView(textView);
    }

    /**
     * 字体达到超大档位时放开行数限制
     *
     * @param textView 文本控件，为空时不处理
     */
    public static void adjustTextView(TextView textView) {
        if (textView == null) {
            return;
        }
        // Below that scale the view's existing maxLines stays as set, and nothing here restores a
        // limit once it has been lifted.
        if (FontScaleHelper.isHuge1(textView.getContext())) {
            textView.setMaxLines(Integer.MAX_VALUE);
        }
    }
}
