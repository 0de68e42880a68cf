package com.huawei.phoneservice.faq.base.network;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

/**
 * Restful Result.
 */
public class RestResult {
    /**
     * An invalid response code, kept when the response carries no code.
     */
    public static final int INVALID_RESPONSE_CODE = Integer.MIN_VALUE;
    /**
     * The respond code.
     */
    @SerializedName(value = "responseCode")
    int responseCode = INVALID_RESPONSE_CODE;
    /**
     * The data of the result
     */
    @SerializedName(value = "responseData")
    JsonObject responseData;
    /**
     * indicate the result of the request.
     */
    @SerializedName(value = "responseDesc")
    String responseDesc;

    /**
     * Throw the error if meet the error
     *
     * @throws FaqWebServiceException
     */
    public void throwError(String result) throws FaqWebServiceException {
        // A missing responseCode keeps the MIN_VALUE default, so the raw response text goes into
        // the error message.
        if (responseCode == INVALID_RESPONSE_CODE) {
            throw new FaqWebServiceException(responseCode, "Illegal Response Data: " + result);
        }
        if (200 != responseCode) {
            throw new FaqWebServiceException(responseCode, responseDesc);
        }
    }

    /**
     * Get data by json Object
     *
     * @return T
     * @throws JsonSyntaxException
     */
    public <T> T getData(Type dataClass, String dataTag) throws JsonSyntaxException {
        // A null tag takes the whole responseData object. A missing responseData throws
        // NullPointerException when a tag is given, and with a null tag it yields a null result.
        JsonObject resultData = (null == dataTag) ? responseData : responseData.getAsJsonObject(dataTag);
        Gson mGson = new Gson();
        T result = mGson.fromJson(resultData, dataClass);
        return result;
    }
}
