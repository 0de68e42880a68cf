/*
 * Single-method mapping from one float to another, usable as a lambda.
 */
package com.huawei.hms.network.networkkit.api;

public interface FloatConverter {
    float convert(float input);
}
