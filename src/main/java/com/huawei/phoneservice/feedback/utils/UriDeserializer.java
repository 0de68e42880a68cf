/*
 * Lets Gson rebuild an android Uri from JSON. deserialize hands off to deserializeUri, which reads
 * the element as a string and parses it with Uri.parse.
 */
package com.huawei.phoneservice.feedback.utils;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UriDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return deserializeUri(json, typeOfT, context);
    }

    public Uri deserializeUri(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The element must be a string primitive, such as one written by UriSerializer.
        return Uri.parse(json.getAsString());
    }
}
