package com.huawei.hiskytone.base.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON字符串工具类
 */
public abstract class JsonTool {
    /**
     * 获取字符串
     *
     * @param obj        要检索的json对象
     * @param key        此json对象中字段的键
     * @param defaultVal 默认值
     * @return 字段内容或默认值
     */
    public static String getStringOrDefault(JSONObject obj, String key, String defaultVal) {
        if (obj == null || key == null) {
            return defaultVal;
        }
        try {
            // org.json getString converts non-string values to text, so a number comes back as its
            // string form; only a missing key gives the default.
            return obj.getString(key);
        } catch (JSONException ex) {
            Logger.error("JsonTool", "Error reading " + key + ". JSONException: ");
            return defaultVal;
        }
    }

    /**
     * 获取整数
     *
     * @param obj        要检索的json对象
     * @param key        此json对象中字段的键
     * @param defaultVal 默认值
     * @return 字段内容或默认值
     */
    public static int getIntOrDefault(JSONObject obj, String key, int defaultVal) {
        if (obj == null || key == null) {
            return defaultVal;
        }
        try {
            // getInt coerces numeric strings and truncates doubles; non-numeric values give the
            // default.
            return obj.getInt(key);
        } catch (JSONException ex) {
            Logger.error("JsonTool", "Error reading " + key + ". JSONException: ");
            return defaultVal;
        }
    }

    /**
     * 解析正常的JSONArray，且在解析失败的情况下返回null
     *
     * @param json json字符串
     * @return JSONArray对象
     */
    public static JSONArray parseJsonArray(String json) {
        JSONArray array;
        try {
            // A null or malformed string gives null, not an empty array.
            array = new JSONArray(json);
        } catch (JSONException ex) {
            return null;
        }

        return array;
    }

    /**
     * 把字符串放入json对象
     *
     * @param obj   the json对象
     * @param key   the key
     * @param value 值
     * @throws JSONException json异常
     */
    public static void putString(JSONObject obj, String key, String value) throws JSONException {
        // Empty values are skipped silently, so the key is left unset and not written as "".
        if (obj == null || TextUtils.isEmpty(key) ||
                TextUtils.isEmpty(value)) {
            return;
        }
        obj.put(key, value);
    }

    /**
     * 把对象放入json对象
     *
     * @param obj   the json对象
     * @param key   the key
     * @param value 值
     * @throws JSONException json异常
     */
    public static void putObject(JSONObject obj, String key, Object value) throws JSONException {
        if (obj == null || TextUtils.isEmpty(key)) {
            return;
        }
        // A null value removes the key under org.json put semantics.
        obj.put(key, value);
    }

    /**
     * 连接字符串列表到JSONArray，默认为字符串类型
     *
     * @param list1 list1
     * @param list2 list2
     * @return JSONArray 对象
     */
    public static JSONArray concatToJsonArray(List<String> list1, List<String> list2) {
        // Order is kept: list1 entries first, then list2; null lists count as empty and null
        // elements are stored as given.
        final JSONArray retArr = new JSONArray();

        if (list1 != null) {
            for (String str : list1) {
                retArr.put(str);
            }
        }

        if (list2 != null) {
            for (String str : list2) {
                retArr.put(str);
            }
        }

        return retArr;
    }

    /**
     * 获取字符串，同getStringOrDefault
     *
     * @param obj        要检索的json对象
     * @param key        此json对象中字段的键
     * @param defaultVal 默认值
     * @return 字段内容或默认值
     */
    public static String getString(JSONObject obj, String key, String defaultVal) {
        return getStringOrDefault(obj, key, defaultVal);
    }

    /**
     * 获取整数，同getIntOrDefault
     *
     * @param obj        要检索的json对象
     * @param key        此json对象中字段的键
     * @param defaultVal 默认值
     * @return 字段内容或默认值
     */
    public static int getInt(JSONObject obj, String key, int defaultVal) {
        return getIntOrDefault(obj, key, defaultVal);
    }

    /**
     * 获取长整数
     *
     * @param obj        要检索的json对象
     * @param key        此json对象中字段的键
     * @param defaultVal 默认值
     * @return 字段内容或默认值
     */
    public static long getLong(JSONObject obj, String key, long defaultVal) {
        if (obj == null || key == null) {
            return defaultVal;
        }
        try {
            return obj.getLong(key);
        } catch (JSONException ex) {
            Logger.error("JsonTool", "Error reading " + key + ". JSONException: ");
            return defaultVal;
        }
    }

    /**
     * 获取json对象
     *
     * @param obj 要检索的json对象
     * @param key 此json对象中字段的键
     * @return 字段内容，缺失或不是对象时为null
     */
    public static JSONObject getJSONObject(JSONObject obj, String key) {
        if (obj == null || key == null) {
            return null;
        }
        try {
            return obj.getJSONObject(key);
        } catch (JSONException ex) {
            Logger.error("JsonTool", "Error reading " + key + ". JSONException: ");
            return null;
        }
    }

    /**
     * 获取json对象，同getJSONObject
     *
     * @param obj 要检索的json对象
     * @param key 此json对象中字段的键
     * @return 字段内容，缺失或不是对象时为null
     */
    public static JSONObject getJsonObject(JSONObject obj, String key) {
        return getJSONObject(obj, key);
    }

    /**
     * 对象转json字符串，不含名为sign的字段
     *
     * @param obj 对象
     * @return json字符串
     */
    public static String toJson(Object obj) {
        Gson gson = new GsonBuilder().setExclusionStrategies(new SignExclusionStrategy()).create();
        return gson.toJson(obj);
    }

    /**
     * 对象转json字符串，含全部字段
     *
     * @param obj 对象
     * @return json字符串
     */
    public static String toJsonString(Object obj) {
        return new Gson().toJson(obj);
    }
}
