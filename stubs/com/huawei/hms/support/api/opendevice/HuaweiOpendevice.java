/*
 * Stand-in for HuaweiOpendevice of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.api.opendevice), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.opendevice;

public class HuaweiOpendevice {
    public static final int OPEN_DEVICE_API = 0;
}
