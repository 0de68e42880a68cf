/*
 * Stand-in for RestErrorResponse of the HMS ML Kit SDK (com.huawei.hms.mlsdk.internal.client.rest),
 * outside code that no Maven registry serves: the error body of a cloud response, read by Gson;
 * only the members this app calls.
 */
package com.huawei.hms.mlsdk.internal.client.rest;

public class RestErrorResponse {
    private String retCode;

    public String getRetCode() {
        return retCode;
    }
}
