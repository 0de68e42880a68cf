/*
 * Checks that an Integer property is at most the bound taken from a KfsMax annotation; null values
 * are accepted.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsMax;

/**
 * MaxIntegerValidator
 */
public class MaxIntegerValidator implements Validator<KfsMax, Integer> {
    // 最大允许值
    private long maxValue;

    private String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String propertyName, KfsMax annotation) {
        this.message = KfsValueUtils.buildMessage(annotation, propertyName);
        this.maxValue = annotation.value();
    }

    @Override
    public boolean isValid(Integer intValue) {
        if (intValue == null) {
            // 有值再检验
            return true;
        } else {
            // validate int value
            if (maxValue >= Integer.MAX_VALUE) {
                return true;
            }

            // Example: with bound 10, value 11 gives compareTo 1 and fails, while value 10 gives 0
            // and passes.
            Integer intMaxValue = Integer.parseInt("" + maxValue);
            return intValue.compareTo(intMaxValue) <= 0;
        }
    }
}
