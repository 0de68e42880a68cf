package com.huawei.skytone.awareness;

/**
 * BuildConfig for module awareness
 *
 */
public final class BuildConfig {
}
