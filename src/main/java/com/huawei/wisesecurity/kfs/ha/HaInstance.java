/*
 * Checks its inputs, builds an analytics instance under the given name, and sends every later
 * report through it as one event under the fixed key. Failure surfaces only in the constructor: a
 * null context and an empty name or key throw different exceptions.
 */
package com.huawei.wisesecurity.kfs.ha;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hms.network.networkkit.api.HaCallback;
import com.huawei.hms.network.networkkit.api.HaEventChannel;
import com.huawei.hms.network.networkkit.api.NetworkException3;
import com.huawei.hms.network.networkkit.api.HaParamException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The security kit's HA report instance: a HiAnalytics instance under the given name; each report is
 * one event with the message content, keyed by the instance key.
 */
public class HaInstance implements HaEventChannel {
    private final HiAnalyticsInstance instance;
    private final String key;

    public HaInstance(Context context, String name, String key, HaCallback callback) throws HaParamException, NetworkException3 {
        // This check comes before the name check, so a null context together with an empty name
        // reports code 100002 rather than the parameter exception.
        if (context == null) {
            throw new NetworkException3(100002, "context is null");
        }
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            throw new HaParamException("name or key is empty");
        }
        // The instance is built on the application context and not on the context that was passed
        // in.
        this.instance = new HiAnalyticsInstance.Builder(context.getApplicationContext())
                .setOperConf(new HiAnalyticsConfig.Builder().build()).create(name);
        this.key = key;
    }

    @Override
    public void onEvent(Context context, Map<String, String> content) {
        // The map is copied, so later changes by the caller do not reach the reported event; the
        // copy keeps the entry order of content, and a null content throws here.
        instance.onEvent(key, new LinkedHashMap<>(content));
    }
}
