/*
 * Declares no members; it only gives classes a type to implement and test for.
 */
package com.huawei.hms.network.networkkit.api;

public interface FeatureMarker {
}
