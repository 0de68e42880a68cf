/*
 * Declares an abstract configuration API with setters for channel, device id, user id, token,
 * server URL and free key/value properties, plus callback and listener registration. No instance
 * is built here: each static factory returns whatever the matching static method of
 * com.huawei.agconnect.config.impl.c returns, optionally keyed by a context and an authority name.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

/**
 * AGConnect 配置的接口类
 *
 * @deprecated 已废弃
 */
@Deprecated
public abstract class ConfigManager {
    public static ConfigManager getInstance() {
        return com.huawei.agconnect.config.impl.c.n();
    }

    public static ConfigManager getInstanceForContext(Context context) {
        return com.huawei.agconnect.config.impl.c.o(context);
    }

    /**
     * Lookup keyed by authority name alone; private, so only reachable from inside this class.
     */
    private static ConfigManager getInstanceByName(String authAuthority) {
        return com.huawei.agconnect.config.impl.c.q(authAuthority);
    }

    /**
     * Lookup keyed by both context and authority name; also private.
     */
    private static ConfigManager getInstanceForContextAndName(Context context, String authAuthority) {
        return com.huawei.agconnect.config.impl.c.p(context, authAuthority);
    }

    public abstract void addCallback(UserAccountSource callBack);

    public abstract void addListener(StatusFetcher statusCode);



    public abstract void setChannel(String channel);

    public abstract void setDeviceId(String deviceId);

    public abstract void setUserId(String userId);

    public abstract void setProperty(String key, String value);

    public abstract void removeProperty(String key);

    public abstract void setToken(String token);

    public abstract void setServerUrl(String baseUrl);
}
