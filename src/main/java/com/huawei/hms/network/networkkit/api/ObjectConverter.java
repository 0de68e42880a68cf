package com.huawei.hms.network.networkkit.api;

import java.lang.reflect.Type;

/**
 * the converter for json.
 *
 */
public interface ObjectConverter {
    /**
     * convert.
     *
     * @return the JsonValue.
     */
    JsonValue convert(Object object);

    /**
     * convertWithType.
     *
     * @return the JsonValue.
     */
    JsonValue convertWithType(Object object, Type type);
}
