/*
 * Stand-in for AutoParcelable of AppGallery/AppMarket/update SDK (com.huawei.appgallery.agd.internal.support.parcelable), outside code that no
 * Maven registry serves: a Parcelable whose @EnableAutoParcel fields (of the class and its supers) are written in
 * the order of their annotation value and read back the same way by the creators (through the no-argument constructor).
 */
package com.huawei.appgallery.agd.internal.support.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Writing and reading both go through parcelFields, which gathers the annotated fields from the
 * class up through its superclasses and sorts them by annotation value, so both sides use the same
 * order; the creator needs a no-argument constructor, and any reflection failure is rethrown as
 * IllegalStateException.
 */
public abstract class AutoParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            for (Field field : parcelFields(getClass())) {
                dest.writeValue(field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<Field> parcelFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(EnableAutoParcel.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        fields.sort(Comparator.comparingInt(f -> f.getAnnotation(EnableAutoParcel.class).ˊ()));
        return fields;
    }

    public static class AutoParcelableCreator<T extends AutoParcelable> implements Parcelable.Creator<T> {
        private final Class<T> type;

        public AutoParcelableCreator(Class<T> type) {
            this.type = type;
        }

        @Override
        public T createFromParcel(Parcel source) {
            try {
                T value = type.getDeclaredConstructor().newInstance();
                ClassLoader loader = type.getClassLoader();
                for (Field field : parcelFields(type)) {
                    field.set(value, source.readValue(loader));
                }
                return value;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public T[] newArray(int size) {
            return (T[]) java.lang.reflect.Array.newInstance(type, size);
        }
    }

    public static class a<T extends AutoParcelable> extends AutoParcelableCreator<T> {
        public a(Class<T> type) {
            super(type);
        }
    }
}
