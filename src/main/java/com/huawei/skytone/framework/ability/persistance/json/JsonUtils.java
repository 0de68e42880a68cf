/*
 * Converts between objects and JSON text with Gson by sending every overload and alias to two core
 * methods: toJson(Object, Gson) for writing and fromJson(String, Type, Gson) for reading. A null
 * Gson or GsonBuilder argument falls back to the shared default instance. A builder is turned into
 * a new Gson on every call. Reads do not throw for bad input: empty text, a null type or a caught
 * parse failure is logged and gives null, which the list and default-value helpers then turn into
 * an empty list or the caller's default. toJsonArray parses Gson's output again with org.json to
 * return a JSONArray.
 */
package com.huawei.skytone.framework.ability.persistance.json;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson 序列化工具：解析失败时记录日志并返回 null（列表返回空列表），不抛出异常.
 */
public final class JsonUtils {
    private static final String TAG = "JsonUtils";

    /**
     * Shared default used whenever a caller passes no Gson or builder; every static method here
     * may use it at the same time.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    // ---------------------------------------------------------------- 序列化

    /**
     * 对象转 JSON 字符串
     *
     * @param obj 对象
     * @return JSON 字符串；obj 为 null 时为 "null"
     */
    public static String toJson(Object obj) {
        return toJson(obj, GSON);
    }

    public static String toJson(Object obj, Gson gson) {
        // A null Gson falls back to the default; a null obj is written as the text null rather
        // than failing.
        return (gson == null ? GSON : gson).toJson(obj);
    }

    public static String toJson(Object obj, GsonBuilder builder) {
        // builder.create() builds a new Gson on each call, so passing a ready Gson avoids building
        // one per conversion.
        return toJson(obj, builder == null ? GSON : builder.create());
    }

    public static String toJsonString(Object obj) {
        return toJson(obj);
    }

    public static String toJsonWithGson(Object obj, Gson gson) {
        return toJson(obj, gson);
    }

    public static String toJsonWithBuilder(Object obj, GsonBuilder builder) {
        return toJson(obj, builder);
    }

    /**
     * 列表转 JSONArray
     *
     * @param list 列表
     * @return JSONArray；转换失败时为空数组
     */
    @NonNull
    public static JSONArray toJsonArray(List<?> list) {
        // A null list returns an empty array directly, because toJson(null) gives the text null,
        // which is not an array.
        if (list == null) {
            return new JSONArray();
        }
        try {
            // Round trip through text: Gson writes the list, then org.json parses it back, so the
            // elements become whatever JSONObject, JSONArray or primitive values org.json reads
            // from that text.
            return new JSONArray(toJson(list));
        } catch (JSONException e) {
            // Only a generic message goes to the error log; the exception text is kept at debug
            // level.
            Logger.error(TAG, "toJsonArray: JSONException occurred!");
            Logger.debug(TAG, "Details: " + e.getMessage());
            return new JSONArray();
        }
    }

    // ---------------------------------------------------------------- 反序列化对象

