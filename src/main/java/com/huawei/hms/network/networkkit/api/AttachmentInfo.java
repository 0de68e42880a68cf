/*
 * Holds a single attachment identifier that Gson fills from the JSON field attachId and exposes
 * through a getter.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

/**
 * 附件信息
 *
 */
public class AttachmentInfo {
    @SerializedName("attachId")
    public String attachId;

    public String getAttachId() {
        return attachId;
    }
}
