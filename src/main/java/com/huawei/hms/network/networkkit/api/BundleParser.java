/*
 * Two kinds of conversion share this class. cast and its same-behaviour aliases check the runtime
 * type and return the value or null, while parseAs decodes a whole Bundle into a parameter object
 * through BundleCodec. No method throws to the caller; every failure comes back as null.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.skytone.easy.bundle.BundleCodec;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * Type-safe casts of loosely typed values (tags, extras, arguments) and decoding of launch bundles.
 * Every method returns null instead of throwing when the value does not fit.
 */
public final class BundleParser {
    private static final String TAG = "BundleParser";

    private BundleParser() {
    }

    /**
     * Casts the value to the type.
     *
     * @param value value, may be null
     * @param type target type
     * @param <T> target type
     * @return the value, or null when it is null or of another type
     */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object value, Class<T> type) {
        // A null value or type is a quiet miss; only a type mismatch below is logged.
        if (value == null || type == null) {
            return null;
        }
        // isInstance accepts subclasses and interface implementations, so casting an ArrayList
        // with List.class succeeds.
        if (type.isInstance(value)) {
            return (T) value;
        }
        Logger2.error(TAG, "class is not cast " + type.getName());
        return null;
    }

    /**
     * The same as cast.
     */
    public static <T> T safeCast(Object value, Class<T> type) {
        return cast(value, type);
    }

    /**
     * The same as cast.
     */
    public static <T> T castTo(Object value, Class<T> type) {
        return cast(value, type);
    }

    /**
     * The same as cast.
     */
    public static <T> T parse(Object value, Class<T> type) {
        return cast(value, type);
    }

    /**
     * The same as cast.
     */
    public static <T> T findInstance(Object value, Class<T> type) {
        return cast(value, type);
    }

    /**
     * The same as cast.
     */
    public static <T> T castContext(Object value, Class<T> type) {
        return cast(value, type);
    }

    /**
     * The same as cast.
     */
    public static <T> T convert(Object value, Class<T> type) {
        return cast(value, type);
    }

    /**
     * The same as cast.
     */
    public static <T> T parseSerializable(Object value, Class<T> type) {
        return cast(value, type);
    }

    /**
     * The same as parseAs: a bundle is decoded, not cast.
     */
    public static <T> T parse(Bundle bundle, Class<T> type) {
        // The overload is chosen by the argument's compile-time type. A Bundle declared as Bundle
        // is decoded here, but the same Bundle passed as Object goes to parse(Object, Class) and
        // is only cast.
        return parseAs(bundle, type);
    }

    /**
     * Decodes a launch bundle into its parameter class.
     *
     * @param bundle bundle, may be null
     * @param type parameter class
     * @param <T> parameter type
     * @return the parameters, or null when the bundle is null or cannot be decoded
     */
    public static <T> T parseAs(Bundle bundle, Class<T> type) {
        if (bundle == null || type == null) {
            return null;
        }
        try {
            // A new BundleCodec is made per call. Any Exception from decoding, checked or
            // unchecked, is logged and becomes null, so a failed decode looks the same as a null
            // bundle.
            return new BundleCodec().decode(bundle, type);
        } catch (Exception e) {
            Logger2.error(TAG, "parseAs: catch exception =" + e.getMessage());
            return null;
        }
    }
}
