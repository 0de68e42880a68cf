package com.huawei.hicloud.livedata.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记属于同一组的布尔 LiveData 字段；value 为组名，缺省为默认组.
 */
@Inherited
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BooleanGroup {
    /**
     * 组名
     *
     * @return 组名，缺省为空串
     */
    String value() default "";
}
