/*
 * Collects the methods a class itself declares that carry a given annotation, returning a new list
 * that is empty when the class is null or nothing matches.
 */
package com.huawei.skytone.framework.beans.utils;

import com.huawei.skytone.framework.ability.log.Logger;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 注解工具类
 */
public class AnnotationUtils {

    /**
     * <B>方法注解</B>
     * <p>根据方法注解查找方法</p>
     *
     * @param clazz           指定类
     * @param annotationClass 方法注解
     * @return 找到的方法集合，没找到则返回空列表
     */
    public static <T extends Annotation> List<Method> findMethodsByAnnotation(
        Class clazz, Class<T> annotationClass) {
        List<Method> result = new ArrayList<>();

        if (clazz == null) {
            Logger.error("Bean-AnnotationUtils",
                "Failed to find methods by annotation! Input parameter 'clazz' is null.");
            return result;
        }

        // getDeclaredMethods covers every access level but skips inherited methods, so annotated
        // methods of a superclass are not returned.
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.getAnnotation(annotationClass) != null) {
                result.add(method);
            }
        }
        return result;
    }
}
