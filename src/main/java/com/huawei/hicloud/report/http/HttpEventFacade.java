/*
 * Sends JSON POSTs through HttpUtil and turns each HttpResult into the pair of code and body text
 * that BasicEventConfigServer.request reads. The three overloads differ only in what they pass on:
 * a header map, a compression type, or a compression type with a timeout. All of them go through
 * toPair.
 */
package com.huawei.hicloud.report.http;

import android.content.Context;
import android.util.Pair;

import com.huawei.hicloud.network.http.HttpResult;
import com.huawei.hicloud.network.http.HttpUtil;

import java.util.Map;

public class HttpEventFacade {

    private static final String TAG = "HttpEventFacade";

    public static Pair<Integer, String> post(Context context, String requestUrl, String jsonBody,
            Map<String, String> commonHeader) {
        return toPair(HttpUtil.post(context, requestUrl, jsonBody, commonHeader));
    }

    public static Pair<Integer, String> post(Context context, String requestUrl, String jsonBody,
                                             String compressType) {
        return toPair(HttpUtil.post(context, requestUrl, jsonBody, compressType, null));
    }

    public static Pair<Integer, String> post(Context context, String requestUrl, String jsonBody,
                                             String compressType, int timeout) {
        return toPair(HttpUtil.post(context, requestUrl, jsonBody, compressType, timeout));
    }

    /**
     * HttpUtil answers the HTTP status (or a local HTTP_CODE_* below 100); the callers read the
     * HTTP_CODE_* form: 200 is HTTP_CODE_OK, 204/304/410 are NO_CONTENT/NOT_MODIFIED/GONE, any
     * other status is HTTP_CODE_FAIL_SERVER.
     */
    private static Pair<Integer, String> toPair(HttpResult result) {
        int code = result.getCode();
        // The four exact statuses are tested before the catch-all, so 200, 204, 304 and 410 are
        // not folded into HTTP_CODE_FAIL_SERVER.
        if (code == HttpUtil.SERVER_HTTP_CODE_OK) {
            code = HttpUtil.HTTP_CODE_OK;
        } else if (code == HttpUtil.SERVER_HTTP_CODE_NO_CONTENT) {
            code = HttpUtil.HTTP_CODE_NO_CONTENT;
        } else if (code == HttpUtil.SERVER_HTTP_CODE_NOT_MODIFIED) {
            code = HttpUtil.HTTP_CODE_NOT_MODIFIED;
        } else if (code == HttpUtil.SERVER_HTTP_CODE_GONE) {
            code = HttpUtil.HTTP_CODE_GONE;
        } else if (code >= 100) {
            code = HttpUtil.HTTP_CODE_FAIL_SERVER;
        }
        return new Pair<>(code, result.getBody());
    }
}
