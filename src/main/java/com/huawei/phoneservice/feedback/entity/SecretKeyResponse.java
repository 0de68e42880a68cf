/*
 * Reply holding a code, a description and a data string; it has no setters, so its private fields
 * are filled only by reflection, as Gson does.
 */
package com.huawei.phoneservice.feedback.entity;

/**
 * SecretKeyResponse
 */
public class SecretKeyResponse {
    private int responseCode;

    private String responseDesc;

    private String responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseData() {
        return responseData;
    }

    public String getResponseDesc() {
        return responseDesc;
    }
}
