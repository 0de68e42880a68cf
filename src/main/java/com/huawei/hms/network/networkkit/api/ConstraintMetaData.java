/*
 * Ties a field name and its validation annotation to a validator instance, chosen from the
 * annotation type and the field's type. The validator is created once in the constructor. validate
 * then re-initializes it with the field name and annotation before each check, and turns a failed
 * check into a ValidationException carrying the validator's message.
 */
package com.huawei.hms.network.networkkit.api;

import java.lang.annotation.Annotation;

/**
 * 验证相关的数据信息
 */
public class ConstraintMetaData {
    private final String fieldName;

    private final Annotation annotation;

    private final Validator constraint;

    /**
     * 构造函数
     *
     * @param fieldName 字段名称
     * @param annotation 验证规则注解信息
     * @param dataType 字段的类型
     * @throws ValidationException 验证框架异常
     */
    public ConstraintMetaData(String fieldName, Annotation annotation, Class<?> dataType) throws ValidationException {
        try {
            this.fieldName = fieldName;
            this.annotation = annotation;
            Class<?> constraintClass =
                    com.huawei.wisesecurity.kfs.validation.core.a.a(annotation.annotationType(), dataType);
            // The chosen class is created through its no-arg constructor. Access or instantiation
            // failures are rethrown as a ValidationException naming the field.
            this.constraint = (Validator) constraintClass.newInstance();
        } catch (IllegalAccessException | InstantiationException exception) {
            throw new ValidationException("create constraint meta data for field:" + fieldName + " failed, "
                    + exception.getMessage());
        }
    }

    /**
     * 获取字段验证用的规则类
     *
     * @return 字段验证用的规则类
     */
    public Validator getConstraint() {
        return constraint;
    }

    /**
     * 校验方法
     *
     * @param target 要校验的数据
     * @param <T> 数据泛型
     * @throws ValidationException 验证异常
     */
    public <T> void validate(T target) throws ValidationException {
        if (this.constraint == null) {
            return;
        }
        // 初始化校验规则
        this.constraint.initialize(fieldName, annotation);
        if (!this.constraint.isValid(target)) {
            throw new ValidationException(this.constraint.getMessage());
        }
    }
}
