/*
 * Stand-in for RspBean of Huawei Ads openalliance (com.huawei.openalliance.ad.beans.base), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.openalliance.ad.beans.base;

public class RspBean {
}
