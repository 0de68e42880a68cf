/*
 * Declares an interface with no methods, so any class may implement it.
 */
package com.huawei.skytone.location;

public interface FusedLocationListener {
}
