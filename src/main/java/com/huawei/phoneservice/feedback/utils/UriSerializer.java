/*
 * Lets Gson write an android Uri as a JSON string primitive holding its toString form, which
 * UriDeserializer can parse back.
 */
package com.huawei.phoneservice.feedback.utils;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class UriSerializer implements JsonSerializer {

    @Override
    public JsonElement serialize(Object src, Type typeOfT, JsonSerializationContext context) {
        // The cast assumes this serializer is registered only for Uri. Any other type throws
        // ClassCastException.
        return serializeUri((Uri) src, typeOfT, context);
    }

    public JsonElement serializeUri(Uri src, Type typeOfT, JsonSerializationContext context) {
        return new JsonPrimitive(src.toString());
    }
}
