package com.huawei.hiskytone.base.common.http;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;

import org.json.JSONObject;

/**
 * Request and response interface
 */
public interface SkytoneMessage {
    /**
     * convert request object to string
     * 
     * @return the JSON String of the object
     * @throws SkytoneResEncodeException
     *             can't encode response
     * @throws SkytoneReqEncodeException
     *             can't encode request
     */
    String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException,
        SkytoneNetworkException, SkytoneBadWifiException;

    /**
     * convert json string to response object
     * 
     * @param generateString
     *            the input string
     * @throws SkytoneResDecodeException
     *             can't decode response
     * @throws SkytoneReqDecodeException
     *             can't decode request
     */
    JSONObject decode(String generateString) throws SkytoneResDecodeException,
        SkytoneReqDecodeException;
}
