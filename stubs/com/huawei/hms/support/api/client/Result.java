/*
 * Stand-in for Result of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.client), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.client;

public class Result {
}
