package com.huawei.hiskytone.base.common.http;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hms.network.networkkit.api.ll2;
import com.huawei.hms.network.networkkit.api.nl2;
import com.huawei.hms.network.networkkit.api.ol2;
import com.huawei.hms.network.networkkit.api.pl2;
import com.huawei.hms.network.networkkit.api.ql2;

import org.json.JSONObject;

/**
 * 请求编解码接口
 */
public interface ServiceRequest {
    /**
     * Decode may fail with a response or request decode exception; both are caught by
     * decodeResponse.
     */
    JSONObject decode(String body) throws pl2, nl2;
    /**
     * Encode exceptions are mapped to error codes by handleException in subclasses.
     */
    String encode() throws ql2, ol2, ll2, SkytoneBadWifiException;
    default String getMethod() {
        return null;
    }
}
