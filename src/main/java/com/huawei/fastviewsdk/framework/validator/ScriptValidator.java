package com.huawei.fastviewsdk.framework.validator;

/**
 * 卡片脚本校验器
 */
public interface ScriptValidator {
    /**
     * 校验脚本
     *
     * @param script 脚本内容
     * @return 是否通过
     */
    boolean validate(String script);
}
