package com.huawei.hms.network.networkkit.api;

import java.lang.reflect.Type;

/**
 * the converter from a Type.
 *
 */
public interface TypeConverter<T> {
    /**
     * convert.
     *
     * @param type a type.
     * @return the converted value.
     */
    T convert(Type type);
}
