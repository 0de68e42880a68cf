/*
 * Stand-in for the Huawei FAQ/feedback SDK's attachment of a feedback problem (com.huawei.phoneservice.feedbackcommon.entity),
 * outside code that no Maven registry serves: attachment id, size in bytes (as text) and download address.
 */
package com.huawei.phoneservice.feedbackcommon.entity;

public class FeedMedia {
    private String attachId;
    private String size;
    private String downloadURL;

    public String getAttachId() { return attachId; }
    public void setAttachId(String attachId) { this.attachId = attachId; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public String getDownloadURL() { return downloadURL; }
    public void setDownloadURL(String downloadURL) { this.downloadURL = downloadURL; }
}
