package com.huawei.hicloud.databinding.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view model implementation and names the view model type it implements. The pairs are
 * listed in the modules' ViewModelClassInfo classes, through which ViewModelProviderEx creates the
 * implementation when the type is asked for.
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface ViewModel {
    /**
     * The view model type (class or interface) that the annotated class implements.
     */
    Class<?> api();
}
