package com.huawei.hms.network.networkkit.api;

/**
 * REVSERVED code placehold 1
 *
 */
public final class ReservedOne {
    /*
    不要添加任何东西
     */
}
