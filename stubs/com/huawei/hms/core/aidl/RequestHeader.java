/*
 * Stand-in for RequestHeader of the HMS Core base SDK (com.huawei.hms.core.aidl), outside code that
 * no Maven registry serves: the header fields IPCTransport fills.
 */
package com.huawei.hms.core.aidl;

public class RequestHeader {
    public String appId;
    public String packageName;
    public int sdkVersion;
    public String sessionId;
}
