/*
 * Stand-in for Char of the HMS ML Kit SDK (com.huawei.hms.mlsdk.document.internal.client.bo), outside code that no Maven registry
 * serves: one recognized character and the break after it, read by Gson from the cloud
 * service's JSON; only the members this app calls.
 */
package com.huawei.hms.mlsdk.document.internal.client.bo;

public class Char {
    private String value;

    private String breakType;

    public String getValue() {
        return value;
    }

    public String getBreakType() {
        return breakType;
    }
}
