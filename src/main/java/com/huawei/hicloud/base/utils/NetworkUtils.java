/*
 * Answers questions about the device's connectivity: which kind of network is active, whether it
 * is connected, metered or cellular, the airplane-mode and Wi-Fi switch state, and the local IP
 * and Wi-Fi MAC addresses. Most public methods go through getActiveNetworkInfo, which gets the
 * ConnectivityManager from a Context and turns runtime errors into null. On API 23 and above some
 * checks read the active network's NetworkCapabilities through hasCapability or hasTransport, and
 * older versions fall back to NetworkInfo. The integer codes from getNetworkType can be turned
 * into labels by getNetworkTypeString.
 */
package com.huawei.hicloud.base.utils;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.hicloud.log.Logger;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * 网络管理
 *
 */
public abstract class NetworkUtils {
    /**
     * These are cellular generation codes: getMoblieDataNetType returns 2 to 5 to match
     * NETWORK_CELL_2G to NETWORK_CELL_5G. Its fallback 0 equals NETWORK_CONNECTION_UNKNOWN, so
     * callers of getNetworkType cannot tell an unrecognised cellular subtype from having no usable
     * network.
     */
    public static final int NETWORK_CELL_2G = 2;
    public static final int NETWORK_CELL_3G = 3;
    public static final int NETWORK_CELL_4G = 4;
    public static final int NETWORK_CELL_5G = 5;
    public static final int NETWORK_CELL_UNKNOWN = 1;
    public static final int NETWORK_CONNECTION_UNKNOWN = 0;
    public static final int NETWORK_NEW_TYPE = 999;

    // 100: WiFi
    public static final int NETWORK_WIFI = 100;
    // 101: Ethernet
    public static final int NETWORK_ETHERNET = 101;
    private static final String TAG = "NetworkUtils";

    /**
     * Drops everything from the first '%' onward, so a scoped IPv6 address such as "fe80::1%wlan0"
     * becomes "fe80::1" and can be compared with addresses that carry no scope suffix; null is
     * passed through as null.
     */
    @Nullable
    private static String formatIp(String ipAddr) {
        if (ipAddr == null) {
            return null;
        }
        int indexPercent = ipAddr.indexOf('%');
        return indexPercent < 0 ? ipAddr : ipAddr.substring(0, indexPercent);
    }

