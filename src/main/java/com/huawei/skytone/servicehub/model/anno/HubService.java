package com.huawei.skytone.servicehub.model.anno;

import com.huawei.hms.network.networkkit.api.ServiceCreator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares a class as an implementation of a service group in the service hub. Each declared
 * class has a matching *HubInfo class in com.huawei.skytone.servicehub.serviceinfo carrying the
 * same values, listed in ServiceHubRegistry; the hub reads those, not this annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HubService {
    /**
     * The interface (or base class) the implementation is looked up by.
     */
    Class<?> group();

    /**
     * True to create one instance and hand it out on every lookup.
     */
    boolean isSingleton() default false;

    /**
     * ServiceCreator for a plain no-arg construction, otherwise a java.util.function.Supplier
     * class whose get() returns the instance.
     */
    Class<?> creator() default ServiceCreator.class;
}
