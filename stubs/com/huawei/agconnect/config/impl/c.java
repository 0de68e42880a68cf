/*
 * Stand-in for c of AGConnect (com.huawei.agconnect.config.impl), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers
 * (the implementation behind the factories of networkkit.api.ConfigManager).
 */
package com.huawei.agconnect.config.impl;

import android.content.Context;

import com.huawei.hms.network.networkkit.api.ConfigManager;
import com.huawei.hms.network.networkkit.api.StatusFetcher;
import com.huawei.hms.network.networkkit.api.UserAccountSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One configuration per authority name (the default one under ""), holding what is set on it.
 */
public class c extends ConfigManager {
    private static final Map<String, c> INSTANCES = new HashMap<>();

    final List<UserAccountSource> callbacks = new ArrayList<>();
    final List<StatusFetcher> listeners = new ArrayList<>();
    final Map<String, String> properties = new HashMap<>();
    String channel;
    String deviceId;
    String userId;
    String token;
    String serverUrl;
    Context context;

    public static ConfigManager n() {
        return q("");
    }

    public static ConfigManager o(Context context) {
        return p(context, "");
    }

    public static synchronized ConfigManager p(Context context, String authAuthority) {
        c config = (c) q(authAuthority);
        if (config.context == null && context != null) {
            config.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }
        return config;
    }

    public static synchronized ConfigManager q(String authAuthority) {
        return INSTANCES.computeIfAbsent(authAuthority == null ? "" : authAuthority, k -> new c());
    }

    @Override
    public synchronized void addCallback(UserAccountSource callBack) {
        callbacks.add(callBack);
    }

    @Override
    public synchronized void addListener(StatusFetcher statusCode) {
        listeners.add(statusCode);
    }

    @Override
    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public synchronized void setProperty(String key, String value) {
        properties.put(key, value);
    }

    @Override
    public synchronized void removeProperty(String key) {
        properties.remove(key);
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void setServerUrl(String baseUrl) {
        this.serverUrl = baseUrl;
    }
}
