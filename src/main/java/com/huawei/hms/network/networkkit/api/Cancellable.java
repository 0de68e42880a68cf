/*
 * Single-method contract for stopping an operation; marked deprecated.
 */
package com.huawei.hms.network.networkkit.api;

@Deprecated
public interface Cancellable {

    void cancel();
}
