/*
 * Stand-in for HmsLogger of HMS core/other (api,support,push,aaid,feature) (com.huawei.hms.support.log), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.support.log;

public class HmsLogger {
    /**
     * Both methods drop their message in this stub, unlike the SDK's logger, which writes it to
     * the log.
     */
    public static void error(java.lang.String a0, java.lang.String a1) {
    }
    public static void info(java.lang.String a0, java.lang.String a1) {
    }
}
