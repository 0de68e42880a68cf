/*
 * Builds a commons-lang DiffResult between two objects by reflection. The constructor wraps both
 * objects in a DiffBuilder with the given style. build appends every eligible field of the left
 * object's class, including inherited ones, with its left and right values, then lets DiffBuilder
 * produce the result.
 */
package com.huawei.hms.network.networkkit.api;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.apache.commons.lang3.builder.DiffBuilder;
import org.apache.commons.lang3.builder.DiffResult;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.reflect.FieldUtils;

/**
 * ReflectiveDiffBuilder
 *
 */
public class ReflectiveDiffBuilder<T> implements Builder2<DiffResult<T>> {

    private final Object lhs;

    private final Object rhs;

    private final DiffBuilder<T> diffBuilder;

    public ReflectiveDiffBuilder(T lhs, T rhs, ToStringStyle style) {
        this.lhs = lhs;
        this.rhs = rhs;
        this.diffBuilder = new DiffBuilder<>(lhs, rhs, style);
    }

    /**
     * Skips fields whose names contain '$', transient fields and static fields, so that only
     * per-instance state is compared.
     */
    private boolean isDiffableField(Field field) {
        if (field.getName().indexOf('$') != -1) {
            return false;
        }
        if (Modifier.isTransient(field.getModifiers())) {
            return false;
        }
        return !Modifier.isStatic(field.getModifiers());
    }

    private void appendFields(Class<?> clazz) {
        for (Field field : FieldUtils.getAllFields(clazz)) {
            if (isDiffableField(field)) {
                try {
                    diffBuilder
                        .append(field.getName(), FieldUtils.readField(field, lhs, true),
                            FieldUtils.readField(field, rhs, true));
                } catch (IllegalAccessException ex) {
                    // readField is called with forceAccess true, so private fields are read too.
                    // An IllegalAccessException is therefore treated as unexpected and rethrown as
                    // an InternalError.
                    throw new InternalError("Unexpected IllegalAccessException: " + ex.getMessage());
                }
            }
        }
    }

    @Override
    public DiffResult<T> build() {
        // When the objects are equal, the fields are not walked. DiffBuilder, built from equal
        // objects, then yields a result with no diffs.
        if (lhs.equals(rhs)) {
            return diffBuilder.build();
        }
        appendFields(lhs.getClass());
        return diffBuilder.build();
    }
}
