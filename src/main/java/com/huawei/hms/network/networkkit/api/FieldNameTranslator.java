package com.huawei.hms.network.networkkit.api;

import java.lang.reflect.Field;

/**
 * 属性名转换器
 *
 */
public interface FieldNameTranslator {
    /**
     * 名称转换
     *
     * @param field 属性
     * @return 名称
     */
    String translateName(Field field);
}
