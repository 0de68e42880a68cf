package com.huawei.hms.network.networkkit.api;

public final class StaticUtils {

    /**
     * Private constructor, so the class cannot be created.
     */
    private StaticUtils() {

    }
}
