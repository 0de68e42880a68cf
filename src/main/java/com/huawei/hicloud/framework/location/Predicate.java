/*
 * Single-method test used to accept or reject a candidate location.
 */
package com.huawei.hicloud.framework.location;

public interface Predicate<T> {
    boolean test(T value);
}
