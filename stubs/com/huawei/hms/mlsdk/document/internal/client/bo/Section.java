/*
 * Stand-in for Section of the HMS ML Kit SDK (com.huawei.hms.mlsdk.document.internal.client.bo), outside code that no Maven registry
 * serves: a section of a region, read by Gson from the cloud
 * service's JSON; only the members this app calls.
 */
package com.huawei.hms.mlsdk.document.internal.client.bo;

import java.util.List;

public class Section {
    private List<Line> lines;

    public List<Line> getLines() {
        return lines;
    }
}
