/*
 * Recovers a full generic type at run time from the type argument an anonymous subclass fixes in
 * its superclass signature, which erasure would otherwise lose. The constructor captures it once
 * and caches both the Type and the Class it erases to. rawTypeOf is also called on its own, which
 * is how the Bundle codec picks which container or class to create.
 */
package com.huawei.hive.codec;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Holds a generic type, captured from an anonymous subclass: new TypeToken&lt;List&lt;String&gt;&gt;() {}.
 *
 * @param <T> the captured type
 */
public class TypeToken<T> {
    private final Type type;

    private final Class<?> rawType;

    /**
     * Captures the type argument of the anonymous subclass.
     */
    protected TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        // A direct subclass that leaves T unbound has a plain Class as its superclass, so the
        // capture fails here instead of later.
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalArgumentException("TypeToken needs a type argument.");
        }
        this.type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        this.rawType = rawTypeOf(type);
    }

    /**
     * The class of a type: the raw class of a parameterized type, Object for a type variable.
     */
    public static Class<?> rawTypeOf(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            // Builds an empty array of the erased component just to get its class, e.g.
            // List<String>[] resolves to List[].
            Class<?> component = rawTypeOf(((GenericArrayType) type).getGenericComponentType());
            return java.lang.reflect.Array.newInstance(component, 0).getClass();
        }
        if (type instanceof WildcardType) {
            // A wildcard erases to its first upper bound, so "? extends Number" gives Number and
            // "? super Integer" gives Object.
            return rawTypeOf(((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            return Object.class;
        }
        throw new IllegalArgumentException("Unknown type " + type);
    }

    public Type getType() {
        return type;
    }

    public Class<?> getRawType() {
        return rawType;
    }
}
