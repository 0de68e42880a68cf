package com.huawei.hms.network.networkkit.api;

import java.lang.annotation.Annotation;

/**
 * 断言验证器
 *
 * @param <A> 指定的注解类型
 * @param <T> 指定验证的参数类型
 */
public interface Validator<A extends Annotation, T> {

    /**
     * 初始化校验器
     *
     * @param message    错误消息
     * @param annotation 注解类型
     * @throws ValidationException 初始化失败时抛出
     */
    void initialize(String message, A annotation) throws ValidationException;

    /**
     * 校验指定的值是否符合定义的规则
     *
     * @param t 指定的值对象
     * @return true 校验通过，否则，校验失败
     */
    boolean isValid(T t);

    /**
     * 获取验证失败之后需要抛出异常的提示语
     *
     * @return 提示语
     */
    String getMessage();
}
