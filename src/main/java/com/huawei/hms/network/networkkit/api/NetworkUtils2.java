/*
 * Answers questions about the device's network state on Android: whether it is connected, the
 * network type, the Wi-Fi switch and access-point state, airplane mode, data roaming, the local IP
 * and MAC address, and Wi-Fi scan requests. Every method is static, and the no-argument variants
 * take their context from ApplicationContextHolder and hand it to the context variants. System
 * services come from getConnectivityManager and getWifiManager, which first resolve the
 * application context. Most methods return false, null or a default when a context or service is
 * unavailable. Two WifiManager methods, getWifiApState and getFactoryMacAddresses, are found by
 * reflection through ReflectUtils, and no state is kept between calls.
 */
package com.huawei.hms.network.networkkit.api;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.net.NetworkConnectManager;
import com.huawei.skytone.framework.ability.reflect.ReflectUtils;
import com.huawei.skytone.framework.utils.EmuiBuildVersion2;
import com.huawei.skytone.framework.utils.SysUtils;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * Holds only static members and a log tag, so no instance is needed.
 */
public abstract class NetworkUtils2 {
    /**
     * Tag passed to every Logger2 call in the class.
     */
    private static final String LOG_TAG = "NetworkUtils";

    /**
     * 是否联网了
     *
     * @return true为联网了
     */
    public static boolean isNetworkConnected() {
        return isNetworkConnected(ApplicationContextHolder.getContext());
    }

    /**
     * 是否联网了
     *
     * @param context 上下文
     * @return true为联网了
     */
    public static boolean isNetworkConnected(Context context) {
        // The context is only null-checked; the answer itself comes from the NetworkConnectManager
        // singleton, not from the ConnectivityManager.
        if (context == null) {
            Logger2.error(LOG_TAG, "isNetWorkConnected fail context is null");
            return false;
        }

        boolean isConnected = isSdkNetworkConnected();
        Logger2.debug(LOG_TAG, "isNetworkConnected: " + isConnected);
        return isConnected;
    }

    /**
     * 当前网络是否处于挂起状态
     *
     * @param context 上下文
     * @return true为挂起
     */
    public static boolean isNetworkSuspended(Context context) {
        ConnectivityManager manager = getConnectivityManager(context);

        if (manager == null) {
            Logger2.error(LOG_TAG, "isNetWorkConnected fail fwk .manager is null!!");
            return false;
        }

        Network activeNetwork;
        // getActiveNetwork needs API 23. With no default network the method logs and reports not
        // suspended.
        activeNetwork = manager.getActiveNetwork();
        if (activeNetwork == null) {
            Logger2.error(LOG_TAG, "active network is null!!");
            return false;
        }
        NetworkInfo networkInfo = manager.getNetworkInfo(activeNetwork);
        // Only the SUSPENDED state counts, and a missing NetworkInfo also gives false.
        return networkInfo != null && networkInfo.getState() == NetworkInfo.State.SUSPENDED;
    }

