package com.huawei.hms.network.networkkit.api;

/**
 * Callback that HaBuilder hands to the HA instance (written from HaBuilder; no file calls a member of it).
 */
public interface HaCallback {
}
