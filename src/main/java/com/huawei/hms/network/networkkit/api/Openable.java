/*
 * Open/close lifecycle contract with state queries and per-item acceptance checks.
 */
package com.huawei.hms.network.networkkit.api;

public interface Openable<T> {

    boolean isOpen();

    void open();

    void close();

    boolean isClosed();

    boolean accept(T t);

    boolean canOpen();
}
