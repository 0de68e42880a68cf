/*
 * Wraps the system WifiManager in one lazily created instance for scanning, reading the current
 * connection and managing saved network configurations. The scan and configuration lists, the SSID
 * and BSSID, and the numeric connection getters turn null results from the manager into empty
 * lists, empty strings or zero. Open networks are recognised the same way throughout: scan results
 * whose capabilities mention none of PSK, WEP or EAP, and saved configurations whose
 * key-management string contains NONE. Changes made through disableNetwork or removeNetwork are
 * followed by saveConfiguration. New open configurations get a priority one above the highest
 * saved priority.
 */
package com.huawei.cloudwifi.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.hiskytone.base.service.util.ScanResultComparatorByLevel;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.reflect.Reflect;
import com.huawei.hicloud.base.utils.ThreadUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class WifiAdmin {

    private static WifiAdmin instance;
    /**
     * Fetched from the shared application context when the instance is built, so that context must
     * be set before getInstance is first called.
     */
    private WifiManager wifiManager =
        (WifiManager)ContextUtils.getContext().getSystemService(Context.WIFI_SERVICE);

    private WifiAdmin() {

    }

    /**
     * Builds the instance under the class lock, so concurrent first calls still share one
     * WifiManager wrapper.
     */
    public static WifiAdmin getInstance() {
        synchronized (WifiAdmin.class) {
            if (null == instance) {
                instance = new WifiAdmin() {
                };
            }
            return instance;
        }
    }

    /**
     * 当前扫描到的wifi信息
     */
    public List<ScanResult> getScanResults() {
        List<ScanResult> list = null;
        // The manager call can throw when the app lacks the scan permission; the exception is
        // logged and then handled like a null result.
        try {
            list = wifiManager.getScanResults();
        } catch (Exception ex) {
            Logger.e("WifiAdmin", "getScanResults exception no perm:" + ex.getMessage());
        }
        // Normalised to an empty list so callers such as isCurrentNetworkOpen and
        // disableOpenNetworks can iterate without null checks.
        if (list == null) {
            list = new ArrayList<ScanResult>(0);
        }

        return list;
    }

    /**
     * 当前连接的wifi信息
     */
    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    /**
     * 开始一次wifi扫描
     */
    public boolean startScan() {
        return wifiManager.startScan();
    }

    /**
     * 是否成功打开或者关闭wifi
     *
     * @param open 是否打开wifi
     */
    public boolean setWifiEnabled(boolean open) {
        return wifiManager.setWifiEnabled(open);
    }

    /**
     * 是否使用Wifi热点
     */
    public boolean isWifiApEnabled() {
        // isWifiApEnabled is looked up by name on WifiManager; a null result from the reflective
        // invocation is reported as false.
        final Method m = Reflect.findMethod(WifiManager.class, "isWifiApEnabled");
        Boolean retValue = (Boolean) Reflect.invokeMethod(wifiManager, m);
        Logger.i("WifiAdmin", "isWifiApEnabled ret:" + retValue);
        return retValue != null ? retValue : false;
    }

    public int getWifiState() {
        return wifiManager.getWifiState();
    }

    /**
     * 判断wifi是否连接
     */
    public boolean isWifiConnected() {
        boolean res;

        // Asks ConnectivityAdmin for the Wi-Fi-type network rather than WifiManager, so the answer
        // reflects connection state, not whether Wi-Fi is switched on.
        NetworkInfo ni = ConnectivityAdmin.getInstance().getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (ni == null) {
            res = false;
            Logger.i("WifiAdmin", "isWifiC s:" + res);
        } else {
            res = ni.isConnected();
            Logger.i("WifiAdmin", "isWifiC s:" + res);
        }
        return res;
    }

    /**
     * 当前连接的wifi名称
     */
    public String getSsid() {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String ssid = "";
        if (wifiInfo == null) {
            ssid = "";
        } else {
            if (TextUtils.isEmpty(wifiInfo.getSSID())) {
                ssid = "";
            } else {
                ssid = wifiInfo.getSSID();
                // Every double quote is stripped, so a reported "Home" becomes Home; a missing or
                // empty SSID gives an empty string.
                ssid = ssid.replace("\"", "");
            }
        }
        return ssid;
    }

    /**
     * 当前连接的wifi bssid
     */
    public String getBssid() {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String bssid = "";
        if (wifiInfo == null) {
            bssid = "";
        } else {
            if (TextUtils.isEmpty(wifiInfo.getBSSID())) {
                bssid = "";
            } else {
                bssid = wifiInfo.getBSSID();
            }
        }
        return bssid;
    }

    /**
     * 当前连接wifi 信号强度
     */
    public int getRssi() {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int signal = 0;
        // Returns 0 when there is no connection info, and the IP-address and link-speed getters
        // below do the same.
        if (wifiInfo == null) {
            signal = 0;
        } else {
            signal = wifiInfo.getRssi();
        }
        return signal;
    }

    /**
     * 当前连接wifi Ip地址
     */
    public int getIpAddress() {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = 0;
        if (wifiInfo == null) {
            ipAddress = 0;
        } else {
            // The address comes back packed into an int; WifiUtils.ipToString turns such a value
            // into dotted form.
            ipAddress = wifiInfo.getIpAddress();
        }
        return ipAddress;
    }

    /**
     * 当前连接wifi的连接速度
     */
    public int getLinkSpeed() {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int linkSpeed = 0;
        if (wifiInfo == null) {
            linkSpeed = 0;
        } else {
            linkSpeed = wifiInfo.getLinkSpeed();
        }
        return linkSpeed;
    }

    /**
     * 是否成功保存 wifi 相关全局配置信息
     */
    public boolean saveConfiguration() {
        return wifiManager.saveConfiguration();
    }

    /**
     * wifi是否已启用
     *
     * @return true wifi 已经启动，false wifi没有启动
     */
    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    /**
     * 当前连接的wifi是否是开放网络
     */
    public boolean isCurrentNetworkOpen() {
        WifiInfo info = getConnectionInfo();
        if (info != null) {
            String currentSsid =
                WifiUtils.removeQuotes(info.getSSID());
            List<ScanResult> scanResults = getScanResults();
            // The first scan result with the same unquoted SSID and the same BSSID decides the
            // answer; if none matches, the network is reported as not open.
            for (ScanResult result : scanResults) {
                if (currentSsid.equals(WifiUtils.removeQuotes(result.SSID))
                    && info.getBSSID().equals(result.BSSID)) {
                    // Open means the advertised capabilities mention none of PSK, WEP or EAP, the
                    // same test findOpenNetworkId applies.
                    if (!result.capabilities.contains("PSK") && !result.capabilities.contains("WEP")
                        && !result.capabilities.contains("EAP")) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } else {
            Logger.i("WifiAdmin", "get connection info err");
        }
        return false;
    }

    /**
     * 获取已保存的配置信息
     */
    private List<WifiConfiguration> getConfiguredNetworks() {
        // A null list from the manager becomes an empty one so the loops below can run
        // unconditionally.
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs == null) {
            configs = new ArrayList<WifiConfiguration>(0);
        }
        return configs;
    }

    /**
     * 禁用已保存的、扫描到的开放网络
     */
    public void disableOpenNetworks() {
        List<ScanResult> scanResults = getScanResults();
        List<WifiConfiguration> configs = getConfiguredNetworks();
        // Each scan result is matched against the saved configurations. After a disable and save,
        // the list is fetched again so later matches see the updated configuration state.
        for (ScanResult result : scanResults) {
            Integer id = findOpenNetworkId(result, configs);
            if (id != null) {
                Logger.d("WifiAdmin",
                    "a disable:" + wifiManager.disableNetwork(id) + " save:" + wifiManager.saveConfiguration());
                configs = getConfiguredNetworks();
            }
        }
    }

    /**
     * Disables the saved configuration behind the current connection by its network id and saves
     * the change; nothing happens when there is no connection info.
     */
    public void disableCurrentNetwork() {
        WifiInfo info = getConnectionInfo();
        if (info != null) {
            Logger.d("WifiAdmin",
                "disable:" + wifiManager.disableNetwork(info.getNetworkId()) + " save:" + wifiManager
                    .saveConfiguration());
        }
    }

    /**
     * 是否已经存在此开放的网络
     */
    private static Integer findOpenNetworkId(ScanResult result,
        List<WifiConfiguration> configs) {
        // Only scan results that advertise none of PSK, WEP or EAP are considered. For those, the
        // first saved configuration with the same unquoted SSID and NONE in its key-management
        // string supplies the id; otherwise the result is null.
        if (!result.capabilities.contains("PSK") && !result.capabilities.contains("WEP")
            && !result.capabilities.contains("EAP")) {
            String ssid = WifiUtils.removeQuotes(result.SSID);
            for (WifiConfiguration config : configs) {
                String idStr = WifiUtils.removeQuotes(config.SSID);
                String keyManagement = WifiUtils.getKeyManagement(config);
                if (ssid.equals(idStr) && keyManagement.contains("NONE")) {
                    return config.networkId;
                }
            }
        }
        return null;
    }

    /**
     * 通过ssid 移除配置信息
     */
    public void removeNetworkBySsid(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            Logger.i("WifiAdmin", "ssid is empty");
            return;
        }
        List<WifiConfiguration> configs = getConfiguredNetworks();
        if (configs.isEmpty()) {
            Logger.i("WifiAdmin", "wifi configs is empty");
            return;
        }
        // Quotes are removed from the argument as well, so quoted and bare SSIDs both match.
        ssid = WifiUtils.removeQuotes(ssid);
        for (WifiConfiguration config : configs) {
            String idStr = WifiUtils.removeQuotes(config.SSID);
            String keyManagement = WifiUtils.getKeyManagement(config);
            // Matching open configurations are removed, and every other saved configuration is
            // enabled without disabling the rest. A single save follows the loop.
            if (ssid.equals(idStr) && keyManagement.contains("NONE")) {
                boolean res = wifiManager.removeNetwork(config.networkId);
                Logger.i("WifiAdmin",
                    "removeNetworkBySsid remove networkId:" + config.networkId + " ret:" + res);
            } else {
                boolean res = wifiManager.enableNetwork(config.networkId, false);
                Logger.d("WifiAdmin",
                    "removeNetworkBySsid enable networkId:" + config.networkId + " ret:" + res);
            }
        }
        wifiManager.saveConfiguration();
    }

    /**
     * 获取排序后的扫描结果
     */
    public List<ScanResult> getSortedScanResults() {
        List<ScanResult> scanResults = getScanResults();
        List<ScanResult> augmentedScanResults;
        if (scanResults.isEmpty()) {
            Logger.d("WifiAdmin", "scanResults is empty");
            augmentedScanResults = new ArrayList<ScanResult>(0);
        } else {

            // The non-empty list goes through SysUtilsEx.prepareScanResults, and the returned list
            // is sorted with ScanResultComparatorByLevel; an empty scan skips both steps.
            augmentedScanResults = SysUtilsEx.prepareScanResults(scanResults);

            Collections.sort(augmentedScanResults, new ScanResultComparatorByLevel());
        }
        return augmentedScanResults;
    }

    /**
     * 获取比当前已保存网络最大优先级高一级的优先级
     */
    public int getMaxPriority() {
        // Starts at 1, so with no saved networks, or only priorities of 1 or below, the result is
        // 2; with saved priorities 3 and 7 the maximum 7 becomes 8.
        int priority = 1;
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null && configs.size() > 0) {
            for (WifiConfiguration config : configs) {
                if (config.priority > priority) {
                    priority = config.priority;
                }
            }
        }
        // The increment is skipped at Integer.MAX_VALUE so the result cannot wrap to a negative
        // value.
        if (priority < Integer.MAX_VALUE) {
            ++priority;
        }
        Logger.i("WifiAdmin", "get wifi max priority:" + priority);
        return priority;
    }

    /**
     * 获取已经存在的配置信息
     */
    public WifiConfiguration getConfigurationBySsid(String ssid) {
        // Saved SSIDs are compared in quoted form, so the argument is wrapped first; the match is
        // exact and the first match wins.
        ssid = WifiUtils.addQuotes(ssid);
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (configuredNetworks != null) {
            for (WifiConfiguration config : configuredNetworks) {
                if (ssid.equals(config.SSID)) {
                    return config;
                }
            }
        }
        return null;
    }

    /**
     * Builds an open configuration with a quoted SSID, NONE as the key-management bit set here,
     * and the next priority from getMaxPriority.
     */
    private WifiConfiguration createConfiguration(String ssid) {
        WifiConfiguration configuration = new WifiConfiguration();
        configuration.SSID = WifiUtils.addQuotes(ssid);
        configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        configuration.priority = WifiAdmin.getInstance().getMaxPriority();

        return configuration;
    }

    /**
     * wifi网络添加或更新配置
     */
    public int addOrUpdateNetwork(String ssid) {
        WifiConfiguration config = createConfiguration(ssid);
        int mNetworkId;
        // If a configuration with this SSID already exists, its network id is reused so
        // updateNetwork changes it in place; otherwise addNetwork creates a new one. Either way
        // the id returned by the manager is passed back.
        WifiConfiguration existedConfig = WifiAdmin.getInstance().getConfigurationBySsid(ssid);
        if (existedConfig != null) {
            config.networkId = existedConfig.networkId;
            mNetworkId = wifiManager.updateNetwork(config);
            Logger.i("WifiAdmin", "update mNetworkId:" + mNetworkId);
        } else {
            mNetworkId = wifiManager.addNetwork(config);
            Logger.i("WifiAdmin", "add mNetworkId:" + mNetworkId);
        }
        return mNetworkId;
    }

    /**
     * 启动wifi
     */
    public boolean enableWifi() {
        if (!wifiManager.isWifiEnabled()) {
            boolean ret = wifiManager.setWifiEnabled(true);
            if (ret) {
                Logger.i("WifiAdmin", "openW b");
                // After a successful request, the calling thread sleeps in 500 ms steps while the
                // state is still enabling, so the method returns only once the state has left
                // enabling.
                while (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {
                    ThreadUtils.sleep(500);
                }
                Logger.i("WifiAdmin", "openW e");
            }
            return ret;
        }
        // Wi-Fi that is already enabled counts as success without a new request.
        return true;
    }

    /**
     * 是否将某个配置项生效
     */
    public boolean enableNetwork(int networkId, boolean disableOthers) {
        return wifiManager.enableNetwork(networkId, disableOthers);
    }
}
