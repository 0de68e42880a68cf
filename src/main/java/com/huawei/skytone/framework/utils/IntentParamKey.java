/*
 * Declares two empty nested interfaces, OrderInfo and DetailsActivity, holding no constants or
 * methods.
 */
package com.huawei.skytone.framework.utils;

public class IntentParamKey {
    public interface OrderInfo {
    }

    public interface DetailsActivity {
    }
}
