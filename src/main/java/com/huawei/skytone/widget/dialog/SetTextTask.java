/*
 * Runnable whose package-private fields are filled in before it runs; run hands the text view and
 * text to ViewUtils.setTextValue.
 */
package com.huawei.skytone.widget.dialog;

import android.widget.TextView;

import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 设置控件文本的任务
 */
final class SetTextTask implements Runnable {
    /**
     * 要设置的文本
     */
    CharSequence text;

    /**
     * 控件对象
     */
    TextView textView;

    /**
     * Sets the stored text on the stored view.
     */
    @Override
    public void run() {
        ViewUtils.setTextValue(textView, text);
    }
}
