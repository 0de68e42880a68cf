/*
 * Runnable whose package-private fields are filled in before it runs; run hands the view and flag
 * to ViewUtils.setEnabled.
 */
package com.huawei.skytone.widget.dialog;

import android.view.View;

import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 设置控件可用状态的任务
 */
final class SetEnabledTask implements Runnable {
    /**
     * 控件对象
     */
    View view;

    /**
     * 可用状态
     */
    boolean enabled;

    /**
     * Applies the stored enabled state to the stored view.
     */
    @Override
    public void run() {
        ViewUtils.setEnabled(view, enabled);
    }
}
