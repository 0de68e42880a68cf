/*
 * Wraps a reflected Field and answers questions about its annotations, type, name and modifiers by
 * calling straight through to the field.
 */
package com.huawei.hms.network.networkkit.api;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

/**
 * Field 信息提取
 *
 */
public final class FieldInfo  {

    private final Field field;

    public FieldInfo(Field field) {
        // A null field throws NullPointerException here rather than on first use.
        Objects.requireNonNull(field);
        this.field = field;
    }

    public <T extends Annotation> T getAnnotation(Class<T> annotClazz) {
        return field.getAnnotation(annotClazz);
    }

    public Collection<Annotation> getAnnotations() {
        // Wraps the annotation array as a fixed-size list, so add and remove on the result fail.
        return Arrays.asList(field.getAnnotations());
    }

    public Class<?> getType() {
        return field.getType();
    }

    public Type getGenericType() {
        return field.getGenericType();
    }

    public Class<?> getDeclaringClass() {
        return field.getDeclaringClass();
    }

    public String getName() {
        return field.getName();
    }

    public boolean hasModifier(int modifier) {
        // Returns true when any bit of the mask is set on the field; a field that is only static
        // passes Modifier.STATIC | Modifier.FINAL.
        return (modifier & field.getModifiers()) != 0;
    }

    @Override
    public String toString() {
        return field.toString();
    }
}
