/*
 * Stand-in for Document of the HMS ML Kit SDK (com.huawei.hms.mlsdk.document.internal.client.bo), outside code that no Maven registry
 * serves: one recognized document of the response, read by Gson from the cloud
 * service's JSON; only the members this app calls.
 */
package com.huawei.hms.mlsdk.document.internal.client.bo;

import java.util.List;

public class Document {
    private List<Region> regions;

    public List<Region> getRegions() {
        return regions;
    }
}
