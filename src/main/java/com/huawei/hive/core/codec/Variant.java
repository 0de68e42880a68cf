/*
 * Wraps one value of any type, and cast decodes a stored Bundle back into a requested type.
 */
package com.huawei.hive.core.codec;

import android.os.Bundle;

import com.huawei.hive.codec.TypeToken;

import java.lang.reflect.Type;

public class Variant<T> {
    private static final Type BUNDLE_TYPE = new TypeToken<Bundle>() {
    }.getType();

    private T object;

    /**
     * A null or Bundle target type returns the object as is. Only a stored Bundle with another
     * target type is decoded through MessageCodec.
     */
    public Object cast(Type type) {
        if (type == null || type == BUNDLE_TYPE) {
            return object;
        } else if (object instanceof Bundle) {
            final MessageCodec codec = new MessageCodec();
            return codec.decode((Bundle) object, type);
        } else {
            return this.object;
        }
    }

    public T getObject() {
        return object;
    }

    public Variant(T object) {
        this.object = object;
    }

    public Variant() {
    }
}
