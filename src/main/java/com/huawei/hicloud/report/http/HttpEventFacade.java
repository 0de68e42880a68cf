package com.huawei.hicloud.report.http;

import android.content.Context;
import android.util.Pair;

import com.huawei.hicloud.network.http.HttpUtil;

import java.util.Map;

/**
 * Thin wrappers over HttpUtil.post; the variant taking compressType alone passes null as the fifth
 * argument.
 */
public class HttpEventFacade {

    private static final String TAG = "HttpEventFacade";

    public static Pair<Integer, String> post(Context context, String requestUrl, String jsonBody,
            Map<String, String> commonHeader) {
        return HttpUtil.post(context, requestUrl, jsonBody, commonHeader);
    }

    public static Pair<Integer, String> post(Context context, String requestUrl, String jsonBody,
                                             String compressType) {
        return HttpUtil.post(context, requestUrl, jsonBody, compressType, null);
    }

    public static Pair<Integer, String> post(Context context, String requestUrl, String jsonBody,
                                             String compressType, int timeout) {
        return HttpUtil.post(context, requestUrl, jsonBody, compressType, timeout);
    }

}
