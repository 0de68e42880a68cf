/*
 * Answers connectivity questions through Android system services: whether any network or the
 * active one is connected, whether the active one is Wi-Fi or mobile, whether airplane mode or the
 * Wi-Fi hotspot is on, and which local IP address the device uses. Most checks take a Context and
 * answer false when it or the service is missing; the no-argument forms take the application
 * context from ContextUtils. getLocalIpAddress works in order: a system property on dual systems,
 * the NetworkInterface enumeration, then, from Android 6, the active network's link addresses,
 * keeping only an address found in both lists. The wrappers at the end forward unchanged.
 */
package com.huawei.skytone.framework.utils;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemProperties;
import android.provider.Settings;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.reflect.Reflect;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;

/**
 * 网络情况判断相关方法
 */
public abstract class NetworkUtils {
    /**
     * Log tag used by every log call in this class.
     */
    private static final String TAG = "NetworkUtils";

    /**
     * access permission: ACCESS_NETWORK_STATE
     * 
     * @return whether the network is connected
     */
    public static boolean isNetworkConnected() {
        // Same check as hasConnectedNetwork, using the application context from ContextUtils.
        return hasConnectedNetwork(ContextUtils.getApplicationContext());
    }

    /**
     * access permission: ACCESS_NETWORK_STATE
     * 
     * @param context context
     * @return whether the network is connected
     */
    public static boolean hasConnectedNetwork(Context context) {
        if (context == null) {
            Logger.error(TAG, "isNetWorkConnected fail context is null");
            return false;
        }
        // Casts through ClassCastUtils; a null result below falls back to false.
        ConnectivityManager manager = com.huawei.hicloud.base.utils.ClassCastUtils.cast(
            context.getSystemService(Context.CONNECTIVITY_SERVICE), ConnectivityManager.class);
        if (manager == null) {
            Logger.error(TAG, "isNetWorkConnected fail fwk .manager is null!!");
            return false;
        }
        // All networks are checked first, and the active network is a second source; either one
        // connected gives true.
        return isAllNetworkConnected(manager) || isActiveNetworkConnected(manager);
    }

    private static boolean isAllNetworkConnected(ConnectivityManager manager) {
        // Every network the manager knows is checked; null entries and null infos are skipped.
        Network[] netWork = manager.getAllNetworks();
        for (Network network : netWork) {
            if (network == null) {
                Logger.buildHeader(TAG, "network is null");
                continue;
            }
            NetworkInfo networkInfo = manager.getNetworkInfo(network);
            if (networkInfo == null) {
                Logger.buildHeader(TAG, "network info is null");
                continue;
            }
            // Returns on the first network in state CONNECTED.
            if (getStateConnected(networkInfo)) {
                Logger.info(TAG, "getAllNetworks isAllNetWorkConnected has network connected !");
                return true;
            }
        }
        return false;
    }

