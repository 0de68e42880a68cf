package com.huawei.hiskytone.base.common.http;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.NetworkKitException5;
import com.huawei.hms.network.networkkit.api.NetworkRequestException;
import com.huawei.hms.network.networkkit.api.NotImplementedException;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;

/**
 * 请求编解码接口
 */
public interface ServiceRequest {
    /**
     * Decode may fail with a response or request decode exception; both are caught by
     * decodeResponse.
     */
    JSONObject decode(String body) throws NetworkKitException5, NotImplementedException;
    /**
     * Encode exceptions are mapped to error codes by handleException in subclasses.
     */
    String encode() throws NetworkRequestException, OrderException, ServiceException4, SkytoneBadWifiException;
    default String getMethod() {
        return null;
    }
}
