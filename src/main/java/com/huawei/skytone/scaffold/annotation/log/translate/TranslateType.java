package com.huawei.skytone.scaffold.annotation.log.translate;

/**
 * <p>
 * 日志字段转换类型
 *
 */
public enum TranslateType {

    /**
     * 不翻译，使用原值
     */
    NONE,

    /**
     * 字符串
     */
    STRING,

    /**
     * 字段值映射，主要用于枚举值映射
     */
    MAPPING,

    /**
     * 时间转换
     */
    TIMESTAMP,

    /**
     * 嵌套类型
     */
    JSON;
}
