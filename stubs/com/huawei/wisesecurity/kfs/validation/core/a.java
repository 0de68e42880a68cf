/*
 * Stand-in for a of Huawei wisesecurity kfs/ucs (com.huawei.wisesecurity.kfs.validation.core), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. The library's validators are
 * the app's copies in networkkit.api; the match is read from each copy's Validator<annotation, value> arguments.
 */
package com.huawei.wisesecurity.kfs.validation.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a {
    private static final String[] VALIDATORS = {"ArrayLengthValidator", "ArraySizeValidator2",
        "BooleanArraySizeValidator", "ByteArrayLengthValidator", "CharArraySizeValidator", "FloatArraySizeValidator",
        "InStringValidator", "IntArrayValidator", "IntArrayValidator2", "IntegerRangeValidator",
        "KfsNotEmptyCollectionValidator", "LongArrayNotEmptyValidator", "LongMinConstraintValidator",
        "MaxIntegerValidator", "MaxValueValidator", "MinValidator", "NotBlankValidator", "NotEmptyArrayValidator",
        "NotEmptyBytesValidator", "NotEmptyFloatValidator", "NotEmptyStringValidator", "NotEmptyValidator",
        "NotEmptyValidator2", "NotEmptyValidator3", "NotNullValidator", "RegexValidator", "ShortArrayNotEmptyValidator",
        "ShortArraySizeValidator", "SizeValidator", "SizeValidator2", "SizeValidator3", "StringLengthValidator"};

    /**
     * The validator class for a constraint annotation on a field of the given type: of the validators of that
     * annotation whose value type takes the field's (boxed) type, the one with the most specific value type.
     */
    public static Class<?> a(Class<? extends Annotation> annotationType, Class<?> dataType) {
        Class<?> field = box(dataType);
        Class<?> best = null;
        Class<?> bestValue = null;
        for (String name : VALIDATORS) {
            Class<?> validator;
            try {
                validator = Class.forName("com.huawei.hms.network.networkkit.api." + name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Type type : validator.getGenericInterfaces()) {
                if (!(type instanceof ParameterizedType)) {
                    continue;
                }
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                Class<?> value = args.length == 2 ? raw(args[1]) : null;
                if (args[0] == annotationType && value != null && value.isAssignableFrom(field)
                    && (bestValue == null || bestValue.isAssignableFrom(value))) {
                    best = validator;
                    bestValue = value;
                }
            }
        }
        if (best == null) {
            throw new IllegalArgumentException("no validator of " + annotationType.getName() + " for " + dataType);
        }
        return best;
    }

    private static Class<?> raw(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        return type instanceof ParameterizedType ? raw(((ParameterizedType) type).getRawType()) : null;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        return type == byte.class ? Byte.class : Character.class;
    }
}
