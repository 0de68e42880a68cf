/*
 * Non-instantiable helper whose one method calls requestLayout on a non-null view.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.View;

/**
 * 字体大小或配置变化后，重新测量视图，使其保持在布局范围内
 */
public class FontSizeReboundUtils {
    private FontSizeReboundUtils() {
    }

    /**
     * 请求重新测量和布局
     *
     * @param view 视图，为空时不处理
     */
    public static void rebound(View view) {
        if (view != null) {
            // requestLayout schedules a new measure and layout pass rather than running it now.
            view.requestLayout();
        }
    }
}
