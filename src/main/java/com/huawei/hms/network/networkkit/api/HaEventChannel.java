/*
 * Single-method sink that receives a context and a string-to-string map for each reported event.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import java.util.Map;

/**
 * The security kit's report channel (written from HaReporter, which hands it each message's content).
 */
public interface HaEventChannel {
    void onEvent(Context context, Map<String, String> content);
}
