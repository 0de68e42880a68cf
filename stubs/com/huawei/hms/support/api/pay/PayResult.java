/*
 * Stand-in for PayResult of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.pay), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.pay;

public interface PayResult {
    com.huawei.hms.support.api.client.Status getStatus();
}
