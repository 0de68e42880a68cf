/*
 * Answers orientation questions from the application configuration combined with pad, foldable and
 * multi-window checks, and applies and persists a user-chosen orientation mode. setOrientationMode
 * maps the enum to an ActivityInfo constant, saves it to the shared preferences and requests it on
 * the activity. setSavedOrientationMode restores that saved value later. getCurrentOrientationMode
 * and its string variant map the requested orientation back. getScreenOrientation classifies a raw
 * rotation angle.
 */
package com.huawei.feedskit.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.huawei.feedskit.R;
import com.huawei.hicloud.base.utils.FoldScreenUtil;
import com.huawei.hicloud.download.utils.ContextUtils;

public class OrientationUtil {
    /**
     * Preference key holding an ActivityInfo orientation constant written by saveOrientationMode.
     */
    private static final String PREFS_ORIENTATION_KEY = "orientation_key_settings";

    /**
     * A pad device never counts as portrait, whatever its configuration.
     */
    public static boolean isPortrait() {
        return !DeviceUtils.isPadDevice(ContextUtils.getApplicationContext())
                && ContextUtils.getApplicationContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * A pad device always counts, whatever its configuration.
     */
    public static boolean isLandscapeOrPadDevice() {
        return DeviceUtils.isPadDevice(ContextUtils.getApplicationContext())
                || ContextUtils.getApplicationContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Only a device that is both foldable and a pad is excluded; other pads and phones follow the
     * configuration orientation.
     */
    public static boolean newsFeedIsLandscape() {
        return !(FoldScreenUtil.isFoldable() && DeviceUtils.isPadDevice(ContextUtils.getApplicationContext()))
            && ContextUtils.getApplicationContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * True for landscape or pad devices, but only outside multi-window.
     */
    public static boolean isLandscapeWithMultiWindow(Activity activity) {
        boolean multiWindowMode = MultiWindowUtils.getInstance().isInMultiWindowMode(activity);
        return isLandscapeOrPadDevice() && !multiWindowMode;
    }

    /**
     * Multi-window alone is enough to return true.
     */
    public static boolean isPortraitWithMultiWindow(Activity activity) {
        boolean multiWindowMode = MultiWindowUtils.getInstance().isInMultiWindowMode(activity);
        return isPortrait() || multiWindowMode;
    }

    public static int getOrientation() {
        return ContextUtils.getApplicationContext().getResources().getConfiguration().orientation;
    }

    /**
     * Each mode is saved before it is requested. UNKNOWN matches none of the branches, so nothing
     * is saved or requested.
     */
    public static void setOrientationMode(Activity activity, DeviceOrientation deviceOrientation) {
        if (deviceOrientation == DeviceOrientation.PORTRAIT) {
            saveOrientationMode(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (deviceOrientation == DeviceOrientation.LANDSCAPE) {
            saveOrientationMode(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        if (deviceOrientation == DeviceOrientation.AUTO) {
            saveOrientationMode(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Reverses setOrientationMode; any requested value other than the three it writes, for example
     * SCREEN_ORIENTATION_LANDSCAPE, reads back as AUTO.
     */
    public static DeviceOrientation getCurrentOrientationMode(Activity activity) {
        DeviceOrientation deviceOrientation;
        switch (activity.getRequestedOrientation()) {
            case ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED:
                deviceOrientation = DeviceOrientation.AUTO;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                deviceOrientation = DeviceOrientation.PORTRAIT;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                deviceOrientation = DeviceOrientation.LANDSCAPE;
                break;
            default:
                deviceOrientation = DeviceOrientation.AUTO;
                break;
        }
        return deviceOrientation;
    }

    /**
     * Uses the same mapping as getCurrentOrientationMode, so unrecognised values show the auto
     * string.
     */
    public static String getCurrentOrientationModeString(Activity activity) {
        String modeString;
        switch (activity.getRequestedOrientation()) {
            case ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED:
                modeString = activity.getResources().getString(R.string.feedskit_orientation_mode_auto);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                modeString = activity.getResources().getString(R.string.feedskit_orientation_mode_portrait);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                modeString = activity.getResources().getString(R.string.feedskit_orientation_mode_landscape);
                break;
            default:
                modeString = activity.getResources().getString(R.string.feedskit_orientation_mode_auto);
                break;
        }
        return modeString;
    }

    /**
     * apply() writes the preference asynchronously.
     */
    public static void saveOrientationMode(int orientationMode) {
        ContextUtils.getAppSharedPreferences().edit().putInt(PREFS_ORIENTATION_KEY, orientationMode).apply();
    }

    /**
     * A missing key defaults to UNSPECIFIED; any other stored value leaves the activity's
     * requested orientation unchanged.
     */
    public static void setSavedOrientationMode(Activity context) {
        int savedOrientation = ContextUtils.getAppSharedPreferences().getInt(PREFS_ORIENTATION_KEY,
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (savedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (savedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        if (savedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Goes through setOrientationMode, so AUTO is also persisted, not just requested.
     */
    public static void setDefaultOrientationMode(Activity context) {
        setOrientationMode(context, DeviceOrientation.AUTO);
    }

    /**
     * Angles are in degrees. For example, 95 and 270 give LANDSCAPE, 5 and 355 give PORTRAIT, and
     * 45, 180 and negative values give UNKNOWN. The landscape windows are 80–110 and 260–280.
     */
    public static DeviceOrientation getScreenOrientation(int nowAngle) {
        if ((nowAngle >= 80 && nowAngle <= 110) || (nowAngle >= 260 && nowAngle <= 280)) {
            return DeviceOrientation.LANDSCAPE;
        } else if ((nowAngle >= 0 && nowAngle <= 10) || (nowAngle >= 350 && nowAngle <= 360)) {
            return DeviceOrientation.PORTRAIT;
        } else {
            return DeviceOrientation.UNKNOWN;
        }
    }

    /**
     * UNKNOWN is produced only by getScreenOrientation.
     */
    public enum DeviceOrientation {
        PORTRAIT,
        LANDSCAPE,
        AUTO,
        UNKNOWN
    }

}
