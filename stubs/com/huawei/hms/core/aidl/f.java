/*
 * Stand-in for f of the HMS Core base SDK's IPC layer (com.huawei.hms.core.aidl), outside code that
 * no Maven registry serves: the message serializer IPCTransport calls. Writes the fields of an
 * entity or header into a bundle under their names.
 */
package com.huawei.hms.core.aidl;

import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class f {
    public Bundle a(IMessageEntity entity, Bundle bundle) {
        return write(entity, bundle);
    }

    public Bundle a(RequestHeader header, Bundle bundle) {
        return write(header, bundle);
    }

    private static Bundle write(Object obj, Bundle bundle) {
        if (obj == null) {
            return bundle;
        }
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(obj);
                    if (value instanceof Integer) {
                        bundle.putInt(field.getName(), (Integer) value);
                    } else if (value instanceof Long) {
                        bundle.putLong(field.getName(), (Long) value);
                    } else if (value instanceof Boolean) {
                        bundle.putBoolean(field.getName(), (Boolean) value);
                    } else if (value != null) {
                        bundle.putString(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    // not readable: left out
                }
            }
        }
        return bundle;
    }
}
