/*
 * Gives card sizes in pixels: the card view width, and the pixels per unit of a 360-unit design
 * width.
 */
package com.huawei.fastviewsdk.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 卡片尺寸工具：卡片按360单位宽度设计，按屏幕宽度换算成像素
 */
public final class FastViewUtils {
    private static final float DESIGN_WIDTH = 360f;

    private FastViewUtils() {
    }

    /**
     * 卡片视图宽度（像素）
     *
     * @param context 上下文
     * @return 宽度
     */
    public static int getCardViewWidth(Context context) {
        // A null context falls back to the system resources.
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        return resources.getDisplayMetrics().widthPixels;
    }

    /**
     * 每个设计单位对应的像素
     *
     * @return 像素
     */
    public static float getCardViewPixel() {
        // Example: a 1080-pixel-wide screen gives 1080 / 360 = 3.0 pixels per design unit; system
        // metrics are used whatever the app's context.
        return Resources.getSystem().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
    }
}
