/*
 * Checks on a background thread whether the device can reach the server, and reports the answer on
 * the main thread through a CommonCallBack. A mobile data connection counts as working at once.
 * Otherwise a ping with a fresh keyword is tried. If it fails, the current Wi-Fi network and the
 * scanned, configured open networks are disabled, the check waits for a new connection, and it
 * pings once more. That last ping decides the result passed to the callback.
 */
package com.huawei.hiskytone.base.service.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.hiskytone.cloudwifi.servicelogic.CommonCallBack;
import com.huawei.hiskytone.cloudwifi.servicelogic.position.PositionProxy;
import com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.request.PingRequest;
import com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.request.PingResult;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.hicloud.base.utils.NetworkUtils;

import java.util.List;

/**
 * 网络状态检测类
 *
 */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    /**
     * 检测网络是否正常
     * 返回值通过异步回调返回，
     *
     * @param callback 返回true：网络可以正常使用，false：网络不正常，不能正常上网。
     * @see #createCheckTask(CommonCallBack)
     */
    public static void checkNetwork(CommonCallBack<Boolean> callback) {

        Runnable bgtask = createCheckTask(callback);
        GlobalExecutor.getInstance().execute(bgtask);
    }

    private static Runnable createCheckTask(final CommonCallBack<Boolean> callback) {
        final Runnable bgtask = new Runnable() {
            @Override
            public void run() {
                try {
                    // 首先检测数据网络是否正常
                    if (NetworkUtils.isMobileConnected(ContextUtils.getContext())) {
                        // A connected mobile network is accepted without pinging.
                        Logger.info("NetworkUtil", "isNetworkOk, gprs ok");
                        notifyCallback(true);
                        return;
                    }

                    // Reached only without a mobile connection; a successful ping means the
                    // current network works, and nothing is disabled.
                    if (pingServer()) {
                        Logger.info("NetworkUtil", "isNetworkOk, wifi ping ok");
                        notifyCallback(true);
                        return;
                    }
                    // The disabled state is saved to the Wi-Fi configuration, so these networks
                    // stay disabled after the check ends.
                    disableCurrentWifi();
                    disableConfiguredOpenNetworks();
                    // Gives the system 2000 ms to react to the disabled networks before
                    // waitForConnecting reads the connection state.
                    Thread.sleep(2000);
                    waitForConnecting();
                }
                catch (Exception e) {
                    // A failure while disabling or waiting is only logged; the final ping below
                    // still runs and decides the callback.
                    Logger.warn("NetworkUtil", "isNetworkOk, err:" + e.getMessage());
                }

                if (pingServer()) {
                    Logger.info("NetworkUtil", "isNetworkOk, last ping ok");
                    notifyCallback(true);
                }
                else {
                    Logger.info("NetworkUtil", "isNetworkOk, last ping fail");
                    notifyCallback(false);
                }
            }

            private void waitForConnecting() throws InterruptedException {
                ConnectivityManager conMgr = (ConnectivityManager) (ContextUtils.getContext()).getSystemService(
                        "connectivity");
                NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
                // With no active network, or one that is not CONNECTING, the method returns at
                // once without waiting.
                if (netInfo == null) {
                    return;
                }
                // 当网络在建立时，等待一段时间；否则直接返回
                NetworkInfo.State state = netInfo.getState();
                if (NetworkInfo.State.CONNECTING != state) {
                    return;
                }
                // count starts at 1 and stops before 6, so at most five 1000 ms sleeps, about five
                // seconds, are spent waiting for CONNECTED; a null network info also ends the
                // wait.
                int count = 1;
                while ((netInfo != null) && (NetworkInfo.State.CONNECTED != netInfo.getState()) && (
                        count < 6)) {
                    Thread.sleep(1000);
                    netInfo = conMgr.getActiveNetworkInfo();
                    count++;
                }
            }

            private void disableCurrentWifi() {
                Context context = ContextUtils.getContext();
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi.getConnectionInfo();
                if (info != null) {
                    // Only the network the device is connected to now is disabled, and
                    // saveConfiguration writes the change.
                    wifi.disableNetwork(info.getNetworkId());
                    wifi.saveConfiguration();
                }
            }

            private void disableConfiguredOpenNetworks() {
                // 禁用扫描到的、已配置的open网络
                Context context = ContextUtils.getContext();
                WifiManager manger = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                List<ScanResult> list = SysUtilsEx.getScanResults();
                List<WifiConfiguration> configs = manger.getConfiguredNetworks();
                // Nothing is disabled when the scan list is empty or the configured networks
                // cannot be read.
                if (list.isEmpty() || (configs == null)) {
                    return;
                }
                for (ScanResult result : list) {
                    Integer nid = findOpenNetworkId(result, configs);
                    if (nid != null) {
                        manger.disableNetwork(nid);
                        manger.saveConfiguration();

                        // The configuration list is read again after each change, so later matches
                        // see the updated states.
                        configs = manger.getConfiguredNetworks();
                    }
                }
            }

            private void notifyCallback(final boolean ok) {
                Context context = ContextUtils.getContext();
                // 前面ping的时候是后台线程，需要切回前台线程执行回调函数
                Handler mainHandler = new Handler(context.getMainLooper());
                Runnable notify = new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(ok);
                    }
                };
                mainHandler.post(notify);
            }

        };

        return bgtask;
    }

    private static String keyManagementOf(WifiConfiguration config) {
        StringBuilder name = new StringBuilder();
        name.append("");
        // Builds a space-separated list of the allowed key management names, e.g. " NONE" for an
        // open network; bit indexes past the known names show as "??".
        for (int k = 0; k < config.allowedKeyManagement.size(); k++) {
            if (config.allowedKeyManagement.get(k)) {
                name.append(" ");
                if (k < WifiConfiguration.KeyMgmt.strings.length) {
                    name.append(WifiConfiguration.KeyMgmt.strings[k]);
                }
                else {
                    name.append("??");
                }
            }
        }
        return name.toString();
    }


    private static Integer findOpenNetworkId(ScanResult result, List<WifiConfiguration> configs) {
        if ((result == null) || (configs == null)) {
            return null;
        }
        // A scan result counts as open when its capabilities mention none of PSK, WEP or EAP; it
        // then matches the first configured network with the same formatted SSID whose key
        // management includes NONE.
        if (!result.capabilities.contains("PSK") && !result.capabilities.contains("WEP")
                && !result.capabilities.contains("EAP")) {
            String linkDisplayName = Utils.formatSsid(result.SSID);
            for (WifiConfiguration config : configs) {
                String configDisplayName = Utils.formatSsid(config.SSID);
                String keyNames = keyManagementOf(config);

                if (linkDisplayName.equals(configDisplayName) && keyNames.contains("NONE")) {
                    return Integer.valueOf(config.networkId);
                }
            }
        }
        return null;
    }

    private static boolean pingServer() {
        // The keyword is the current time in milliseconds, and a reply counts only when it carries
        // this exact value back.
        String keyword = "" + System.currentTimeMillis();
        final PingRequest request = new PingRequest(keyword, PositionProxy.getInstance().isLocationAvailable());
        PingResult ret = request.requestPing();
        // A null result or a different keyword counts as a failed ping.
        if ((ret == null) || !keyword.equals(ret.getKeyword())) {
            return false;
        }
        return true;
    }

}
