/*
 * Stand-in for RemoteText of the HMS ML Kit SDK (com.huawei.hms.mlsdk.text.internal.client.bo), outside code that no Maven registry
 * serves: one recognized text of the response, read by Gson from the cloud
 * service's JSON; only the members this app calls.
 */
package com.huawei.hms.mlsdk.text.internal.client.bo;

import java.util.List;

public class RemoteText {
    private float confidence;

    private List<com.huawei.hms.mlsdk.cloud.Coord> coords;

    private String language;

    private String text;

    public float getConfidence() {
        return confidence;
    }

    public List<com.huawei.hms.mlsdk.cloud.Coord> getCoords() {
        return coords;
    }

    public String getLanguage() {
        return language;
    }

    public String getText() {
        return text;
    }
}
