package com.huawei.skytone.framework.config.anno;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用户标注属性注入
 */
@Documented
@Inherited
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Configurable {
    /**
     * 配置文件名称
     */
    String name() default "";

    /**
     * 同 name，name 为空时使用.
     */
    String value() default "";

    /**
     * 是否使用内置缓存
     */
    boolean memoryCache() default false;
}
