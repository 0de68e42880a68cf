/*
 * Callbacks for the display's rotation state, each given the current WindowInsets; ExceptionBanner
 * implements them to move its padding.
 */
package com.huawei.hicloud.widget.banner;

import android.view.WindowInsets;

/**
 * 全面屏旋转监听
 */
public interface NotchRotationListener {
    void onRotation90(WindowInsets windowInsets);

    void onRotation270(WindowInsets windowInsets);

    void onRotationPortrait(WindowInsets windowInsets);
}
