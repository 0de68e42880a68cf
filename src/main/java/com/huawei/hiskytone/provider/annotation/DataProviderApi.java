/*
 * Marks an ApiHandler class with the method name DataProvider.call dispatches on; runtime
 * retention lets getAnnotation read it.
 */
package com.huawei.hiskytone.provider.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于标注Api接口类.
 *
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface DataProviderApi {
    // Compared against the method name passed to call.
    String value();
}
