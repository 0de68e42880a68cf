/*
 * Stand-in for SignalInfoImpl of HMS network kit / restclient (com.huawei.hms.framework.netdiag.info), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.netdiag.info;

public class SignalInfoImpl extends SignalInfoMetrics {
    public void setMobileSignalStrength(java.lang.Object a0) {
    }
    public void setSignalTimeStamp(long a0) {
    }
    public void setWifiSignalStrength(java.lang.Object a0) {
    }
}
