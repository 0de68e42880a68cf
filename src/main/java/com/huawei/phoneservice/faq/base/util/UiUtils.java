/*
 * Screen, color and unit helpers for layout code, each reading from a Context's resources or
 * display. getNavHeight adds two dimension resources to getStatusBarHeight, whose result is cached
 * in a static field after the first lookup.
 */
package com.huawei.phoneservice.faq.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Button;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.huawei.phoneservice.faq.base.R;

import java.lang.reflect.Field;

/**
 * Tool class
 */
public class UiUtils {

    private static final int FLAG_HW_SPLIT_ACTIVITY = 4;

    private static final int DEFAULT_STATUE_BAR_HEIGHT = 24;

    private static final int DEFAULT_ACTION_BAR_HEIGHT = 48;

    private static final int STATUS_NO_INITED = -1;

    private static final int BTN_MARGIN_LEFT_AND_RIGHT = 24;

    private static final int BTN_PHONE_MARGIN_LEFT_AND_RIGHT = 16;

    private static final int TAB_PHONE_MARGIN_LEFT_AND_RIGHT = 16;

    private static final int TAB_MARGIN_LEFT_AND_RIGHT = 24;

    private static final int DOUBLE_BTN_MARGIN = 6;

    private static int statusBarHeight = STATUS_NO_INITED;

    public static final float MIN_BUTTON_TEXT_SIZE = 9.0f;

    /**
     * With a null context the metrics are returned unfilled, so getScreenHeight then reports 0.
     */
    private static DisplayMetrics getDisplayMetrics(final Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        if (context != null) {
            WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        return dm;
    }

    public static boolean isScreenPortrait(Context context) {
        int screenOrientation = context.getResources().getConfiguration()
            .orientation;

        // Only ORIENTATION_PORTRAIT counts; landscape and undefined orientations give false.
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * UI adapts to status bar height values
     *
     * @param context 上下文
     * @return 状态栏高度
     */
    @SuppressLint("PrivateApi")
    public static int getStatusBarHeight(final Context context) {

        // The first call looks up the platform's internal status_bar_height dimension by
        // reflection; the pixel size is cached so later calls skip reflection.
        if (statusBarHeight == STATUS_NO_INITED) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = context.getResources().getDimensionPixelSize(
                    x);
            } catch (ClassNotFoundException | InstantiationException |
                IllegalAccessException | NoSuchFieldException | IllegalArgumentException e) {
                // On a reflection failure 0 is cached, so later calls return 0 without retrying.
                statusBarHeight = 0;
            }
        }
        return statusBarHeight;
    }

    public static int getScreenHeight(final Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * 调整透明度
     *
     * @param baseColor Base Color.
     * @param alpha     Alpha factor.
     * @return int Color.
     */
    public static int getColor(int baseColor, float alpha) {
        // Scales the color's own alpha rather than replacing it: 0x80FF0000 (alpha 128) with a
        // factor of 0.5 gives alpha 64 with the same RGB. A factor of exactly 1.0 returns the
        // input untouched.
        if (alpha == 1.0f) {
            return baseColor;
        } else {
            return Color.argb((int) (alpha * Color.alpha(baseColor)), Color
                    .red(baseColor), Color.green(baseColor),
                Color.blue(baseColor));
        }
    }

    public static int getNavHeight(final Context context, final int resIdTitle, final int resIdFilter) {
        Resources res = context.getResources();
        int titleHeight = res.getDimensionPixelSize(resIdTitle);
        int filterHeight = res.getDimensionPixelSize(resIdFilter);
        // The result is in pixels: the two dimension resources plus the status bar height.
        return titleHeight + filterHeight + getStatusBarHeight(context);
    }

    /**
     * Sets the button width when it is positive.
     *
     * @param btn      button
     * @param widthPix button width
     */
    public static void buttonUiAdapter(final Button btn, final int widthPix) {
        // Null buttons and non-positive widths are ignored, leaving the current width.
        if (btn != null && widthPix > 0) {
            btn.setWidth(widthPix);
        }
    }

    public static boolean isRtlLayout(final Context context) {
        // The direction comes from the configuration's locale, not from any view's layout
        // direction.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(context.getResources()
            .getConfiguration().locale) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * dp 转 px（四舍五入）
     *
     * @param context 上下文
     * @param dp dp 值
     * @return px 值
     */
    public static int dip2px(final Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results half up: 16.3 dp at density 3.0
        // is 48.9, plus 0.5 is 49.4, giving 49.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 是否黑暗模式
     *
     * @param context 上下文
     * @return true为黑暗模式，false为日间模式
     */
    public static boolean isDarkMode(Context context) {
        if (context == null) {
            return false;
        }
        // Dark mode is inferred from the theme color resource resolving to opaque black; any other
        // value, or a null context, means day mode.
        return Color.parseColor("#000000") == context.getResources()
            .getColor(R.color.faq_sdk_online_them);
    }
}
