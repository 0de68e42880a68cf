/*
 * Built once for each reflected field. The constructor keeps every annotation whose type is
 * declared in the constraint package and wraps each one in a ConstraintMetaData. validate later
 * reads the field's value from an instance and runs each kept constraint on it, in the order the
 * annotations were returned.
 */
package com.huawei.hms.network.networkkit.api;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The validation rules of one field: one ConstraintMetaData for each kfs constraint annotation
 * on it, named "Class.field" in the failure messages.
 */
public class FieldValidator {
    private static final String CONSTRAINT_PACKAGE = "com.huawei.wisesecurity.kfs.validation.constrains";

    private final Field field;

    private final List<ConstraintMetaData> constraints = new ArrayList<>();

    public FieldValidator(String className, Field field) throws ValidationException {
        this.field = field;
        for (Annotation annotation : field.getAnnotations()) {
            // This is an exact string match, so annotations in subpackages of the constraint
            // package are not collected.
            if (CONSTRAINT_PACKAGE.equals(annotation.annotationType().getPackage().getName())) {
                constraints.add(new ConstraintMetaData(className + "." + field.getName(), annotation,
                    field.getType()));
            }
        }
    }

    public boolean hasConstraints() {
        return !constraints.isEmpty();
    }

    public void validate(Object instance) throws ValidationException {
        Object value;
        try {
            // setAccessible lets private fields be read, and a failed read is rethrown as
            // ValidationException naming the field.
            field.setAccessible(true);
            value = field.get(instance);
        } catch (IllegalAccessException e) {
            throw new ValidationException("read field " + field.getName() + " failed, " + e.getMessage());
        }
        for (ConstraintMetaData constraint : constraints) {
            constraint.validate(value);
        }
    }
}
