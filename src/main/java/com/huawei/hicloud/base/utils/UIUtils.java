/*
 * Collects stateless helpers for view layout parameters, conversions between dp, sp and pixels,
 * and screen, status bar, action bar and window measurements read from the Context, its
 * WindowManager display and its theme. Only the status bar height is remembered, in a static cache
 * filled on the first lookup with a context and reused for every later call. Several checks reach
 * platform or vendor methods by reflection through Reflect, and they return false or do nothing
 * when the class or method is not found.
 */
package com.huawei.hicloud.base.utils;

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

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.reflect.Reflect;

import java.lang.reflect.Method;

/**
 * UI类工具库
 *
 */
public class UIUtils {
    private static final String TAG = "UIUtils";

    /**
     * Global settings key read by isNavigationBarShow; a value of 0, which is also the default
     * when the key is absent, counts as the bar being shown.
     */
    private static final String NAVIGATIONBAR_IS_MIN = "navigationbar_is_min";

    private static final int NAVIGATIONBAR_IS_MIN_DEFAULT = 0;

    /**
     * 状态栏高度缓存，-1表示尚未计算
     */
    private static int sStatusBarHeight = -1;

    /**
     * 设置view高度
     *
     * @param view   view
     * @param height height
     */
    public static void setTopLayoutHeight(final View view, float height) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The float is cast, which truncates toward zero: 120.9 becomes 120.
            layoutParams.height = (int) height;
            // Setting the params back makes the view request a new layout with the changed height.
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置RelativeLayout垂直间距
     *
     * @param view        view
     * @param marginValue marginValue
     */
    public static void setRelativeLayoutMarginBottom(final View view, float marginValue) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Only RelativeLayout and LinearLayout params are changed, and any other params type
            // leaves the view untouched; left, top and right margins are kept and only the bottom
            // is replaced.
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, (int) marginValue);
                view.setLayoutParams(layoutParams);
            } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, (int) marginValue);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 设置RelativeLayout水平间距
     *
     * @param view        view
     * @param marginValue marginValue
     */
    public static void setRelativeLayoutMarginStartAndEnd(final View view, float marginValue) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                // The same value goes to left and right; top and bottom are carried over
                // unchanged.
                params.setMargins((int) marginValue, params.topMargin, (int) marginValue, params.bottomMargin);
                view.setLayoutParams(layoutParams);
            } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                params.setMargins((int) marginValue, params.topMargin, (int) marginValue, params.bottomMargin);
                view.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * 获取屏幕参数
     *
     * @param context context
     * @return DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        if (context == null) {
            return null;
        }
        // Fills the metrics from the default display; null is returned instead when there is no
        // context or no WindowManager.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager == null) {
            return null;
        }
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * 获取status bar的高度，以px为单位
     *
     * @param context context
     * @return int
     */
    public static int getStatusBarHeight(Context context) {
        // The lookup below runs only while the cache still holds -1. Once filled, even with 0, the
        // stored value is returned for every later call whatever context is passed. A null context
        // before the first fill returns 0 without filling the cache.
        if (sStatusBarHeight > 0) {
            return sStatusBarHeight;
        }
        if (context == null) {
            return 0;
        }
        if (sStatusBarHeight < 0) {
            // Looks up the platform dimen resource. If no id is found, the height falls back to
            // 24dp, for example 72px at density 3.0 (24 × 3 + 0.5, truncated).
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                sStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            } else {
                sStatusBarHeight = dp2px(context, 24f);
            }
            Logger.i(TAG, "getStatusBarHeightPx: " + sStatusBarHeight);
        }
        return sStatusBarHeight;
    }

    /**
     * sp2px
     *
     * @param context context
     * @param sp      sp
     * @return float
     */
    public static float sp2px(Context context, int sp) {
        if (context == null) {
            return 0f;
        }
        // Scales by the display's scaled density, so the result follows the user's font size
        // setting as well as the screen density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());

    }

    /**
     * 计算内容区域的高度
     *
     * @param metrics metrics
     * @param context context
     * @return int
     */
    public static int getMetricsContentHeight(DisplayMetrics metrics, Context context) {
        if (metrics == null) {
            return 0;
        }
        int actionBarHeight = getActionBarHeight(context);
        int statusBarHeight = getStatusBarHeight(context);
        // Subtracts the status bar, a fixed 48dp and the theme action bar from the display height.
        // For example, 2000px with a 72px status bar, density 3.0 (48dp is 144px) and a 168px
        // action bar gives 1616.
        return metrics.heightPixels - statusBarHeight - dp2px(context, 48) - actionBarHeight;
    }

    /**
     * 获取ActionbarHeight的高度
     *
     * @param context context
     * @return int
     */
    public static int getActionBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // Resolves the theme's actionBarSize attribute; when the theme does not define it, the
        // height stays 0.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                    context.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    /**
     * dip 转化成像素
     *
     * @param context Context
     * @param dp      dp
     * @return dip 转化成像素
     */
    public static int dp2px(final Context context, float dp) {
        if (context == null) {
            return 0;
        }
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 15dp at
        // density 1.5 is 22.5 + 0.5 = 23px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * 像素转化成dip
     *
     * @param context context
     * @param px      px
     * @return 像素转化成dip
     */
    public static float px2dp(final Context context, int px) {
        if (context == null) {
            return 0f;
        }
        // Dividing by at least 0.001 keeps a zero density from producing an infinite result; at
        // density 2.0, 300px gives 150dp.
        return px / Math.max(context.getResources().getDisplayMetrics().density, 0.001f);
    }

    /**
     * 获取宽度
     *
     * @param context context
     * @return 屏幕宽度(dp)
     */
    public static int getAppWindowWidth(Context context) {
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
        // The value is in dp, not pixels; a missing context, resources or configuration is logged
        // and gives 0 instead.
        return configuration.screenWidthDp;
    }

    /**
     * 设置RelativeLayout 水平间距
     *
     * @param view          View
     * @param horizontalPx  横向间距
     */
    public static void setRelativeLayoutHorizontalMargin(final View view, int horizontalPx) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The two checks are separate ifs, but RelativeLayout and LinearLayout params are
            // distinct classes, so at most one branch applies.
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                params.setMargins(horizontalPx, params.topMargin, horizontalPx, params.bottomMargin);
                view.setLayoutParams(layoutParams);
            }
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                params.setMargins(horizontalPx, params.topMargin, horizontalPx, params.bottomMargin);
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * 分屏模式
     * @param activity Activity
     * @return boolean
     */
    public static boolean isInMultiWindow(Activity activity) {
        // Finds Activity.isInMultiWindowMode through Reflect instead of calling it directly; a
        // missing class or method is logged and gives false.
        Class activityClass = Reflect.getClass("android.app.Activity");
        if (activityClass == null) {
            Logger.e(TAG, "isInMultiWindow class err");
            return false;
        }
        Method method = Reflect.getMethod(activityClass, "isInMultiWindowMode");
        if (method == null) {
            Logger.e(TAG, "isInMultiWindow method err");
            return false;
        }

        return SafeUnbox.unbox(Reflect.invoke(activity, false, Boolean.class, method));
    }

    /**
     * 华为分屏模式
     * @param activity Activity
     * @return boolean
     */
    public static boolean isSplitMode(Activity activity) {
        Class splitClass = Reflect.getClass("android.app.HwActivitySplitterImpl");
        if (splitClass == null) {
            return false;
        }

        // Obtains an instance from the static getDefault(Activity, boolean) with the activity and
        // true, then asks that instance isSplitMode; a missing class or a null instance gives
        // false.
        Method splitMethod = Reflect.getMethod(splitClass, "getDefault", Activity.class, boolean.class);
        Object splitObject = Reflect.invokeStaticMethod(splitMethod, activity, true);
        if (splitObject == null) {
            return false;
        }
        Method multiMethod = Reflect.getMethod(splitClass, "isSplitMode");
        return SafeUnbox.unbox(Reflect.invoke(splitObject, false, Boolean.class, multiMethod));
    }

    /**
     * 获取屏幕宽度
     * @param context Context
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // getMetrics reports the size of the app's display area, which can be smaller than the
        // physical display; the getReal methods below use getRealMetrics instead.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕高度
     * @param context Context
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取屏幕宽度
     * @param context Context
     * @return 屏幕宽度
     */
    public static int getRealScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics gives the full display size, and the smaller side is returned, so the
        // result is the portrait width in either orientation: 2340×1080 in landscape still gives
        // 1080.
        manager.getDefaultDisplay().getRealMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        return widthPixels > heightPixels ? heightPixels : widthPixels;

    }

    /**
     * 获取屏幕高度
     * @param context Context
     * @return 屏幕高度
     */
    public static int getRealScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getRealMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        // Returns the larger side of the real display, which is the portrait height whatever the
        // current rotation.
        return widthPixels > heightPixels ? widthPixels : heightPixels;
    }

    /**
     * 通过反射为Intent添加华为扩展标志
     *
     * @param intent Intent
     * @param flags int
     */
    public static void addHwFlags(Intent intent, int flags) {
        if (intent == null) {
            Logger.e(TAG, "intent is null!");
            return;
        }

        // addHwFlags is looked up on Intent by reflection; when the class or method is absent, the
        // intent is left unchanged and the reason is logged.
        Class intentClass = Reflect.getClass("android.content.Intent");
        if (intentClass == null) {
            Logger.e(TAG, "addHwFlags class err");
            return;
        }

        Method method = Reflect.getMethod(intentClass, "addHwFlags", int.class);
        if (method == null) {
            Logger.e(TAG, "addHwFlags method err");
            return;
        }
        Reflect.invoke(intent, method, flags);
    }

    /**
     * 当前屏幕是否横屏
     * @param context 上下文
     * @return boolean true:横屏   false:竖屏
     */
    public static boolean isLandscape(Context context) {
        if (context == null) {
            return false;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return false;
        }
        return resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 获取屏幕实际高度
     * @param context Context
     * @return int 屏幕实际高度
     */
    public static int getScreenRealHeight(Context context) {
        if (context == null) {
            return 0;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        Display display = wm.getDefaultDisplay();
        if (display == null) {
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Starts from the metrics height, so a failed reflective call below still leaves a usable
        // value.
        int realHeight = dm.heightPixels;
        // API 14 to 16 reads Display.getRawHeight reflectively, and API 17 and later read
        // Display.getRealSize; earlier releases return the metrics height directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                realHeight = (Integer) mGetRawH.invoke(display);
            } catch (Exception ex) {
                Logger.e(TAG, "getRawHeight err: " + ex.toString());
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                realHeight = realSize.y;
            } catch (RuntimeException e) {
                Logger.e(TAG, "getRealHeight RuntimeException: " + e.toString());
            } catch (Exception e) {
                Logger.e(TAG, "getRealHeight Exception: " + e.toString());
            }
        } else {
            return dm.heightPixels;
        }
        return realHeight;
    }

    /**
     * 获取ActionbarHeight的高度
     *
     * @param context context
     * @return int
     */
    public static int getActionbarHeight(Context context) {
        // Reads actionBarSize from the context's styled attributes, defaulting to 0, and recycles
        // the array once read; getActionBarHeight above reaches the same attribute through
        // Theme.resolveAttribute instead.
        final TypedArray typedArray = context.obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        if (typedArray == null) {
            return 0;
        }
        final int actionbarHeight = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
        return actionbarHeight;
    }

    /**
     * 底部虚拟按键栏是否展示
     *
     * @param context context
     * @return boolean true：底部栏显示；false:底部栏隐藏
     */
    public static boolean isNavigationBarShow(Context context) {
        // Only 0, which is also the result when the key is absent, counts as the navigation bar
        // being shown; any other stored value gives false.
        int isBarMin =
            Settings.Global.getInt(context.getContentResolver(), NAVIGATIONBAR_IS_MIN, NAVIGATIONBAR_IS_MIN_DEFAULT);
        return (isBarMin == 0);
    }
}
