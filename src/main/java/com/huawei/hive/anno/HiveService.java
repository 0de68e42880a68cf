/*
 * Runtime-retained annotation for classes that declares how a service implementation is registered
 * and run. Every element has a default, so a bare @HiveService is legal: the interface falls back
 * to the IBaseHiveService base type, the strings to empty, creation to allowed, and the
 * initializer list to empty.
 */
package com.huawei.hive.anno;

import com.huawei.hive.schema.SubscribeInfo;
import com.huawei.hive.service.IBaseHiveService;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares a class as the implementation of a HIVE service. Its ServiceDesc in
 * com.huawei.hive.servicedesc carries the same values; Hive reads isAllowCreate and ImplHolder
 * reads initializers from this annotation at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HiveService {
    /**
     * Where a service runs: in the caller's process, or in the process that owns its authority.
     */
    enum Type {
        LOCAL,
        REMOTE
    }

    /**
     * The service interface.
     */
    Class<? extends IBaseHiveService> from() default IBaseHiveService.class;

    /**
     * The service name.
     */
    String name() default "";

    /**
     * Authority of the content provider the remote binder is fetched from.
     */
    String authority() default "";

    /**
     * Process the service runs in, empty for the main process.
     */
    String process() default "";

    /**
     * Defaults to REMOTE, so a service meant to run in the caller's process has to set LOCAL
     * explicitly.
     */
    Type type() default Type.REMOTE;

    /**
     * False when a route call may never start the service's process.
     */
    boolean isAllowCreate() default true;

    /**
     * ServiceInitializer classes run, in order, before the implementation is created.
     */
    Class<?>[] initializers() default {};

    /**
     * The events the service subscribes to.
     */
    Class<? extends SubscribeInfo> subscribeInfo() default SubscribeInfo.class;
}
