/*
 * Stand-in for ObjectWrapper of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.feature.dynamic), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.feature.dynamic;

/**
 * Wraps an object (a context) into an {@link IObjectWrapper} and back.
 */
public final class ObjectWrapper extends IObjectWrapper.Stub {
    private final Object wrapped;

    private ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static Object unwrap(IObjectWrapper wrapper) {
        return wrapper instanceof ObjectWrapper ? ((ObjectWrapper) wrapper).wrapped : null;
    }

    public static IObjectWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }
}
