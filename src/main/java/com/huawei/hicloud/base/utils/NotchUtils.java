/*
 * Reads screen-cutout and system-bar facts and adjusts an activity window to draw into the cutout
 * area. Facts come from framework resources, Secure and Global settings, the platform
 * DisplayCutout read by reflection, and vendor helper classes loaded by name through the context
 * class loader. Failures are logged and collapse to false, 0 or {0, 0} instead of throwing.
 * hasNotchInScreen gates the window-changing and status calls: setNotchFlag, hasNotchInHuawei and
 * isWindowUsingNotch all return early when it reports no notch.
 */
package com.huawei.hicloud.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.reflect.Reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;

public class NotchUtils {
    private static final String TAG = "NotchUtils";
    public static final String DISPLAY_NOTCH_STATUS = "display_notch_status";
    /**
     * A missing setting reads as 0, so it counts as the default state in getDisplayNotchStatus and
     * hasNotchInHuawei.
     */
    public static final int DISPLAY_NOTCH_STATUS_DEFAULT = 0;    //异形屏默认隐藏状态

    /**
     * Written into the hidden layoutInDisplayCutoutMode field by setNotchFlag. setCutoutMode
     * writes the same literal 1.
     */
    private static final int LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS = 1;

    /**
     * The Global setting is read with a default of 0. isNavigationBarExist treats 0 as present and
     * isNavigationHide treats 1 as hidden. Any other value makes both return false.
     */
    private static final String KEY_NAVIGATION_BAR_STATUS = "navigationbar_is_min";

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the name is unknown, and getDimensionPixelSize then throws
        // Resources.NotFoundException. A null context throws too.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resourceId);
    }

    public static int getDisplayRotate(Context context) {
        if (context == null) {
            return Surface.ROTATION_0;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return Surface.ROTATION_0;
        }
        // Returns one of the Surface.ROTATION_* constants. A null context or missing WindowManager
        // falls back to ROTATION_0.
        return wm.getDefaultDisplay().getRotation();
    }

    public static boolean getDisplayNotchStatus(Context context) {
        boolean isNotchStatusDefault = false;
        if (context != null){
            // The setting is read twice, once for the log line and once for the comparison.
            Logger.i(TAG, "DISPLAY_NOTCH_STATUS :" + Settings.Secure.getInt(context.getContentResolver(),
                DISPLAY_NOTCH_STATUS, 0));
            isNotchStatusDefault = (Settings.Secure.getInt(context.getContentResolver(), DISPLAY_NOTCH_STATUS,
                0) == DISPLAY_NOTCH_STATUS_DEFAULT);
        }

        return isNotchStatusDefault;
    }

    /**
     * 判断虚拟导航栏是否存在
     */
    public static boolean isNavigationBarExist(Context context) {
        boolean navigationBarStatus = false;
        if (context != null) {
            int navigationBarInt = Settings.Global.getInt(context.getContentResolver(), KEY_NAVIGATION_BAR_STATUS, 0);
            navigationBarStatus = (navigationBarInt== 0);
        }
        return navigationBarStatus;
    }

    public static void setNotchViewListener(View view, Context context,
                                            View.OnApplyWindowInsetsListener listener) {
        // setOnApplyWindowInsetsListener was added in API 20 (KITKAT_WATCH), so the call is
        // skipped on older releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            return;
        }
        if (view == null || context == null) {
            return;
        }
        Logger.d(TAG, "setNotchViewListener");
        view.setOnApplyWindowInsetsListener(listener);
    }

    /**
     * The cutout is returned untyped. The result is null when the insets are null or no
     * getDisplayCutout method is found.
     */
    public static Object getDisplayCutout(WindowInsets windowInsets) {
        if (windowInsets == null) {
            return null;
        }
        Class<?> cls = windowInsets.getClass();
        Method method = Reflect.getMethod(cls, "getDisplayCutout");
        if (method == null) {
            return null;
        }
        return Reflect.invoke(windowInsets, method);
    }

    /**
     * Resolves the inset in two reflective steps. First it calls getDisplayCutout on the insets,
     * then the named method (for example getSafeInsetTop) on android.view.DisplayCutout. A missing
     * insets object, method, cutout or class at any step returns 0. The invoke default passed is
     * 0.
     */
    private static int getSafeInset(WindowInsets windowInsets, String methodName) {
        if (windowInsets == null) {
            return 0;
        }
        Class<?> cls = windowInsets.getClass();
        Method method = Reflect.getDeclaredMethod(cls, "getDisplayCutout");
        if (method == null) {
            return 0;
        }
        Object displayCutoutObj = Reflect.invoke(windowInsets, method);
        if (displayCutoutObj == null) {
            return 0;
        }

        String className = "android.view.DisplayCutout";
        Class<?> displayCutoutClass = Reflect.getClass(className);
        if (displayCutoutClass == null) {
            return 0;
        }
        method = Reflect.getDeclaredMethod(displayCutoutClass, methodName);
        if (method == null) {
            return 0;
        }
        return SafeUnbox.unbox(Reflect.invoke(displayCutoutObj, 0, Integer.class, method));
    }

    public static int getSafeInsetLeft(WindowInsets windowInsets) {
        return getSafeInset(windowInsets, "getSafeInsetLeft");
    }

    public static int getSafeInsetRight(WindowInsets windowInsets) {
        return getSafeInset(windowInsets, "getSafeInsetRight");
    }

    public static int getSafeInsetTop(WindowInsets windowInsets) {
        return getSafeInset(windowInsets, "getSafeInsetTop");
    }

    public static int getSafeInsetBottom(WindowInsets windowInsets) {
        return getSafeInset(windowInsets, "getSafeInsetBottom");
    }

    /**
     * Takes effect only on a notch screen. The steps are: cutout mode ALWAYS, a translucent status
     * bar, then stable fullscreen immersive layout flags on the decor view.
     */
    public static void setNotchFlag(Activity activity){
        if (activity == null) {
            return;
        }
        if (!hasNotchInScreen(activity)) {
            Logger.d(TAG, "not NotchScreen.");
            return;
        }

        Logger.d(TAG, "Set NotchFlag");
        Window window = activity.getWindow();
        setLayoutMode(activity,LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS);

        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * The activity must be non-null, because getWindow is called outside the try. Only the field
     * write is guarded. A reflection failure leaves the mode unchanged and is logged.
     * setAttributes is not called here.
     */
    public static void setLayoutMode(Activity activity, final int mode) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        try {
            final Field layoutInDisplayCutoutMode = lp.getClass().getDeclaredField("layoutInDisplayCutoutMode");
            AccessController.doPrivileged(new PrivilegedAction() {
                @Override
                public Object run() {
                    layoutInDisplayCutoutMode.setAccessible(true);
                    return null;
                }
            });
            layoutInDisplayCutoutMode.set(lp, mode);
        } catch (RuntimeException runtimeException) {
            Logger.i(TAG, "setLayoutMode, RuntimeException: " + runtimeException.getMessage());
        } catch (Exception exception) {
            Logger.i(TAG, "setLayoutMode, Exception: " + exception.getMessage());
        }
    }

    /**
     * 判断是否有刘海屏
     * @return 是否华为异形屏
     */
    public static boolean hasNotchInScreen(Context context) {
        // Starts false, so a missing class or method, or any exception, yields false.
        Boolean ret = false;
        if (context == null) {
            Logger.w(TAG, "hasNotchInScreen error");
            return false;
        }
        try {
            ClassLoader cl = context.getClassLoader();
            // The vendor helper is loaded by name, and its static method is invoked with the Class
            // object as target and false as the default.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = Reflect.getMethod(HwNotchSizeUtil, "hasNotchInScreen");
            if (get == null) {
                Logger.e(TAG, "hasNotchInScreen method err");
                return false;
            }
            ret = SafeUnbox.unbox(Reflect.invoke(HwNotchSizeUtil, false, Boolean.class, get), false);
        } catch (ClassNotFoundException err) {
            Logger.e(TAG, "hasNotchInScreen class err");
        } catch (Exception err) {
            Logger.e(TAG, "hasNotchInScreen err: " + err.toString());
        }
        Logger.i(TAG, "hasNotchInScreen: " + ret);
        return SafeUnbox.unbox(ret);
    }

    /**
     * 获取刘海屏尺寸
     * @return 返回刘海屏尺寸
     */
    public static int[] getNotchSize(Context context) {
        // The default {0, 0} is returned for a null context, a missing class or method, an
        // exception, or a null result. Only the array length is logged, not the sizes.
        int[] ret = {0, 0};
        if (context == null) {
            Logger.i(TAG, "getNotchSize err");
            return ret;
        }
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = Reflect.getMethod(HwNotchSizeUtil, "getNotchSize");
            if (get == null) {
                Logger.e(TAG, "getNotchSize method err");
                return ret;
            }
            int[] sizeTmp = Reflect.invoke(HwNotchSizeUtil, ret, int[].class, get);
            if (sizeTmp != null){
                ret = sizeTmp;
            }
        }catch (ClassNotFoundException err){
            Logger.e(TAG, "getNotchSize class err");
        }catch (Exception err){
            Logger.e(TAG, "getNotchSize err: " + err.toString());
        }
        int length = ret.length;
        Logger.d(TAG, "getNotchSize: " + length);
        return ret;
    }


    /**
     * 获取刘海边距
     */
    public static int getSafePadding(Context context){
        if (context == null){
            return 0;
        }
        // The padding is simply the status bar height. It does not depend on getNotchSize.
        int safePadding   = getStatusBarHeight(context);
        return safePadding;
    }

    /**
     * 获取刘海屏导航栏显示，隐藏状态
     */
    public static boolean isNavigationHide(Context context){
        if (context == null){
            return false;
        }
        int navigationBarInt = Settings.Global.getInt(context.getContentResolver(), KEY_NAVIGATION_BAR_STATUS, 0);
        Logger.d(TAG,"navigation bar status:"+navigationBarInt);
        // Only the exact value 1 counts as hidden. A missing setting (0) returns false.
        boolean isNavigationHide = (navigationBarInt== 1);
        return isNavigationHide;
    }

    public static void setCutoutMode(Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "setCutoutMode activity null");
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        try {
            Field field = lp.getClass().getDeclaredField("layoutInDisplayCutoutMode");
            // The field is written without setAccessible. setAttributes is still applied on the
            // next step even if this write threw.
            field.setInt(lp, 1);
        } catch (Exception err) {
            Logger.e(TAG, "setCutoutMode err:" + err.toString());
        }
        activity.getWindow().setAttributes(lp);
    }

    public static boolean hasNotchInHuawei(Context context) {
        if (!hasNotchInScreen(context)) {
            return false;
        }

        // The context is non-null here, because hasNotchInScreen returns false for null.
        int state = Settings.Secure.getInt(context.getContentResolver(),
            DISPLAY_NOTCH_STATUS, 0);
        return state == DISPLAY_NOTCH_STATUS_DEFAULT;
    }

    /**
     * 检测应用是否主动使用刘海区
     */
    public static boolean isWindowUsingNotch(Context context){
        // Requires both a notch and the Secure notch setting at its default value.
        if (!hasNotchInHuawei(context)){
            return false;
        }
        try{
            ClassLoader cl = context.getClassLoader();
            Class PackageManagerEx = cl.loadClass("com.huawei.android.app.PackageManagerEx");
            Method get = Reflect.getMethod(PackageManagerEx, "getAppUseNotchMode", String.class);
            if (get == null){
                Logger.e(TAG, "getAppUseNotchMode method err");
                return false;
            }
            // The vendor call is passed this app's package name, with 0 as the invoke default. Any
            // mode except 2 returns true, so a default 0 also returns true, while 2 returns false.
            // A thrown exception returns false.
            int resp = SafeUnbox.unbox(Reflect.invoke(PackageManagerEx, 0, Integer.class, get, context.getPackageName()));

            return (resp != 2);
        }catch (ClassNotFoundException err){
            Logger.e(TAG, "getAppUseNotchMode class err");
        }catch (Exception err){
            Logger.e(TAG, "getAppUseNotchMode err: " + err.toString());
        }
        return false;
    }
}
