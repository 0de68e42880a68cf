/*
 * Stand-in for GrsBaseInfo of HMS network kit / restclient (com.huawei.hms.framework.network.grs), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.grs;

public class GrsBaseInfo {
    public void setRegCountry(java.lang.String a0) {
    }
    public void setSerCountry(java.lang.String a0) {
    }
}
