/*
 * Groups three string constants, which an interface makes implicitly public, static and final.
 */
package com.huawei.hms.network.networkkit.api;

public interface SkytoneConstants {
    String SKYTONE = "skytone";
    String PRE_OUT_BOUND = "pre_out_bound";
    String NOTIFICATION = "notification";
}
