/*
 * Stand-in for ClientConfiguration of HMS network kit / restclient (com.huawei.hms.framework.network.restclient.hwhttp), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

public class ClientConfiguration {
    public static class Builder {
    }

}
