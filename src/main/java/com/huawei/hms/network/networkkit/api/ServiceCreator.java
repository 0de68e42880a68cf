/*
 * Builds a service instance from its class by reflection and turns every failure into an
 * IllegalStateException that names the class.
 */
package com.huawei.hms.network.networkkit.api;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Default creator of the service hub: builds a service implementation through its no-arg
 * constructor. A HubServiceInfo whose creator is this class gets its instance from here.
 */
public final class ServiceCreator {
    private ServiceCreator() {
    }

    /**
     * Creates an instance of the implementation class through its no-arg constructor, which may be
     * private.
     *
     * @param impl implementation class
     * @param <T> implementation type
     * @return the new instance
     * @throws IllegalStateException when the class has no usable no-arg constructor or the
     *     constructor throws
     */
    public static <T> T create(Class<T> impl) {
        try {
            // Only a constructor that impl itself declares with no parameters qualifies; any other
            // case throws NoSuchMethodException.
            Constructor<T> constructor = impl.getDeclaredConstructor();
            // Needed because getDeclaredConstructor also returns private constructors, which
            // newInstance would otherwise reject.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Can not create service " + impl.getName(), e);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so the cause is the exception that the constructor
            // itself threw.
            throw new IllegalStateException("Can not create service " + impl.getName(), e.getCause());
        }
    }
}
