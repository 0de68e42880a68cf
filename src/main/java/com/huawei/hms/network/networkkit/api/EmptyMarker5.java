/*
 * Final class with only a no-argument constructor and no state or behavior.
 */
package com.huawei.hms.network.networkkit.api;

public final class EmptyMarker5 {
    public EmptyMarker5() {
        super();
    }
}
