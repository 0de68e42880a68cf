/*
 * Stand-in for AdEventResult of Huawei Ads openalliance (com.huawei.openalliance.ad.beans.metadata), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.openalliance.ad.beans.metadata;

public class AdEventResult {
}
