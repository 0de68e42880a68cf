/*
 * Plain data holder that ServiceHub instantiates reflectively through each subclass's no-arg
 * constructor and then reads through the four getters. The fields default to null and false. A
 * subclass that leaves group or impl unset is rejected by ServiceHub.register with
 * IllegalStateException. A null creator is treated like ServiceCreator.
 */
package com.huawei.skytone.servicehub.model.schema;

/**
 * Registration of one service implementation in the service hub. Each subclass in
 * com.huawei.skytone.servicehub.serviceinfo fills the fields in its constructor from the
 * @HubService annotation of its implementation.
 */
public class HubServiceInfo {
    /**
     * The interface (or base class) the implementation is looked up by.
     */
    protected Class<?> group;

    /**
     * The implementation class.
     */
    protected Class<?> impl;

    /**
     * True when the hub keeps the first created instance and returns it on every lookup.
     */
    protected boolean isSingleton;

    /**
     * ServiceCreator, or a java.util.function.Supplier class that creates the instance.
     */
    protected Class<?> creator;

    public Class<?> getGroup() {
        return group;
    }

    public Class<?> getImpl() {
        return impl;
    }

    public boolean isSingleton() {
        return isSingleton;
    }

    public Class<?> getCreator() {
        return creator;
    }
}