    /**
     * A null context or a missing service also yields null, so callers need only one null check.
     */
    @Nullable
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            Logger.i(TAG, "context is null.");
            return null;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            Logger.i(TAG, "ConnectivityManager is null.");
            return null;
        }
        return getActiveNetworkInfo(connectivityManager);
    }

    /**
     * Walks every network interface and collects its addresses, skipping loopback and link-local
     * ones and stripping scope suffixes through formatIp. When singleWlan is true, interfaces
     * whose display name is null or contains "wlan" in any letter case are skipped entirely. A
     * SocketException ends the walk and returns whatever was gathered so far, so the result may be
     * partial or empty but is never null.
     */
    private static ArrayList<String> getLoalAddressListBySDK(boolean singleWlan) {
        ArrayList<String> localAddressList = new ArrayList<>(4);
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            if (nis == null) {
                return localAddressList;
            }
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                if (singleWlan) {
                    String interfaceName = ni.getDisplayName();
                    if (interfaceName == null || interfaceName.toLowerCase(Locale.US).contains("wlan")) {
                        Logger.d(TAG, "interface name: " + interfaceName);
                        continue;
                    }
                }
                Enumeration<InetAddress> inetAddresses = ni.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    // 获取IPV6要排除链路地址的场景
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        String ipAddr = inetAddress.getHostAddress();
                        String ipAddrFormated = formatIp(ipAddr);
                        localAddressList.add(ipAddrFormated);
                    }
                }
            }
        } catch (SocketException e) {
            Logger.e(TAG, "get ip address SocketException: " + e.getMessage());
        }
        return localAddressList;
    }

    /**
     * Collects the addresses of the active network's LinkProperties, stripped by formatIp. Unlike
     * the interface walk, it does not filter out loopback or link-local entries. A missing
     * context, manager or LinkProperties yields an empty list.
     */
    @TargetApi(23)
    private static ArrayList<String> getLocalAddressListBySysApi(Context context) {
        ArrayList<String> localAddressList = new ArrayList<>(4);
        if (context == null) {
            return localAddressList;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return localAddressList;
        }
        LinkProperties lp = connectivityManager.getLinkProperties(connectivityManager.getActiveNetwork());
        if (lp == null) {
            return localAddressList;
        }
        List<LinkAddress> linkAddresses = lp.getLinkAddresses();
        for (LinkAddress linkAddress : linkAddresses) {
            String ipAddr = linkAddress.getAddress().getHostAddress();
            String ipAddrFormated = formatIp(ipAddr);
            localAddressList.add(ipAddrFormated);
        }
        return localAddressList;
    }

    /**
     * On a dual system, a non-empty value of the "radio.real.address" system property is returned
     * first. Otherwise the interface walk supplies the candidates. From API 23 a candidate must
     * also appear among the active network's link addresses, and the first interface address found
     * there wins: for example, interface list [a, b] and link list [b, c] give b. An empty list at
     * either stage, or no overlap, gives null.
     */
    @Nullable
    public static String getLocalIpAddress(Context context) {
        if (NetworkUtils.isDualSystem()) {
            Logger.i(TAG, "dual system, get ip address");
            String ipAddress = SysProp.getSystemProperty("radio.real.address", "");
            if (!StringUtils.isEmpty(ipAddress)) {
                return ipAddress;
            }
        }
        // With false, no interface is skipped by its name during the walk.
        boolean operator = false;
        ArrayList<String> localAddressList = getLoalAddressListBySDK(operator);
        if (localAddressList.size() <= 0) {
            Logger.w(TAG, "failed to get local ip list (SDK)");
            return null;
        }

        // The link-address cross-check depends on getActiveNetwork, which needs API 23, so older
        // versions return the first interface address unchecked.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < 23) {
            Logger.w(TAG, "low android version: " + sdk);
            return localAddressList.get(0);
        }

        ArrayList<String> addressListFromSysApi = getLocalAddressListBySysApi(context);
        if (addressListFromSysApi.size() <= 0) {
            Logger.w(TAG, "failed to get local ip list (SYS API)");
            return null;
        }

        for (String address : localAddressList) {
            for (String sysApiAddress : addressListFromSysApi) {
                if (address.equals(sysApiAddress)) {
                    return address;
                }
            }
        }
        return null;
    }

    /**
     * Returns the connected Wi-Fi MAC with its colons removed, so "aa:bb:cc:dd:ee:ff" becomes
     * "aabbccddeeff". No connection info, or an empty or null MAC, gives null.
     */
    @Nullable
    public static String getMacAddress(Context context) {
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiMgr.getConnectionInfo();
        if (info != null) {
            String macAddr = info.getMacAddress();
            if (TextUtils.isEmpty(macAddr)) {
                Logger.e(TAG, "mac address is empty!!!");
                return null;
            }
            macAddr = macAddr.replaceAll(":", "");
            return macAddr;
        }
        return null;
    }

    /**
     * Maps NetworkInfo.getSubtype() codes to the NETWORK_CELL_* generation numbers: for example,
     * subtype 13 yields 4 and subtype 20 yields 5. Codes without a case fall back to the subtype
     * name, where "TD-SCDMA", "WCDMA" or "CDMA2000" in any letter case count as 3 and anything
     * else as 0.
     */
    private static int getMoblieDataNetType(@NonNull NetworkInfo netInfo) {
        int type = 0;
        Logger.d(TAG, "getSubtype = " + netInfo.getSubtype());
        int subType = netInfo.getSubtype();
        switch (subType) {
            case 1: {
                type = 2;
                break;
            }
            case 3:
            case 6: {
                type = 3;
                break;
            }
            case 8:
            case 9:
            case 10: {
                type = 3;
                break;
            }
            case 4: {
                type = 2;
                break;
            }
            case 13: {
                type = 4;
                break;
            }
            case 2: {
                type = 2;
                break;
            }
            case 5:
            case 12:
            case 14:
            case 15: {
                type = 3;
                break;
            }
            case 20: {
                type = 5;
                break;
            }
            case 7: {
                type = 2;
                break;
            }
            case 11: {
                type = 2;
                break;
            }
            default: {
                String subTypeName = netInfo.getSubtypeName();
                if (subTypeName.equalsIgnoreCase("TD-SCDMA") || subTypeName.equalsIgnoreCase("WCDMA") || subTypeName.equalsIgnoreCase("CDMA2000")) {
                    type = 3;
                } else {
                    type = 0;
                }
            }
        }
        return type;
    }

    /**
     * Returns 1 for an available Wi-Fi network, 0 for an available mobile network and -1 for
     * everything else. That includes a null context, no active network and Ethernet. These codes
     * are separate from the NETWORK_* constants.
     */
    public static int getNetWorkConnectionType(Context context) {
        if (context == null) {
            return -1;
        }
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null) {
            return -1;
        }
        if (isWifiNetworkAvailable(info)) {
            return 1;
        }
        if (isMobileNetworkAvailable(info)) {
            return 0;
        }
        return -1;
    }

    /**
     * Uses the same codes as getNetWorkConnectionType, except that an available Ethernet network
     * also counts as 1.
     */
    public static int getNetWorkConnectionTypeIgnoreEthernet(Context context) {
        if (context == null) {
            return -1;
        }
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null) {
            return -1;
        }
        if (isWifiNetworkAvailable(info) || isEthernetNetworkAvailable(info)) {
            return 1;
        }
        if (isMobileNetworkAvailable(info)) {
            return 0;
        }
        return -1;
    }

    /**
     * For a mobile network the result is the type, subtype and subtype name joined by "|",
     * starting for example "0|13|"; other types give only the type number. No active network, or
     * one that is unavailable, gives an empty string.
     */
    public static String getNetWorkTypeForReportingEvent(@NonNull Context context) {
        NetworkInfo mNetworkInfo = getActiveNetworkInfo(context);
        if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
            StringBuilder netType = new StringBuilder();
            if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                netType.append(mNetworkInfo.getType());
                netType.append("|");
                netType.append(mNetworkInfo.getSubtype());
                netType.append("|");
                netType.append(mNetworkInfo.getSubtypeName());
            } else {
                netType.append(mNetworkInfo.getType());
            }
            return netType.toString();
        }
        return "";
    }

    /**
     * Returns NETWORK_WIFI for Wi-Fi, a generation code from getMoblieDataNetType for mobile, and
     * NETWORK_CONNECTION_UNKNOWN otherwise. Ethernet never yields NETWORK_ETHERNET here; it falls
     * to NETWORK_CONNECTION_UNKNOWN.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null && info.isAvailable()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_WIFI;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return getMoblieDataNetType(info);
            }
        }
        return NETWORK_CONNECTION_UNKNOWN;
    }

    /**
     * Works like getNetworkType, except that an available Ethernet network is reported as
     * NETWORK_WIFI.
     */
    public static int getNetworkTypeIgnoreEthernet(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null && info.isAvailable()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI ||
                    info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return NETWORK_WIFI;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return getMoblieDataNetType(info);
            }
        }
        return NETWORK_CONNECTION_UNKNOWN;
    }

    /**
     * 当前接入的 Active Network 是否具有某种 Capability
     *
     * @param connManager ConnectivityManager
     * @param capability NetworkCapabilities.NET_CAPABILITY_* 参考定义，编译版本 >= 23 可以使用
     * @return has or not
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static boolean hasCapability(@NonNull ConnectivityManager connManager, int capability) {
        // This method and hasTransport look up the active network again on each call, so the
        // answer reflects the moment of the call. Null capabilities give false.
        NetworkCapabilities nc = connManager.getNetworkCapabilities(connManager.getActiveNetwork());
        return nc != null && nc.hasCapability(capability);
    }

    /**
     * Checks the transport type of the active network's capabilities; null capabilities give
     * false.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static boolean hasTransport(@NonNull ConnectivityManager connManager, int transportType) {
        NetworkCapabilities nc = connManager.getNetworkCapabilities(connManager.getActiveNetwork());
        return nc != null && nc.hasTransport(transportType);
    }

    /**
     * Uses isConnectedOrConnecting, so a network that is still being set up counts as true; no
     * active network gives false.
     */
    public static boolean isActiveNetworkConnectedOrConnecting(Context context) {
        Logger.d(TAG, "=====isActiveNetworkConnected=====");
        boolean isAcitveNetworkConnected = false;
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null) {
            isAcitveNetworkConnected = info.isConnectedOrConnecting();
            Logger.d(TAG, "=====activeNetInfo isConnecting=====" + isAcitveNetworkConnected);
            Logger.d(TAG, "=====activeNetInfo isConnected=====" + info.isConnected());
        }
        return isAcitveNetworkConnected;
    }

    /**
     * A null context or a missing service is reported as not metered (false).
     */
    public static boolean isActiveNetworkMetered(Context context) {
        if (context == null) {
            Logger.e(TAG, "isActiveNetworkMetered: failed for context is null");
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            Logger.e(TAG, "isActiveNetworkMetered: ConnectivityManager is null");
            return false;
        }
        return connectivityManager.isActiveNetworkMetered();
    }

    /**
     * Reads the airplane-mode flag from Settings.System and treats a missing setting as 0 (off);
     * only the exact value 1 counts as on.
     */
    public static boolean isAirModeOn(Context context) {
        if (context == null) {
            return false;
        }
        ContentResolver localContentResolver = context.getContentResolver();
        if (localContentResolver == null) {
            return false;
        }
        int i = Settings.System.getInt(localContentResolver, "airplane_mode_on", 0);
        return i == 1;
    }

    /**
     * From API 23 the answer comes from the active network's cellular transport flag. Older
     * versions require the legacy NetworkInfo to be available and of mobile type.
     */
    public static boolean isCellular(@Nullable ConnectivityManager mgr) {
        if (mgr == null) {
            Logger.e(TAG, "isCellular: ConnectivityManager is null");
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return hasTransport(mgr, NetworkCapabilities.TRANSPORT_CELLULAR);
        }
        NetworkInfo active = getActiveNetworkInfo(mgr);
        return active != null && isMobileNetworkAvailable(active);
    }

    /**
     * Returns true only when the "ro.config.workerspace" property is "1" or "2". The default "0",
     * used when the property is missing, gives false. getLocalIpAddress relies on this to decide
     * whether to try its property path first.
     */
    public static boolean isDualSystem() {
        boolean ret = false;
        String ownerMode = SysProp.getSystemProperty("ro.config.workerspace", "0");
        if (StringUtils.equals("1", ownerMode) || StringUtils.equals("2", ownerMode)) {
            ret = true;
        }
        return ret;
    }

    /**
     * Unlike the Wi-Fi and mobile checks, this one also logs its result.
     */
    private static boolean isEthernetNetworkAvailable(@NonNull NetworkInfo info) {
        boolean ret;
        ret = info.isAvailable() && info.getType() == ConnectivityManager.TYPE_ETHERNET;
        Logger.i(TAG, "isEthernetNetworkAvailable = " + ret);
        return ret;
    }

    /**
     * Checks only the active network's type, not whether it is connected or available.
     */
    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            Logger.d(TAG, "is mobile network");
            return true;
        }
        Logger.d(TAG, "is not mobile network");
        return false;
    }

    private static boolean isMobileNetworkAvailable(@NonNull NetworkInfo info) {
        return info.isAvailable() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * From API 23 this only checks that the active network declares internet capability; older
     * versions require the legacy NetworkInfo to be connected.
     */
    public static boolean isNetWorkConnected(Context context) {
        if (context == null) {
            Logger.e(TAG, "isNetWorkConnected: failed for context is null");
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return hasCapability(connectivity, NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        // 这里通过 getActiveNetworkInfo() 获取当前激活的网路
        NetworkInfo activeInfo = getActiveNetworkInfo(connectivity);
        return activeInfo != null && activeInfo.isConnected();
    }

    /**
     * Matches isNetWorkConnected on API 23 and above, but older versions also accept a network
     * that is available and not yet connected.
     */
    public static boolean isNetworkAvailable(@Nullable ConnectivityManager mgr) {
        if (mgr == null) {
            Logger.e(TAG, "isNetworkAvailable: ConnectivityManager is null");
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return hasCapability(mgr, NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        NetworkInfo active = getActiveNetworkInfo(mgr);
        return active != null && (active.isConnected() || active.isAvailable());
    }

    /**
     * Returns true only when the active network is Wi-Fi and connected; a network that is merely
     * available or still connecting gives false.
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null) {
            Logger.w(TAG, "NetworkInfo is null!");
            return false;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
    }

    private static boolean isWifiNetworkAvailable(@NonNull NetworkInfo info) {
        return info.isAvailable() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Ethernet counts the same as Wi-Fi here, but the network must still be connected.
     */
    public static boolean isWifiOrEthernetConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null) {
            Logger.w(TAG, "NetworkInfo is null!");
            return false;
        }
        int netWorkType = info.getType();
        return (netWorkType == ConnectivityManager.TYPE_WIFI || netWorkType == ConnectivityManager.TYPE_ETHERNET) && info.isConnected();
    }

    /**
     * Reports whether the Wi-Fi radio is enabled, whether or not any network is connected.
     */
    public static boolean isWifiSwitchOn(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            Logger.e(TAG, "WifiManager is null!");
            return false;
        }
        return wifiManager.isWifiEnabled();
    }

    /**
     * Any RuntimeException from the platform call is logged and turned into null, so every caller
     * treats an error like having no active network.
     */
    @Nullable
    private static NetworkInfo getActiveNetworkInfo(@NonNull ConnectivityManager manager) {
        NetworkInfo activeNetworkInfo = null;
        try {
            activeNetworkInfo = manager.getActiveNetworkInfo();
        } catch (RuntimeException e) {
            Logger.e(TAG, "getActiveNetworkInfo error, message is " + e.getMessage());
        }
        return activeNetworkInfo;
    }

    /**
     * Turns a type code into a lowercase label. Codes without a case, including
     * NETWORK_CONNECTION_UNKNOWN, NETWORK_CELL_UNKNOWN and NETWORK_NEW_TYPE, give "unknown".
     */
    public static String getNetworkTypeString(int type) {
        switch (type) {
            case NetworkUtils.NETWORK_WIFI:
                return "wifi";
            case NetworkUtils.NETWORK_CELL_2G:
                return "2g";
            case NetworkUtils.NETWORK_CELL_3G:
                return "3g";
            case NetworkUtils.NETWORK_CELL_4G:
                return "4g";
            case NetworkUtils.NETWORK_CELL_5G:
                return "5g";
            case NetworkUtils.NETWORK_ETHERNET:
                return "ethernet";
            default:
                return "unknown";
        }
    }
}
