/*
 * Stand-in for HmsCoreApi of HwCloudJs (com.huawei.hwcloudjs.service.hms), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwcloudjs.service.hms;

public class HmsCoreApi {
}
