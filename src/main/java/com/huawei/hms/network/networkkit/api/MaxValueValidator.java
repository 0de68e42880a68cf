package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsMax;

public class MaxValueValidator implements Validator<KfsMax, Long> {

    private String message;
    private long maxValue;

    /**
     * Get error message.
     *
     * @return str the error message after validation.
     */
    @Override
    public String getMessage() {
        return this.message;
    }

    /**
     * It will get the annotation and fieldName, initialize this validator.
     *
     * @param fieldName the param need to be validated.
     * @param annotation is the current annotation, KfsMax.class
     */
    @Override
    public void initialize(String fieldName, KfsMax annotation) {
        // The message and bound are read from the annotation once. isValid must not be called
        // before initialize.
        this.message = KfsValueUtils.buildMessage(annotation, fieldName);
        this.maxValue = annotation.value();
    }

    /**
     * It will get the param, and compare the param value.
     *
     * @param value the param need to be checked
     * @return boolean which means result is passed or failed.
     */
    @Override
    public boolean isValid(Long value) {
        // null values represent valid
        if (value == null) {
            // A null value passes, so pair this with a not-null rule when the value is required.
            return true;
        }
        // The bound is inclusive: with a max of 10, the value 10 passes and 11 fails.
        return value.compareTo(maxValue) <= 0;
    }
}
