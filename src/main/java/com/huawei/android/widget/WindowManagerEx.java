package com.huawei.android.widget;

/**
 * Provide additional methods and properties for WindowManager.
 */
public class WindowManagerEx {
    /**
     * Provides additional parameters to LayoutParams.
     */
    public static class LayoutParamsEx {
    }
}
