/*
 * Decides and applies the feed's night look. The night state is on only when the stored host
 * switch is enabled and the context's configuration is in system night mode. The other helpers
 * read that state to paint the window, action bar and navigation bar black. setNightMode and
 * switchNightMode pass changes on to the listeners of NightModeDispatcher, and every activity
 * helper expects a non-null activity.
 */
package com.huawei.feedskit.nightmode;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;

import com.huawei.feedskit.feedlist.nightmode.NightModeDispatcher;
import com.huawei.feedskit.preference.PreferenceStore;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.download.utils.ContextUtils;

/**
 * Night mode of the feed: on when the host enables it and the system shows the night theme.
 */
public final class NightModeUtils {
    private NightModeUtils() {
    }

    public static boolean isNightMode(Context context) {
        // A null context counts as day, and the host switch wins over the system: with the switch
        // off, a night system theme still gives false.
        if (context == null || !PreferenceStore.getInstance().isNightModeEnabled()) {
            return false;
        }
        // The mask keeps only the night bits of uiMode, so other mode flags in the configuration
        // do not affect the comparison.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return uiMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Gives the activity the framework's dark theme; call before its views are inflated. */
    public static void setNightTheme(Activity activity) {
        activity.setTheme(android.R.style.Theme_DeviceDefault);
    }

    /** Darkens the activity's window background. */
    public static void applyNightMode(Activity activity) {
        activity.getWindow().getDecorView().setBackgroundColor(Color.BLACK);
    }

    /** Takes the night background off the activity's window again. */
    public static void clearNightMode(Activity activity) {
        activity.getWindow().getDecorView().setBackground(null);
    }

    /** @return whether the host lets the feed follow the system's night theme */
    public static boolean isNightModeSupported() {
        return PreferenceStore.getInstance().isNightModeEnabled();
    }

    /** Gives the action bar of a night-mode screen a dark background. */
    public static void applyNightModeTitle(Activity activity) {
        // The action bar is only touched on a night screen, and the null check covers themes that
        // have no action bar.
        if (isNightMode(activity) && activity.getActionBar() != null) {
            activity.getActionBar().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.BLACK));
        }
    }

    /** Lets the window draw the system bars' backgrounds, so their colours can be set. */
    public static void prepareNightMode(Activity activity) {
        activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /** Sets the navigation bar's colour: black in night mode, else the given colour. */
    public static void setNavigationBarColor(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(isNightMode(activity) ? Color.BLACK : color);
    }

    /** @return the night mode of the application context */
    public static boolean isNightMode() {
        return isNightMode(ContextUtils.getApplicationContext());
    }

    /**
     * Turns the feed's night mode on or off, applies it to the activity when one is given, and tells
     * the night mode listeners.
     */
    public static void setNightMode(boolean on, Activity activity) {
        // The switch is stored before the checks below because isNightMode reads it back. Even
        // with on set to true, the activity stays day unless the system is in night mode.
        PreferenceStore.getInstance().setNightModeEnabled(on);
        if (activity != null) {
            if (isNightMode(activity)) {
                applyNightMode(activity);
            } else {
                clearNightMode(activity);
            }
        }
        // Listeners get the application context's state, which can differ from the argument when
        // the system theme is day.
        NightModeDispatcher.getInstance().dispatch(isNightMode());
    }

    /**
     * The host switched the feed's night state: tells the night mode listeners and then the host's
     * callback, with the new state.
     */
    public static void switchNightMode(boolean isNightMode, Action1<Boolean> listener) {
        // Unlike setNightMode, nothing is stored here, and the given state is passed on as it is.
        NightModeDispatcher.getInstance().dispatch(isNightMode);
        if (listener != null) {
            listener.call(isNightMode);
        }
    }
}
