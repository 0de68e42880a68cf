/*
 * Callback for a page script's result: onDataHandler receives a non-null JSON object, and onError
 * covers the case where there is none.
 */
package com.huawei.feedskit.jsapi.handler;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Receives the JSON object a page script returns, or an error when it returns none.
 */
public interface JsDataCallback {
    void onDataHandler(@NonNull JSONObject jsonObject);

    void onError();
}
