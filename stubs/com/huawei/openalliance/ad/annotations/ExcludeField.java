/*
 * Stand-in for ExcludeField of Huawei Ads openalliance (com.huawei.openalliance.ad.annotations), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.openalliance.ad.annotations;

public @interface ExcludeField {
}
