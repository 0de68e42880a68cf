/*
 * Stand-in for JsCoreApi of HwCloudJs (com.huawei.hwCloudJs.service.jsapi), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwCloudJs.service.jsapi;

public class JsCoreApi {
}
