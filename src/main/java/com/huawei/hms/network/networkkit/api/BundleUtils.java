/*
 * Copies a Bundle's entries into a new HashMap, leaving out any key whose value is null.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class BundleUtils {

    public static Map<String, Object> toMap(Bundle bundle) {
        Map<String, Object> result = new HashMap<String, Object>();
        // A null bundle gives null rather than an empty map, so callers must check for null.
        if (bundle == null) {
            return null;
        } else {
            bundle.keySet().forEach(key -> putNonNull(bundle, result, key));
        }
        return result;
    }

    private static void putNonNull(Bundle bundle, Map<String, Object> outMap, String key) {
        // Reads each value with the untyped Bundle.get, so values keep their stored types.
        Object value = bundle.get(key);
        if (value != null) {
            outMap.put(key, value);
        }
    }
}
