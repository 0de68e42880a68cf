package com.huawei.hicloud.framework.system.impl;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowInsets;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.framework.system.ApInterface;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;

public abstract class BaseInterface implements ApInterface.Interface {
    private static final String TAG = "BaseInterface";

    private static final String SN_UNKNOWN = "unknown";

    /**
     * Static initializers run in textual order, so each getDefault method and instance below
     * depends on the class lookup declared just before it. They are resolved only once, when the
     * class is first initialized.
     */
    protected static final Class<?> CLASS_TELEPHONY_MANAGER = Reflect.getClass("android.telephony.TelephonyManager");
    private static final Method METHOD_STATIC_TELEPHONY_MANAGER_GETDEFAULT
            = Reflect.getMethod(CLASS_TELEPHONY_MANAGER, "getDefault");
    private static final Object DEFAULT_TELEPHONY_MANAGER
            = Reflect.invokeStaticMethod(METHOD_STATIC_TELEPHONY_MANAGER_GETDEFAULT);

    protected static final Class<?> CLASS_MSIM_TELEPHONY_MANAGER = Reflect.getClass("android.telephony" +
            ".MSimTelephonyManager");
    private static final Method METHOD_STATIC_MSIM_TELEPHONY_MANAGER_GETDEFAULT
            = Reflect.getMethod(CLASS_MSIM_TELEPHONY_MANAGER, "getDefault");
    private static final Object DEFAULT_MSIM_TELEPHONY_MANAGER
            = Reflect.invokeStaticMethod(METHOD_STATIC_MSIM_TELEPHONY_MANAGER_GETDEFAULT);

    protected static final Class<?> CLASS_HUAWEI_TELEPHONY_MANAGER = Reflect.getClass("com.huawei.telephony" +
            ".HuaweiTelephonyManager");
    private static final Method METHOD_STATIC_HUAWEI_TELEPHONY_MANAGER_GETDEFAULT
            = Reflect.getMethod(CLASS_HUAWEI_TELEPHONY_MANAGER, "getDefault");
    private static final Object DEFAULT_HUAWEI_TELEPHONY_MANAGER
            = Reflect.invokeStaticMethod(METHOD_STATIC_HUAWEI_TELEPHONY_MANAGER_GETDEFAULT);

    protected static final Class<?> CLASS_HW_TELEPHONY_MANAGER
            = Reflect.getClass("android.telephony.HwTelephonyManager");
    private static final Method METHOD_STATIC_HW_TELEPHONY_MANAGER_GETDEFAULT
            = Reflect.getMethod(CLASS_HW_TELEPHONY_MANAGER, "getDefault");
    private static final Object DEFAULT_HW_TELEPHONY_MANAGER
            = Reflect.invokeStaticMethod(METHOD_STATIC_HW_TELEPHONY_MANAGER_GETDEFAULT);

    protected static final Class<?> CLASS_SYSTEM_PROPERTIES
            = Reflect.getClass("android.os.SystemProperties");

    protected static final Class<?> CLASS_HW_ANDROID_OS_BUILDEX
            = Reflect.getClass("com.huawei.android.os.BuildEx");

    private static final Method METHOD_STATIC_HW_GETUDID = Reflect.getMethod(CLASS_HW_ANDROID_OS_BUILDEX, "getUDID");
    protected static final Class<?> CLASS_SYSTEM_PROPERTIESEX = Reflect.getClass("com.huawei.android.os" +
            ".SystemPropertiesEx");
    private static final Method METHOD_STATIC_SYSTEM_PROPERTIESEX_GET
            = Reflect.getMethod(CLASS_SYSTEM_PROPERTIESEX, "get", String.class,
            String.class);
    /**
     * Read once, with an empty default, and kept as an Object because the reflective call's result
     * type is not checked here; getBuildDisplay tests it with instanceof.
     */
    private static final Object DISPLAY_ID = Reflect.invokeStaticMethod(
            METHOD_STATIC_SYSTEM_PROPERTIESEX_GET, "ro.huawei.build.display.id", "");

