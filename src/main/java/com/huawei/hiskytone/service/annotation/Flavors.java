/*
 * Holds the HiSkyToneFlavor entries when that annotation is repeated on one type; runtime
 * retention lets reflection read every entry, each giving a region.
 */
package com.huawei.hiskytone.service.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Container for repeated {@link HiSkyToneFlavor} annotations.
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Flavors {
    HiSkyToneFlavor[] value();
}