    /**
     * 是否WIFI网络
     *
     * @return true为WIFI网络
     */
    public static boolean isWifiNetwork() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null) {
            Logger2.warn(LOG_TAG, "info is null!");
            return false;
        }
        // Checks only the network type, not whether it is connected, unlike isWifiConnected.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * WIFI AP 是否打开
     *
     * @return true打开
     */
    public static boolean isWifiApEnabled() {
        WifiManager wifiManager = getWifiManager(ApplicationContextHolder.getContext());
        if (wifiManager == null) {
            Logger2.error(LOG_TAG, "wifiManager is null !");
            return false;
        }
        // getWifiApState is looked up by reflection on the runtime WifiManager class; if it is
        // absent the access point is reported off.
        final Method method = ReflectUtils
                .findMethod(wifiManager.getClass(), "getWifiApState");
        if (method == null) {
            Logger2.error(LOG_TAG, "getWifiApState is null !");
            return false;
        }
        Integer state = (Integer) ReflectUtils.invokeMethod(wifiManager, method);

        // Only a reflected state equal to 13 counts as enabled; a null result or any other value
        // gives false.
        if (state != null && state == 13) {
            Logger2.info(LOG_TAG, "getWifiApState ap state is enable !");
            return true;
        }
        return false;
    }

    /**
     * WIFI 是否连接上
     *
     * @return 连接上即true
     */
    public static boolean isWifiConnected() {
        return isWifiConnected(ApplicationContextHolder.getContext());
    }

    /**
     * WIFI 是否连接上
     *
     * @param context 上下文
     * @return 连接上即true
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null) {
            Logger2.warn(LOG_TAG, "i is null!");
            return false;
        }
        // Both conditions are required, so a Wi-Fi network that is still connecting gives false.
        return info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
    }

    /**
     * WIFI 开关是否打开
     *
     * @return 打开即为true
     */
    public static boolean isWifiEnabled() {
        WifiManager wifiManager = getWifiManager(ApplicationContextHolder.getContext());

        if (wifiManager == null) {
            Logger2.error(LOG_TAG, "WifiManager is null!");
            return false;
        }
        return wifiManager.isWifiEnabled();
    }

    /**
     * Requests a Wi-Fi scan only when a manager exists, Wi-Fi is enabled, system location is on
     * and airplane mode is off, checked in that order; each failed check logs and returns without
     * scanning.
     */
    public static void startWifiScan() {
        WifiManager wifiManager = getWifiManager(ApplicationContextHolder.getContext());
        if (wifiManager == null) {
            Logger2.error(LOG_TAG, "wifiManager is null !, return");
            return;
        }

        // Only WIFI_STATE_ENABLED passes, so the enabling and disabling states are rejected too.
        if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
            Logger2.error(LOG_TAG, "wlan switch is off, return.");
            return;
        }

        if (!SysUtils.isLocationOpened()) {
            Logger2.error(LOG_TAG, "System location switch not opened. return");
            return;
        }

        if (isAirplaneModeOn(ApplicationContextHolder.getContext())) {
            Logger2.error(LOG_TAG, "Airmode on! return");
            return;
        }

        // The scan outcome is not returned to the caller; a refused scan is only logged.
        boolean startScanSucceeded = wifiManager.startScan();
        if (!startScanSucceeded) {
            Logger2.error(LOG_TAG, "wifi scan failed.");
        }
    }

    /**
     * Cuts a string at its first '%': 'abc%xyz' becomes 'abc', a string without '%' is returned
     * unchanged, and null stays null.
     */
    private static String stripZoneId(String addr) {
        if (addr == null) {
            return null;
        } else {
            int pos = addr.indexOf('%');
            return pos < 0 ? addr : addr.substring(0, pos);
        }
    }

    /**
     * 获取当前的网络信息
     *
     * @return 网络信息
     */
    public static NetworkInfo getActiveNetworkInfo() {
        return getActiveNetworkInfo(ApplicationContextHolder.getContext());
    }

    /**
     * Null when the context is null or no ConnectivityManager is found, otherwise whatever
     * getActiveNetworkInfo returns, which is null when there is no active network.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = getConnectivityManager(context);
        if (manager != null) {
            return manager.getActiveNetworkInfo();
        }
        return null;
    }


    /**
     * An Application is returned as is; any other context is replaced by its application context,
     * and a null context yields null.
     */
    private static Context resolveApplicationContext(Context context) {
        return context instanceof Application ? (Application)context : Optional.ofNullable(context).map(Context::getApplicationContext).orElse(null);
    }

    /**
     * Logs and returns null for a null context; otherwise the service is fetched from the
     * application context and passed through BundleParser.cast with ConnectivityManager as the
     * target type.
     */
    private static ConnectivityManager getConnectivityManager(Context context) {
        if (context == null) {
            Logger2.error(LOG_TAG, "context is null!");
            return null;
        }
        final Context application = resolveApplicationContext(context);
        return BundleParser.cast(application.getSystemService(Context.CONNECTIVITY_SERVICE), ConnectivityManager.class);
    }

    /**
     * Same lookup as getConnectivityManager but for the Wi-Fi service, and a null context returns
     * null without logging.
     */
    private static WifiManager getWifiManager(Context context) {
        if (context == null) {
            return null;
        }
        final Context application = resolveApplicationContext(context);
        return BundleParser.cast(application.getSystemService(Context.WIFI_SERVICE), WifiManager.class);
    }

    /**
     * Null when no WifiManager is available, otherwise the manager's current connection info.
     */
    public static WifiInfo getWifiConnectionInfo() {
        WifiManager wifiManager = getWifiManager(ApplicationContextHolder.getContext());
        if (wifiManager == null) {
            Logger2.error(LOG_TAG, "wifi manager is null !!!");
            return null;
        }
        return wifiManager.getConnectionInfo();
    }

    /**
     * Collects addresses from every interface whose display name is non-null and does not contain
     * 'wlan' in any letter case, skipping loopback and link-local addresses and stripping '%'
     * suffixes. The initial capacity of 4 is not a limit.
     */
    private static ArrayList<String> getLocalIpAddresses() {
        ArrayList<String> list = new ArrayList<String>(4);
        try {
            Enumeration<NetworkInterface> enumer = NetworkInterface.getNetworkInterfaces();
            // A null enumeration or one without interfaces gives an empty list.
            if (enumer == null) {
                return list;
            } else if (!enumer.hasMoreElements()) {
                return list;
            }

            // The do-while cannot start on an empty enumeration, because the check above returns
            // first.
            do {
                NetworkInterface ni = enumer.nextElement();
                String name = ni.getDisplayName();
                // Interfaces whose name contains 'wlan', or that have no display name, go to the
                // else branch and are only logged.
                if (ni.getDisplayName() != null && !name.toLowerCase(Locale.US).contains("wlan")) {
                    Enumeration<InetAddress> interfaceAddresses = ni.getInetAddresses();
                    while (interfaceAddresses.hasMoreElements()) {
                        InetAddress inetAddress = interfaceAddresses.nextElement();

                        if (!inetAddress.isLoopbackAddress()) {
                            if (!inetAddress.isLinkLocalAddress()) {
                                list.add(stripZoneId(inetAddress.getHostAddress()));
                            }
                        }
                    }
                } else {
                    Logger2.debug(LOG_TAG, "interface name: " + ni.getDisplayName());
                }
            } while (enumer.hasMoreElements());
        } catch (SocketException e) {
            // A SocketException ends the walk, and addresses gathered before it are still
            // returned.
            Logger2.error(LOG_TAG, "NetworkUtils get ip address SocketException: ");
        }

        return list;
    }

    /**
     * Returns the addresses the system reports for the active network's link, with '%' suffixes
     * stripped, or an empty list when there is no ConnectivityManager or no link properties. Its
     * only caller checks SDK_INT >= M first, matching the API 23 getActiveNetwork call.
     */
    @TargetApi(23)
    private static ArrayList<String> getLinkIpAddresses(Context context) {
        ArrayList<String> list = new ArrayList<String>(4);
        ConnectivityManager manager = getConnectivityManager(context);
        if (manager == null) {
            return list;
        }

        LinkProperties properties = null;
        Network net = manager.getActiveNetwork();
        properties = manager.getLinkProperties(net);

        if (properties == null) {
            return list;
        }
        List<LinkAddress> linkAddresses = properties.getLinkAddresses();

        for (LinkAddress linkAddress : linkAddresses) {
            list.add(stripZoneId(linkAddress.getAddress().getHostAddress()));
        }

        return list;
    }

    /**
     * 获取当前IP
     *
     * @return 字符串IP
     */
    public static String getIpAddress() {
        return getIpAddress(ApplicationContextHolder.getContext());
    }

    /**
     * Picks one local IP. A system property is tried first on dual systems, then the interface
     * scan, which on API 23 and above is narrowed by the active network's link addresses; the
     * result is null when nothing is found or matched.
     */
    public static String getIpAddress(Context context) {
        // On a dual system a non-empty radio.real.address value wins outright, and an empty one
        // falls through to the normal lookup.
        if (isDualSystem()) {
            Logger2.debug(LOG_TAG, "dual system, get ip address");
            String ip = SystemPropertyHelper.getProperty("radio.real.address", "");
            if (!StringUtils3.isEmpty(ip)) {
                return ip;
            }
        }

        ArrayList<String> localIps = getLocalIpAddresses(); // SDK方法获取本地IP列表
        String ip = null;

        // An empty interface list yields null without the link addresses being read.
        if (localIps.size() <= 0) {
            Logger2.debug(LOG_TAG, "failed to get local ip list (SDK)");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> linkIps = getLinkIpAddresses(context); // 系统API网络连接信息得到本地IP列表

            if (linkIps.size() <= 0) {
                Logger2.debug(LOG_TAG, "failed to get local ip list (SYS API)");
                ip = null;
            } else {
                boolean found = false;

                // Takes the first interface address, in interface order, that also appears among
                // the link addresses. For example local [A, B] and link [B, C] give B, while local
                // [A] and link [C] leave ip null.
                for (String str : localIps) {
                    for (String linkIp : linkIps) {
                        if (str.equals(linkIp)) {
                            ip = str;
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        break;
                    }
                }
            }
        } else {
            Logger2.debug(LOG_TAG, "low android version: " + Build.VERSION.SDK_INT);
            // Below API 23 the first interface address is used without cross-checking.
            ip = localIps.get(0);
        }

        return ip;
    }

    /**
     * 获取当前MAC地址
     *
     * @return 字符串MAC地址
     */
    public static String getMacAddress() {
        // Two paths. When the isApiAtLeast21 check holds, the factory MAC comes from
        // getFactoryMacAddresses by reflection; otherwise it is read from the current connection
        // info. A missing manager, method, result or address gives null.
        WifiManager wifiManager = getWifiManager(ApplicationContextHolder.getContext());
        //获取wifimanager
        if (wifiManager == null) {
            Logger2.error(LOG_TAG, "wifi manager is null !!!");
            return null;
        } else if (EmuiBuildVersion2.isApiAtLeast21()) {
            Logger2.info(LOG_TAG, "getMacAddress isEmui10x");
            final Method method = ReflectUtils.findMethod(wifiManager.getClass(), "getFactoryMacAddresses");
            if (method == null) {
                //获取方法wifimanager类中的method
                Logger2.info(LOG_TAG, "Method:getFactoryMacAddresses is null");
                return null;
            }
            Object object = ReflectUtils.invokeMethod(wifiManager, method);
            if (object == null) {
                Logger2.info(LOG_TAG, "object is null");
                return null;
            }
            // The reflected value is cast to String[], its elements joined with an empty separator
            // by joinTrimmed, and the result passed to removeColons.
            String[] arr = BundleParser.cast(object, String[].class);
            String macUtil = StringUtils3.joinTrimmed("", arr);

            return StringUtils3.removeColons(macUtil);
        } else {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String macAddress = wifiInfo.getMacAddress();
                // A null or empty MAC from the connection info gives null rather than an empty
                // string.
                if (TextUtils.isEmpty(macAddress)) {
                    Logger2.error(LOG_TAG, "mac address is empty!!!");
                    return null;
                }
                // Colons are removed, so 'aa:bb:cc' becomes 'aabbcc'.
                macAddress = macAddress.replaceAll(":", "");
                return macAddress;
            }

            return null;
        }
    }

    /**
     * Source of the connection state that isNetworkConnected reports.
     */
    private static boolean isSdkNetworkConnected() {
        return NetworkConnectManager.getInstance().isConnected();
    }

    /**
     * Returns the SSID as WifiInfo reports it, or an empty string when the manager or connection
     * info is missing or StringUtils3.isEmpty rejects the SSID.
     */
    public static String getWifiSsid() {
        WifiManager wifiManager = getWifiManager(ApplicationContextHolder.getContext());
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                String ssid = wifiInfo.getSSID();
                if (!StringUtils3.isEmpty(ssid)) {
                    return ssid;
                }
            }
        }

        return "";
    }

    /**
     * Same reflected getWifiApState check as isWifiApEnabled: true only when the state is 13.
     */
    public static boolean isWifiApStateEnabled() {
        WifiManager manager = getWifiManager(ApplicationContextHolder.getContext());
        if (manager == null) {
            Logger2.error(LOG_TAG, "wifiManager is null !");
            return false;
        }

        Method method = ReflectUtils.findMethod(manager.getClass(), "getWifiApState");
        if (method == null) {
            Logger2.error(LOG_TAG, "getWifiApState is null !");
            return false;
        }

        Integer apState = (Integer) ReflectUtils.invokeMethod(manager, method);
        if (apState != null && apState == 13) {
            Logger2.info(LOG_TAG, "getWifiApState ap state is enable !");
            return true;
        }

        return false;
    }

    /**
     * Returns the manager's Wi-Fi state, or WIFI_STATE_DISABLED when no manager is available, so
     * callers see those two cases the same way.
     */
    public static int getWifiState() {
        WifiManager manager = getWifiManager(ApplicationContextHolder.getContext());
        if (manager != null) {
            return manager.getWifiState();
        }

        return WifiManager.WIFI_STATE_DISABLED;
    }

    /**
     * True when the active network is connected or still connecting, and false when there is no
     * active network info.
     */
    public static boolean isActiveNetworkConnectedOrConnecting() {
        Logger2.debug(LOG_TAG, "=====isActiveNetworkConnected=====");
        boolean isConnected = false;
        NetworkInfo activeNetInfo = getActiveNetworkInfo();
        if (activeNetInfo != null) {
            isConnected = activeNetInfo.isConnectedOrConnecting();
            Logger2.debug(LOG_TAG, "=====activeNetInfo isConnecting=====" + isConnected);
            Logger2.debug(LOG_TAG, "=====activeNetInfo isConnected=====" + activeNetInfo.isConnected());
        }
        return isConnected;
    }

    public static boolean isAirplaneModeOn() {
        return isAirplaneModeOn(ApplicationContextHolder.getContext());
    }

    /**
     * Reads the setting with a default of 0, so a missing entry counts as off, as does a null
     * context or resolver; only the value 1 means on.
     */
    public static boolean isAirplaneModeOn(Context context) {
        if (context == null) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            return false;
        }

        int mode = Settings.System.getInt(resolver, Settings.System.AIRPLANE_MODE_ON, 0);

        return mode == 1;
    }

    /**
     * True when the primary data_roaming setting is 1; otherwise three alternate keys are read and
     * their results are ORed. If the primary key is missing, its SettingNotFoundException gives
     * false without the alternates being read, while a missing alternate only leaves its own flag
     * false.
     */
    public static Boolean isDataRoamingEnabled(Context context) {
        Logger2.info(LOG_TAG, "check DataRoaming button state");
        try {
            boolean isRoamingOn = Settings.Global.getInt(context.getContentResolver(), Settings.Global.DATA_ROAMING) == 1;

            if (isRoamingOn) {
                return true;
            } else {
                boolean isRoamingOn1 = false;
                boolean isRoamingOn2 = false;
                boolean isRoamingOn3 = false;

                // Each alternate key has its own try block, so one missing key does not stop the
                // others from being read.
                try {
                    isRoamingOn1 = Settings.Global.getInt(context.getContentResolver(),
                            Settings.Global.DATA_ROAMING + "_sim2") == 1;
                } catch (Settings.SettingNotFoundException e) {
                    Logger2.debug(LOG_TAG, "check data_roaming_sim2: " + e.getMessage());
                }

                try {
                    isRoamingOn2 = Settings.Global.getInt(context.getContentResolver(), "data_roaming_2") == 1;
                } catch (Settings.SettingNotFoundException e) {
                    Logger2.debug(LOG_TAG, "check data_roaming_2: " + e.getMessage());
                }

                try {
                    isRoamingOn3 = Settings.Global.getInt(context.getContentResolver(), "data_roaming2") == 1;
                } catch (Settings.SettingNotFoundException e) {
                    Logger2.debug(LOG_TAG, "check data_roaming2: " + e.getMessage());
                }

                // For example, primary 0, data_roaming_2 equal to 1 and the other two missing
                // gives true.
                isRoamingOn = isRoamingOn1 || isRoamingOn2 || isRoamingOn3;
            }

            return isRoamingOn;
        } catch (Settings.SettingNotFoundException e) {
            Logger2.error(LOG_TAG, "check DataRoamingEnabled: " + e.getMessage());
            return false;
        }
    }

    /**
     * True only when the value read for ro.config.workerspace equals "1" or "2"; getIpAddress uses
     * this to decide whether to try radio.real.address first.
     */
    public static boolean isDualSystem() {
        String mRMWorkerSpaceFlag = SystemPropertyHelper.getProperty("ro.config.workerspace", "0");

        return StringUtils3.equalsNullSafe("1", mRMWorkerSpaceFlag)
                || StringUtils3.equalsNullSafe("2", mRMWorkerSpaceFlag);
    }

    /**
     * 当前网络是否是数据网络
     *
     * @return true为数据网络
     */
    public static boolean isActiveNetworkMobile() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null) {
            Logger2.warn(LOG_TAG, "info is null!");
            return false;
        }
        // Type check only, so a mobile network that is still connecting also returns true.
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        return false;
    }

    /**
     * 当前网络是否是数据网络
     *
     * @return true为数据网络
     */
    public static boolean isMobileNetwork() {
        return isMobileNetwork(ApplicationContextHolder.getContext());
    }

    /*
     * 只检查当前网络类型
     */
    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            Logger2.debug(LOG_TAG, "is mobile network");
            return true;
        }
        Logger2.debug(LOG_TAG, "is not mobile network");
        return false;
    }

}
