package com.huawei.hiskytone.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 统计页面定义注解
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface StatisticPage {
  /**
   * @return 页面标识
   */
  String value();

  /**
   * 是否启用收集
   *
   * @return boolean
   */
  boolean collectEnable() default true;
}
