/*
 * Stand-in for HuaweiPush of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.push), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.push;

public class HuaweiPush {
    public static Object HuaweiPushApi;
    public static final int PUSH_API = 0;
}
