/*
 * Stand-in for ReflectUtil of AppGallery/AppMarket/update SDK (com.huawei.appgallery.agd.internal.support.reflect), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.appgallery.agd.internal.support.reflect;

public class ReflectUtil {
    /** The fields a class and its superclasses declare, the class's own first. */
    public static java.lang.reflect.Field[] getAllFields(java.lang.Class a0) {
        java.util.List<java.lang.reflect.Field> fields = new java.util.ArrayList<>();
        for (Class<?> c = a0; c != null && c != Object.class; c = c.getSuperclass()) {
            fields.addAll(java.util.Arrays.asList(c.getDeclaredFields()));
        }
        return fields.toArray(new java.lang.reflect.Field[0]);
    }
}
