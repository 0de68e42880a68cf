/*
 * Stand-in for RemoteOcrDocumentResponse of the HMS ML Kit SDK (com.huawei.hms.mlsdk.document.internal.client.bo), outside code that no Maven registry
 * serves: the document recognition response, read by Gson from the cloud
 * service's JSON; only the members this app calls.
 */
package com.huawei.hms.mlsdk.document.internal.client.bo;

import java.util.List;

public class RemoteOcrDocumentResponse {
    private List<Document> docs;

    private String retCode;

    public List<Document> getDocs() {
        return docs;
    }

    public String getRetCode() {
        return retCode;
    }
}
