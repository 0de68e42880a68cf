package com.huawei.hiskytone.base.common.http;

import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.hms.network.networkkit.api.hl2;

import org.json.JSONObject;

/**
 * 请求编解码接口
 */
public interface ServiceRequest {
    /**
     * Decode may fail with a response or request decode exception; both are caught by
     * decodeResponse.
     */
    JSONObject decode(String body) throws SkytoneResDecodeException, SkytoneReqDecodeException;
    /**
     * Encode exceptions are mapped to error codes by handleException in subclasses.
     */
    String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException, hl2;
    default String getMethod() {
        return null;
    }
}