    /**
     * JSON 字符串转对象
     *
     * @param json JSON 字符串
     * @param clazz 类型
     * @param <T> 类型
     * @return 对象；字符串为空或解析失败时为 null
     */
    @Nullable
    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, clazz, GSON);
    }

    @Nullable
    public static <T> T fromJson(String json, Class<T> clazz, Gson gson) {
        // The Class is widened to Type so that class reads and generic-type reads share one
        // parsing path with one set of guards.
        return fromJson(json, (Type) clazz, gson);
    }

    @Nullable
    public static <T> T fromJson(String json, Class<T> clazz, GsonBuilder builder) {
        return fromJson(json, clazz, builder == null ? GSON : builder.create());
    }

    /**
     * JSON 字符串按泛型类型转对象
     *
     * @param json JSON 字符串
     * @param type 类型，如 new TypeToken&lt;List&lt;String&gt;&gt;() {}.getType()
     * @param <T> 类型
     * @return 对象；字符串为空或解析失败时为 null
     */
    @Nullable
    public static <T> T fromJson(String json, Type type) {
        return fromJson(json, type, GSON);
    }

    @Nullable
    public static <T> T fromJson(String json, Type type, Gson gson) {
        // Null or empty text and a null type return null before Gson is called; JSON text null
        // also ends as null, because Gson returns null for it.
        if (TextUtils.isEmpty(json) || type == null) {
            return null;
        }
        try {
            return (gson == null ? GSON : gson).fromJson(json, type);
        } catch (JsonParseException | IllegalStateException | ClassCastException e) {
            Logger.error(TAG, "fromJson: parse failed!");
            Logger.debug(TAG, "Details: " + e.getMessage());
            return null;
        }
    }

    @Nullable
    public static <T> T fromJson(String json, Type type, GsonBuilder builder) {
        return fromJson(json, type, builder == null ? GSON : builder.create());
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T fromJsonWithGson(String json, Class<T> clazz, Gson gson) {
        return fromJson(json, clazz, gson);
    }

    public static <T> T fromJsonWithAdapter(String json, Class<T> clazz, Gson gson) {
        return fromJson(json, clazz, gson);
    }

    public static <T> T fromJsonWithDeserializer(String json, Class<T> clazz, Gson gson) {
        return fromJson(json, clazz, gson);
    }

    public static <T> T fromJsonWithDeserializer(String json, Type type, Gson gson) {
        return fromJson(json, type, gson);
    }

    public static <T> T fromJsonWithDeserializer(String json, Type type, GsonBuilder builder) {
        return fromJson(json, type, builder);
    }

    public static <T> T parseWithDeserializer(String json, Class<T> clazz, Gson gson) {
        return fromJson(json, clazz, gson);
    }

    public static <T> T fromJsonWithBuilder(String json, Class<T> clazz, GsonBuilder builder) {
        return fromJson(json, clazz, builder);
    }

    public static <T> T fromJsonWithType(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T parseByType(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T parseType(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T parseMap(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T fromJsonMap(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T fromJsonSet(String json, Type type) {
        return fromJson(json, type);
    }

    /**
     * 按泛型类型解析，结果为 null 时返回缺省值.
     */
    public static <T> T parseByTypeOrDefault(String json, Type type, T def) {
        // Any null result, whether from empty text, a parse failure or JSON null, is replaced by
        // def; a parsed value is kept, e.g. "[]" with a List type gives an empty list, not def.
        T ret = fromJson(json, type);
        return ret == null ? def : ret;
    }

    public static <T> T parseWithDefault(String json, Type type, T def) {
        return parseByTypeOrDefault(json, type, def);
    }

    // ---------------------------------------------------------------- 反序列化列表

    /**
     * JSON 数组字符串转列表
     *
     * @param json JSON 数组字符串
     * @param clazz 元素类型
     * @param <T> 元素类型
     * @return 列表；字符串为空或解析失败时为空列表
     */
    @NonNull
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return parseList(json, clazz, GSON);
    }

    @NonNull
    public static <T> List<T> parseList(String json, Class<T> clazz, Gson gson) {
        // TypeToken.getParameterized builds List<clazz> at run time, e.g. clazz String gives
        // List<String>, so Gson creates elements of that class instead of generic maps.
        List<T> ret = fromJson(json, TypeToken.getParameterized(List.class, clazz).getType(), gson);
        // A null from fromJson becomes a new empty ArrayList, so callers need no null check; a
        // parsed list is returned as Gson built it.
        return ret == null ? new ArrayList<T>() : ret;
    }

    @NonNull
    public static <T> List<T> parseList(String json, Class<T> clazz, GsonBuilder builder) {
        return parseList(json, clazz, builder == null ? GSON : builder.create());
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    public static <T> List<T> fromJsonArray(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    public static <T> List<T> parseListWithGson(String json, Class<T> clazz, Gson gson) {
        return parseList(json, clazz, gson);
    }

    public static <T> List<T> parseListWithBuilder(String json, Class<T> clazz, GsonBuilder builder) {
        return parseList(json, clazz, builder);
    }

    public static <T> List<T> fromJsonArrayWithBuilder(String json, Class<T> clazz, GsonBuilder builder) {
        return parseList(json, clazz, builder);
    }
}
