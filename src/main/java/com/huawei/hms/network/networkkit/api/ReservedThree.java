package com.huawei.hms.network.networkkit.api;

/**
 * REVSERVED code placehold 3
 *
 */
public final class ReservedThree {
    /*
    不要添加任何东西
     */
}
