/*
 * Stateless helpers covering JSON through a new Gson per call, reflective parameter strings, user
 * and language checks, and package, Wi-Fi and asset lookups. Lookups that need a context read it
 * from AppContext and return an empty string or null while none is set, instead of throwing.
 */
package com.huawei.cloudwifi.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.cloudwifi.util.log.HwLogger;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

/**
 * Common helpers of the Wi-Fi hotspot modules: request bodies as JSON or URL parameters, user
 * and language checks, package info and assets.
 */
public final class CommonUtils {
    private static final String TAG = "CommonUtils";

    /** Users are 100000 uids apart; user 0 is the owner. */
    private static final int PER_USER_RANGE = 100000;

    private CommonUtils() {
    }

    /**
     * Serializes a request object to JSON.
     *
     * @param obj the object
     * @return its JSON text
     */
    public static String toJson(Object obj) {
        // Uses a new Gson with default settings on each call. Null fields are left out, so a=1
        // with b=null gives {"a":1}.
        return new Gson().toJson(obj);
    }

    /**
     * Same as {@link #toJson(Object)}: the text a request prints.
     *
     * @param obj the object
     * @return its JSON text
     */
    public static String objectToString(Object obj) {
        return toJson(obj);
    }

    /**
     * Builds "name1=value1&amp;name2=value2" of the object's non-static fields whose value is not null.
     *
     * @param obj the parameter object
     * @return the parameter string
     */
    public static String toParamString(Object obj) {
        StringBuilder sb = new StringBuilder();
        if (obj == null) {
            return sb.toString();
        }
        // Walks the class and its superclasses up to, but not including, Object, so inherited
        // fields follow the subclass's own. Order within a class follows getDeclaredFields, which
        // the platform does not guarantee.
        for (Class<?> cls = obj.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                // Static fields are skipped, as are synthetic fields such as an inner class's
                // reference to its outer instance.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                try {
                    // setAccessible allows private fields to be read. Values are appended as their
                    // toString text, so fields id=5 and name="x" give "id=5&name=x".
                    field.setAccessible(true);
                    Object value = field.get(obj);
                    if (value == null) {
                        continue;
                    }
                    // The separator goes before every pair except the first, so skipped null
                    // fields never leave a stray &.
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    sb.append(field.getName()).append('=').append(value);
                } catch (IllegalAccessException e) {
                    HwLogger.error(TAG, "toParamString: " + e.getMessage());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Whether the process runs as the device owner (user 0).
     *
     * @return true for the owner
     */
    public static boolean isOwner() {
        // uid divided by 100000 is the user id. For example, uid 10057 gives 0, the owner, and uid
        // 1010057 gives 10.
        return Process.myUid() / PER_USER_RANGE == 0;
    }

    /**
     * Whether the current user may use the service: only the owner.
     *
     * @return true for the owner
     */
    public static boolean isCurrentUserSupported() {
        return isOwner();
    }

    /**
     * Alias of isCurrentUserSupported, so it is also true only for the owner.
     */
    public static boolean isSupportCurrentUser() {
        return isCurrentUserSupported();
    }

    /**
     * Whether the system language is Chinese.
     *
     * @param context context
     * @return true for Chinese
     */
    public static boolean isZh(Context context) {
        // Uses the first of the configuration's locales, and the JVM default only when no context
        // is given. The language code alone is compared, so zh-CN, zh-TW and zh-HK all count.
        Locale locale = (context == null) ? Locale.getDefault()
            : context.getResources().getConfiguration().getLocales().get(0);
        return "zh".equalsIgnoreCase(locale.getLanguage());
    }

    /**
     * MAC address of the Wi-Fi interface, empty when unknown.
     *
     * @return the MAC address
     */
    public static String getMacAddress() {
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Any step may yield null (no service, no connection info, no address), and each of those
        // collapses to an empty string.
        WifiInfo info = (wifi == null) ? null : wifi.getConnectionInfo();
        String mac = (info == null) ? null : info.getMacAddress();
        return TextUtils.isEmpty(mac) ? "" : mac;
    }

    /**
     * Package info of a package of this device.
     *
     * @param packageName the package
     * @return its info, or null
     */
    public static PackageInfo getPackageInfo(String packageName) {
        Context context = AppContext.getContext();
        if (context == null || packageName == null) {
            return null;
        }
        try {
            // Flags 0 request only the basic package info. An unknown package is logged and
            // becomes null.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            HwLogger.error(TAG, "getPackageInfo: " + e.getMessage());
            return null;
        }
    }

    /**
     * Package info of the package an application info names.
     *
     * @param appInfo the application info
     * @return its info, or null
     */
    public static PackageInfo getPackageInfo(ApplicationInfo appInfo) {
        // Looks up by package name, so a null appInfo and an unknown package both give null.
        return (appInfo == null) ? null : getPackageInfo(appInfo.packageName);
    }

    /**
     * Opens an asset file.
     *
     * @param context context
     * @param name asset path
     * @return the stream, or null
     */
    public static InputStream readAssets(Context context, String name) {
        try {
            // The caller owns the returned stream and must close it. A missing asset gives null,
            // but a null context throws NullPointerException.
            return context.getAssets().open(name);
        } catch (IOException e) {
            HwLogger.error(TAG, "readAssets: " + e.getMessage());
            return null;
        }
    }
}
