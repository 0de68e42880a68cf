package com.huawei.hiskytone.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 更新缓存注解
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface UpdateCache {
    /**
     * 内存缓存user auth state, key = {@link #value}
     */
    String USER_AUTH_STATE = "UserAuthStateMemoryCache";

    /**
     * 需要更新的缓存key
     * @return String[]
     */
    String[] value() default "";
}
