/*
 * Wraps View accessibility calls so that a null view or description is skipped instead of
 * throwing, and decides whether a screen reader is running before a spoken toast is shown.
 * isScreenReaderActive picks one of two checks. When EmuiBuildVersion2.isApiAtLeast21() holds, it
 * reads a single secure setting. Otherwise it needs the global accessibility switch on and one of
 * two known reader services in the enabled-services list. announceIfEnabled runs that check with
 * the context from ApplicationContextHolder, while toastUnlessIgnored shows its toast whatever the
 * reader state is.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.EmuiBuildVersion2;
import com.huawei.skytone.framework.utils.ToastUtils;

public class AccessibilityUtils {

    private static final String TAG = "AccessibilityUtils";

    private static final String TALKBACK_PACKAGE = "com.google.android.marvin.talkback";
    private static final String TALKBACK_SERVICE =
            "com.google.android.marvin.talkback.TalkBackService";

    private static final String SCREEN_READER_PACKAGE = "com.bjbyhd.screenreader_huawei";
    private static final String SCREEN_READER_SERVICE =
            "com.bjbyhd.screenreader_huawei.ScreenReaderService";
    private static final String SCREEN_READER_ENABLED_KEY = "accessibility_screenreader_enabled";

    /**
     * A secure setting counts as on only when it reads exactly 1. Any other stored value counts as
     * off, and so does a missing key, which reads back as the default 0.
     */
    private static final int ENABLED_VALUE = 1;
    private static final int DISABLED_VALUE = 0;

    public static void sendFocusEvent(View view) {
        if (view == null) {
            return;
        }
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    public static void requestViewFocus(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
    }

    public static void setContentDescriptionSafe(View view, CharSequence contentDescription) {
        if (contentDescription == null || view == null) {
            Logger2.error(TAG, "contentDescription or view is null");
            return;
        }
        view.setContentDescription(contentDescription);
    }

    public static void setFocusableSafe(View view, boolean focusable) {
        if (view == null) {
            return;
        }
        view.setFocusable(focusable);
    }

    public static void announceIfEnabled(String text) {
        // If the holder yields a null context, isScreenReaderActive logs and returns false, so
        // nothing is shown.
        boolean isOn = isScreenReaderActive(ApplicationContextHolder.getContext());

        if (!isOn) {
            return;
        }

        ToastUtils.showShortTextToast(text);
    }

    public static void toastUnlessIgnored(String text) {
        // Text that StringUtils3.isEmpty rejects is logged and dropped rather than shown as a
        // toast.
        if (StringUtils3.isEmpty(text)) {
            Logger2.info(TAG, "toastInsteadPop ignore");
            return;
        }

        ToastUtils.showShortTextToast(text);
    }

    public static boolean isScreenReaderActive(Context context) {
        if (context == null) {
            Logger2.error(TAG, "context is null");
            return false;
        }
        if (EmuiBuildVersion2.isApiAtLeast21()) {
            return isScreenReaderSettingOn(context);
        } else {
            return isAccessibilityServiceOn(context);
        }
    }

    private static boolean isScreenReaderSettingOn(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(),
                SCREEN_READER_ENABLED_KEY, DISABLED_VALUE) == ENABLED_VALUE;
    }

    private static boolean isAccessibilityServiceOn(Context context) {
        // The global switch is checked first; when it is off, the services list is never read and
        // the result is false.
        boolean accessibilityEnabled = Settings.Secure.getInt(
                context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) == ENABLED_VALUE;
        if (!accessibilityEnabled) {
            return false;
        }

        String enabledServices = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

        // An unset services setting reads back as null and counts as no reader running.
        if (enabledServices == null) {
            return false;
        }

        ComponentName TalkBackName =
                new ComponentName(TALKBACK_PACKAGE, TALKBACK_SERVICE);
        ComponentName screenReaderName =
                new ComponentName(SCREEN_READER_PACKAGE, SCREEN_READER_SERVICE);

        // flattenToString yields "package/class", so this is a substring test on the whole
        // enabled-services string; a list naming either reader alongside other services still
        // matches.
        boolean isTalkBackOn =
                enabledServices.contains(TalkBackName.flattenToString());
        boolean isScreenReaderOn =
                enabledServices.contains(screenReaderName.flattenToString());

        if (isTalkBackOn || isScreenReaderOn) {
            return true;
        }

        return false;
    }
}
