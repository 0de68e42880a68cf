/*
 * Creates an object of a given class through its declared no-argument constructor, opening access
 * first so non-public constructors also work, and turns any reflective failure into a logged error
 * and a null result.
 */
package com.huawei.skytone.framework.beans.utils;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.beans.framework.BeanDefinition;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;

/**
 * Bean creation tool
 *
 */
public class BeanCreationUtils {

    private static final String TAG = "Bean-BeanCreationUtils";
    private static final String ERROR_CONTENT = "An error occurred while create new instance from class {0};. [error={1}]";

    /**
     * Create a new instance of the class through its no-argument constructor
     *
     * @param clazz      class
     * @param definition bean definition
     * @return new instance
     */
    public static <T> T newInstance(Class<T> clazz, BeanDefinition<T> definition) {
        try {
            Logger2.debug(TAG, "Create a new instance. class=[" + clazz.getName() + "]");
            // getDeclaredConstructor() finds a no-argument constructor of any visibility; a class
            // without one throws NoSuchMethodException, which is caught below.
            return newAccessibleInstance(clazz.getDeclaredConstructor());
        } catch (ReflectiveOperationException e) {
            Logger2.error(TAG, MessageFormat.format(ERROR_CONTENT, clazz.getName(), e.toString()));
        }

        // Reached only after a logged failure, so callers must check for null.
        return null;
    }

    private static <T> T newAccessibleInstance(Constructor<T> constructor)
            throws IllegalAccessException, InvocationTargetException, InstantiationException {
        // Access is opened only when needed, so newInstance can run a private or package-private
        // constructor.
        if (!constructor.isAccessible()) {
            constructor.setAccessible(true);
        }
        return constructor.newInstance();
    }
}
