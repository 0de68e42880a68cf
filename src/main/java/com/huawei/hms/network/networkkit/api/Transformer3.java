/*
 * Function that builds a new T from a T and an int.
 */
package com.huawei.hms.network.networkkit.api;

public interface Transformer3<T> {
    T transform(T t, int i);
}
