/*
 * Runnable whose package-private fields are filled in before it runs; run hands the text view and
 * colour to ViewUtils.setTextColor.
 */
package com.huawei.skytone.widget.dialog;

import android.widget.TextView;

import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 设置控件文本颜色的任务
 */
final class SetTextColorTask implements Runnable {
    /**
     * 文本颜色
     */
    int color;

    /**
     * 控件对象
     */
    TextView textView;

    /**
     * Applies the stored colour to the stored text view.
     */
    @Override
    public void run() {
        ViewUtils.setTextColor(textView, color);
    }
}
