/*
 * Stand-in for RestClient of HMS network kit / restclient (com.huawei.hms.framework.network.restclient), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient;

public class RestClient {
    public static class Builder {
    }

}
