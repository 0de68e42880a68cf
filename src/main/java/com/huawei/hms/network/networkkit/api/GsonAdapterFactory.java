/*
 * Produces a Gson TypeAdapter for a requested type, given the Gson instance and TypeToken.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public interface GsonAdapterFactory {
    <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken);
}
