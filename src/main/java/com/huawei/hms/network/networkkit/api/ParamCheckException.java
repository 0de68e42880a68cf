/*
 * Checked exception for failed parameter checks that carries only a message. The constants give
 * fixed texts for cases such as an empty access token, a null context or app id, a missing
 * redirect URI or callback, and an invalid activity status.
 */
package com.huawei.hms.network.networkkit.api;

public class ParamCheckException extends Exception {
    public static final String ERR_ACCESS_TOKEN_EMPTY = "AT is empty";
    public static final String ERR_ACTIVITY_STATUS_INVALID = "Actvity status invalid";
    public static final String ERR_APP_ID_NULL = "Appid is null";
    public static final String ERR_CONTEXT_NULL = "Context is null";
    public static final String ERR_DEVICE_INFO_NULL = "deviceInfo is null";
    public static final String ERR_GRS_APP_NAME_EMPTY = "grsAppName is empty";
    public static final String ERR_JSON_OBJECT_NULL = "jsonObject is null";
    public static final String ERR_REDIRECT_URI_NULL = "RedirectUri is null";
    public static final String ERR_RESULT_CALLBACK_EMPTY = "resultCallback is empty";
    public static final String ERR_RESULT_CALLBACK_NULL = "ResultResultCallBack is null";

    public ParamCheckException(String message) {
        super(message);
    }
}
