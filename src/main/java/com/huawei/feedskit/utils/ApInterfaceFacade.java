package com.huawei.feedskit.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowInsets;

import com.huawei.hicloud.system.ApInterface;

/**
 * Facade over the AP interface
 */
public class ApInterfaceFacade {
    private static final String LOG_TAG = "ApInterfaceFacade";
    /**
     * Unused in this class.
     */
    private static final String LOCAL_SIGN_NOT_AGREED = "Local Sign Not Agreed";

    /**
     * Get the version of the operating system.
     *
     * @return Returns the version of the operating system.
     */
    public static String getSystemVersion() {
        return ApInterface.getInterf().getSystemVersion();
    }

    /**
     * Get system model.
     *
     * @return Returns the system model.
     */
    public static String getSystemModel() {
        return ApInterface.getInterf().getSystemModel();
    }

    /**
     * Get device brand.
     *
     * @return Returns the device brand.
     */
    public static String getDeviceBrand() {
        return ApInterface.getInterf().getDeviceBrand();
    }

    /**
     * Get the device build number.
     *
     * @return Returns the device build number.
     */
    public static String getBuildDisplay() {
        return ApInterface.getInterf().getBuildDisplay();
    }

    /**
     * Obtain the build Id.
     *
     * @return build Id.
     */
    public static String getBuildID() {
        return ApInterface.getInterf().getBuildID();
    }

    /**
     * Get the device serial number.
     *
     * @return Returns the device serial number.
     */
    public static String getBuildSerial() {
        // Also the fallback for getUDID.
        return ApInterface.getInterf().getBuildSerial();
    }

    /**
     * Get the local ip address of the Wifi device.
     *
     * @param context application context
     * @return Returns the Wifi device Ip address.
     */
    public static String getLocalIpAddress(Context context) {
        return ApInterface.getInterf().getLocalIpAddress(context);
    }

    /**
     * Get device IMEI number.
     *
     * @param context Context
     * @return Returns the device IMEI number.
     */
    public static String getIMEI(Context context) {
        // Returns whatever ApInterface provides; this class adds no permission or null handling.
        return ApInterface.getInterf().getIMEI(context);
    }

    /**
     * Get device mac address.
     *
     * @param context application context
     * @return Returns the device mac address.
     */
    public static String getMacAddress(Context context) {
        return ApInterface.getInterf().getMacAddress(context);
    }

    /**
     * Get the Android device id.
     *
     * @param context application context
     * @return Device id.
     */
    public static String getAndroidID(Context context) {
        return ApInterface.getInterf().getAndroidID(context);
    }

    /**
     * Get the release version displayed to the public.
     *
     * @return Returns the release version.
     */
    public static String getBuildVersionRel() {
        return ApInterface.getInterf().getBuildVersionRel();
    }

    /**
     * Get UDID
     *
     * @return UDID, or the build serial if the UDID is empty
     */
    public static String getUDID() {
        // Null and empty UDIDs both fall back to the build serial, which may itself be empty.
        String udid = ApInterface.getInterf().getUdid();
        if (!TextUtils.isEmpty(udid)) {
            return udid;
        } else {
            return getBuildSerial();
        }
    }

    /**
     * Functions: Obtain notch information of the current Activity.
     *
     * @param insets WindowInsets
     * @return Returns DisplayCutout object. If the current Activity is not configured with the notch, null is returned.
     */
    public static Object getDisplayCount(WindowInsets insets) {
        return ApInterface.getInterf().getDisplayCutout(insets);
    }

    /**
     * Functions: Obtain left notch information of the current Activity.
     *
     * @param insets WindowInsets
     * @return Notch size on the left side. If the notch is not configured for the current Activity, 0 is returned.
     */
    public static int getCountLeftSize(WindowInsets insets) {
        // The four side getters return safe inset sizes in pixels, as reported for the given
        // insets.
        return ApInterface.getInterf().getSafeInsetLeft(insets);
    }

    /**
     * Functions: Obtain the right notch information of the current activity.
     *
     * @param insets WindowInsets
     * @return Notch size on the right side. If the notch is not configured for the current Activity, 0 is returned.
     */
    public static int getCountRightSize(WindowInsets insets) {
        return ApInterface.getInterf().getSafeInsetRight(insets);
    }

    /**
     * Functions: Obtain top notch information of the current Activity.
     *
     * @param insets WindowInsets
     * @return Returns the notch size on the top. If the notch is not configured for the current Activity, 0 is returned.
     */
    public static int getCountTopSize(WindowInsets insets) {
        return ApInterface.getInterf().getSafeInsetTop(insets);
    }

    /**
     * Functions: Obtain bottom notch information of the current Activity.
     *
     * @param insets WindowInsets
     * @return Notch size on the bottom. If the notch is not configured for the current Activity, 0 is returned.
     */
    public static int getCountBottomSize(WindowInsets insets) {
        return ApInterface.getInterf().getSafeInsetBottom(insets);
    }

    /**
     * Functions: Set the layout-in-display-cutout mode of the window.
     *
     * @param window Activity window.
     */
    public static void setLayoutInDisplayCutoutMode(Window window) {
        // Only forwards the window; the mode chosen is up to ApInterface.
        ApInterface.getInterf().setLayoutInDisplayCutoutMode(window);
    }

    /**
     * Device-level notch check, independent of any window's insets.
     */
    public static boolean hasNotchInScreen() {
        return ApInterface.getInterf().hasNotchInScreen();
    }

    public static String getDefaultLang() {
        return ApInterface.getInterf().getDefaultLang();
    }

    public static int getNotchWidth() {
        return ApInterface.getInterf().getNotchWidth();
    }
}
