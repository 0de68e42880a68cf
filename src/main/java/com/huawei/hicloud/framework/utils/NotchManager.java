/*
 * Computes and applies padding so that an activity's or dialog's content stays clear of a display
 * cutout, based on screen rotation, window insets, multi-window state and status-bar visibility.
 * Each public entry point first asks isNeedNotchAdapted, which combines a once-cached cutout check
 * with version, cast, multi-window and fold checks; when it says no, padding is reset or zero
 * parameters are delivered. The cutout size comes from WindowInsets through ApInterfaceFacade,
 * which also caches it via setNotchWidth, or, when the insets carry no cutout data, from
 * getNotchWidth and the rotation. Several entry points install a window-insets listener on the
 * root view, so padding is recomputed on every insets dispatch. All state is static and shared
 * across activities.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.system.ApInterfaceFacade;

import java.util.concurrent.atomic.AtomicBoolean;

public class NotchManager {
    private static final String TAG = "NotchManager";

    /**
     * Valid only after IS_NOTCH_INITIALIZED has been flipped by hasNotchInScreen.
     */
    private static boolean isNotchScreen; // 当前屏幕是否为刘海屏

    // 是否已经检测过刘海屏，即是否调用过{@link ApInterfaceFacade#hasNotchInScreen}
    private static final AtomicBoolean IS_NOTCH_INITIALIZED = new AtomicBoolean();

    /**
     * Set only from real inset sizes through setNotchWidth, and takes priority over sDefNotchWidth
     * in getNotchWidth.
     */
    private static int sNotchWidth; // 缓存刘海屏所占宽度
    /**
     * Fallback width, taken from the facade or estimated from screen density; zero until first
     * computed.
     */
    private static int sDefNotchWidth;

    /**
     * 刘海屏适配的左/上/右/下4个方向padding参数
     */
    public static class NotchPaddingParams {
        public int insertLeft; // 左侧需要留出的空白宽度
        public int insertTop; // 顶部需要留出的空白高度
        public int insertRight; // 右侧需要留出的空白宽度
        public int insertBottom; // 底部需要留出的空白高度

        /**
         * The argument order is right, top, left, bottom, and the sides are swapped when not RTL.
         * The fields therefore act as start/end values for setPaddingRelative. Example: the
         * arguments (26, 0, 0, 0) give start=26 in LTR and end=26 in RTL, so both land on the
         * physical left.
         */
        public NotchPaddingParams(int insertRight, int insertTop, int insertLeft, int insertBottom) {
            if (RtlUtils.isRtl()) {
                this.insertLeft = insertLeft;
                this.insertRight = insertRight;
            } else {
                this.insertLeft = insertRight;
                this.insertRight = insertLeft;
            }
            this.insertTop = insertTop;
            this.insertBottom = insertBottom;
        }
    }

    /**
     * Resolves the width in this order: the cached inset width, the cached default width, the
     * facade's width, and then a density estimate. Only the estimate needs the activity; a null
     * activity gives 0, and that result is not cached.
     */
    public static int getNotchWidth(@Nullable Activity activity) {
        if (sNotchWidth > 0) { //已经获取到刘海屏所占宽度
            return sNotchWidth;
        }

        if (sDefNotchWidth > 0) { //已经获取到默认刘海屏所占宽度
            return sDefNotchWidth;
        }

        int defNotchWidth = ApInterfaceFacade.getNotchWidth();
        if (defNotchWidth > 0) {
            sDefNotchWidth = defNotchWidth;
            return sDefNotchWidth;
        }

        // 系统无法获取刘海屏所占宽度时，需要自己计算
        if (activity == null) { //此时需要用到activity，但是activity为null，获取不到，返回0
            return 0;
        }
        final Application app = activity.getApplication();
        if (app == null) {
            return 0;
        }
        Object obj = app.getSystemService(Context.WINDOW_SERVICE);
        if (!(obj instanceof WindowManager)) {
            return 0;
        }
        WindowManager manager = (WindowManager) obj;

        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);

        // 按屏幕密度估算默认刘海宽度
        sDefNotchWidth = 260 / 10 * (int) metrics.density;
        return sDefNotchWidth;
    }

    /**
     * Delivers the params synchronously, once: rotation-based padding when adaptation applies, and
     * all zeros otherwise.
     */
    public static void notchByRotation(@Nullable Activity activity, @NonNull Action1<NotchPaddingParams> callback) {
        if (activity == null) {
            Logger.e(TAG, "illegal argument exception, activity is null");
            return;
        }
        callback.call(isNeedNotchAdapted(activity) ? createNotchPaddingByRotation(activity) : createNonNotchPadding());
    }

    public static void cancelLayoutFullScreen(@Nullable Activity activity, @Nullable View rootView) {
        if (activity == null || rootView == null) {
            Logger.e(TAG, "illegal argument exception,context is not instanceof activity or rootView is null");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            Logger.e(TAG, "window is null");
            return;
        }
        View decorView = window.getDecorView();
        if (decorView != null) {
            // Clears only the layout-fullscreen bit and leaves the other system UI flags as they
            // are.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static void notchAdaptedFullScreen(@Nullable Activity activity, @Nullable View rootView) {
        notchAdaptedFullScreen(activity, rootView, true);
    }

    /**
     * Padding goes on the side where the cutout sits for the rotation: top at 0, left at 90, and
     * right at 270 unless the activity is in multi-window mode. A rotation of 180, or -1 from
     * getRotation, gives no padding. Bottom padding is always overwritten with 0.
     */
    public static void notchAdaptedFullScreen(
            @Nullable Activity activity, @Nullable View rootView, boolean isNeedSetPaddingTop) {
        if (activity == null || rootView == null) {
            Logger.e(TAG, "illegal argument exception, activity or rootView is null");
            return;
        }
        if (!isNeedNotchAdapted(activity)) {
            Logger.d(TAG, "(1).build version is less than P or (2).is not notch phone or (3).is in MultiWindowFreeform");
            // Clears any cutout padding applied earlier, for example before entering freeform.
            rootView.setPadding(0, 0, 0, 0);
            return;
        }

        int rotation = getRotation(activity);
        int paddingLeft = 0;
        int paddingTop = 0;
        int paddingRight = 0;
        boolean isMutiWindowMode = MultiWindowUtils.isInMultiWindowMode(activity);
        if (rotation == Surface.ROTATION_0) {
            paddingTop = getNotchWidth(activity);
        } else if (rotation == Surface.ROTATION_90) {
            paddingLeft = getNotchWidth(activity);
        } else if ((rotation == Surface.ROTATION_270) && !isMutiWindowMode) {
            paddingRight = getNotchWidth(activity);
        } else {
            Logger.d(TAG, "no need change padding");
        }
        // The left and right padding are still applied when the top padding is suppressed.
        paddingTop = isNeedSetPaddingTop ? paddingTop : 0;
        rootView.setPadding(paddingLeft, paddingTop, paddingRight, 0);
    }

    public static void setLayoutFullScreen(@Nullable Activity activity, @Nullable View rootView) {
        if (activity == null || rootView == null) {
            Logger.e(TAG, "illegal argument exception,context is not instanceof activity or rootView is null");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            Logger.e(TAG, "window is null");
            return;
        }
        View decorView = window.getDecorView();
        if (decorView != null) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Sets the cutout layout mode and then, on Lollipop and later, installs an insets listener
     * that recomputes padding on each dispatch. Any listener already set on rootView is replaced.
     */
    public static void notchWithActionbar(@NonNull Activity activity, View rootView) {
        if (rootView == null) {
            Logger.e(TAG, "illegal argument exception,rootView or activity is null");
            return;
        }
        if (!isNeedNotchAdapted(activity)) {
            Logger.d(TAG, "(1).build version is less than P or (2).is not notch phone or (3).is in MultiWindowFreeform");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            Logger.e(TAG, "window is null");
            return;
        }
        ApInterfaceFacade.setLayoutInDisplayCutoutMode(window); // 配置刘海屏使用区域
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        rootView.setOnApplyWindowInsetsListener((v, insets) -> {
            // Checked again inside the listener because multi-window, cast or fold state can
            // change after installation. In that case the padding is left untouched.
            if (!isNeedNotchAdapted(activity)) {
                return insets.consumeStableInsets();
            }
            // A null cutout result from the facade means the insets carry no cutout data, so the
            // rotation-based path is used instead of inset sizes.
            if (ApInterfaceFacade.getDisplayCount(insets) == null) {
                notchAdaptedonConfigurationChanged(activity, rootView);
            } else {
                setRootViewPadding(activity, insets, rootView);
            }
            return insets.consumeStableInsets();
        });
    }

    /**
     * When adaptation does not apply, only the top padding is kept and the other sides become 0.
     * Otherwise the layout-fullscreen flag is set and the top padding becomes the status-bar
     * height when a status bar is shown, so the content does not slide under it. The bottom
     * padding is preserved.
     */
    public static void notchAdaptedonConfigurationChanged(@NonNull Activity activity, View rootView) {
        if (rootView == null) {
            return;
        }

        if (!isNeedNotchAdapted(activity)) {
            Logger.d(TAG,
                "(1).build version is less than P or (2).is not notch phone or (3).is in MultiWindowFreeform");
            rootView.setPadding(0, rootView.getPaddingTop(), 0, 0);
            return;
        }
        setLayoutFullScreen(activity, rootView);
        int paddingLeft = 0;
        int paddingTop = 0;
        int paddingRight = 0;
        boolean isInMutiWindowMode = MultiWindowUtils.isInMultiWindowMode(activity);
        if (getRotation(activity) == Surface.ROTATION_90) {
            Logger.i(TAG, "ROTATION_90");
            paddingLeft = getNotchWidth(activity);
        } else if (getRotation(activity) == Surface.ROTATION_270) {
            Logger.i(TAG, "ROTATION_270");
            // At 270 degrees the cutout sits on the right, where a visible navigation bar or a
            // multi-window layout already provides the offset.
            if (!UIUtils.isNavigationBarShow(activity) && !isInMutiWindowMode) {
                paddingRight = getNotchWidth(activity);
            }
        } else {
            Logger.i(TAG, "ROTATION 0 or 180");
        }
        // In smart multi-window mode the status-bar padding is skipped even when
        // shouldShowStatusBar says the bar is shown.
        boolean isInMultiWindowSmartMode = EmuiBuildVersion.isSupportSmartMultiWindow() && isInMutiWindowMode;
        if (NotchManager.shouldShowStatusBar(activity) && !isInMultiWindowSmartMode) {
            paddingTop = UIUtils.getStatusBarHeight(activity);
        }
        Logger.i(TAG, "paddingLeft = " + paddingLeft + "; paddingTop = " + paddingTop + "; paddingRight = " + paddingRight);
        rootView.setPadding(paddingLeft, paddingTop, paddingRight, rootView.getPaddingBottom());
    }

    /**
     * The zero reset does not return, so setByRotation and setLayoutParams still run. In the
     * not-needed case, setLayoutParams then delivers zero params, which reset the relative padding
     * again. When adaptation applies, rotation-based padding is set now and replaced by
     * inset-based padding once the listener fires.
     */
    public static void notchAdapted4SubView(Activity context, View rootView) {
        Logger.i(TAG,"notchAdapted4SubView ");
        if (context == null || rootView == null) {
            return;
        }
        if (!isNeedNotchAdapted(context)) {
            rootView.setPaddingRelative(0, 0, 0, 0);
        }
        setByRotation(context, rootView);
        setLayoutParams(context, rootView);
    }

    /**
     * At 90 degrees: left is the notch width, top and bottom are 0, and right is kept. At 270
     * degrees: left, top and bottom are 0, and right is the notch width unless the navigation bar
     * is shown or the activity is in multi-window mode. Any other rotation zeroes left and right
     * and keeps top and bottom.
     */
    private static void setByRotation(Activity context, View rootView) {
        int rotation = getRotation(context);
        int paddingLeft = 0;
        int paddingTop = rootView.getPaddingTop();
        int paddingRight = rootView.getPaddingRight();
        int paddingBottom = rootView.getPaddingBottom();
        if (rotation == Surface.ROTATION_90) {
            paddingLeft = getNotchWidth(context);
            paddingTop = 0;
            paddingBottom = 0;
        } else if (rotation == Surface.ROTATION_270) {
            paddingLeft = 0;
            if (UIUtils.isNavigationBarShow(context) || MultiWindowUtils.isInMultiWindowMode(context)) {
                paddingTop = 0;
                paddingRight = 0;
            } else {
                paddingRight = getNotchWidth(context);
                paddingTop = 0;
            }
            paddingBottom = 0;
        } else {
            paddingRight = 0;
        }
        rootView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * The activity decides whether adaptation applies; the cutout mode is set on the dialog's own
     * window.
     */
    public static void setDialogNotchAdapted(@Nullable Dialog dialog, @Nullable Activity activity) {
        if (dialog == null) {
            Logger.e(TAG, "illegal argument exception,context is not instanceof activity or rootView is null");
            return;
        }
        if (!isNeedNotchAdapted(activity)) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            Logger.e(TAG, "window is null");
            return;
        }
        ApInterfaceFacade.setLayoutInDisplayCutoutMode(window); // 配置刘海屏使用区域
    }

    public static void setLayoutParams(Activity activity, View rootView) {
        // The null check covers the case where createNotchPaddingParams finds no cutout side; the
        // padding then keeps its previous value.
        setLayoutParams(activity, rootView, params -> {
            if (params == null) {
                return;
            }
            // 使用paddingRelative方法，同时适配rtl和非rtl，否则在rtl下左边和右边需要反着设置
            rootView.setPaddingRelative(
                    params.insertLeft,
                    params.insertTop,
                    params.insertRight,
                    params.insertBottom);
        });
    }

    /**
     * When adaptation does not apply, the callback runs at once with zeros and no listener is
     * installed. Otherwise the window's cutout mode is set and, on Lollipop and later, a listener
     * calls the callback on every insets dispatch.
     */
    public static void setLayoutParams(
            @Nullable Activity activity,
            @Nullable View rootView,
            @NonNull Action1<NotchPaddingParams> callback
    ) {
        if (activity == null || rootView == null) {
            Logger.e(TAG, "illegal argument exception,context is not instanceof activity or rootView is null");
            return;
        }

        if (!isNeedNotchAdapted(activity)) {
            callback.call(createNonNotchPadding());
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            Logger.e(TAG, "window is null");
            return;
        }

        // 配置刘海屏使用区域
        ApInterfaceFacade.setLayoutInDisplayCutoutMode(window);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        rootView.setOnApplyWindowInsetsListener((view, insets) -> {
            // Hidden views are skipped, but the stable insets are still consumed.
            if (view == null || view.getVisibility() != View.VISIBLE) {
                Logger.w(TAG, "View is not visible");
                return insets.consumeStableInsets();
            }
            NotchPaddingParams params;
            if (!isNeedNotchAdapted(activity)) {
                params = createNonNotchPadding();
            } else {
                params = createNotchPaddingParams(activity, insets);
            }
            // When params is null, the callback is not called, so the caller's last applied
            // padding stays in place.
            if (params != null && callback != null) {
                callback.call(params);
            }
            return insets.consumeStableInsets();
        });
    }

    /**
     * Returns null when no side has a positive left or right inset and the top inset is zero.
     */
    @Nullable
    private static NotchPaddingParams createNotchPaddingParams(Activity activity, WindowInsets insets) {
        NotchPaddingParams params;
        if (ApInterfaceFacade.getDisplayCount(insets) == null) { // 无法获取刘海区域信息时按旋转角度计算
            params = createNotchPaddingByRotation(activity);
        } else {
            int insertLeft = ApInterfaceFacade.getCountLeftSize(insets);
            int insertRight = ApInterfaceFacade.getCountRightSize(insets);
            int insertTop = ApInterfaceFacade.getCountTopSize(insets);
            int insertBottom = ApInterfaceFacade.getCountBottomSize(insets);
            Logger.i(TAG, "createNotchPaddingParams{"
                    + "insertLeft=" + insertLeft + ", insertRight=" + insertRight
                    + ", insertTop=" + insertTop + ", insertBottom=" + insertBottom + "}");
            // The waterfall insets are subtracted so that the curved screen edges are not counted
            // as cutout. Example: a left inset of 80 with a waterfall inset of 30 becomes 50.
            int waterfallInsetLeft = 0;
            int waterfallInsetRight = 0;
            // Android R及以上，扣除瀑布屏左右两侧的弯曲区域，调用{@link DisplayCutout#getWaterfallInsets}获取
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                DisplayCutout cutout = insets.getDisplayCutout();
                if (cutout != null) {
                    waterfallInsetLeft = cutout.getWaterfallInsets().left;
                    waterfallInsetRight = cutout.getWaterfallInsets().right;
                    Logger.i(TAG, "createNotchPaddingParams{"
                            + "waterfallInsetLeft=" + waterfallInsetLeft
                            + ", waterfallInsetRight=" + waterfallInsetRight);
                }
            }
            insertLeft = insertLeft - waterfallInsetLeft;
            insertRight = insertRight - waterfallInsetRight;
            // Priority is left, then top, then right; only the first matching side is used. Left
            // and right must be positive, while top only has to be non-zero.
            boolean isLeft = insertLeft > 0;
            boolean isTop = insertTop != 0 && !isLeft;
            boolean isRight = insertRight > 0 && !isLeft && !isTop;
            if (isLeft) { // 左侧刘海
                setNotchWidth(insertLeft);
                params = new NotchPaddingParams(insertLeft, 0, insertRight, 0);
            } else if (isTop) { // 顶部刘海
                setNotchWidth(insertTop);
                // A top cutout gets no extra padding here; the callers handle the top through the
                // status bar.
                params = new NotchPaddingParams(0, 0, 0, 0);
            } else if (isRight) { // 右侧刘海
                setNotchWidth(insertRight);
                // A visible navigation bar is treated as already covering the right side.
                if (UIUtils.isNavigationBarShow(activity)) {
                    params = new NotchPaddingParams(0, 0, 0, 0);
                } else {
                    params = new NotchPaddingParams(insertLeft, 0, insertRight, 0);
                }
            } else {
                params = null;
            }
        }
        return params;
    }

    private static NotchPaddingParams createNonNotchPadding() {
        return new NotchPaddingParams(0, 0, 0, 0);
    }

    /**
     * Uses the same rotation rules as notchAdaptedonConfigurationChanged for left and right, and
     * never adds top or bottom padding.
     */
    private static NotchPaddingParams createNotchPaddingByRotation(@NonNull Activity activity) {
        final boolean isMutiWindowMode = MultiWindowUtils.isInMultiWindowMode(activity);
        final int rotation = getRotation(activity); // 获取旋转角度
        int paddingLeft = 0;
        int paddingRight = 0;
        if (rotation == Surface.ROTATION_90) { // 旋转90度
            paddingLeft = getNotchWidth(activity);
        } else if (rotation == Surface.ROTATION_270 && !isMutiWindowMode // 旋转270度
                && !UIUtils.isNavigationBarShow(activity)) {
            paddingRight = getNotchWidth(activity);
        }
        Logger.i(TAG, "createNotchPaddingByRotation paddingLeft: " + paddingLeft +
                ", paddingRight: " + paddingRight);
        return new NotchPaddingParams(paddingLeft, 0, paddingRight, 0);
    }

    public static boolean isBuildAtLeastP() {
        return EmuiBuildVersion.isBuildAtLeastP();
    }

    /**
     * Returns -1 when the window manager or display is unavailable. Callers treat -1 like a
     * rotation of 0 or 180.
     */
    public static int getRotation(@NonNull Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        if (windowManager == null) {
            return -1;
        }
        Display display = windowManager.getDefaultDisplay();
        if (display == null) {
            return -1;
        }
        return display.getRotation();
    }

    /**
     * The result for each device type follows from the checks below. Example: device type 2 in
     * landscape outside multi-window gives false, while device type 1 in the same state gives
     * true. Freeform mode always forces false at the end.
     */
    public static boolean shouldShowStatusBar(Activity activity) {
        boolean isShowStatusBar;
        boolean isMultiWindow = MultiWindowUtils.isInMultiWindowMode(activity);
        int deviceType = DeviceUtils.getDeviceType(activity);
        if (deviceType == 3
                && DeviceUtils.isFoldScreenExpansionState(activity)) {
            // 折叠屏展开状态下显示状态栏
            isShowStatusBar = true;
        } else {
            if (UIUtils.isLandscape(activity.getApplicationContext())
                    && (deviceType != 1 || isMultiWindow)) {
                isShowStatusBar = false;
            } else {
                isShowStatusBar = true;
            }

            // Only the non-matching ROM branch, and the matching ROM branch below Q, let
            // multi-window mode turn the status bar back on.
            if (!EmuiBuildVersion.isEmuiRom()) {
                // 非EMUI系统在多窗口模式下显示状态栏
                if (isMultiWindow) {
                    isShowStatusBar = true;
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                isShowStatusBar = isShowStatusBar || isMultiWindow;
            }
        }
        Logger.i(TAG, "isShowStatusBar=====" + isShowStatusBar);
        return isShowStatusBar && !MultiWindowUtils.isInMultiWindowFreeform(activity);
    }

    /**
     * The facade is queried only on the first call that wins the compare-and-set; later calls
     * return the cached result.
     */
    public static boolean hasNotchInScreen() {
        if (!IS_NOTCH_INITIALIZED.compareAndSet(false, true)) {
            return isNotchScreen;
        }
        isNotchScreen = ApInterfaceFacade.hasNotchInScreen();
        Logger.i(TAG, "hasNotchInScreen " + isNotchScreen);
        return isNotchScreen;
    }

    /**
     * The operands short-circuit in order, so the cached cutout check runs first and the
     * activity-dependent checks run only on cutout screens.
     */
    public static boolean isNeedNotchAdapted(@Nullable Activity activity) {
        return hasNotchInScreen() &&
                isNeedNotchAdaptedByEmuiVersion(activity) &&
                !CastScreenUtil.isCastScreen() &&
                !MultiWindowUtils.isInMultiWindowFreeform(activity) &&
                !DeviceUtils.isFoldScreenExpansionState(activity);
    }

    /**
     * When smart multi-window is supported, the version threshold of 17 is ignored and only
     * multi-window mode decides.
     */
    private static boolean isNeedNotchAdaptedByEmuiVersion(@Nullable Context context) {
        return (EmuiBuildVersion.getEmuiSdkInt() >= 17 && !EmuiBuildVersion.isSupportSmartMultiWindow())
                || (EmuiBuildVersion.isSupportSmartMultiWindow() && !MultiWindowUtils.isInMultiWindowMode(context)); // 支持智能多窗时，仅在非分屏模式下适配
    }

    /**
     * Non-positive widths are ignored, so a previously cached width survives insets that report no
     * cutout.
     */
    private static void setNotchWidth(int width) {
        if (width > 0 && sNotchWidth != width) {
            sNotchWidth = width;
        }
    }

    /**
     * Applies padding straight from the insets instead of through NotchPaddingParams. It uses the
     * same left, top, right priority, but tests each side for non-zero rather than positive.
     */
    private static void setRootViewPadding(Activity activity, WindowInsets insets, View rootView) {
        int insertLeft = ApInterfaceFacade.getCountLeftSize(insets);
        int insertRight = ApInterfaceFacade.getCountRightSize(insets);
        int insertTop = ApInterfaceFacade.getCountTopSize(insets);
        int insertBottom = ApInterfaceFacade.getCountBottomSize(insets);
        boolean isLeft = insertLeft != 0;
        boolean isTop = insertTop != 0 && !isLeft;
        boolean isRight = insertRight != 0 && !isLeft && !isTop;
        if (isLeft) { // 左侧刘海
            setNotchWidth(insertLeft);
            // When insertLeft is positive, getNotchWidth returns the width just cached. Example:
            // insertLeft 80 gives padding (80, 80, 0, existing bottom).
            if (NotchManager.shouldShowStatusBar(activity)) {
                rootView.setPadding(
                        insertLeft,
                        NotchManager.getNotchWidth(activity),
                        0,
                        rootView.getPaddingBottom());
            } else {
                rootView.setPadding(
                        insertLeft,
                        0,
                        0,
                        rootView.getPaddingBottom());
            }
        } else if (isTop) { // 顶部刘海
            if (NotchManager.shouldShowStatusBar(activity)) {
                rootView.setPadding(0, insertTop, 0, rootView.getPaddingBottom());
            } else {
                rootView.setPadding(0, 0, 0, rootView.getPaddingBottom());
            }
        } else if (isRight) { // 右侧刘海
            setNotchWidth(insertRight);
            if (UIUtils.isNavigationBarShow(activity)) {
                rootView.setPadding(insertLeft, insertTop, 0, insertBottom + rootView.getPaddingBottom());
            } else {
                rootView.setPadding(insertLeft, insertTop, insertRight, insertBottom + rootView.getPaddingBottom());
            }
        } else {
            Logger.d(TAG, "no need setRootViewPadding");
        }
    }
}
