package com.huawei.hicloud.launcher.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an activity as a launcher target. The launcher finds the activity either by the class of
 * the parameter object it receives ({@link #receiver}) or by a path name ({@link #path}); the
 * build registers each pair in the launcher's target sets, where a receiver or path given twice is
 * reported as a duplicate.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LauncherTarget {
    /**
     * Path name the activity is opened by; empty when it is found by receiver only.
     */
    String path() default "";

    /**
     * Class of the parameter object the activity receives; Void when it is found by path only.
     */
    Class<?> receiver() default Void.class;
}
