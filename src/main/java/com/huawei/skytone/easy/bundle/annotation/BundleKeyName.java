/*
 * Runtime-retained field annotation carrying one required string key name, which reflection can
 * read from the field.
 */
package com.huawei.skytone.easy.bundle.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface BundleKeyName {
    // The key name itself; it has no default.
    String value();
}
