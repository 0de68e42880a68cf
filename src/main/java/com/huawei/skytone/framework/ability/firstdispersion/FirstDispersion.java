package com.huawei.skytone.framework.ability.firstdispersion;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The first-dispersion annotation.
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FirstDispersion {
    /**
     * Key 名称
     */
    String name() default "";

    /**
     * 激活时间
     */
    long relieveTime() default 0;

    /**
     * 分散时间
     */
    long disperseTime() default 0;
}
