package com.huawei.skytone.scaffold.annotation.log;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 *   标示日志模块信息的注解，用于获取模块信息.
 * </p>
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LogModel {

    /**
     * <p> 是否是终态日志
     *
     * @return 是否是终态日志, 默认false
     */
    boolean isFinal() default false;

    /**
     * <p> 是否海外运营日志
     *
     * @return 是否海外运营日志, 默认false
     */
    boolean isOversea() default false;

    /**
     * <p>
     * 日志版本
     *
     * @return 日志版本, 默认为空
     */
    String version() default "";

    /**
     * <p>
     * 日志分类
     *
     * @return 日志分类，具体分类见{@link com.huawei.skytone.scaffold.log.model.common.ModelGroup 日志分类}
     **/
    String group() default "";

    /**
     * <p>
     * 日志类型
     *
     * @return 日志类型，默认为空
     **/
    String type() default "";

    /**
     * <p>
     * 日志行为类型：
     * <br> 包括关键行为日志、网络调用打点日志、营销类打点日志
     *
     * @return 日志行为类型
     **/
    int actionType() default 0;

    /**
     * 忽略空值
     */
    boolean ignoreIfNull() default false;
}
