package com.huawei.skytone.framework.beans.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 事件订阅方法注解
 * <p>
 * {@link com.huawei.skytone.framework.beans.BeanFacade#publish(int, Object[])}
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnEvent {

    /**
     * 需订阅的事件ID列表
     *
     * @return 事件ID列表
     */
    int[] value() default {};
}
