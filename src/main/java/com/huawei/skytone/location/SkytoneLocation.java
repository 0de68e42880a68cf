/*
 * Exposes one shared instance through INSTANCE, created when the class loads.
 */
package com.huawei.skytone.location;

public class SkytoneLocation {
    public final static transient SkytoneLocation INSTANCE = new SkytoneLocation();
}
