/*
 * Converts a value of the given type into a JsonValue with the supplied converter.
 */
package com.huawei.hms.network.networkkit.api;

import java.lang.reflect.Type;

public interface JsonSerializer<T> {
    JsonValue serialize(T t, Type type, ObjectConverter convertSerializationContext);
}
