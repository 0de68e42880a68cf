package com.huawei.hms.network.networkkit.api;

/**
 * REVSERVED code placehold 2
 *
 */
public final class ReservedTwo {
    /*
    不要添加任何东西
     */
}
