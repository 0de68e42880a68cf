package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Api response
 */
public class ApiResponse implements Serializable {
    private static final long serialVersionUID = -8764490769713094093L;
    @SerializedName("responseCode")
    private String responseCode;
    @SerializedName("responseDesc")
    private String responseDesc;
    @SerializedName("responseData")
    private ErrorResponse responseData;

    /**
     * Get response code
     *
     * @return string Response code
     */
    public String getResponseCode() {
        return responseCode;
    }

    /**
     * Get response data
     *
     * @return ErrorResponse Response data
     */
    public ErrorResponse getResponseData() {
        return responseData;
    }

    /**
     * Get response description
     *
     * @return string Response description
     */
    public String getResponseDesc() {
        return responseDesc;
    }
}
