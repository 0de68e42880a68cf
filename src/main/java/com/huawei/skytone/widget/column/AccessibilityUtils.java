/*
 * Static accessibility helpers for setting content descriptions, sending focus events, detecting
 * an active screen reader and showing toasts. isAccessibilityEnabled chooses between a single
 * screen-reader setting on newer EMUI versions and, otherwise, the system accessibility switch
 * plus a lookup of two specific screen-reader services; the toast and alias methods build on it.
 */
package com.huawei.skytone.widget.column;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.view.View;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.EmuiBuildVersion;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

public class AccessibilityUtils {
    private static final String TAG = "AccessibilityUtils";

    public static void setContentDescription(View view, CharSequence description) {
        if (description == null || view == null) {
            Logger.error(TAG, "contentDescription or view is null");
            return;
        }
        view.setContentDescription(description);
    }

    public static void sendFocusEvent(View view) {
        if (view != null) {
            // Null views are ignored silently, unlike setContentDescription, which logs.
            view.sendAccessibilityEvent(8);
        }
    }

    public static void requestFocus(View view) {
        if (view != null) {
            view.requestFocus();
        }
    }

    public static boolean isAccessibilityEnabled(Context context) {
        if (context == null) {
            Logger.error(TAG, "context is null");
            return false;
        } else {
            // EmuiBuildVersion decides which check applies; both checks return false when their
            // settings are absent.
            return EmuiBuildVersion.isEmuiApi21OrLater() ? isScreenReaderEnabled(context) : hasAccessibilityServiceEnabled(context);
        }
    }

    private static boolean isScreenReaderEnabled(Context context) {
        // A missing setting reads as 0, so only an explicit 1 counts as on.
        return Settings.Secure.getInt(context.getContentResolver(), "accessibility_screenreader_enabled", 0) == 1;
    }

    private static boolean hasAccessibilityServiceEnabled(Context context) {
        boolean accessibilityEnabled = Settings.Secure.getInt(context.getContentResolver(), "accessibility_enabled", 0) == 1;
        // The enabled-services list is read only once the system-wide switch is on.
        if (!accessibilityEnabled) {
            return false;
        } else {
            String settingValue = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
            // No list at all means no service is enabled.
            if (settingValue == null) {
                return false;
            } else {
                ComponentName expectedComponentName = new ComponentName("com.google.android.marvin.talkback", "com.google.android.marvin.talkback.TalkBackService");
                ComponentName expectedComponentName2 = new ComponentName("com.bjbyhd.screenreader_huawei", "com.bjbyhd.screenreader_huawei.ScreenReaderService");
                // The setting holds flattened package/class names, so a substring test on each
                // flattened name finds the service wherever it sits in the list.
                boolean isEnabled = settingValue.contains(expectedComponentName.flattenToString());
                boolean isEnabled2 = settingValue.contains(expectedComponentName2.flattenToString());
                return isEnabled || isEnabled2;
            }
        }
    }

    public static void showToast(String message) {
        // Messages that StringUtils treats as empty are logged and dropped instead of shown.
        if (StringUtils.isEmpty(message)) {
            Logger.info(TAG, "toastInsteadPop ignore");
        } else {
            ToastUtils.showShortToast(message);
        }
    }

    public static void showToastIfAccessible(String message) {
        // Uses the context from ContextUtils; if it is null, isAccessibilityEnabled returns false
        // and nothing is shown. The message itself is not checked for emptiness here.
        if (isAccessibilityEnabled(ContextUtils.getContext())) {
            ToastUtils.showShortToast(message);
        }
    }

    /**
     * Same as {@link #isAccessibilityEnabled(Context)}: whether a screen reader (TalkBack) is on.
     */
    public static boolean isTalkBackEnabled(Context context) {
        return isAccessibilityEnabled(context);
    }

    /**
     * Same as {@link #showToastIfAccessible(String)}: the text is announced only while a screen
     * reader is on.
     */
    public static void announce(String message) {
        showToastIfAccessible(message);
    }

    /**
     * Same as {@link #sendFocusEvent(View)}: moves the screen reader's focus to the view.
     */
    public static void requestAccessibilityFocus(View view) {
        sendFocusEvent(view);
    }
}
