package com.huawei.skytone.framework.beans.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 模块注解
 *
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Bean {

    /**
     * 实例存活时间
     * <p>0 不创建实例</p>
     * <p>负数 长期不回收</p>
     *
     * @return 时间
     */
    int age() default -1;
}
