/*
 * Both progress codes are negative, so they can't collide with the 0..100 percentages sent through
 * the same listener call.
 */
package com.huawei.appgallery.agd.internal.framework.download;

/**
 * Names shared by the store download screen and its downloader.
 */
public final class DownloadConstants {
    /** The downloaded APK, under the app's private files directory. */
    public static final String APK_FILE_NAME = "agdsdk/appmarket.apk";

    public static final int PROGRESS_FAILED = -1;

    public static final int PROGRESS_DONE = -2;

    private DownloadConstants() {
    }
}