    private static boolean isActiveNetworkConnected(ConnectivityManager manager) {
        boolean isConnected = false;
        // getActiveNetworkInfo can return null; getStateConnected treats that as not connected.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (getStateConnected(networkInfo)) {
            Logger.info(TAG, "isActiveNetworkConnected has network connected !!");
            isConnected = true;
        }
        return isConnected;
    }

    private static boolean getStateConnected(NetworkInfo networkInfo) {
        // Only CONNECTED counts; CONNECTING and other states give false.
        return networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * access permission: ACCESS_NETWORK_STATE
     *
     * @return whether the network is connected
     */
    public static boolean isActiveNetworkConnectedNow() {
        Logger.buildHeader(TAG, "=====isActiveNetworkConnected=====");
        boolean flag = false;
        NetworkInfo activeNetInfo = getActiveNetworkInfoNow();
        if (activeNetInfo != null) {
            // isConnectedOrConnecting, so this is true while a connection is still being set up,
            // unlike hasConnectedNetwork.
            flag = activeNetInfo.isConnectedOrConnecting();
            Logger.buildHeader(TAG, "=====activeNetInfo isConnecting=====" + flag);
            Logger.buildHeader(TAG, "=====activeNetInfo isConnected=====" + activeNetInfo.isConnected());
        }
        return flag;
    }

    /**
     * Returns null when no application context is available.
     */
    public static NetworkInfo getActiveNetworkInfoNow() {
        Context context = ContextUtils.getApplicationContext();
        if (context != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return connectivityManager.getActiveNetworkInfo();
        }
        return null;
    }

    /**
     * access permission: ACCESS_NETWORK_STATE
     * 
     * @param context context
     * 
     * @return whether the network is connected by WIFI
     *
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            Logger.error(TAG, "context is null!");
            return false;
        }
        boolean result = false;
        ConnectivityManager manager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            Logger.error(TAG, "manager is null!");
            return false;
        }
        NetworkInfo i = manager.getActiveNetworkInfo();
        if (i == null) {
            Logger.warn(TAG, "i is null!");
            return false;
        }
        // The active network must be Wi-Fi and connected; a Wi-Fi network still connecting gives
        // false.
        if (i.getType() == ConnectivityManager.TYPE_WIFI && i.isConnected()) {
            result = true;
        }
        return result;
    }

    /**
     * 是否为移动网络
     *
     * @param context context
     * @return boolean
     */
    public static boolean isMobileNetwork(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // 当前是否使用移动网络
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        // Only the type is checked, so an active mobile network that is not yet connected still
        // gives true.
        if (null != info && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            Logger.buildHeader(TAG, "is mobile network");
            return true;
        } else {
            Logger.buildHeader(TAG, "is not mobile network");
            return false;
        }
    }

    /**
     * isAirplaneMode
     * 
     * @param context context
     * @return boolean
     */
    public static boolean isAirplaneModeOn(Context context) {
        if (context == null) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            return false;
        }
        // Reads 0 when the setting is absent; only the value 1 means airplane mode is on.
        int airplaneMode = Settings.System.getInt(resolver, Settings.System.AIRPLANE_MODE_ON, 0);
        return airplaneMode == 1;
    }

    /**
     * get the device IP address
     * 
     * @param ctx Context
     * @return the IP string
     */
    public static String getLocalIpAddress(Context ctx) {
        if (NetworkUtils.isDualSystem2()) {
            Logger.buildHeader(TAG, "dual system, get ip address");
            // On a dual system a non-empty value of this property is returned as is, skipping
            // every interface check below.
            String realIp = SystemProperties.get("radio.real.address", "");
            if (!StringUtils.isEmpty(realIp)) {
                return realIp;
            }
        }

        ArrayList<String> ipList = getLocalIpAddressList();
        // No usable interface address means null, before the Android version is even checked.
        if (ipList.size() <= 0) {
            Logger.buildHeader(TAG, "failed to get local ip list (SDK)");
            return null;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // if system level is lower than Android 6, use the SDK to get IP
            Logger.buildHeader(TAG, "low android version: " + Build.VERSION.SDK_INT);
            // Below Android 6 the first address in interface enumeration order is returned.
            return ipList.get(0);
        } else {
            // if system level is upper than Android 6, use the system API to get IP
            ArrayList<String> sysIpList = getSystemLocalIpList(ctx);
            // An empty list from the active network also gives null.
            if (sysIpList.size() <= 0) {
                Logger.buildHeader(TAG, "failed to get local ip list (SYS API)");
                return null;
            }

            // compare the two IP list
            for (String ip : ipList) {
                for (String sysip : sysIpList) {
                    if (ip.equals(sysip)) {
                        return ip;
                    }
                }
            }
            // No address in common means null.
            return null;
        }
    }

    /**
     * Collects non-loopback, non-link-local addresses from every interface whose name does not
     * contain "wlan".
     */
    private static ArrayList<String> getLocalIpAddressList() {
        ArrayList<String> ipList = new ArrayList<String>(4);

        try {
            Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();
            if (netInterfaces == null) {
                return ipList;
            }
            while (netInterfaces.hasMoreElements()) {
                NetworkInterface netInterface = netInterfaces.nextElement();
                // The null check below runs first, so toLowerCase is only called on a non-null
                // name.
                String curIfName = netInterface.getDisplayName();
                // ignore wlan interface
                if (netInterface.getDisplayName() == null
                    || curIfName.toLowerCase(Locale.US).contains("wlan")) {
                    Logger.buildHeader(TAG, "interface name: " + netInterface.getDisplayName());
                    continue;
                }

                Enumeration<InetAddress> ips = netInterface.getInetAddresses();
                while (ips.hasMoreElements()) {
                    InetAddress ip = ips.nextElement();
                    if (!ip.isLoopbackAddress() && !ip.isLinkLocalAddress()) {
                        // The scope suffix is stripped so these strings compare equal to the
                        // system list in getLocalIpAddress.
                        ipList.add(stripIpv6ScopeId(ip.getHostAddress()));
                    }
                }
            }
        } catch (SocketException e) {
            Logger.error(TAG, "NetworkUtils get ip address SocketException: ");
        }
        return ipList;
    }

    /**
     * getLocalIpAddress only calls this when SDK_INT is at least M.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static ArrayList<String> getSystemLocalIpList(Context ctx) {
        ArrayList<String> ipList = new ArrayList<String>(4);

        if (ctx == null) {
            return ipList;
        }
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return ipList;
        }
        Network activityNetWork = manager.getActiveNetwork();
        LinkProperties linkProperties = manager.getLinkProperties(activityNetWork);
        // With no link properties for the active network the list stays empty, and
        // getLocalIpAddress returns null.
        if (linkProperties == null) {
            return ipList;
        }
        // Takes every link address of the active network, IPv4 and IPv6, with no loopback or
        // link-local filter.
        Iterator<LinkAddress> it = linkProperties.getLinkAddresses().iterator();
        while (it.hasNext()) {
            LinkAddress ipInfo = it.next();
            // Stripped the same way as the interface addresses, so the two lists compare by plain
            // address.
            ipList.add(stripIpv6ScopeId(ipInfo.getAddress().getHostAddress()));
        }
        return ipList;
    }

    /**
     * translate IPv6 address to fixed string, where removing the interface name.<br/>
     * e.g.: "fe80::1%rmnet_data2 -> fe80::1"
     * 
     * @param ipv
     *            the original IP string
     * @return the stripped IP string
     */
    private static String stripIpv6ScopeId(String ipv) {
        if (null == ipv) {
            return null;
        }

        // An address with no '%', such as "2001:db8::1", is returned unchanged.
        int cutPos = ipv.indexOf('%');
        if (cutPos < 0) {
            return ipv;
        }
        return ipv.substring(0, cutPos);
    }

    /**
     * is dual system for phone
     * 
     * @return true, is dual system
     */
    public static boolean isDualSystem2() {
        // ro.config.workerspace is "1" or "2" on a dual system
        String dualSysWorkSpace = SystemProperties.get("ro.config.workerspace", "0");
        // Any other value, including the default "0" when the property is unset, means not dual.
        if (StringUtils.isEqual("1", dualSysWorkSpace) || StringUtils.isEqual("2", dualSysWorkSpace)) {
            return true;
        }
        return false;
    }

    /**
     * 判断当前热点是否开启
     *
     * @return true , 开启
     */
    public static boolean isWifiApEnabled() {
        // Stays 0 when the reflective call returns null, which reads as disabled.
        int wifiApState = 0;
        WifiManager wifimanager = (WifiManager) ContextUtils.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifimanager == null) {
            Logger.error(TAG, "wifiManager is null !");
            return false;
        }
        // getWifiApState is looked up by name on the manager's runtime class; if it is not found
        // the answer is false.
        Method method = Reflect.findMethod(wifimanager.getClass(), "getWifiApState");
        if (method == null) {
            Logger.error(TAG, "getWifiApState is null !");
            return false;
        }
        // The result is cast to Integer and compared with 13 below.
        Integer result = (Integer) Reflect.invokeMethod(wifimanager, method);
        if (result != null) {
            wifiApState = result.intValue();
        }

        // 13: hotspot enabled state
        if (wifiApState == 13) {
            Logger.info(TAG, "getWifiApState ap state is enable !");
            return true;
        }

        return false;
    }

    /*
     * The forms the callers use; each goes to the method written above it for the same job.
     */
    public static boolean isWifiConnected2(Context context) {
        // Same as isWifiConnected.
        return isWifiConnected(context);
    }

    public static boolean hasConnectedNetwork2(Context context) {
        // Same as hasConnectedNetwork.
        return hasConnectedNetwork(context);
    }

    public static boolean isMobileNetwork2(Context context) {
        // Same as isMobileNetwork.
        return isMobileNetwork(context);
    }

    public static boolean isNetworkAvailable() {
        // Uses the application context, like isNetworkConnected.
        return isNetworkConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        // Same check as hasConnectedNetwork.
        return hasConnectedNetwork(context);
    }

    public static boolean isNetworkUsable(Context context) {
        // Same check as hasConnectedNetwork.
        return hasConnectedNetwork(context);
    }

    public static boolean isConnected(Context context) {
        // Same check as hasConnectedNetwork.
        return hasConnectedNetwork(context);
    }

    public static String getIpAddress() {
        // Uses the application context from ContextUtils.
        return getLocalIpAddress(ContextUtils.getApplicationContext());
    }

    public static boolean isDualSystem() {
        // Same as isDualSystem2.
        return isDualSystem2();
    }

    public static boolean isHotspotOn() {
        // Same as isWifiApEnabled.
        return isWifiApEnabled();
    }
}
