/*
 * Runs a script expression in a web view and hands the result, parsed as a JSON object, to a data
 * callback. Each result ends in exactly one of the callback's methods, and onError is used when
 * the view is missing or the text is not a JSON object.
 */
package com.huawei.feedskit.jsbridge;

import android.text.TextUtils;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.jsapi.handler.JsDataCallback;
import com.huawei.hisurf.webview.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Evaluates a page expression and hands its JSON object value to a callback.
 */
public class JsEvaluator {
    private static final String TAG = "JsEvaluator";

    public void evaluate(WebView webView, String expression, JsDataCallback callback) {
        if (webView == null) {
            callback.onError();
            return;
        }
        // The callback fires later from the web view, so the result reaches deliver after this
        // method has returned.
        webView.evaluateJavascript(expression, value -> deliver(value, callback));
    }

    private static void deliver(String value, JsDataCallback callback) {
        // A result such as [1,2] or 42 passes this check but fails the JSONObject parse below, so
        // it also ends in onError.
        if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)) {
            callback.onError();
            return;
        }
        try {
            callback.onDataHandler(new JSONObject(value));
        } catch (JSONException e) {
            FeedsLogger.error(TAG, "not a JSON object: " + e.getMessage());
            callback.onError();
        }
    }
}
