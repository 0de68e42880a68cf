/*
 * Process-wide byte-array cache keyed by string; ConcurrentHashMap rejects null keys and values.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceCache {
    public static Map<String, byte[]> cache = new ConcurrentHashMap<>();
}
