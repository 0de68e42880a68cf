/*
 * Default implementation of ApInterface.Interface shared by all the version classes. It reads
 * device identifiers from Build, Settings, TelephonyManager, WifiManager and the network
 * interfaces. It answers every display-cutout query with a neutral value: 0, false, null or no
 * action. Vendor telephony managers, the UDID method and a display-id property are looked up by
 * reflection once, when the class loads, and kept in static finals, so every instance and call
 * sees the same values. Several identifier getters catch failures and return a sentinel or null
 * instead of throwing.
 */
package com.huawei.hicloud.system.impl;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.hicloud.base.reflect.ReflectSdkClass;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.property.PropertyKey;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.system.ApInterface;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public abstract class BaseInterface implements ApInterface.Interface {
    private static final String TAG = "BaseInterface";

    /**
     * Returned by getBuildSerial only when reading Build.SERIAL throws.
     */
    private static final String SN_UNKNOWN = "unknown";

    @Nullable
    protected static final Class<?> CLASS_TELEPHONY_MANAGER = Reflect.getClass("android.telephony.TelephonyManager");

    @Nullable
    private static final Method METHOD_STATIC_TELEPHONY_MANAGER_GETDEFAULT =
            Reflect.getMethod(CLASS_TELEPHONY_MANAGER, "getDefault");

    /**
     * Resolved once at class load by invoking the static getDefault found above; it is nullable,
     * and getDefaultTelephonyManager passes it on as is.
     */
    @Nullable
    private static final Object DEFAULT_TELEPHONY_MANAGER =
            Reflect.invokeStaticMethod(METHOD_STATIC_TELEPHONY_MANAGER_GETDEFAULT);

    @Nullable
    protected static final Class<?> CLASS_MSIM_TELEPHONY_MANAGER = ReflectSdkClass.getInterface().getMSimTelephonyManager();

    @Nullable
    private static final Method METHOD_STATIC_MSIM_TELEPHONY_MANAGER_GETDEFAULT =
            Reflect.getMethod(CLASS_MSIM_TELEPHONY_MANAGER, "getDefault");

    /**
     * Same once-at-load pattern as DEFAULT_TELEPHONY_MANAGER, applied to the class ReflectSdkClass
     * reports from getMSimTelephonyManager.
     */
    @Nullable
    private static final Object DEFAULT_MSIM_TELEPHONY_MANAGER =
            Reflect.invokeStaticMethod(METHOD_STATIC_MSIM_TELEPHONY_MANAGER_GETDEFAULT);

    @Nullable
    protected static final Class<?> CLASS_HUAWEI_TELEPHONY_MANAGER = ReflectSdkClass.getInterface().getHuaweiTelephonyManager();

    @Nullable
    private static final Method METHOD_STATIC_HUAWEI_TELEPHONY_MANAGER_GETDEFAULT =
            Reflect.getMethod(CLASS_HUAWEI_TELEPHONY_MANAGER, "getDefault");

    @Nullable
    private static final Object DEFAULT_HUAWEI_TELEPHONY_MANAGER =
            Reflect.invokeStaticMethod(METHOD_STATIC_HUAWEI_TELEPHONY_MANAGER_GETDEFAULT);

    @Nullable
    protected static final Class<?> CLASS_HW_TELEPHONY_MANAGER = ReflectSdkClass.getInterface().getHwTelephonyManager();

    @Nullable
    private static final Method METHOD_STATIC_HW_TELEPHONY_MANAGER_GETDEFAULT =
            Reflect.getMethod(CLASS_HW_TELEPHONY_MANAGER, "getDefault");

    @Nullable
    private static final Object DEFAULT_HW_TELEPHONY_MANAGER =
            Reflect.invokeStaticMethod(METHOD_STATIC_HW_TELEPHONY_MANAGER_GETDEFAULT);

    @Nullable
    protected static final Class<?> CLASS_SYSTEM_PROPERTIES = Reflect.getClass("android.os.SystemProperties");

    @Nullable
    protected static final Class<?> CLASS_HW_ANDROID_OS_BUILDEX = ReflectSdkClass.getInterface().getOsBuildEx();

    @Nullable
    private static final Method METHOD_STATIC_HW_GETUDID =
            Reflect.getMethod(CLASS_HW_ANDROID_OS_BUILDEX, "getUDID");

    @Nullable
    protected static final Class<?> CLASS_SYSTEM_PROPERTIESEX = ReflectSdkClass.getInterface().getSystemPropertiesEx();

    @Nullable
    private static final Method METHOD_STATIC_SYSTEM_PROPERTIESEX_GET =
            Reflect.getMethod(CLASS_SYSTEM_PROPERTIESEX, "get", String.class,
                    String.class);

    /**
     * Read once at class load by calling SystemPropertiesEx.get with the key from PropertyKey and
     * an empty default; getBuildDisplay uses it only when it is a non-empty String.
     */
    @Nullable
    private static final Object DISPLAY_ID = Reflect.invokeStaticMethod(
            METHOD_STATIC_SYSTEM_PROPERTIESEX_GET,
            PropertyKey.getInterface().getDisplayId(),
            "");

    @Override
    public String getDeviceBrand() {
        return Build.BRAND;
    }

    @Override
    public String getSystemModel() {
        return Build.MODEL;
    }

    @Nullable
    @Override
    public String getIMEI(Context context) {
        try {
            // Only SecurityException is caught, which getDeviceId throws without phone-state
            // permission; the method then logs and returns null, as in the no-service case.
            TelephonyManager devIdService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (devIdService != null) {
                String devId = devIdService.getDeviceId();
                if (devId == null) {
                    Logger.i(TAG, "devId is null.");
                    return null;
                } else {
                    // Locale.US makes upper-casing independent of the device locale, so letters
                    // always become their ASCII capitals; a Turkish default, for example, would
                    // turn i into a dotted capital.
                    return devId.toUpperCase(Locale.US);
                }
            }
        } catch (SecurityException se) {
            Logger.e(TAG, "getIMEI Exception: " + se.getMessage());
        }

        Logger.i(TAG, "getIMEI is null.");
        return null;
    }

    @Override
    public String getMacAddress(Context context) {
        if (context == null) {
            return "02:00:00:00:00:00";
        }

        // Sentinel meaning no usable address; it is also the value returned when every lookup
        // fails or context is null.
        String macAddress = "02:00:00:00:00:00";
        try {
            WifiManager wifiService = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiService != null) {
                WifiInfo wifiInfo = wifiService.getConnectionInfo();
                if (wifiInfo != null) {
                    macAddress = wifiInfo.getMacAddress();
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "get MAC address(wifi) Exception: " + e.getMessage());
        }
        // A null from WifiInfo.getMacAddress also passes this test, because it does not equal the
        // sentinel, and is returned as is without trying wlan0.
        if (!"02:00:00:00:00:00".equals(macAddress)) {
            return macAddress;
        }

        // 回退到读取wlan0网卡的硬件地址
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                Logger.i(TAG, "NetworkInterface is null");
                return macAddress;
            }
            List<NetworkInterface> interfaceList = Collections.list(interfaces);
            for (NetworkInterface intf : interfaceList) {
                // Only the interface named wlan0 (in any case) is read; the first one with a
                // non-empty hardware address determines the result.
                if (!intf.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] buf = intf.getHardwareAddress();
                if (buf == null || buf.length <= 0) {
                    continue;
                }
                StringBuilder buffer = new StringBuilder();
                for (byte infValue : buf) {
                    // Each byte becomes two lower-case hex digits plus a colon, and Formatter
                    // treats a negative byte as unsigned, so (byte)0xAB gives "ab", not
                    // "ffffffab". For bytes 0x0a and 0x1b the buffer is "0a:1b:", and the trailing
                    // colon is then deleted.
                    buffer.append(String.format(Locale.ROOT, "%02x:", infValue));
                }
                return buffer.deleteCharAt(buffer.length() - 1).toString();
            }
        } catch (Exception e) {
            Logger.e(TAG, "get MAC address Exception: " + e.getMessage());
        }
        return macAddress;
    }

    /**
     * 获取默认TelephonyManager
     */
    @Nullable
    public Object getDefaultTelephonyManager() {
        return DEFAULT_TELEPHONY_MANAGER;
    }

    /**
     * 获取默认MSimTelephonyManager
     */
    @Nullable
    public Object getDefaultMSimTelephonyManager() {
        return DEFAULT_MSIM_TELEPHONY_MANAGER;
    }

    @Nullable
    public Object getDefaultHuaweiTelephonyManager() {
        return DEFAULT_HUAWEI_TELEPHONY_MANAGER;
    }

    @Nullable
    public Object getDefaultHwTelephonyManager() {
        return DEFAULT_HW_TELEPHONY_MANAGER;
    }

    @Override
    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getAndroidID(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public String getBuildID() {
        return Build.ID;
    }

    @Override
    public String getBuildVersionRel() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getBuildDisplay() {
        // instanceof is false for null, so a missing or non-String property becomes empty and
        // Build.DISPLAY is used instead.
        String displayId = DISPLAY_ID instanceof String ? (String) DISPLAY_ID : "";
        return !TextUtils.isEmpty(displayId) ? displayId : Build.DISPLAY;
    }

    @Nullable
    @Override
    public String getUdid() {
        // Stays empty when the class or method was not found at load time; a null result can come
        // only from the reflective call.
        String udid = "";
        if (CLASS_HW_ANDROID_OS_BUILDEX == null) {
            Logger.e(TAG, "getUDID: Class not found");
        } else if (METHOD_STATIC_HW_GETUDID == null) {
            Logger.e(TAG, "getUDID: Method not found");
        } else {
            udid = Reflect.invoke(
                    CLASS_HW_ANDROID_OS_BUILDEX,
                    "",
                    String.class,
                    METHOD_STATIC_HW_GETUDID);
        }
        return udid;
    }

    @Override
    public String getBuildSerial() {
        try {
            // SN_UNKNOWN is returned only when reading this field throws; any value Build reports
            // is returned unchanged.
            return Build.SERIAL;
        } catch (Exception e) {
            Logger.e(TAG,"getBuildSerial Exception: " + e.getMessage());
        }
        return SN_UNKNOWN;
    }

    /**
     * 参数是含有%的地址时去除%后面的字符串，否则直接返回
     */
    @Nullable
    public static String formatIp(String ipAddress) {
        if (ipAddress == null) {
            return null;
        }
        String splitCharStr = "%";
        char splitChar = splitCharStr.charAt(0);
        // Only the first '%' matters: "fe80::1%wlan0" has it at index 7, giving "fe80::1". A
        // string starting with '%' yields an empty string.
        int index = ipAddress.indexOf(splitChar);
        if (index < 0) {
            return ipAddress;
        }
        return ipAddress.substring(0, index);
    }

    @Override
    public String getLocalIpAddress(Context context) {
        // Returned when NetworkUtils gives null or throws; any non-null result, even an empty one,
        // is passed through.
        String ipAddress = "0.0.0.0";
        try {
            String address = NetworkUtils.getLocalIpAddress(context);
            if (address != null) {
                return address;
            }
        } catch (Exception e) {
            Logger.e(TAG,"get ip address Exception: " + e.getMessage());
        }
        return ipAddress;
    }

    @Nullable
    @Override
    public String getDefaultLang() {
        Locale locale = Locale.getDefault();
        // Joins language and country with an underscore: Locale.US gives "en_US", and a locale
        // without a country such as Locale.ENGLISH gives "en_".
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    @Override
    public int getSafeInsetTop(WindowInsets insets) {
        // This and the inset, notch and cutout methods below return neutral values, which the
        // KitKat through N classes inherit unchanged.
        return 0;
    }

    @Override
    public int getSafeInsetBottom(WindowInsets insets) {
        return 0;
    }

    @Override
    public int getSafeInsetLeft(WindowInsets insets) {
        return 0;
    }

    @Override
    public int getSafeInsetRight(WindowInsets insets) {
        return 0;
    }

    @Override
    public boolean hasNotchInScreen() {
        return false;
    }

    @Override
    public int getNotchWidth() {
        return 0;
    }

    @Nullable
    @Override
    public Object getDisplayCutout(WindowInsets windowInsets) {
        return null;
    }

    @Override
    public void setLayoutInDisplayCutoutMode(Window window) {

    }
}
