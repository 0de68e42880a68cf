/*
 * Stand-in for SignalInfoMetrics of HMS network kit / restclient (com.huawei.hms.framework.netdiag.info), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.netdiag.info;

public class SignalInfoMetrics {
    public boolean getSignalTimeStamp() {
        return false;
    }
}
