/*
 * Enforces KfsSize bounds on short arrays. initialize first validates the annotation, then stores
 * its min, max and a message. isValid checks the array length against those bounds, inclusive at
 * both ends.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsSize;
import com.huawei.wisesecurity.kfs.validation.core.SizeConstraintChecker;

public class ShortArraySizeValidator implements Validator<KfsSize, short[]> {

    /**
     * Zero until initialize runs. With min and max both 0, only empty arrays would pass.
     */
    private int max;

    private int min;

    private String message;

    /**
     * getMessage 接口
     *
     * @return message
     */
    @Override
    public String getMessage() {
        return message;
    }
    /**
     * 自定义校验规则的初始化方法
     *
     * @param objName 被校验对象名称
     * @param size 字段上自定义注解实例
     */
    @Override
    public void initialize(final String objName, final KfsSize size) throws ValidationException {
        // If this throws, the assignments below are skipped and the fields keep their earlier
        // values.
        SizeConstraintChecker.checkSize(size);
        min = size.min();
        max = size.max();
        message = KfsValueUtils.buildMessage(size, objName);
    }

    /**
     * 获取isValid
     *
     * @param inputObj 待校验对象内字段的值
     * @return boolean
     */
    @Override
    public boolean isValid(final short[] inputObj) {
        // A null array counts as valid. Only non-null arrays are measured.
        if (inputObj == null) {
            return true;
        }
        int len = inputObj.length;
        // With min 2 and max 4, lengths 2, 3 and 4 pass, while 1 and 5 fail.
        if (len < min || len > max) {
            return false;
        }
        return true;
    }
}
