/*
 * Enforces a KfsMin lower bound on Long fields. initialize must run before isValid, because it
 * fills both the bound and the message from the annotation.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsMin;

public class LongMinConstraintValidator implements Validator<KfsMin, Long> {
    /**
     * Zero until initialize runs.
     */
    private long minValue;

    private String message;

    /**
     * 获取message
     *
     * @return String
     */
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * 自定义校验规则的初始化方法
     *
     * @param objName 被校验对象名称
     * @param kfsMin kfsMin注解实例
     */
    @Override
    public void initialize(final String objName, final KfsMin kfsMin) {
        // The message text comes from the annotation and the object name, and getMessage returns
        // it unchanged.
        message = com.huawei.hms.network.networkkit.api.KfsValueUtils.buildMessage(kfsMin, objName);
        minValue = kfsMin.value();
    }

    /**
     *
     * @param inputObj 待校验对象内字段的值
     * @return boolean
     */
    @Override
    public boolean isValid(final Long inputObj) {
        // A null value counts as valid, so this constraint alone never rejects a missing value.
        if (inputObj == null) {
            return true;
        }
        // The bound is inclusive. With minValue 5, an input of 5 compares to 0 and passes, while 4
        // compares to -1 and fails.
        if (inputObj.compareTo(minValue) < 0) {
            return false;
        }
        return true;
    }
}
