package com.huawei.hms.network.networkkit.api;

/**
 * Final class with no members; it declares only its type.
 */
public final class ReservedHolder4 {
}
