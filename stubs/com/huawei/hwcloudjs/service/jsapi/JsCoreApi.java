/*
 * Stand-in for JsCoreApi of HwCloudJs (com.huawei.hwcloudjs.service.jsapi), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwcloudjs.service.jsapi;

public class JsCoreApi {
}
