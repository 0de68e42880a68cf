/*
 * Stand-in for AbstractSafeParcelable of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.base.common), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.base.common;

public class AbstractSafeParcelable {
}
