package com.huawei.skytone.model.request;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求接口注解类，可配置请求类型
 */

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface VSimRequestType {

    /**
     * 请求类型
     */
    int reqType() default 0;

    /**
     * 是否需要账号
     */
    boolean isNeedAccount() default false;

    /**
     * 是否强制不切换到uat
     */
    boolean forceNoUat() default false;
}
