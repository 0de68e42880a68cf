/*
 * Contract for request objects: encode produces the body string that doRequest posts, and decode
 * parses a body string into a JSONObject. Each declares the Skytone exceptions it may throw, and
 * getMethod defaults to no method name.
 */
package com.huawei.hiskytone.base.common.http;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.NetworkKitException5;
import com.huawei.hms.network.networkkit.api.NetworkRequestException;
import com.huawei.hms.network.networkkit.api.NotImplementedException;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;

/**
 * 请求编解码接口
 */
public interface ServiceRequest {
    JSONObject decode(String body) throws SkytoneResDecodeException, SkytoneReqDecodeException;
    /**
     * Network and bad-wifi exceptions are declared here as well, so encode may fail for network
     * reasons as well as encoding ones.
     */
    String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException;
    /**
     * Implementations that do not override this report null.
     */
    default String getMethod() {
        return null;
    }
}
