/*
 * Turns a class into a BeanDefinition. Its age comes from the class's @Bean annotation, or -1 when
 * the annotation is absent. Its four method lists come from scanning the class for the OnCreate,
 * OnDestroy, OnSubscribe and OnEvent annotations. Each call builds and returns a new, fully
 * populated definition.
 */
package com.huawei.skytone.framework.beans.utils;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.beans.annotation.Bean;
import com.huawei.skytone.framework.beans.annotation.OnCreate;
import com.huawei.skytone.framework.beans.annotation.OnDestroy;
import com.huawei.skytone.framework.beans.annotation.OnEvent;
import com.huawei.skytone.framework.beans.annotation.OnSubscribe;
import com.huawei.skytone.framework.beans.framework.BeanDefinition;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * A @Bean helper class
 */
public class BeanDefinitionUtils {

    private static final String TAG = "Bean-BeanDefinitionUtils";

    private static Bean defaultBean() {
        return new Bean() {
            @Override
            public Class<? extends Annotation> annotationType() {
                return Bean.class;
            }

            @Override
            public int age() {
                return -1;
            }
        };
    }

    /**
     * Generate a bean definition by class.
     */
    public static <T> BeanDefinition<T> createDefinition(Class<T> clazz) {
        Bean ib = clazz.getAnnotation(Bean.class);
        // getAnnotation returns null when the class has no @Bean; the class is still accepted,
        // with only a warning logged.
        if (ib == null) {
            Logger2.warn(TAG,
                    "There is no annotation @Bean configuration on '" + clazz.getName() + "'. Use default value");
            ib = defaultBean();
        }

        // Each lifecycle annotation gets its own method list, looked up through AnnotationUtils with the
        // annotation type as the key.
        List methodsOnCreate = AnnotationUtils
                .findMethodsByAnnotation(clazz, OnCreate.class);
        List methodsOnDestroy = AnnotationUtils
                .findMethodsByAnnotation(clazz, OnDestroy.class);
        List methodsOnSubscribe = AnnotationUtils
                .findMethodsByAnnotation(clazz, OnSubscribe.class);
        List methodsOnEvent = AnnotationUtils
                .findMethodsByAnnotation(clazz, OnEvent.class);

        BeanDefinition<T> definition = new BeanDefinition<>();
        definition.setClazz(clazz);
        // For example, a class without @Bean gets age -1 here from defaultBean().
        definition.setAge(ib.age());
        definition.setMethodsOnCreate(methodsOnCreate);
        definition.setMethodsOnDestroy(methodsOnDestroy);
        definition.setMethodsOnSubscribe(methodsOnSubscribe);
        definition.setMethodsOnEvent(methodsOnEvent);

        return definition;
    }
}
