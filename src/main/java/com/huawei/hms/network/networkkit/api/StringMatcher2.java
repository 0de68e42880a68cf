package com.huawei.hms.network.networkkit.api;

/**
 * 字符串匹配器
 */
public interface StringMatcher2 {
    /**
     * 字符串是否符合匹配规则
     * @param value 需要匹配的字符串
     * @return 是否符合
     */
    boolean matches(String value);
}
