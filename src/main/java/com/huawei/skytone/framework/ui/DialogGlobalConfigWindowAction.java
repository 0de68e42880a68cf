/*
 * Adapts the raw Action interface to a typed onWindow hook. accept casts its value to Window, so a
 * value of any other type throws ClassCastException; onWindow does nothing.
 */
package com.huawei.skytone.framework.ui;

import android.view.Window;

import com.huawei.skytone.framework.ability.flowable.Action;

/**
 * DialogGlobalConfig内置的最简化Window Action。
 */
class DialogGlobalConfigWindowAction implements Action {
    @Override
    public void accept(Object value) {
        onWindow((Window) value);
    }

    /**
     * 默认空实现。
     *
     * @param window Window
     */
    public void onWindow(Window window) {
    }
}
