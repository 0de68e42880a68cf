/*
 * A serializable Gson record of a file's size and digests, with JSON keys taken from the
 * annotations. Only size and SHA-256 have setters. fileMd5 starts as an empty string, while
 * fileSha256 starts as null.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileChecksumInfo implements Serializable {
    private static final long serialVersionUID = -8045680007893341280L;

    @SerializedName("fileSize")
    private long fileSize;

    @SerializedName("fileMd5")
    private String fileMd5 = "";

    @SerializedName("fileSha256")
    private String fileSha256;

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileSha256(String fileSha256) {
        this.fileSha256 = fileSha256;
    }
}
