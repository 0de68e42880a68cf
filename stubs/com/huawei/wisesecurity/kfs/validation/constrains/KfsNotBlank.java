/*
 * Stand-in for the Huawei wisesecurity kfs validation constraint KfsNotBlank
 * (com.huawei.wisesecurity.kfs.validation.constrains), outside code that no Maven registry serves:
 * only the elements this app reads, written from its validators. Kept at run time so the
 * validators can read it by reflection.
 */
package com.huawei.wisesecurity.kfs.validation.constrains;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface KfsNotBlank {
    String message() default "must not be blank";
}
