/*
 * Keeps a process-wide list of DNS servers parsed from a JSON config. When enabled, it rewrites a
 * URL so that its host is replaced by an IP from the server that matches the host. update clears
 * and rebuilds the list, dropping null, expired, host-less and IP-less entries. resolveUrl reads
 * the current IP of the matched server, and switchToNext moves that server on from a used IP, or
 * back to its first IP once expired. Every public method synchronizes on the single instance, and
 * resolveUrl returns its input unchanged until setEnabled(true) is called.
 */
package com.huawei.skytone.framework.dns;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DNS 的解析切换工具类
 */
public class DnsSwitcher {
    private static final String TAG = "DnsSwitcher";

    private static final DnsSwitcher INSTANCE = new DnsSwitcher();

    private final List<DnsServer> servers = new ArrayList<DnsServer>();
    /**
     * Off by default; calling update does not turn rewriting on.
     */
    private boolean enabled = false;

    private DnsSwitcher() {
    }

    public static DnsSwitcher getInstance() {
        return INSTANCE;
    }

    /**
     * 更新dns服务器列表
     *
     * @param data dns服务器列表json字符串
     */
    public synchronized void update(String data) {
        Logger.debug(TAG, "update start");
        // The list is cleared first, so a null, empty or unparsable payload leaves no servers at
        // all rather than keeping the previous ones.
        servers.clear();
        List<DnsConfigInfo> newConfig = parseConfig(data);
        List<DnsServer> newServers = new ArrayList<DnsServer>();
        for (DnsConfigInfo config : newConfig) {
            if (isValid(config)) {
                newServers.add(new DnsServer(config));
            } else {
                Logger.error(TAG, (Object) "DNS config data is not valid. Please check!");
            }
        }
        servers.addAll(newServers);
        Logger.info(TAG, "DNS config data has been updated successfully.");
    }

    /**
     * 解析DNS更新的配置信息
     *
     * @param data DNS更新的配置信息json字符串
     * @return dns配置信息列表
     */
    private ArrayList<DnsConfigInfo> parseConfig(String data) {
        ArrayList<DnsConfigInfo> configs = new ArrayList<DnsConfigInfo>();
        if (TextUtils.isEmpty(data)) {
            Logger.info(TAG, "dns config data is empty");
            return configs;
        }

        try {
            JSONObject json = new JSONObject(data);
            // The data member is a string that itself holds a JSON array. Each element is passed
            // to DnsConfigInfo.create along with the one top-level expire value.
            JSONArray dataAry = new JSONArray(json.getString("data"));

            for (int i = 0, count = dataAry.length(); i < count; i++) {
                configs.add(DnsConfigInfo.create(dataAry.getString(i), json.getLong("expire")));
            }
        } catch (JSONException e) {
            Logger.error(TAG, (Object) "decode dns list JSONException");
            Logger.debug(TAG, "decode dns list JSONException: " + e.getMessage());
        }
        return configs;
    }

    /**
     * 设置dns解析开关
     *
     * @param enabled 开关
     */
    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 查找DNS列表中可以提供取url中host对应IP地址的服务器执行解析
     *
     * @param urlString 待解析url字符串
     * @return 解析后url字符串
     */
    public synchronized String resolveUrl(String urlString) {
        if (!enabled) {
            Logger.info(TAG, "DnsSwitch is closed");
            return urlString;
        }

        DnsServer server = findServer(urlString);
        if (server == null) {
            return urlString;
        }

        URL url;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            Logger.error(TAG, (Object) ("Failed to replace host. The" + " url format is incorrect. Please check!"));
            return urlString;
        }

        if (TextUtils.isEmpty(url.getHost())) {
            Logger.error(TAG, (Object) "resolve failed, host is null");
            return urlString;
        }

        String ip = server.getIp();
        boolean hasPort = url.getPort() != -1;
        return hasPort
                ? String.format("%s://%s:%s%s", url.getProtocol(), ip, url.getPort(), url.getFile())
                : String.format("%s://%s%s", url.getProtocol(), ip, url.getFile());
    }

    /**
     * 切换当前使用的DNS服务器IP
     *
     * @param urlString 已使用的urlString
     * @param ipUsed    已使用服务器的ip
     */
    public synchronized void switchToNext(String urlString, String ipUsed) {
        // An empty list returns early, before the URL is parsed.
        if (servers.size() == 0) {
            Logger.warn(TAG, "switchToNext stopped, server list is empty");
            return;
        }

        DnsServer server = findServer(urlString);
        if (server == null) {
            Logger.error(TAG, (Object) "switchToNext failed, dns server is null");
            return;
        }

        // A server still within its expiry gets ipUsed through DnsServer.switchToNext; an expired
        // one is reset with switchToFirst instead.
        if (!server.isExpired()) {
            Logger.debug(TAG, "switchToNext start");
            server.switchToNext(ipUsed);
            return;
        }

        Logger.debug(TAG, "expired, switch to first");
        server.switchToFirst();
    }

    /**
     * 校验dns配置信息
     *
     * @param dnsConfigInfo dns配置信息
     * @return 是否合法
     */
    private boolean isValid(DnsConfigInfo dnsConfigInfo) {
        if (dnsConfigInfo == null) {
            Logger.error(TAG, (Object) "The parameter dnsConfigInfo is null!");
            return false;
        }

        // Expiry is compared as epoch milliseconds, and an entry whose time equals now already
        // counts as expired.
        if (dnsConfigInfo.getExpireTime() <= System.currentTimeMillis()) {
            Logger.error(TAG, (Object) "Current DNS config data has expired.");
            return false;
        }

        if (dnsConfigInfo.getHost() == null || dnsConfigInfo.getHost().isEmpty()) {
            Logger.error(TAG, (Object) "DNS host is null or empty.");
            return false;
        }

        if (dnsConfigInfo.getIpList() == null || dnsConfigInfo.getIpList().isEmpty()) {
            Logger.error(TAG, (Object) "DNS config data doesn't have any ip");
            return false;
        }

        return true;
    }

    /**
     * 根据urlString查找可提供IP地址的服务器
     *
     * @param urlString 待解析url字符串
     * @return DNS 服务器
     */
    private synchronized DnsServer findServer(String urlString) {
        URL url;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            Logger.error(TAG, (Object) "The url format is incorrect. Please check!");
            return null;
        }

        if (TextUtils.isEmpty(url.getHost())) {
            Logger.error(TAG, (Object) "host is null");
            return null;
        }

        // Servers are tried in config order, and the first one whose matchesHost accepts the host
        // wins. Any later server that matches the same host is never returned.
        for (DnsServer server : servers) {
            if (server.matchesHost(url.getHost())) {
                return server;
            }
        }

        return null;
    }
}
