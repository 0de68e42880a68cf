/*
 * Stand-in for the HMS Core SDK class com.huawei.hms.support.api.pay.PayResult, outside code that no Maven registry serves: only
 * the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.pay;

import com.huawei.hms.support.api.client.Result;

public class PayResult extends Result {
}
