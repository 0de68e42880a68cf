/*
 * Runnable whose package-private fields are filled in before it runs; run hands the view and
 * drawable to ViewUtils.setBackground on whatever thread executes it.
 */
package com.huawei.skytone.widget.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 设置控件背景的任务
 */
final class SetBackgroundTask implements Runnable {
    /**
     * Drawable对象
     */
    Drawable background;

    /**
     * 控件对象
     */
    View view;

    /**
     * Applies the stored drawable as the stored view's background.
     */
    @Override
    public void run() {
        ViewUtils.setBackground(view, background);
    }
}
