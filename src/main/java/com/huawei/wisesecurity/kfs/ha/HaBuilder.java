/*
 * Collects a context, name, key and callback through chained setters and hands them unchanged to
 * the HaInstance constructor when build is called.
 */
package com.huawei.wisesecurity.kfs.ha;

import android.content.Context;

import com.huawei.hms.network.networkkit.api.HaCallback;
import com.huawei.hms.network.networkkit.api.NetworkException3;
import com.huawei.hms.network.networkkit.api.HaParamException;

public class HaBuilder {
    /**
     * Fields left unset stay null and are passed as null to HaInstance.
     */
    private Context context;
    private String name;
    private String key;
    private HaCallback callback;

    /**
     * Nothing is checked here; any HaParamException or NetworkException3 comes from the HaInstance
     * constructor.
     */
    public HaInstance build() throws HaParamException, NetworkException3 {
        // Each call makes a new HaInstance from the current values, so one builder can build more
        // than once.
        return new HaInstance(context, name, key, callback);
    }

    public HaBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public HaBuilder setKey(String key) {
        this.key = key;
        return this;
    }

    public HaBuilder setCallback(HaCallback callback) {
        this.callback = callback;
        return this;
    }

    public HaBuilder setName(String name) {
        this.name = name;
        return this;
    }
}
