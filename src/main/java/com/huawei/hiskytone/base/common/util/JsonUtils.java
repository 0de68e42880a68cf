package com.huawei.hiskytone.base.common.util;

import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * To deal with msg of json.
 *
 */
public abstract class JsonUtils {
    private static final String TAG = "JsonTool";

    /**
     * Get the BooleanValue of field from Jsonobject.
     *
     * @param json  json
     * @param field field
     * @param def   default
     * @return boolean value
     */
    public static boolean getBooleanOrDefault(JSONObject json, String field, boolean def) {
        if (json == null || field == null) {
            return def;
        }
        try {
            // JSONObject.getBoolean also accepts the strings "true" and "false", and throws when
            // the field is missing or of another type.
            return json.getBoolean(field);
        } catch (JSONException e) {
            Logger2.error(TAG, "Error reading " + field + ". JSONException: ");
            return def;
        }
    }

    /**
     * Get the IntValue of field from Jsonobject.
     *
     * @param json  json
     * @param field field
     * @param def   default
     * @return Integer value
     */
    public static int getIntOrDefault(JSONObject json, String field, int def) {
        if (json == null || field == null) {
            return def;
        }
        try {
            // getInt coerces numeric values and numeric strings, truncating doubles, e.g. 3.9
            // gives 3.
            return json.getInt(field);
        } catch (JSONException e) {
            Logger2.error(TAG, "Error reading " + field + ". JSONException: ");
            return def;
        }
    }

    /**
     * Get the StringValue of field from Jsonobject.
     *
     * @param json  json
     * @param field field
     * @param def   default
     * @return String value
     */
    public static String getStringOrDefault(JSONObject json, String field, String def) {
        if (json == null || field == null) {
            return def;
        }
        try {
            // getString turns non-string values into strings, e.g. 5 becomes "5"; only a missing
            // field gives the default.
            return json.getString(field);
        } catch (JSONException e) {
            Logger2.error(TAG, "Error reading " + field + ". JSONException: ");
            return def;
        }
    }

    /**
     * Get the LongValue of field from Jsonobject.
     *
     * @param json  json
     * @param field field
     * @param def   default
     * @return long value
     */
    public static long getLongOrDefault(JSONObject json, String field, long def) {
        if (json == null || field == null) {
            return def;
        }
        try {
            return json.getLong(field);
        } catch (JSONException e) {
            Logger2.error(TAG, "Error reading " + field + ". JSONException: ");
            return def;
        }
    }

    /**
     * Get the JSONObject of field from Jsonobject.
     *
     * @param json  json
     * @param field field
     * @return JSONObject
     */
    public static JSONObject getJsonObject(JSONObject json, String field) {
        if (json == null || field == null) {
            return null;
        }
        try {
            return json.getJSONObject(field);
        } catch (JSONException e) {
            Logger2.error(TAG, "Error reading " + field + ". JSONException: ");
            return null;
        }
    }

    /**
     * Get the JSONObject at index from JSONArray.
     *
     * @param array array
     * @param index index
     * @return JSONObject
     */
    public static JSONObject getJsonObjectAt(JSONArray array, int index) {
        if (array == null) {
            return null;
        }
        // Checking the bounds first keeps out-of-range indexes away from the exception path.
        if (index < 0 || index >= array.length()) {
            return null;
        }

        try {
            // A non-object element at this index causes a ClassCastException, which is not caught
            // here.
            return (JSONObject) array.get(index);
        } catch (JSONException e) {
            Logger2.error(TAG, "Error reading " + index + "from JSONArray. JSONException: ");
            return null;
        }
    }

    /**
     * Get JsonArray from jsonObject.
     *
     * @param field field
     * @param json  json
     * @return JSONArray
     */
    public static JSONArray getJsonArray(String field, JSONObject json) {
        if (TextUtils.isEmpty(field) || json == null) {
            return null;
        }
        try {
            return json.getJSONArray(field);
        } catch (JSONException e) {
            Logger2.error(TAG, "Error reading " + field + ". JSONException: ");
            return null;
        }
    }

    /**
     * Get the array json.
     *
     * @param str str
     * @return JSONArray
     */
    public static JSONArray parseJsonArray(String str) {
        // Returns null for malformed text rather than throwing.
        try {
            return new JSONArray(str);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * toJsonArray.
     *
     * @param list1  list1
     * @param list2  list2
     * @return JSONArray
     */
    public static JSONArray toJsonArray(List<String> list1, List<String> list2) {
        // Elements of list1 come first, then list2; duplicates and null entries are kept.
        JSONArray jsonArray = new JSONArray();
        if (list1 != null) {
            for (String str : list1) {
                jsonArray.put(str);
            }
        }
        if (list2 != null) {
            for (String str :list2) {
                jsonArray.put(str);
            }
        }
        return jsonArray;
    }

    /**
     * Method turn object to json string.
     *
     * @param obj obj
     * @return String
     */
    public static String toJsonString(final Object obj) {
        if (obj == null) {
            return null;
        }
        final ExclusionStrategy filter = new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(final FieldAttributes field) {
                // Any field named "sign" is left out of the output, on every class.
                final String key = "sign"; // Skip the "sign" field
                return key.equals(field.getName());
            }

            @Override
            public boolean shouldSkipClass(final Class<?> clazz) {
                return false;
            }
        };
        return com.huawei.skytone.framework.ability.persistance.json.JsonUtils.toJson(obj,
                new GsonBuilder().setExclusionStrategies(filter));
    }

    /**
     * Put the string value.
     *
     * @param json  json
     * @param field field
     * @param value value
     * @throws JSONException exception
     */
    public static void putStringValue(JSONObject json, String field, String value) throws JSONException {
        // Empty values are silently dropped, so the key is absent rather than set to "".
        if (json == null ||  TextUtils.isEmpty(field) || TextUtils.isEmpty(value)) {
            return;
        }
        json.put(field, value);
    }

    /**
     * Put  value to json.
     *
     * @param json  json
     * @param field field
     * @param value value
     * @throws JSONException exception
     */
    public static void putValue(JSONObject json, String field, Object value) throws JSONException {
        if (json == null ||  TextUtils.isEmpty(field)) {
            return;
        }
        // A null value removes any existing mapping for the field, as JSONObject.put does.
        json.put(field, value);
    }
}
