/*
 * Static helpers for Android screens and views: converting between dp, sp and pixels, measuring
 * the screen, status bar and action bar, reading orientation and window modes, and changing a
 * view's margins or height. Size lookups read the context's resources, its theme, or the default
 * display of its WindowManager. Many methods return 0, false or null for a null context, but
 * getRealScreenHeight, getRealScreenWidth, getScreenHeight, getScreenWidth, getActionbarHeight and
 * isNavigationBarShow expect a non-null one. Platform methods that may not exist are reached
 * through Reflect, and the status bar height is cached in a static field that
 * getMetricsContentHeight also reads.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.log.Logger;

import java.lang.reflect.Method;

public class UIUtils {
    private static final String TAG = "UIUtils";
    /**
     * Name of a global system setting read by isNavigationBarShow.
     */
    private static final String NAVIGATIONBAR_IS_MIN = "navigationbar_is_min";
    /**
     * Used when the setting is absent, so a missing setting counts as a shown navigation bar.
     */
    private static final int NAVIGATIONBAR_IS_MIN_DEFAULT = 0;
    /**
     * Process-wide cache for getStatusBarHeight. -1 means not yet computed, and any positive value
     * is returned without touching resources again.
     */
    private static int sStatusBarHeight = -1;

    /**
     * Calls Intent.addHwFlags(int) by reflection. A null intent, or a missing class or method, is
     * logged and leaves the intent unchanged.
     */
    public static void addHwFlags(Intent intent, int hwFlags) {
        if (intent == null) {
            Logger.e(TAG, "intent is null!");
            return;
        }
        Class<?> clazz = Reflect.getClass("android.content.Intent");
        if (clazz == null) {
            Logger.e(TAG, "addHwFlags class err");
            return;
        }

        Method method = Reflect.getMethod(clazz, "addHwFlags", Integer.TYPE);
        if (method == null) {
            Logger.e(TAG, "addHwFlags method err");
            return;
        }

        Reflect.invoke(intent, method, hwFlags);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating. For
     * example, density 2.75 and 10 dp gives 27.5 + 0.5 = 28.0, so the result is 28.
     */
    public static int dp2px(Context context, float dp) {
        if (context == null) {
            return 0;
        }
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    /**
     * Resolves the theme's actionBarSize attribute and converts its complex dimension to pixels.
     * The result is 0 when the context is null or the theme does not define the attribute.
     */
    public static int getActionBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * Reads the same attribute through obtainStyledAttributes. It expects a non-null context, and
     * index 0 refers to the single attribute requested.
     */
    public static int getActionbarHeight(Context context) {
        TypedArray actionbarSizeTypedArray =
                context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        if (actionbarSizeTypedArray == null) {
            return 0;
        }
        int barHeight = actionbarSizeTypedArray.getDimensionPixelSize(0, 0);
        // The TypedArray is recycled only after the size has been read, because its values cannot
        // be used once it is recycled.
        actionbarSizeTypedArray.recycle();
        return barHeight;
    }

    /**
     * Returns Configuration.screenWidthDp, which is in dp, not pixels. It logs and returns 0 when
     * any link in the chain from context to configuration is null.
     */
    public static int getAppWindowWidth(@Nullable Context context) {
        if (context == null) {
            Logger.e(TAG, "context is null");
            return 0;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            Logger.e(TAG, "resources is null");
            return 0;
        }
        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            Logger.e(TAG, "configuration is null");
            return 0;
        }
        return configuration.screenWidthDp;
    }

    @Nullable
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return getDisplayOrPhysicalMetrics(context, false);
    }

    @Nullable
    private static DisplayMetrics getDisplayOrPhysicalMetrics(Context context, boolean isPhysical) {
        if (context == null) {
            return null;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return null;
        }
        if (isPhysical) {
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        } else {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics;
    }

    /**
     * Subtracts the status bar, a fixed 48 dp tab bar and the action bar from the metrics height.
     * For example, at density 3: 2340 - 96 - 144 - 168 = 1932 pixels.
     */
    public static int getMetricsContentHeight(DisplayMetrics displayMetrics, Context context) {
        if (displayMetrics == null) {
            return 0;
        }
        int actionBarHeight = getActionBarHeight(context);
        int statusBarHeight = getStatusBarHeight(context);
        int tabBarHeight = dp2px(context, 48);
        return displayMetrics.heightPixels - statusBarHeight - tabBarHeight - actionBarHeight;
    }

    @Nullable
    public static DisplayMetrics getPhysicalMetrics(Context context) {
        return getDisplayOrPhysicalMetrics(context, true);
    }

    /**
     * Returns the larger of the real width and height, so it gives the long side in either
     * orientation. For example, a 2340x1080 display in landscape returns 2340.
     */
    public static int getRealScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        int realWidth = dm.widthPixels;
        int realHeight = dm.heightPixels;
        if (realWidth > realHeight) {
            return realWidth;
        }
        return realHeight;
    }

    public static int getRealScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Starts from the getMetrics height and, on newer API levels, replaces it with the full
     * display height read by reflection. Below API 14, or if reflection fails, the getMetrics
     * value is returned.
     */
    public static int getScreenRealHeight(Context context) {
        if (context == null) {
            return 0;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        Display display = windowManager.getDefaultDisplay();
        if (display == null) {
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int realHeight = dm.heightPixels;
        int sdkInt = Build.VERSION.SDK_INT;
        // API levels 14 through 16 use getRawHeight, and level 17 or later uses getRealSize, which
        // fills the Point passed to it.
        if (sdkInt >= 14 && sdkInt < 17) {
            try {
                realHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception e) {
                Logger.e(TAG, "getRawHeight err: " + e.toString());
            }

        } else if (sdkInt >= 17) {
            try {
                Point point = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, point);
                realHeight = point.y;
            } catch (RuntimeException e) {
                Logger.e(TAG, "getRealHeight RuntimeException: " + e.toString());
            } catch (Exception e) {
                Logger.e(TAG, "getRealHeight Exception: " + e.toString());
            }
        }
        return realHeight;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Only the first call with a non-null context computes the value. A null context before that
     * call returns 0 without caching anything.
     */
    public static int getStatusBarHeight(Context context) {
        if (sStatusBarHeight > 0) {
            return sStatusBarHeight;
        }
        if (context == null) {
            return 0;
        }
        final String statusBarHeightName = "status_bar_height";
        if (sStatusBarHeight < 0) {
            int identifier =
                    context.getResources().getIdentifier(statusBarHeightName, "dimen", "android");
            // getIdentifier returns 0 when the system has no status_bar_height dimension, and in
            // that case a fixed 24 dp is used. A looked-up size of 0 is cached, and because it is
            // neither positive nor negative it is returned on later calls without a new lookup.
            if (identifier > 0) {
                sStatusBarHeight = context.getResources().getDimensionPixelSize(identifier);
            } else {
                sStatusBarHeight = UIUtils.dp2px(context, 24.0f);
            }
            Logger.i(TAG, "getStatusBarHeightPx: " + sStatusBarHeight);
        }
        return sStatusBarHeight;
    }

    /**
     * Calls Activity.isInMultiWindowMode by reflection and passes the Boolean result to SafeUnbox.
     * If the class or method cannot be found, it logs and returns false.
     */
    public static boolean isInMultiWindow(Activity activity) {
        Class<?> clazz = Reflect.getClass("android.app.Activity");
        if (clazz == null) {
            Logger.e(TAG, "isInMultiWindow class err");
            return false;
        }
        Method method = Reflect.getMethod(clazz, "isInMultiWindowMode");
        if (method == null) {
            Logger.e(TAG, "isInMultiWindow method err");
            return false;
        }
        return SafeUnbox.unbox(Reflect.invoke(activity,
                false,
                Boolean.class,
                method));
    }

    public static boolean isLandscape(Context context) {
        if (context == null) {
            return false;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return false;
        }
        return (Configuration.ORIENTATION_LANDSCAPE == resources.getConfiguration().orientation);
    }

    /**
     * Returns true only when the setting is 0 or absent. Any other stored value returns false.
     */
    public static boolean isNavigationBarShow(Context context) {
        int isMin = Settings.Global.getInt(
                context.getContentResolver(), NAVIGATIONBAR_IS_MIN, NAVIGATIONBAR_IS_MIN_DEFAULT);
        return isMin == 0;
    }

    /**
     * Obtains an instance of HwActivitySplitterImpl through its static getDefault(Activity,
     * boolean), passing true, and then asks that instance for isSplitMode. A missing class or a
     * null instance returns false.
     */
    public static boolean isSplitMode(Activity activity) {

        Class<?> clazz = Reflect.getClass("android.app.HwActivitySplitterImpl");
        if (clazz == null) {
            return false;
        }
        Method getDefault = Reflect.getMethod(
                clazz, "getDefault", new Class[]{Activity.class, boolean.class});
        Object hwActivitySplitterImpl = Reflect.invokeStaticMethod(getDefault, activity, true);
        if (hwActivitySplitterImpl == null) {
            return false;
        }
        Method method = Reflect.getMethod(clazz, "isSplitMode");
        return SafeUnbox.unbox(Reflect.invoke(hwActivitySplitterImpl,
                false,
                Boolean.class,
                method));
    }

    /**
     * Math.max keeps the divisor at least 0.001, so a density of 0 cannot cause a division by
     * zero. For example, 30 px at density 3 gives 10.0 dp.
     */
    public static float px2dp(Context context, int px) {
        if (context == null) {
            return 0f;
        }
        return px / Math.max(context.getResources().getDisplayMetrics().density, 0.001f);
    }

    /**
     * The same margin goes to the left and right sides through setMargins, and the top and bottom
     * margins are kept. Layout params of any type other than RelativeLayout or LinearLayout are
     * left unchanged.
     */
    public static void setRelativeLayoutHorizontalMargin(View view, int margin) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) layoutParams;
                relativeParams.setMargins(margin, relativeParams.topMargin, margin, relativeParams.bottomMargin);
                // Calling setLayoutParams again is what makes the view request a new layout.
                // Changing the margin fields alone would not be applied until some other layout
                // pass.
                view.setLayoutParams(layoutParams);
            }
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
                linearParams.setMargins(margin, linearParams.topMargin, margin, linearParams.bottomMargin);
                view.setLayoutParams(linearParams);
            }
        }
    }

    /**
     * The float is cast to int, which truncates: 12.7 becomes 12. The other three margins are
     * kept.
     */
    public static void setRelativeLayoutMarginBottom(View view, float marginBottom) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) layoutParams;
                relativeParams.setMargins(relativeParams.leftMargin, relativeParams.topMargin,
                        relativeParams.rightMargin, (int) marginBottom);
                view.setLayoutParams(layoutParams);
            } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
                linearParams.setMargins(linearParams.leftMargin, linearParams.topMargin,
                        linearParams.rightMargin, (int) marginBottom);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Writes the truncated value to both the left and right margins through setMargins. The top
     * and bottom margins are kept.
     */
    public static void setRelativeLayoutMarginStartAndEnd(View view, float marginStartEnd) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) layoutParams;
                relativeParams.setMargins((int) marginStartEnd, relativeParams.topMargin,
                        (int) marginStartEnd, relativeParams.bottomMargin);
                view.setLayoutParams(layoutParams);
            } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
                linearParams.setMargins((int) marginStartEnd, linearParams.topMargin,
                        (int) marginStartEnd, linearParams.bottomMargin);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Expects the view to already have layout params. The height is truncated to int before it is
     * applied.
     */
    public static void setTopLayoutHeight(View view, float height) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = (int) height;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns an unrounded float. For example, 14 sp with a scaled density of 3 gives 42.0, and a
     * null context gives 0.
     */
    public static float sp2px(Context context, int sp) {
        if (context == null) {
            return 0f;
        }
        // SP units make the result follow the user's font scale.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
