/*
 * Where a download's target lives: a file path, or a media or document content URI.
 */
package com.huawei.hicloud.download.model;

public interface StorageType {
    /**
     * 存储指向文件路径
     */
    int FILE_PATH = 0;

    /**
     * 存储指向媒体库 contentUri
     */
    int MEDIA_PROVIDER = 1;

    /**
     * 存储指向Document contentUri
     */
    int DOCUMENT_PROVIDER = 2;
}
