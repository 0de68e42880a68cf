package com.huawei.hiskytone.service.annotation;

import com.huawei.hiskytone.service.region.Region;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the region a type applies to.
 *
 */
@Documented
@Repeatable(Flavors.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HiSkyToneFlavor {
    /**
     * Region information.
     *
     * @return Region info
     */
    Region region();

    /**
     * Whether VSim is supported.
     *
     * @return true if supported, false otherwise.
     */
    boolean supportVSim() default true;
}
