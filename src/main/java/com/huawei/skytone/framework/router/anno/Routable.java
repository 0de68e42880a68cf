package com.huawei.skytone.framework.router.anno;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在路由接口上，给出实现类的全名，由 RoutableManager 反射创建.
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Routable {
    /**
     * 实现类全名
     *
     * @return 类名
     */
    String value() default "";

    /**
     * 同 value，value 为空时使用.
     *
     * @return 类名
     */
    String impl() default "";
}
