/*
 * Stand-in for RemoteOcrTextResponse of the HMS ML Kit SDK (com.huawei.hms.mlsdk.text.internal.client.bo), outside code that no Maven registry
 * serves: the text recognition response, read by Gson from the cloud
 * service's JSON; only the members this app calls.
 */
package com.huawei.hms.mlsdk.text.internal.client.bo;

import java.util.List;

public class RemoteOcrTextResponse {
    private List<RemoteText> responses;

    private String retCode;

    public List<RemoteText> getResponses() {
        return responses;
    }

    public String getRetCode() {
        return retCode;
    }
}
