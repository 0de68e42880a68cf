/*
 * Wraps org.json lookups so that a missing key, a JSON null or an unconvertible value gives null
 * or a caller-chosen default instead of an exception.
 */
package com.huawei.dnsbackup.utils.json;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {
    private JsonUtil() {
    }

    /**
     * Returns null for an absent or null key. Non-string values are returned in their string form
     * by getString.
     */
    public static String getStringOrNull(JSONObject jsonObject, String key) {
        String result = null;
        if (!jsonObject.isNull(key)) {
            try {
                result = jsonObject.getString(key);
            } catch (JSONException e) {
            }
        }
        return result;
    }

    /**
     * getLong also accepts numeric strings. Other values leave defaultValue, e.g. {"ttl":"abc"}
     * with default -3 gives -3.
     */
    public static long getLongOrDefault(JSONObject jsonObject, String key, long defaultValue) {
        long result = defaultValue;
        if (!jsonObject.isNull(key)) {
            try {
                result = jsonObject.getLong(key);
            } catch (JSONException e) {
            }
        }
        return result;
    }
}
