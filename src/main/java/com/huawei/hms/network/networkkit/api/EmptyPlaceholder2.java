package com.huawei.hms.network.networkkit.api;

/**
 * Empty placeholder class.
 */
public final class EmptyPlaceholder2 {
}
