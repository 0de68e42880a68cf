package com.huawei.appgallery.agd.internal.framework.storekit.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the request fields that RequestBean.genBody sends (read by reflection at run time).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NetworkTransmission {
}
