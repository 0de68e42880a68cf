/*
 * Immutable value that names where a download is stored. It holds both a file path and a content
 * Uri, along with the storage type that says which one applies.
 */
package com.huawei.feedskit.download.task;

/**
 * A download's target: a file path (storage type 0) or a content Uri (any other type).
 */
public class DownloadTask2 {
    private final int storageType;
    private final String filePath;
    private final String fileUri;

    public DownloadTask2(int storageType, String filePath, String fileUri) {
        this.storageType = storageType;
        this.filePath = filePath;
        this.fileUri = fileUri;
    }

    public int getStorageType() {
        return storageType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileUri() {
        return fileUri;
    }
}