    /**
     * Returns the object resolved at class load, the same instance for every call and every
     * subclass; the three getters below work the same way.
     */
    public Object getDefaultTelephonyManager() {
        return DEFAULT_TELEPHONY_MANAGER;
    }

    public Object getDefaultMSimTelephonyManager() {
        return DEFAULT_MSIM_TELEPHONY_MANAGER;
    }

    public Object getDefaultHuaweiTelephonyManager() {
        return DEFAULT_HUAWEI_TELEPHONY_MANAGER;
    }

    public Object getDefaultHwTelephonyManager() {
        return DEFAULT_HW_TELEPHONY_MANAGER;
    }

    @Override
    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getSystemModel() {
        return Build.MODEL;
    }

    @Override
    public String getDeviceBrand() {
        return Build.BRAND;
    }

    @Override
    public String getBuildDisplay() {
        // A non-empty property string wins. An empty string or a non-String result, such as null,
        // falls back to Build.DISPLAY.
        String displayId = DISPLAY_ID instanceof String ? (String) DISPLAY_ID : "";
        if (!TextUtils.isEmpty(displayId)) {
            return displayId;
        }
        return Build.DISPLAY;
    }

    @Override
    public String getBuildID() {
        return Build.ID;
    }

    /**
     * 获取硬件序列号
     *
     * @return String
     */
    @Override
    public String getBuildSerial() {
        // Any exception while reading the field is logged and turned into "unknown" instead of
        // reaching the caller.
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            Logger.e(TAG, "getBuildSerial Exception: " + e.getMessage());
            return SN_UNKNOWN;
        }
    }

    @Override
    public String getBuildVersionRel() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returned when the helper yields null or throws.
     */
    private static final String DEFAULT_IP_ADDRESS = "0.0.0.0";

    @Override
    public String getLocalIpAddress(Context context) {
        try {
            String ipAddress = NetworkUtils.getLocalIpAddress(context);
            if (ipAddress != null) {
                return ipAddress;
            }
        } catch (Exception ex) {
            Logger.e(TAG, "get ip address Exception: " + ex.getMessage());
        }

        return DEFAULT_IP_ADDRESS;
    }

    /**
     * Strips an IPv6 scope suffix. Example: "fe80::1%wlan0" gives "fe80::1"; a string without '%'
     * is returned unchanged, and null stays null.
     */
    public static String formatIp(String ip) {
        if (ip == null) {
            return null;
        }
        int pos = ip.indexOf('%');
        if (pos < 0) {
            return ip;
        } else {
            return ip.substring(0, pos);
        }
    }

    @Override
    public String getIMEI(Context context) {
        try {
            // Only SecurityException, as thrown when the phone-state permission is missing, is
            // caught; other exceptions, such as one from a null context, reach the caller. Null is
            // returned when the service or the device id is absent.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String devId = tm.getDeviceId();
                if (devId != null) {
                    // Locale.US keeps upper-casing independent of the device's default locale.
                    return devId.toUpperCase(Locale.US);
                } else {
                    Logger.i(TAG, "devId is null.");
                    return null;
                }
            }
        } catch (SecurityException ex) {
            Logger.e(TAG, "getIMEI Exception: " + ex.getMessage());
        }
        Logger.i(TAG, "getIMEI is null.");
        return null;
    }

    /**
     * Serves both as the fallback result and as the sentinel that triggers the wlan0 scan below.
     */
    private static final String DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00";

    @Override
    public String getMacAddress(Context context) {
        if (context == null) {
            return DEFAULT_MAC_ADDRESS;
        }
        String macAddress = DEFAULT_MAC_ADDRESS;

        // 先通过WifiManager获取mac地址
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    // If WifiInfo yields null here, null is not equal to the default, so the check
                    // below returns null without scanning interfaces.
                    macAddress = wifiInfo.getMacAddress();
                }
            }
        } catch (Exception ex) {
            Logger.e(TAG, "get MAC address(wifi) Exception: " + ex.getMessage());
        }

        // Only the exact default string, including the case where the Wi-Fi step threw before
        // assignment, leads on to the interface scan.
        if (!DEFAULT_MAC_ADDRESS.equals(macAddress)) {
            return macAddress;
        }

        // 如果只得到默认mac地址，则再去获取wlan0的mac地址
        try {
            Enumeration<NetworkInterface> NetworkIntf = NetworkInterface.getNetworkInterfaces();
            if (NetworkIntf == null) {
                Logger.i(TAG, "NetworkInterface is null");
                return macAddress;
            }
            // Only an interface named "wlan0", in any case, is considered, and the first one with
            // a non-empty hardware address ends the loop; otherwise the default is kept.
            for (NetworkInterface intf : Collections.list(NetworkIntf)) {
                if (!intf.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] hardwareAddr = intf.getHardwareAddress();
                if (hardwareAddr != null && hardwareAddr.length > 0) {
                    StringBuilder hardwareAddrStr = new StringBuilder();
                    for (byte aHardwareAddr : hardwareAddr) {
                        // Each byte is written as two lowercase hex digits plus a colon; negative
                        // bytes print unsigned. Example: bytes 0x0A and 0xFF build "0a:ff:".
                        hardwareAddrStr.append(String.format(Locale.ROOT, "%02x:", aHardwareAddr));
                    }
                    // Drops the trailing colon, giving "0a:ff"; the length check above guarantees
                    // at least one character exists.
                    hardwareAddrStr.deleteCharAt(hardwareAddrStr.length() - 1);
                    macAddress = hardwareAddrStr.toString();
                    break;
                }
            }
        } catch (Exception ex) {
            Logger.e(TAG, "get MAC address Exception: " + ex.getMessage());
        }

        return macAddress;
    }

    @Override
    public String getAndroidID(Context context) {
        // The context must be non-null; the value is read from Settings.System under the
        // ANDROID_ID key.
        return Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
    }

    /**
     * udid 获取
     *
     * @return 结果: 返回UDID
     */
    @Override
    public String getUdid() {
        // Both the class and the method were resolved at class load. An empty string tells the
        // caller that either one is absent.
        if (CLASS_HW_ANDROID_OS_BUILDEX == null) {
            Logger.e(TAG, "getUDID: Class not found");
            return "";
        }
        if (METHOD_STATIC_HW_GETUDID == null) {
            Logger.e(TAG, "getUDID: Method not found");
            return "";
        }
        return Reflect.invoke(CLASS_HW_ANDROID_OS_BUILDEX, "", String.class, METHOD_STATIC_HW_GETUDID);
    }

    /**
     * 获取手机默认地域语言
     */
    @Override
    public String getDefaultLang() {
        Locale locale = Locale.getDefault();

        // Example: locale en-US gives "en_US"; a locale with no country gives "en_".
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * This and the following cutout methods are neutral defaults: no notch, zero width and insets,
     * no cutout object and a no-op mode setter.
     */
    @Override
    public boolean hasNotchInScreen() {
        return false;
    }

    @Override
    public int getNotchWidth() {
        return 0;
    }

    @Override
    public Object getDisplayCutout(WindowInsets windowInsets) {
        return null;
    }

    @Override
    public int getSafeInsetBottom(WindowInsets windowInsets) {
        return 0;
    }

    @Override
    public int getSafeInsetLeft(WindowInsets windowInsets) {
        return 0;
    }

    @Override
    public int getSafeInsetRight(WindowInsets windowInsets) {
        return 0;
    }

    @Override
    public int getSafeInsetTop(WindowInsets windowInsets) {
        return 0;
    }

    @Override
    public void setLayoutInDisplayCutoutMode(Window window) {

    }
}
