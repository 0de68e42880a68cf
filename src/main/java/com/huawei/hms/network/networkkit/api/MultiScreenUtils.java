/*
 * Static helper with one entry point, setup, that checks its activity and window before touching
 * any window flag; it keeps no state between calls.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.view.WindowManager;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 多屏协同工具类 (written from its caller: UiBaseActivity sets every screen up for multi-screen
 * collaboration in onCreate).
 */
public final class MultiScreenUtils {
    private static final String TAG = "MultiScreenUtils";

    private MultiScreenUtils() {
    }

    /**
     * 设置多屏协同模式: a screen shown in multi-window mode keeps the screen on while it is shown.
     *
     * @param activity 页面
     */
    public static void setup(Activity activity) {
        // A null activity or a null window only logs a warning and returns, so callers may pass
        // either without checking first.
        if (activity == null || activity.getWindow() == null) {
            Logger2.warn(TAG, "setup: activity or window is null");
            return;
        }
        // Outside multi-window mode nothing is changed, and this method only adds the flag, never
        // clears it.
        if (activity.isInMultiWindowMode()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
