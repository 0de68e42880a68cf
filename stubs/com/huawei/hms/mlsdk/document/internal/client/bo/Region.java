/*
 * Stand-in for Region of the HMS ML Kit SDK (com.huawei.hms.mlsdk.document.internal.client.bo), outside code that no Maven registry
 * serves: one recognized region (block), read by Gson from the cloud
 * service's JSON; only the members this app calls.
 */
package com.huawei.hms.mlsdk.document.internal.client.bo;

import java.util.List;

public class Region {
    private Float confidence;

    private List<com.huawei.hms.mlsdk.cloud.Coord> coords;

    private List<Section> sections;

    public Float getConfidence() {
        return confidence;
    }

    public List<com.huawei.hms.mlsdk.cloud.Coord> getCoords() {
        return coords;
    }

    public List<Section> getSections() {
        return sections;
    }
}
