/*
 * Wraps one shared Gson instance behind a singleton. Parsing never throws to the caller: empty
 * input and parse errors both give null, and the error message is logged. Every overload that
 * takes a custom Gson falls back to the shared one when it is passed null.
 */
package com.huawei.hicloud.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.hicloud.base.log.Logger;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * Gson 的共享实例：解析失败时记录日志并返回 null.
 */
public final class GsonUtils {
    private static final String TAG = "GsonUtils";

    private static final GsonUtils INSTANCE = new GsonUtils();

    private final Gson gson = new Gson();

    private GsonUtils() {
    }

    public static GsonUtils instance() {
        return INSTANCE;
    }

    public String toJson(Object obj) {
        // Serialising is not wrapped, so exceptions from Gson reach the caller here.
        return gson.toJson(obj);
    }

    public String toJson(Object obj, Gson customGson) {
        return (customGson == null ? gson : customGson).toJson(obj);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz, gson);
    }

    public <T> T fromJson(String json, Class<T> clazz, Gson customGson) {
        return fromJson(json, (Type) clazz, customGson);
    }

    public <T> T fromJson(String json, Type type) {
        return fromJson(json, type, gson);
    }

    public <T> T fromJson(String json, Type type, Gson customGson) {
        // Null or empty text returns null before Gson is called.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return (customGson == null ? gson : customGson).fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            Logger.e(TAG, "fromJson failed: " + e.getMessage());
            return null;
        }
    }

    public <T> T fromJson(Reader reader, Class<T> clazz) {
        if (reader == null) {
            return null;
        }
        try {
            // The reader is not closed here; the caller still owns it.
            return gson.fromJson(reader, clazz);
        } catch (JsonParseException | IllegalStateException e) {
            Logger.e(TAG, "fromJson failed: " + e.getMessage());
            return null;
        }
    }
}
