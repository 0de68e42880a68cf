/*
 * Carries a numeric final status with the message when a download stops, so callers can branch on
 * getFinalStatus instead of parsing text. HttpDownloader.parseResponse throws it with
 * STATUS_CANNOT_RESUME, STATUS_NOSUPPORT_PARTIAL, STATUS_RANGE_ERROR, STATUS_INTERNAL_ERROR,
 * STATUS_UNAVAILABLE or STATUS_UNHANDLED_HTTP. HttpDownloader.download also uses
 * STATUS_INTERNAL_ERROR for a null response or body.
 */
package com.huawei.hicloud.download.task;

/**
 * Basically, when task in downloading, if any exception will be caught, we will
 * throw it by this type of class, including several status codes, also include
 * corresponding status_code_reason
 */
public class StopRequestException extends Exception {

    /**
     * A message text to compare against, with no status code of its own.
     */
    public static final String NETWORK_DISCONNECT_EXCEPTION_MSG = "software caused connection abort";

    /**
     * Returned by {@link HttpDownloader#parseResponse} when the response
     * indicates that the file is disable resume.
     */
    public static final int STATUS_CANNOT_RESUME = 489;

    /**
     * Returned by {@link HttpDownloader#parseResponse} when the response
     * indicates that range the file is invalid.
     */
    public static final int STATUS_RANGE_ERROR = 416;

    /**
     * Returned by {@link HttpDownloader#parseResponse} when the response
     * indicates that the file is unavailable.
     */
    public static final int STATUS_UNAVAILABLE = 503;

    /**
     * Returned by {@link HttpDownloader#parseResponse} when the response
     * indicates that the server receive unhandled status code
     */
    public static final int STATUS_UNHANDLED_HTTP = 494;

    /**
     * Returned by {@link HttpDownloader#parseResponse} when the response
     * indicates that the server has internal error.
     */
    public static final int STATUS_INTERNAL_ERROR = 500;

    /**
     * 没有禁止断点续传功能,强行断点续传了
     */
    public static final int STATUS_NOSUPPORT_PARTIAL = 550;
    /**
     * The network is connected, but the network type is not allowed to download
     */
    public static final int NETWORK_TYPE_NOT_ALLOW = 1001;

    public static final int STATUS_SHA_CHECK_FAILURE_CODE = 204;

    private final int mFinalStatus;

    /**
     * The status is not checked against the constants, so any int is accepted and returned
     * unchanged by getFinalStatus.
     */
    public StopRequestException(int finalStatus, String message) {
        super(message);
        mFinalStatus = finalStatus;
    }
    
    /**
     * Return current request final status.
     * 
     * @return current request final status.
     */
    public int getFinalStatus() {
        return mFinalStatus;
    }
}
