package com.huawei.hive.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names, on a ServiceDesc, the service interface it describes; Hive keys the desc by this class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FromType {
    /**
     * Fully qualified name of the service interface.
     */
    String from();
}
