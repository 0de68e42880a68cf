/*
 * Declares no methods; implementing classes carry it only as a type tag.
 */
package com.huawei.cloudwifi.proguard;

public interface INonObfuscateable {
}
