package com.huawei.hms.network.networkkit.api;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The class Type Argument Resolver resolve java type arguments using reflection.
 */
public class TypeArgumentResolver {
    private static final int VALUE_INDEX = 1;

    /**
     * Get value type of the generic validator instances.
     *
     * @param cls The class object value generic class
     * @return Return the value class
     */
    public static Type getValueType(Class<? extends Validator<?, ?>> cls) {
        // Only the first declared interface is read, so the validator interface must be listed
        // first and given concrete type arguments, or the cast fails.
        ParameterizedType validatorType = (ParameterizedType) cls.getGenericInterfaces()[0];
        // Index 1 is the value type, so for Validator<KfsMin, Integer> this gives Integer.
        return validatorType.getActualTypeArguments()[VALUE_INDEX];
    }
}
