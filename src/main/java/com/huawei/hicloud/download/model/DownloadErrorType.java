/*
 * Causes a download can fail with; NO_ERROR is the value every request starts with.
 */
package com.huawei.hicloud.download.model;

public enum DownloadErrorType {
    NO_ERROR,
    OTHER,
    FILE_NOT_FOUND,
    CANNOT_RESUME,
    PARAMETER_ERROR,
    WRITE_FAIL,
    NETWORK_ERROR,
    SERVER_RSP_ERROR,
    SECURITY_EXCEPTION,
    NO_SPACE_LEFT
}
