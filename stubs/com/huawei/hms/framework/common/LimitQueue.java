/*
 * Stand-in for LimitQueue of HMS network kit / restclient (com.huawei.hms.framework.common), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.common;

public class LimitQueue {
}
