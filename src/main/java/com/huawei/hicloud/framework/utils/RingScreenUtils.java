/*
 * Detects screens whose left and right edges curve away, and pads views so their content stays
 * clear of those edges. A single shared instance is built from the first context it receives and
 * holds the detection flag and the padding values. setDisplaySideMode first asks the window,
 * through reflection on a platform layout-params extension, to lay out into the side regions. It
 * then either pads the views at once, when a ring screen is already known, or installs a
 * decor-view insets listener that reads the side region's safe insets, records them and pads the
 * views.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.common.ui.framework.R;
import com.huawei.hicloud.log.Logger;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RingScreenUtils {
    private static final String TAG = "RingScreenUtils";
    private static final String DISPLAY_MODE_FIELD_NAME = "LAYOUT_IN_DISPLAY_SIDE_MODE_ALWAYS";
    private static final String GET_SAFE_INSETS_METHOD_NAME = "getSafeInsets";
    private static final String SET_DISPLAY_SIDE_MODE_METHOD_NAME = "setDisplaySideMode";
    private static final String GET_DISPLAY_SIDE_REGION_METHOD_NAME = "getDisplaySideRegion";

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile @Nullable RingScreenUtils instance = null;

    /**
     * Reset at the start of each insets pass and set only when both the left and right safe insets
     * are nonzero.
     */
    private boolean isRingScreen = false;
    private int bigPadding;
    private int basePadding;
    private int padding = 0;

    /**
     * bigPadding starts as the column-system margin and becomes that margin plus the left side
     * inset once a ring screen is detected.
     */
    private RingScreenUtils(Context context) {
        HwColumnSystem columnSystem = new HwColumnSystem(context);
        bigPadding = columnSystem.getMargin();
        basePadding = bigPadding;
        Logger.d(TAG, "bigPadding: " + bigPadding);
    }

    /**
     * Only the first call's context is used; later calls ignore their argument, so the column
     * margin is fixed from that first context.
     */
    public static RingScreenUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (RingScreenUtils.class) {
                if (instance == null) {
                    instance = new RingScreenUtils(context);
                }
            }
        }
        return instance;
    }

    private static boolean greaterThanEmui10() {
        return EmuiBuildVersion.getEmuiSdkInt() >= 21;
    }

    /**
     * Wraps the window's current attributes in the layout-params extension, reads its
     * display-side-mode field and passes that value to its setDisplaySideMode(int), all by
     * reflection. A missing window or extension class returns quietly, and reflective failures are
     * only logged, so the caller carries on either way.
     */
    private void setDisplaySideModeDetail(Activity activity) {
        Window window = activity.getWindow();
        if (null == window) {
            Logger.d(TAG, "window is null");
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Class<?> layoutParamsEx = ReflectSdkClass.getInterface().getWindowManagerExInnerLayoutParamsEx();
        if (null == layoutParamsEx) {
            Logger.d(TAG, "WindowManagerEx.LayoutParamsEx is null ");
            return;
        }

        Object instance;
        try {
            instance = layoutParamsEx.getConstructor(new Class[] {
                WindowManager.LayoutParams.class
            }).newInstance(layoutParams);

            Field field = Reflect.getField(layoutParamsEx, DISPLAY_MODE_FIELD_NAME);
            Object value = Reflect.getFieldValue(instance, field);

            Method setDisplaySideModel = Reflect.getMethod(layoutParamsEx, SET_DISPLAY_SIDE_MODE_METHOD_NAME, int.class);
            Reflect.invoke(instance, setDisplaySideModel, value);
        } catch (IllegalAccessException | NoSuchMethodException
            | InstantiationException | InvocationTargetException e) {
            Logger.e(TAG, "setDisplaySideModeDetail Reflect fail");
        }
    }

    /**
     * Null entries in views are skipped, and top and bottom padding are kept as they were.
     */
    private void setRingScreenPadding(int padding, View...views) {
        if (views == null || views.length == 0 || !isRingScreen) {
            Logger.i(TAG, "views is null, or isRingScreen is false");
            return;
        }

        for (View view : views) {
            if (view != null) {
                view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
            }
        }
    }

    public int getBigPadding() {
        return bigPadding;
    }

    public int getPadding() {
        return padding;
    }

    public boolean isRingScreen() {
        return isRingScreen;
    }

    /**
     * Does nothing below EMUI SDK level 21. Once a ring screen is known, later calls pad the views
     * at once with the ringscreen_cs_8_dp dimension. Otherwise padding waits for the insets
     * listener, which replaces any listener already set on the decor view.
     */
    @RequiresApi(api = 20)
    public void setDisplaySideMode(final Activity activity, View... views) {
        if (activity == null || views == null || views.length == 0) {
            Logger.d(TAG, "activity or views is null");
            return;
        }

        if (!greaterThanEmui10()) {
            Logger.d(TAG, "emui version is lower than 10.0");
            return;
        }

        setDisplaySideModeDetail(activity);

        if (isRingScreen) {
            int padding = ResUtils.getDimensionPixelSize(
                activity.getApplicationContext(), R.dimen.ringscreen_cs_8_dp);
            setRingScreenPadding(padding, views);
            return;
        }

        Window window = activity.getWindow();
        if (null == window) {
            Logger.d(TAG, "window is null");
            return;
        }

        // Detect the side region of a ring screen once window insets are available
        window.getDecorView().setOnApplyWindowInsetsListener(((view, insets) -> {
            // Reset first so a pass that finds no region or a zero edge leaves the flag false and
            // setRingScreenPadding skips the views.
            isRingScreen = false;
            Method method = Reflect.getDeclaredMethod(
                ReflectSdkClass.getInterface().getWindowManagerExInnerLayoutParamsEx(),
                GET_DISPLAY_SIDE_REGION_METHOD_NAME, WindowInsets.class);
            // A null side region leaves detection off for this pass.
            Object displaySideRegion = Reflect.invokeStaticMethod(method, insets);
            if (displaySideRegion != null) {
                method = Reflect.getDeclaredMethod(
                    displaySideRegion.getClass(), GET_SAFE_INSETS_METHOD_NAME);
                Object rect = Reflect.invoke(displaySideRegion, method);
                Rect region = ClassCastUtils.cast(rect, Rect.class);
                if (region == null) {
                    Logger.d(TAG, "rect is null ");
                    return view.onApplyWindowInsets(insets);
                }
                // Both edges must be inset; a region with one curved side or none is not treated
                // as a ring screen.
                if (region.left == 0 || region.right == 0) {
                    return view.onApplyWindowInsets(insets);
                }
                isRingScreen = true;
                // The field keeps the measured left inset, e.g. 30, while the views get the
                // ringscreen_cs_8_dp dimension.
                padding = region.left;
                // bigPadding is the starting margin plus region.left, e.g. margin 24 and left 30
                // gives 54 on every pass.
                bigPadding = basePadding + region.left;
                int padding = ResUtils.getDimensionPixelSize(
                    activity.getApplicationContext(), R.dimen.ringscreen_cs_8_dp);
                setRingScreenPadding(padding, views);
            }
            // Every path ends in the view's own default inset handling, so detection does not
            // consume the insets.
            return view.onApplyWindowInsets(insets);
        }));
    }
}
