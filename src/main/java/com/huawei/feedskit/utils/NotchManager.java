/*
 * Adapts activity and dialog layouts to a display cutout. It first decides whether adaptation
 * applies at all: the screen has a notch, the build check passes, and the current activity is not
 * in freeform mode. When it does, it switches the window to cutout layout mode through
 * ApInterfaceFacade and pads a root view so content clears the cutout. Padding is derived either
 * from the display rotation plus a cached notch width, or from cutout sizes read out of
 * WindowInsets by listeners installed on the root view. The notch and build checks run once and
 * are cached in statics guarded by AtomicBooleans.
 */
package com.huawei.feedskit.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.CurrentActivityTracker;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.base.utils.ActivityWindowModeUtils;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.UIUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class NotchManager {
    private static final String TAG = "NotchManager";

    /**
     * Flipped by the first isBuildAtLeastP call; after that, buildAtLeastPCache is returned
     * instead of being recomputed.
     */
    private static AtomicBoolean buildVersionChecked = new AtomicBoolean(false);

    /**
     * Flipped by the first hasNotchInScreen call; later calls return hasNotchCache.
     */
    private static AtomicBoolean notchChecked = new AtomicBoolean(false);

    /**
     * Meaningful only once buildVersionChecked is true.
     */
    private static boolean buildAtLeastPCache = false;

    /**
     * Meaningful only once notchChecked is true.
     */
    private static boolean hasNotchCache = false;

    /**
     * Last known notch size in pixels, where 0 means unknown. getNotchWidth keeps querying
     * ApInterfaceFacade while it stays non-positive, and cacheNotchWidth refreshes it from insets.
     */
    private static int notchWidthCache = 0;

    /**
     * 26 dp converted to pixels at class load; for example, a density of 3.0 gives 78 px.
     */
    private static final int defaultNotchWidth = (int) (26.0f * ViewUtils.getScreenDensity());

    /**
     * Only switches the dialog window to cutout layout mode; unlike the activity variants, it
     * installs no padding or insets listener.
     */
    public static void setDialogNotchAdapted(Dialog dialog) {
        if (dialog == null) {
            FeedsLogger.error(TAG, "illegal argument exception,context is not instanceof activity or rootView is null");
        } else if (!isNeedNotchAdapted()) {
            FeedsLogger.info(TAG, "build version is less than P or is not notch screen");
        } else {
            Window window = dialog.getWindow();
            if (window == null) {
                FeedsLogger.error(TAG, "window is null");
            } else {
                ApInterfaceFacade.setLayoutInDisplayCutoutMode(window);
            }
        }
    }

    /**
     * Applies rotation-based padding at once, then installs the insets listener through
     * setLayoutParams, which overwrites this padding whenever insets arrive with usable cutout
     * sizes.
     */
    public static void notchAdapted4Detail(Activity activity, View rootView) {
        if (!isNeedNotchAdapted() || activity == null || rootView == null) {
            return;
        }
        int rotation = getRotation(activity);
        int left = 0;
        // Right starts from the existing padding, so in ROTATION_90 the view keeps its current
        // right padding while left takes the notch width.
        int right = rootView.getPaddingRight();
        int top = rootView.getPaddingTop();
        int bottom = rootView.getPaddingBottom();
        if (rotation == Surface.ROTATION_90) {
            // 需要给左边添加padding
            left = getNotchWidth();
            top = 0;
            bottom = 0;
        } else if (rotation == Surface.ROTATION_270) {
            // In ROTATION_270 the right side is padded only when the navigation bar is hidden and
            // the activity is not in multi-window; otherwise left, right and top are all cleared.
            if (!StatusBarUtil.isNavigationBarShow(activity)
                    && !MultiWindowUtils.getInstance().isInMultiWindowMode(activity)){
                right = getNotchWidth();
                left = 0;
                top = 0;
            } else {
                left = 0;
                right = 0;
                top = 0;
            }
            bottom = 0;
        } else {
            // Rotations 0 and 180, and the -1 returned by getRotation when no display is found,
            // clear only the right padding; left is already 0 and top and bottom keep their
            // values.
            right = 0;
        }
        rootView.setPadding(left, top, right, bottom);

        setLayoutParams(activity, rootView);
    }

    /**
     * Checks run in order: null arguments, then whether adaptation is needed, then the window.
     * Cutout mode is set on the window, and on Lollipop and above a listener forwards the computed
     * padding to the action on each insets dispatch. The action decides what to do with the
     * values.
     */
    public static void setLayoutParams(Activity activity, View rootView, Action1<NotchPaddingParams> action) {
        if (activity == null || rootView == null) {
            FeedsLogger.error(TAG, "illegal argument exception,context is not instanceof activity or rootView is null");
            return;
        }
        if (!isNeedNotchAdapted()) {
            FeedsLogger.debug(TAG, "(1).build version is less than P or (2).is not notch phone or (3).is in MultiWindowFreeform");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            FeedsLogger.error(TAG, "window is null");
            return;
        }
        ApInterfaceFacade.setLayoutInDisplayCutoutMode(window);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rootView.setOnApplyWindowInsetsListener(
                    (view, insets) -> onApplyInsetsWithCallback(activity, action, view, insets));
        }
    }

    /**
     * isNeedNotchAdapted is checked again on every dispatch, since the freeform check reads the
     * current activity each time. The action runs only when computeNotchPadding returns non-null.
     * Stable insets are consumed in both branches.
     */
    private static WindowInsets onApplyInsetsWithCallback(Activity activity, Action1 action, View rootView, WindowInsets windowInsets) {
        WindowInsets insets;
        if (!isNeedNotchAdapted()) {
            insets = windowInsets.consumeStableInsets();
        } else {
            NotchPaddingParams notchPaddingParams = computeNotchPadding(activity, windowInsets);
            if (notchPaddingParams != null && action != null) {
                action.call(notchPaddingParams);
            }
            insets = windowInsets.consumeStableInsets();
        }
        return insets;
    }

    private static void applyPadding(View rootView, NotchPaddingParams params) {
        rootView.setPadding(params.insertLeft, params.insertTop, params.insertRight, params.insertBottom);
    }

    /**
     * Overload whose action writes the computed sides straight onto rootView as padding.
     */
    public static void setLayoutParams(Activity activity, View rootView) {
        setLayoutParams(activity, rootView, params -> applyPadding(rootView, params));
    }

    /**
     * Side priority is left, then top, then right. A left cutout pads all four reported sides; a
     * top cutout only updates the cached width and yields zero padding; a right cutout drops the
     * right side when the navigation bar shows. Missing cutout info yields zeros. When left, top
     * and right are all 0, the result is null and no callback fires. For example, with top=95 and
     * the others 0, the width cache becomes 95 and the padding is (0,0,0,0).
     */
    private static NotchPaddingParams computeNotchPadding(Activity activity, WindowInsets windowInsets) {
        NotchPaddingParams paddingParams = null;
        if (ApInterfaceFacade.getDisplayCount(windowInsets) == null) {
            paddingParams = new NotchPaddingParams(0, 0, 0, 0);
        } else {
            int left = ApInterfaceFacade.getCountLeftSize(windowInsets);
            int right = ApInterfaceFacade.getCountRightSize(windowInsets);
            int top = ApInterfaceFacade.getCountTopSize(windowInsets);
            int bottom = ApInterfaceFacade.getCountBottomSize(windowInsets);
            if (left != 0) {
                cacheNotchWidth(left);
                paddingParams = new NotchPaddingParams(left, top, right, bottom);
            } else if (top != 0) {
                cacheNotchWidth(top);
                paddingParams = new NotchPaddingParams(0, 0, 0, 0);
            } else if (right != 0) {
                cacheNotchWidth(right);
                if (StatusBarUtil.isNavigationBarShow(activity)) {
                    paddingParams = new NotchPaddingParams(left, top, 0, bottom);
                } else {
                    paddingParams = new NotchPaddingParams(left, top, right, bottom);
                }
            }
        }
        return paddingParams;
    }

    /**
     * The first two checks are cached after their first call; the freeform check is re-read on
     * every call.
     */
    public static boolean isNeedNotchAdapted() {
        return hasNotchInScreen() && isBuildAtLeastP() && !isInMultiWindowFreeform();
    }

    public static boolean isInMultiWindowFreeform() {
        // window mode 102 counts as multi-window freeform
        Activity activity = CurrentActivityTracker.getInstance().getCurrentActivity();
        return activity != null
                && ActivityWindowModeUtils.getActivityWindowMode(activity) == 102;
    }

    /**
     * The first caller wins the compareAndSet and queries ApInterfaceFacade; every later caller
     * gets the cached answer.
     */
    public static boolean hasNotchInScreen() {
        boolean hasNotchInScreen;
        if (!notchChecked.compareAndSet(false, true)) {
            FeedsLogger.info(TAG, "already initialized");
            hasNotchInScreen = hasNotchCache;
        } else {
            hasNotchCache = ApInterfaceFacade.hasNotchInScreen();
            hasNotchInScreen = hasNotchCache;
        }
        return hasNotchInScreen;
    }

    /**
     * A positive value from EmuiBuildVersion.getEmuiSdkInt() is compared against 17, so 17 gives
     * true and 16 gives false. A value of 0 or less falls back to Build.VERSION.SDK_INT >= P.
     * Either result is cached for the life of the process.
     */
    public static boolean isBuildAtLeastP() {
        boolean buildAtLeastP;
        if (!buildVersionChecked.compareAndSet(false, true)) {
            FeedsLogger.info(TAG, "already initialized");
            buildAtLeastP = buildAtLeastPCache;
        } else {
            int emuiSdkInt = EmuiBuildVersion.getEmuiSdkInt();
            FeedsLogger.info(TAG, "emuiSdkInt is " + emuiSdkInt);
            if (emuiSdkInt > 0) {
                buildAtLeastPCache = emuiSdkInt >= 17;
            } else {
                FeedsLogger.info(TAG, "get emuiSdkInt failed,  VersionCodes.P = " + emuiSdkInt);

                int sdkInt = Build.VERSION.SDK_INT;
                buildAtLeastPCache = sdkInt >= Build.VERSION_CODES.P;
            }
            buildAtLeastP = buildAtLeastPCache;
        }
        return buildAtLeastP;
    }

    /**
     * Returns a Surface.ROTATION_* constant, or -1 when there is no window manager or display.
     * Callers send -1 down their "other rotation" branches. The activity must be non-null, since
     * it is dereferenced directly.
     */
    public static int getRotation(Activity activity) {
        int rotation = -1;
        WindowManager windowManager = activity.getWindowManager();
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                rotation = display.getRotation();
            }
        }
        return rotation;
    }

    /**
     * Order of lookup: a positive cache, then ApInterfaceFacade, then the 26 dp default. The
     * facade result is stored even when it is not positive. So with a facade that returns 0, each
     * call returns the default and queries the facade again.
     */
    public static int getNotchWidth() {
        int width;
        if (notchWidthCache > 0) {
            width = notchWidthCache;
        } else {
            notchWidthCache = ApInterfaceFacade.getNotchWidth();
            if (notchWidthCache > 0) {
                width = notchWidthCache;
            } else {
                width = defaultNotchWidth;
            }
        }
        return width;
    }

    /**
     * Only positive values replace the cache, so a zero side from insets never erases a known
     * width.
     */
    private static void cacheNotchWidth(int value) {
        if (value > 0 && notchWidthCache != value) {
            notchWidthCache = value;
        }
    }

    /**
     * The activity is annotated non-null and is not checked; only rootView is. The listener
     * installed here routes to onApplyInsetsForConfig rather than to a callback.
     */
    public static void notchWithActionbar(@NonNull Activity activity, View rootView) {
        if (rootView == null) {
            FeedsLogger.error(TAG, "illegal argument exception,rootView or activity is null");
            return;
        }
        if (!isNeedNotchAdapted()) {
            FeedsLogger.debug(TAG, "(1).build version is less than P or (2).is not notch phone or (3).is in MultiWindowFreeform");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            FeedsLogger.error(TAG, "window is null");
            return;
        }
        View decorView = window.getDecorView();
        if (decorView != null) {
            // Layout-fullscreen lets content draw under the status bar.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        ApInterfaceFacade.setLayoutInDisplayCutoutMode(window);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rootView.setOnApplyWindowInsetsListener(
                    (view, insets) -> onApplyInsetsForConfig(activity, rootView, view, insets));
        }
    }

    /**
     * When the insets carry no cutout information, this falls back to rotation-based padding;
     * otherwise it uses the reported cutout sizes.
     */
    private static WindowInsets onApplyInsetsForConfig(Activity activity, View rootView, View view, WindowInsets windowInsets) {
        WindowInsets insets;
        if (!isNeedNotchAdapted()) {
            insets = windowInsets.consumeStableInsets();
        } else {
            if (ApInterfaceFacade.getDisplayCount(windowInsets) == null) {
                notchAdaptedonConfigurationChanged(activity, rootView);
            } else {
                applyNotchInsets(activity, windowInsets, rootView);
            }
            insets = windowInsets.consumeStableInsets();
        }
        return insets;
    }

    /**
     * Uses the same left, top, right priority as computeNotchPadding. The existing bottom padding
     * is always kept. If no side is non-zero, the padding is left untouched.
     */
    private static void applyNotchInsets(Activity activity, WindowInsets insets, View rootView) {
        int left = ApInterfaceFacade.getCountLeftSize(insets);
        int right = ApInterfaceFacade.getCountRightSize(insets);
        int top = ApInterfaceFacade.getCountTopSize(insets);
        int bottom = ApInterfaceFacade.getCountBottomSize(insets);
        if (left != 0) {
            // 左边有挖孔
            cacheNotchWidth(left);
            if (shouldShowStatusBar(activity)) {
                // getNotchWidth returns the width just cached from left, so the top padding equals
                // left; for example, left=80 with the status bar shown gives (80, 80, 0, bottom).
                rootView.setPadding(left, NotchManager.getNotchWidth(), 0, rootView.getPaddingBottom());
            } else {
                rootView.setPadding(left, 0, 0, rootView.getPaddingBottom());
            }
        } else if (top != 0) {
            // 顶部有挖孔
            if (shouldShowStatusBar(activity)) {
                // The top case does not update the width cache.
                rootView.setPadding(0, top, 0, rootView.getPaddingBottom());
            } else {
                rootView.setPadding(0, 0, 0, rootView.getPaddingBottom());
            }
        } else if (right != 0) {
            // 右边有挖孔
            cacheNotchWidth(right);
            // A right cutout adds the cutout's bottom size to the existing bottom padding, and it
            // pads the right side only when the navigation bar is hidden.
            if (StatusBarUtil.isNavigationBarShow(activity)) {
                rootView.setPadding(left, top, 0, rootView.getPaddingBottom() + bottom);
            } else {
                rootView.setPadding(left, top, right, bottom + rootView.getPaddingBottom());
            }
        }
    }

    /**
     * Pads from the rotation and then overrides the top with the status bar height when
     * shouldShowStatusBar holds; the bottom padding is kept. For example, ROTATION_90 with a notch
     * width of 80 and a 96 px status bar gives (80, 96, 0, bottom). The activity must be non-null.
     */
    public static void notchAdaptedonConfigurationChanged(@NonNull Activity activity, View rootView) {
        if (rootView == null) {
            return;
        }
        if (!isNeedNotchAdapted()) {
            FeedsLogger.debug(TAG, "(1).build version is less than P or (2).is not notch phone or (3).is in MultiWindowFreeform");
            return;
        }

        int paddingLeft = 0;
        int paddingTop = 0;
        int paddingRight = 0;
        if (getRotation(activity) == Surface.ROTATION_90) {
            // 需要给左边添加 padding
            FeedsLogger.info(TAG, "ROTATION_90");
            paddingLeft = getNotchWidth();
            paddingRight = 0;
            paddingTop = 0;
        } else if (getRotation(activity) == Surface.ROTATION_270) {
            FeedsLogger.info(TAG, "ROTATION_270");
            paddingLeft = 0;
            if (!StatusBarUtil.isNavigationBarShow(activity)
                    && !MultiWindowUtils.getInstance().isInMultiWindowMode(activity)){
                paddingRight = getNotchWidth();
            } else {
                paddingRight = 0;
            }
            paddingTop = 0;
        } else {
            FeedsLogger.info(TAG, "ROTATION 0 or 180");
            paddingLeft = 0;
            paddingRight = 0;
            paddingTop = 0;
        }
        // The top padding from the rotation branches is always 0, so only the status bar rule can
        // set it.
        if (shouldShowStatusBar(activity)) {
            paddingTop = StatusBarUtil.getStatusBarHeightPx(activity);
        }
        FeedsLogger.info(TAG, "paddingLeft = " + paddingLeft + "; paddingTop = " + paddingTop + "; paddingRight = " + paddingRight);
        rootView.setPadding(paddingLeft, paddingTop, paddingRight, rootView.getPaddingBottom());
    }

    /**
     * Starts from true. Device type 3 in the expanded fold state stays true. Otherwise, landscape
     * with a device type other than 1, or landscape in multi-window, gives false. Below Q,
     * multi-window forces true. Freeform mode always forces false at the end. Example: SDK 28,
     * landscape, multi-window gives true, while the same case on Q or later gives false.
     */
    public static boolean shouldShowStatusBar(Activity activity) {
        boolean isShowStatusBar = true;
        boolean isInMultiWindow = MultiWindowUtils.getInstance().isInMultiWindowMode(activity);
        int deviceType = com.huawei.hicloud.base.utils.DeviceUtils.getDeviceType(activity);
        if (deviceType == 3 && com.huawei.hicloud.base.utils.DeviceUtils.isFoldScreenExpansionState(activity)) {
            // an expanded foldable always shows the status bar
            isShowStatusBar = true;
        } else if (UIUtils.isLandscape(activity.getApplicationContext())
                && (deviceType != 1 || isInMultiWindow)) {
            isShowStatusBar = false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            isShowStatusBar = isShowStatusBar || isInMultiWindow;
        }
        FeedsLogger.info(TAG, "isShowStatusBar=====" + isShowStatusBar);
        return isShowStatusBar && !isInMultiWindowFreeform();
    }

    /**
     * Pads only the side facing the cutout and forces the bottom to 0. ROTATION_180, -1, and
     * ROTATION_270 in split screen all give zero padding.
     */
    public static void notchAdaptedFullScreen(@Nullable Activity activity, @Nullable View rootView) {
        if (activity == null || rootView == null) {
            FeedsLogger.error(TAG, "illegal argument exception, activity or rootView is null");
            return;
        }
        if (!isNeedNotchAdapted()) {
            FeedsLogger.debug(TAG, "(1).build version is less than P or (2).is not notch phone or (3).is in MultiWindowFreeform");
            return;
        }
        int paddingTop = 0;
        int paddingLeft = 0;
        int paddingRight = 0;
        // 是否处于分屏模式
        boolean isMultiWindowMode = MultiWindowUtils.getInstance().isInMultiWindowMode(activity);
        int rotation = NotchManager.getRotation(activity);
        if (rotation == Surface.ROTATION_0) {
            // 需要给顶部添加 padding
            paddingTop = NotchManager.getNotchWidth();
        } else if (rotation == Surface.ROTATION_90) {
            // 需要给左边添加padding
            paddingLeft = NotchManager.getNotchWidth();
        } else if (rotation == Surface.ROTATION_270 && !isMultiWindowMode) {
            // 需要给右边添加padding
            paddingRight = NotchManager.getNotchWidth();
        }

        rootView.setPadding(paddingLeft, paddingTop, paddingRight, 0);
    }

    /**
     * Only sets the layout-fullscreen flag. It does not check isNeedNotchAdapted or set cutout
     * mode, so it applies on any device.
     */
    public static void setLayoutFullScreen(@Nullable Activity activity, @Nullable View rootView) {
        if (activity == null || rootView == null) {
            FeedsLogger.error(TAG, "illegal argument exception,context is not instanceof activity or rootView is null");
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            FeedsLogger.error(TAG, "window is null");
            return;
        }
        View decorView = window.getDecorView();
        if (decorView != null) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Mutable holder of four pixel sides, passed from computeNotchPadding to the setLayoutParams
     * action.
     */
    public static class NotchPaddingParams {
        public int insertLeft;

        public int insertTop;

        public int insertRight;

        public int insertBottom;

        public NotchPaddingParams(int insertLeft, int insertTop, int insertRight, int insertBottom) {
            this.insertLeft = insertLeft;
            this.insertTop = insertTop;
            this.insertRight = insertRight;
            this.insertBottom = insertBottom;
        }
    }
}
