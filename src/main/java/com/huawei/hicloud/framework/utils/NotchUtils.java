/*
 * Queries notch and display-cutout information and adjusts window layout for screens with a
 * cutout. Notch queries go through a vendor SDK class obtained from ReflectSdkClass and called by
 * reflection, while cutout insets are read reflectively from WindowInsets and
 * android.view.DisplayCutout. Each lookup falls back to zero, false or {0, 0} when the context,
 * class or method is missing. Settings.Secure and Settings.Global values decide whether the notch
 * counts as shown and whether the navigation bar is present. hasNotchInScreen gates
 * hasNotchInHuawei, which in turn gates isWindowUsingNotch, and setNotchFlag calls setLayoutMode
 * before adding the status-bar flags.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;

public class NotchUtils {
    /**
     * Settings.Secure key read by getDisplayNotchStatus and hasNotchInHuawei, which pass the same
     * literal string rather than this constant and use 0 when the key is absent.
     */
    public static final String DISPLAY_NOTCH_STATUS = "display_notch_status";
    public static final int DISPLAY_NOTCH_STATUS_DEFAULT = 0;
    /**
     * Settings.Global key: 0 or absent means the bar exists for isNavigationBarExist, and exactly
     * 1 means hidden for isNavigationHide, so any other value counts as neither.
     */
    private static final String KEY_NAVIGATION_BAR_STATUS = "navigationbar_is_min";
    private static final int LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS = 1;
    private static final String TAG = "NotchUtils";

    /**
     * Finds getDisplayCutout as a public method on the runtime class of the insets and calls it,
     * so the cutout comes back as an untyped Object; null insets or a missing method give null.
     */
    @Nullable
    public static Object getDisplayCutout(WindowInsets windowInsets) {
        Method declaredMethod;
        if (windowInsets == null || (declaredMethod = Reflect.getMethod(windowInsets.getClass(), "getDisplayCutout")) == null) {
            return null;
        }
        return Reflect.invoke(windowInsets, declaredMethod);
    }

    /**
     * Returns true when the secure setting is 0 or absent and false for any other value, for
     * example 1 gives false; the setting is read twice, once for the log line and once for the
     * decision.
     */
    public static boolean getDisplayNotchStatus(Context context) {
        if (context == null) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("DISPLAY_NOTCH_STATUS :");
        boolean z = true;
        sb.append(Settings.Secure.getInt(context.getContentResolver(), "display_notch_status", 0));
        Logger.i(TAG, sb.toString());
        if (Settings.Secure.getInt(context.getContentResolver(), "display_notch_status", 0) != 0) {
            z = false;
        }
        return z;
    }

    /**
     * Rotation from Display.getRotation, from Surface.ROTATION_0 to ROTATION_270; a null context
     * or a missing window service gives 0, the same value as ROTATION_0.
     */
    public static int getDisplayRotate(Context context) {
        if (context == null) {
            return 0;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        return windowManager.getDefaultDisplay().getRotation();
    }

    /**
     * Starts from {0, 0} and replaces it only with a non-null array returned by the SDK helper's
     * getNotchSize; a null context, a missing class or method, or any exception leaves {0, 0}.
     */
    public static int[] getNotchSize(Context context) {
        int[] iArr = {0, 0};
        if (context == null) {
            Logger.i(TAG, "getNotchSize err");
            return iArr;
        }
        try {
            Class<?> hwNotchSizeUtil = ReflectSdkClass.getInterface().getHwNotchSizeUtil(context.getClassLoader());
            if (hwNotchSizeUtil == null) {
                Logger.e(TAG, "NotchSizeUtil is null");
                return iArr;
            }
            Method declaredMethod = Reflect.getMethod(hwNotchSizeUtil, "getNotchSize");
            if (declaredMethod == null) {
                Logger.e(TAG, "getNotchSize method err");
                return iArr;
            }
            // The helper class itself is passed as the receiver, so getNotchSize is called as a
            // static method.
            int[] iArr2 = Reflect.invoke(hwNotchSizeUtil, iArr, int[].class, declaredMethod);
            if (iArr2 != null) {
                iArr = iArr2;
            }
        } catch (Exception e) {
            Logger.e(TAG, "getNotchSize err: " + e.toString());
        }
        // Only the array length is logged, not the sizes themselves.
        Logger.d(TAG, "getNotchSize: " + iArr.length);
        return iArr;
    }

    /**
     * Shared by the four getSafeInset wrappers: gets the cutout through getDeclaredMethod on the
     * insets class, then calls the method named by str on android.view.DisplayCutout. Every
     * failing step gives 0, so for example "getSafeInsetTop" on insets with no cutout returns 0.
     */
    private static int getSafeInset(WindowInsets windowInsets, @NonNull String str) {
        Object invoke;
        if (windowInsets == null) {
            return 0;
        }
        // getDeclaredMethod only sees methods declared on the exact runtime class, unlike the
        // getMethod lookup in getDisplayCutout.
        Method declaredMethod = Reflect.getDeclaredMethod(windowInsets.getClass(), "getDisplayCutout");
        if (declaredMethod == null || (invoke = Reflect.invoke(windowInsets, declaredMethod)) == null) {
            return 0;
        }
        Class<?> cls = Reflect.getClass("android.view.DisplayCutout");
        if (cls == null) {
            return 0;
        }
        Method declaredMethod2 = Reflect.getDeclaredMethod(cls, str);
        if (declaredMethod2 == null) {
            return 0;
        }
        return SafeUnbox.unbox(Reflect.invoke(invoke, 0, Integer.class, declaredMethod2));
    }

    public static int getSafeInsetBottom(WindowInsets windowInsets) {
        return getSafeInset(windowInsets, "getSafeInsetBottom");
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

    /**
     * Padding equals the status bar height; the null check lives here because getStatusBarHeight
     * dereferences its context without one.
     */
    public static int getSafePadding(Context context) {
        if (context == null) {
            return 0;
        }
        return getStatusBarHeight(context);
    }

    /**
     * Looks up the framework dimen status_bar_height by name; getIdentifier returns 0 when the
     * name is absent, and getDimensionPixelSize then throws Resources.NotFoundException.
     */
    public static int getStatusBarHeight(Context context) {
        return context.getResources().getDimensionPixelSize(context.getResources().getIdentifier("status_bar_height", "dimen", "android"));
    }

    /**
     * True only when the hardware reports a notch and the secure notch setting is 0 or absent; a
     * null context never reaches the settings read because hasNotchInScreen returns false first.
     */
    public static boolean hasNotchInHuawei(Context context) {
        if (!hasNotchInScreen(context)) {
            return false;
        }
        return Settings.Secure.getInt(context.getContentResolver(), "display_notch_status", 0) == 0;
    }

    /**
     * Asks the SDK helper's hasNotchInScreen by reflection, with the helper class as receiver; a
     * null context, a missing class or method, or any exception gives false.
     */
    public static boolean hasNotchInScreen(Context context) {
        if (context == null) {
            Logger.w(TAG, "hasNotchInScreen error");
            return false;
        }
        Boolean bool = Boolean.FALSE;
        try {
            Class<?> hwNotchSizeUtil = ReflectSdkClass.getInterface().getHwNotchSizeUtil(context.getClassLoader());
            if (hwNotchSizeUtil == null) {
                Logger.e(TAG, "NotchSizeUtil is null");
                return false;
            }
            Method declaredMethod = Reflect.getMethod(hwNotchSizeUtil, "hasNotchInScreen");
            if (declaredMethod == null) {
                Logger.e(TAG, "hasNotchInScreen method err");
                return false;
            }
            bool = SafeUnbox.unbox(Reflect.invoke(hwNotchSizeUtil, bool, Boolean.class, declaredMethod), false);
        } catch (Exception e) {
            Logger.e(TAG, "hasNotchInScreen err: " + e.toString());
        }
        Logger.i(TAG, "hasNotchInScreen: " + bool);
        return SafeUnbox.unbox(bool);
    }

    public static boolean isNavigationBarExist(Context context) {
        return context != null && Settings.Global.getInt(context.getContentResolver(), KEY_NAVIGATION_BAR_STATUS, 0) == 0;
    }

    public static boolean isNavigationHide(Context context) {
        if (context == null) {
            return false;
        }
        int i = Settings.Global.getInt(context.getContentResolver(), KEY_NAVIGATION_BAR_STATUS, 0);
        Logger.d(TAG, "navigation bar status:" + i);
        return i == 1;
    }

    /**
     * Requires hasNotchInHuawei, then asks the package manager extension class for this app's
     * notch mode by package name. Any mode other than 2 counts as using the notch, so 0 or 1 gives
     * true and 2 gives false; a missing class or method, or an exception, also gives false.
     */
    public static boolean isWindowUsingNotch(@NonNull Context context) {
        if (!hasNotchInHuawei(context)) {
            return false;
        }
        try {
            Class<?> packageManagerEx = ReflectSdkClass.getInterface().getPackageManagerEx(context.getClassLoader());
            if (packageManagerEx == null) {
                Logger.e(TAG, "packageManagerEx is null");
                return false;
            }
            Method declaredMethod = Reflect.getMethod(packageManagerEx, "getAppUseNotchMode", String.class);
            if (declaredMethod == null) {
                Logger.e(TAG, "getAppUseNotchMode method err");
                return false;
            }
            if (SafeUnbox.unbox(Reflect.invoke(packageManagerEx, 0, Integer.class, declaredMethod, context.getPackageName())) != 2) {
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger.e(TAG, "getAppUseNotchMode err: " + e.toString());
            return false;
        }
    }

    /**
     * Writes 1 into layoutInDisplayCutoutMode through getDeclaredField, then calls setAttributes
     * so the window applies the params. If the field is missing, the exception is logged and
     * setAttributes still runs with the params unchanged.
     */
    public static void setCutoutMode(Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "setCutoutMode activity null");
            return;
        }
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        try {
            attributes.getClass().getDeclaredField("layoutInDisplayCutoutMode").setInt(attributes, 1);
        } catch (Exception e) {
            Logger.e(TAG, "setCutoutMode err:" + e.toString());
        }
        activity.getWindow().setAttributes(attributes);
    }

    /**
     * Writes a caller-chosen value into the same field as setCutoutMode, after making it
     * accessible inside AccessController.doPrivileged. It only changes the LayoutParams object and
     * does not call setAttributes. The activity must be non-null because it is dereferenced
     * without a check.
     */
    public static void setLayoutMode(Activity activity, int cutoutMode) {
        final Field declaredField;
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        try {
            declaredField = attributes.getClass().getDeclaredField("layoutInDisplayCutoutMode");
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                @Nullable
                public Object run() {
                    declaredField.setAccessible(true);
                    return null;
                }
            });
            // Field.set takes an Object, so the int is boxed here and unwrapped into the int
            // field.
            declaredField.set(attributes, Integer.valueOf(cutoutMode));
        } catch (RuntimeException e) {
            Logger.i(TAG, "setLayoutMode, RuntimeException: " + e.getMessage());
        } catch (Exception e2) {
            Logger.i(TAG, "setLayoutMode, Exception: " + e2.getMessage());
        }
    }

    /**
     * Acts only on notched screens: sets cutout mode 1 through setLayoutMode, makes the status bar
     * translucent, and lays content out under it in immersive mode. A null activity or a screen
     * without a notch returns with nothing changed.
     */
    public static void setNotchFlag(Activity activity) {
        if (activity == null) {
            return;
        }
        if (!hasNotchInScreen(activity)) {
            Logger.d(TAG, "not NotchScreen.");
            return;
        }
        Logger.d(TAG, "Set NotchFlag");
        Window window = activity.getWindow();
        setLayoutMode(activity, 1);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // These flags lay the content out under the status bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * Installs the listener only from API 20 (KITKAT_WATCH), where
     * View.setOnApplyWindowInsetsListener exists, and only for a non-null view and context; the
     * context is checked but otherwise unused.
     */
    public static void setNotchViewListener(View view, Context context, View.OnApplyWindowInsetsListener onApplyWindowInsetsListener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            return;
        }
        if (view == null || context == null) {
            return;
        }
        Logger.d(TAG, "setNotchViewListener");
        view.setOnApplyWindowInsetsListener(onApplyWindowInsetsListener);
    }
}
