/*
 * Declares the runtime-visible, inheritable class annotation that StartupManager reads by
 * reflection on each starter. It decides whether the starter runs in the current process, when
 * VSim is supported, before privacy agreement and before user unlock.
 */
package com.huawei.hiskytone.startup.anno;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Retention must stay RUNTIME, because StartupManager reads it with getAnnotation and throws for
 * any starter where it is not found.
 */
@Documented
@Inherited
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface StartConfigure {

    /**
     * 是否支持在虚拟专网主进程初始化，默认支持(true)
     *
     * @return 是否支持在虚拟专网主进程中执行初始化 : true、false
     */
    boolean supportVSim() default true;

    /**
     * 需要检测隐私政策，默认无需检测隐私政策(false)
     * @return 是否检测隐私协议状态，同意of不同意 : true、false
     */
    boolean checkPrivacy() default false;

    /**
     * 需要等待用户解锁操作，默认需要检测用户解锁操作(true)
     * @return 是否等待用户解锁操作，已经解锁、是否需要解锁 : true、false
     */
    boolean checkUserUnLock() default true;

    /**
     * 需要进行初始化的进程，默认为空字符串，，为空字符串处理为全部进程(无进程)，非空字符串为全部对应进程(进程名称)，非全部分情况均为对应进程进行初始化
     * @return 对应进程
     */
    String[] process() default "";
}
