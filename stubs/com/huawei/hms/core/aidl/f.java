/*
 * Stand-in for f of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.core.aidl), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.core.aidl;

public class f {
    public Object a(com.huawei.hms.core.aidl.IMessageEntity a0, android.os.Bundle a1) {
        return null;
    }
    public Object a(com.huawei.hms.core.aidl.RequestHeader a0, android.os.Bundle a1) {
        return null;
    }
}
