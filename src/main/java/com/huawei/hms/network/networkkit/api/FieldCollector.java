/*
 * Builds, once per class, the list of validators for declared fields that have constraints. It
 * walks superclasses first, so inherited fields come before the class's own fields. fillFields
 * then runs each stored validator against an instance, and a ValidationException from a failing
 * field propagates to the caller.
 */
package com.huawei.hms.network.networkkit.api;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 字段验证器
 *
 */
public class FieldCollector<T> {

    private final String className;
    private final List<FieldValidator> fields = new ArrayList<>();

    /**
     * 实例化
     *
     * @param cls 类
     * @throws ValidationException 异常
     */
    public FieldCollector(Class<T> cls) throws ValidationException {
        this(null, cls);
    }

    private void collectFields(Class<?> cls) throws ValidationException {
        // A null superclass, reached past Object, ends the recursion.
        if (cls == null) {
            return;
        }
        // 加上父类的字段校验规则
        collectFields(cls.getSuperclass());
        // 加上本类的字段校验规则
        for (Field field : cls.getDeclaredFields()) {
            FieldValidator fieldValidator = new FieldValidator(className, field);
            if (!fieldValidator.hasConstraints()) {
                continue;
            }
            fields.add(fieldValidator);
        }
    }

    /**
     * 判断是否有字段。
     *
     * @return true/false
     */
    public boolean hasFields() {
        return fields.size() > 0;
    }

    /**
     * 字段检验
     *
     * @param validatedInstance 实例
     * @throws ValidationException 校验异常
     */
    public void fillFields(T validatedInstance) throws ValidationException {
        // A null instance is accepted without any check and is not reported as a validation
        // failure.
        if (validatedInstance == null) {
            return;
        }
        for (FieldValidator field : fields) {
            if (!field.hasConstraints()) {
                continue;
            }
            field.validate(validatedInstance);
        }
    }

    /**
     * 实例化
     *
     * @param prefix 前缀
     * @param cls 类
     * @throws ValidationException 异常
     */
    public FieldCollector(String prefix, Class<?> cls) throws ValidationException {
        // With prefix "Order" and class Item the name is "Order.Item"; with no prefix it is just
        // "Item". It must be set before collectFields, because each FieldValidator is built with
        // it.
        this.className = prefix != null ? prefix + "." + cls.getSimpleName() : cls.getSimpleName();
        collectFields(cls);
    }

}
