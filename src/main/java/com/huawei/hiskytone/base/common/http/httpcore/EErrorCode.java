package com.huawei.hiskytone.base.common.http.httpcore;

/**
 * error code.
 */
public enum EErrorCode {
    /**
     * TIMEOUT: Socket Timout/Connection Timeout
     */
    NETWORKERR_TIMEOUT,
    /**
     * OTHER: all other netork exception 
     */
    NETWORKERR_OTHER,
    /**
     * cancel
     */
    REQUEST_CANCELED,
    /**
     * unspport encode exception
     */
    UNSUPPORTED_ENCODING,
    /**
     * parametes convert exception
     */
    PARAMS_CONVERT_ERR,
    /**
     * response GetStream exception 
     */
    RESPONESE_GETSTREAM_ERROR,
    /**
     * response parse exception
     */
    RESPONESE_PARSE_ERROR,
    /**
     * successs
     */
    SUCCESSS,

}
