/*
 * Two-way result callback: onSuccess receives the response text, and onFailure receives an int
 * error code and a message.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Answer of a GwX509HttpClient request (written from OauthPublicKeyManager): the response text, or
 * an error code and message.
 */
public interface GwRequestCallback {
    void onFailure(int error, String msg);

    void onSuccess(String data);
}
