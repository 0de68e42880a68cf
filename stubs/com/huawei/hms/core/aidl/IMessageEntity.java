/*
 * Stand-in for IMessageEntity of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.core.aidl), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.core.aidl;

public interface IMessageEntity {
}
