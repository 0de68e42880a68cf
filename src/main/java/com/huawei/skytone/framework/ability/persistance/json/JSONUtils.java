package com.huawei.skytone.framework.ability.persistance.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.skytone.framework.ability.log.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON 解析工具类
 */
public class JSONUtils {
    /**
     * 空JSON
     */
    public static final String EMPTY_JSON = new JSONObject().toJSONString();

    @NonNull
    public static String toJsonString(Object object) {
        // Null input serializes to an empty JSON object string, not "null".
        return object == null ? EMPTY_JSON : JSONObject.toJSONString(object);
    }

    @Nullable
    public static <T> T parseObject(String text, Class<T> clazz) {
        T ret = null;
        try {
            // Only JSONException is caught; other runtime exceptions from parsing propagate.
            ret = JSONObject.parseObject(text, clazz);
        } catch (JSONException e) {
            // 内部发生异常不主动抛出
            Logger.error("JSONUtils", "parseObject: JSONException occurred!");
            // Message goes to debug level only, keeping parse details out of the error log.
            Logger.debug("JSONUtils", "Details: " + e.getMessage());
        }
        return ret;
    }

    /**
     * 调用 parseObject ，如果出现异常，就返回提供的缺省值
     *
     * @param text         待解析值
     * @param clazz        类型
     * @param defaultValue 缺省值
     * @param <T>          类型
     * @return T           返回结果，不会是 null
     */
    @NonNull
    public static <T> T parseObjectOrDefault(String text, Class<T> clazz, @NonNull T defaultValue) {
        T ret = parseObject(text, clazz);
        // Returns the default both when parsing fails and when the parse result is null, e.g.
        // empty text.
        return ret == null ? defaultValue : ret;
    }

    /**
     * 解析失败时抛出 JSONException
     */
    @Nullable
    public static <T> T parseObjectStrict(String text, Class<T> clazz) throws JSONException {
        // Unlike parseObject, errors reach the caller.
        return JSONObject.parseObject(text, clazz);
    }

    /**
     * Returns null on a JSONException; callers must handle null.
     */
    public static <T> T parseComplexObjectSafe(String value, Type type) {
        T result = null;
        try {
            result = parseComplexObject(value, type);
        } catch (JSONException e) {
            Logger.error("JSONUtils", "parseComplexObject: JSONException occurred!");
            Logger.debug("JSONUtils", "Details: " + e.getMessage());
        }
        return result;
    }

    /**
     * 复杂泛型对象反序列化
     *
     * @param value 待解析目标
     * @param type  类型
     * @param <T> 类型
     * @return 反序列化结果
     * @throws JSONException 异常
     */
    public static <T> T parseComplexObject(String value, Type type) throws JSONException {
        // JSONOBJECT.parseObject 本身无泛型约束，不用强转
        return JSONObject.parseObject(value, type);
    }

    /**
     * 安全使用 parseArray 方法，如果出现异常就返回空的ArrayList对象
     *
     * @param text  待解析对象
     * @param clazz 类型
     * @param <T>   类型
     * @return 解析结果
     */
    @NonNull
    public static <T> List<T> parseArraySafe(String text, Class<T> clazz) {
        List<T> ret;
        try {
            ret = parseArray(text, clazz);
        } catch (JSONException e) {
            // 内部发生异常不主动抛出
            Logger.error("JSONUtils", "parseArray: JSONException occurred!");
            Logger.debug("JSONUtils", "Details: " + e.getMessage());
            // Failure gives a new empty mutable list; a successful parse may still return null for
            // null input.
            ret = new ArrayList<>();
        }
        return ret;
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) throws JSONException {
        // Unchecked cast of the library's list result.
        return JSONObject.parseArray(text, clazz);
    }
}
