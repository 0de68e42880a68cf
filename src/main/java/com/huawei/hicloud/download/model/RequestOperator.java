/*
 * Base for per-request helpers that hold a DownloadRequest; subclasses validate the resource,
 * report the length already downloaded and supply an output stream, which may be null.
 */
package com.huawei.hicloud.download.model;

import androidx.annotation.Nullable;

import java.io.OutputStream;

/**
 * 请求操作者（非持久化）
 */
public abstract class RequestOperator {
    protected DownloadRequest request;

    public RequestOperator(DownloadRequest request) {
        this.request = request;
    }

    public DownloadRequest getRequest() {
        return request;
    }

    public abstract DownloadErrorType checkResourceValid();

    public abstract long getDownloadedLength() throws Exception;

    @Nullable
    public abstract OutputStream getOutputStream();
}
