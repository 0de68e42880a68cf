/*
 * Gives grid-based widths and margins for page layout from HwColumnSystem, and remembers whether
 * the screen counts as normal or large. Each width method builds a new HwColumnSystem from the
 * application context, so the results follow the current configuration and nothing is cached.
 * updateScreenType, also reached through update, converts the screen width to dp and sets
 * normalScreen. DisplayHelper reads that flag through isNormalScreen, so it stays true until an
 * update has run.
 */
package com.huawei.skytone.framework.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import androidx.annotation.NonNull;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.easy.framework.R;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

/**
 * 提供常用屏幕尺寸信息
 */

public class ScreenInfo {
    private static final String TAG = "RasterizeUtils";

    /**
     * 手机最大宽度dp,大于这个设备宽度是大屏幕手机
     */
    private static final float MAX_NORMAL_DP = 600;
    /**
     * 屏幕的默认密度
     */
    private static final int DEFAULT_DENSITY = 160;
    /**
     * 最小密度误差
     */
    private static final float MIN_DENSITY = 0.001f;
    /**
     * ScreenInfo单例对象
     */
    private static final ScreenInfo INSTANCE = new ScreenInfo();
    /**
     * 标识当前屏幕是否是普通屏幕，true为普通屏幕，否则不是
     */
    private boolean normalScreen = true;

    /**
     * 获取ScreenInfo实例
     * @return ScreenInfo单例对象
     */
    public static ScreenInfo getInstance() {
        return INSTANCE;
    }

    /**
     * 获取安全宽度（4列的宽度）
     * @return int, 安全宽度（4列的宽度）
     */
    public int getSafeWidth() {
        Context context = ApplicationContextHolder.getContext();
        // A 4-column grid is asked for its suggested width; the column count is fixed here.
        HwColumnSystem columnSystem = new HwColumnSystem(context, 4);
        int columnWidth = columnSystem.getSuggestWidth();
        Logger.debug(TAG, "columnWidth: " + columnWidth);
        return columnWidth;
    }

    /**
     * 获取padding（3列布局下使用）
     * @return int, padding
     */
    public int getPadding() {
        Context context = ApplicationContextHolder.getContext();
        // A 3-column grid supplies one column width and its gutter, but the content width below is
        // taken as 4 columns and 3 gutters.
        HwColumnSystem columnSystem = new HwColumnSystem(context, 3);
        //获取屏幕宽度
        int screenWidth = com.huawei.hms.network.networkkit.api.ScreenUtils.getScreenSize().x;
        Logger.debug(TAG, "screenWidth: " + screenWidth);
        //获取1个column的宽度
        int columnWidth = (int) columnSystem.getColumnWidth(1);
        Logger.debug(TAG, "columnWidth: " + columnWidth);
        //获取gutter的宽度
        int gutter = columnSystem.getGutter();
        Logger.debug(TAG, "gutter: " + gutter);
        //(screenWidth - width) / 2
        int padding = (screenWidth - (columnWidth * 4 + gutter * 3)) / 2;
        Logger.debug(TAG, "padding: " + padding);
        return padding;
    }

    /**
     * 页面左右边距，同 {@link #getPadding()}
     * @return int, padding
     */
    public int getSideMargin() {
        return getPadding();
    }

    /**
     * 页面左右边距，同 {@link #getPadding()}
     * @return int, padding
     */
    public int getHorizontalMargin() {
        return getPadding();
    }

    /**
     * 页面左右边距，同 {@link #getPadding()}
     * @return int, padding
     */
    public int getHorizontalPadding() {
        return getPadding();
    }

    /**
     * 获取列和，4个列的宽度+gutter*3
     * @return int, 列和
     */
    public int getColumnsWidthTotal() {
        Context context = ApplicationContextHolder.getContext();
        // Uses the same 3-column grid and 4-column sum as getPadding, but without the screen
        // width.
        HwColumnSystem columnSystem = new HwColumnSystem(context, 3);
        //获取1个column的宽度
        int columnWidth = (int) columnSystem.getColumnWidth(1);
        Logger.debug(TAG, "columnWidth: " + columnWidth);
        //获取gutter的宽度
        int gutter = columnSystem.getGutter();
        Logger.debug(TAG, "gutter: " + gutter);
        //(4*colWidth + 3*gutterWidth)
        return columnWidth * 4 + gutter * 3;

    }

    /**
     * 获取margin
     * @return int, margin
     */
    public int getMargin() {
        // Taken from a dimension resource converted to whole pixels; it does not depend on the
        // grid or the screen width.
        int margin = ResourceUtils.getDimensionPixelSize(R.dimen.margin_16_dp);
        Logger.debug(TAG, "margin: " + margin);
        return margin;
    }

    /**
     * 获取指定列几个数的列宽
     * @param columnNum 列数
     * @param span 列宽几个数，举例当span=2时就是列+内边距+列
     * @return float, span列宽
     */
    public float getColumnWidth(int columnNum, int span) {
        Context context = ApplicationContextHolder.getContext();
        // Builds a new grid with columnNum columns on each call and asks it for the width of span
        // columns.
        HwColumnSystem columnSystem = new HwColumnSystem(context, columnNum);
        return columnSystem.getColumnWidth(span);
    }

    /**
     * 获取指定列的布局宽度
     * @param columnNum 列数
     * @return int, 布局宽度
     */
    public int getSuggestWidth(int columnNum) {
        Context context = ApplicationContextHolder.getContext();
        HwColumnSystem columnSystem = new HwColumnSystem(context, columnNum);
        return columnSystem.getSuggestWidth();
    }

    /**
     * 获取当前屏幕类型，并设置普通屏幕和大屏幕结果
     * @param systemService WindowManager对象
     * @param context Context对象
     */

    public void updateScreenType(@NonNull WindowManager systemService, @NonNull Context context) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        int widthPixels;
        float density;
        // From R on, the width comes from ScreenUtils and the density is densityDpi over 160, e.g.
        // 480 dpi gives 3.0; older releases read both values from the default display's metrics.
        if (SysUtils.isAtLeastR()) {
            widthPixels = com.huawei.hms.network.networkkit.api.ScreenUtils.getScreenWidth(true);
            density = context.getResources().getConfiguration().densityDpi / (float) DEFAULT_DENSITY;
        } else {
            systemService.getDefaultDisplay().getMetrics(displayMetrics);
            widthPixels = displayMetrics.widthPixels;
            density = displayMetrics.density;
        }
        // Guards the division below; a density within 0.001 of zero leaves normalScreen unchanged.
        if (Math.abs(density) < MIN_DENSITY) {
            Logger.error(TAG, "density is zero");
            return;
        }
        float widthDp = widthPixels / density;
        Logger.debug(TAG, "dp\uff1a " + widthDp);
        // Example: 1080 px at density 3.0 is 360 dp, a normal screen; 2200 px at 2.75 is 800 dp, a
        // large screen. Exactly 600 dp still counts as normal.
        if (widthDp <= MAX_NORMAL_DP) {
            normalScreen = true;
            Logger.info(TAG, "current is normal screen phone");
        } else {
            normalScreen = false;
        }
    }

    /**
     * 当前屏幕是不是普通屏幕
     * @return true 当前屏幕是普通屏幕,false 当前屏幕不是普通屏幕
     */
    boolean isNormalScreen() {
        // Package-private, so DisplayHelper in the same package reads it through isLargeScreen.
        Logger.debug(TAG, "isNormalScreen: " + normalScreen);
        return normalScreen;
    }

    public void update(@NonNull WindowManager systemService, @NonNull Context context) {
        updateScreenType(systemService, context);
    }
}
