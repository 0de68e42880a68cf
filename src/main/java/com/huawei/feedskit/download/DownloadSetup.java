/*
 * Process-wide holder for one DownloadDelegateImpl: the SDK start writes it and
 * AppAdDownloadManager reads it, with null meaning it is not set yet.
 */
package com.huawei.feedskit.download;

import com.huawei.feedskit.download.impl.DownloadDelegateImpl;

/**
 * Holds the download delegate the SDK start sets.
 */
public final class DownloadSetup {
    private static final DownloadSetup INSTANCE = new DownloadSetup();

    /**
     * Volatile so a delegate set on one thread is seen by readers on others.
     */
    private volatile DownloadDelegateImpl delegate;

    private DownloadSetup() {
    }

    public static DownloadSetup getInstance() {
        return INSTANCE;
    }

    public void setDelegate(DownloadDelegateImpl delegate) {
        this.delegate = delegate;
    }

    public DownloadDelegateImpl getDelegate() {
        return delegate;
    }
}
