/*
 * Hides or shows the soft keyboard for an Activity through its InputMethodManager. Both public
 * methods get the manager from getManager, which returns null for a null activity or a service
 * object of another type; they then return silently.
 */
package com.huawei.skytone.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 软键盘工具类
 */
public final class InputMethodUtils {
    private static final String TAG = "InputMethodUtils";

    private InputMethodUtils() {
    }

    /**
     * 隐藏软键盘
     *
     * @param activity 当前界面
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = getManager(activity);
        if (imm == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view's window token is used, so the keyboard can still
        // be hidden for the whole window.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 弹出软键盘，对准当前获得焦点的控件
     *
     * @param activity 当前界面
     */
    public static void showSoftInput(Activity activity) {
        InputMethodManager imm = getManager(activity);
        if (imm == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            Logger.warn(TAG, "showSoftInput no focused view");
            return;
        }
        // SHOW_IMPLICIT is a request the system may ignore, so the keyboard is not guaranteed to
        // appear.
        imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager getManager(Activity activity) {
        if (activity == null) {
            Logger.warn(TAG, "activity is null");
            return null;
        }
        Object service = activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return service instanceof InputMethodManager ? (InputMethodManager) service : null;
    }
}
