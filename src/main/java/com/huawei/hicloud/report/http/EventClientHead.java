/*
 * Version head of the configuration exchange; it is sent inside CommonEventClientHead and read
 * back in ReportConfigParamsResponse, with Gson mapping its three fields by their serialized
 * names.
 */
package com.huawei.hicloud.report.http;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class EventClientHead {

    @SerializedName("currentClientRes")
    private String currentClientRes = null;
    @SerializedName("currentVer")
    private long currentVer;
    @SerializedName("maxVer")
    private String maxVer = null;

    public String getCurrentClientRes() {
        return currentClientRes;
    }

    public void setCurrentClientRes(String currentClientRes) {
        this.currentClientRes = currentClientRes;
    }
    public long getCurrentVer() {
        return currentVer;
    }

    public void setCurrentVer(long currentVer) {
        this.currentVer = currentVer;
    }

    public String getMaxVer() {
        return maxVer;
    }

    public void setMaxVer(String maxVer) {
        this.maxVer = maxVer;
    }

    /**
     * Compares all three fields, with two null strings counting as equal; the getClass check means
     * a subclass instance never equals a plain EventClientHead.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EventClientHead clientHead = (EventClientHead) obj;
        return (currentClientRes == null ? clientHead.currentClientRes == null : currentClientRes.equals(clientHead.currentClientRes))
            && currentVer == clientHead.currentVer
            && (maxVer == null ? clientHead.maxVer == null : maxVer.equals(clientHead.maxVer));
    }

    /**
     * Hashes the same three fields that equals compares, so equal heads give equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(currentClientRes, currentVer, maxVer);
    }

    /**
     * The text starts with "class ClientHead" rather than the actual class name, and null fields
     * print as "null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ClientHead {\n");

        sb.append("  currentClientRes: ").append(currentClientRes).append("\n");
        sb.append("  currentVer: ").append(currentVer).append("\n");
        sb.append("  maxVer: ").append(maxVer).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
