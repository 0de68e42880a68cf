/*
 * Sends a "gettoplist" request that carries the version of the previously held list as a single
 * "ver" number. The JSON text goes to encodeParam, and the class is declared with request type 3.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 * 获取TopList 申请.
 */
@VSimRequestType(reqType = 3)
public class GetTopListReq extends BaseVSimRequest {
    /**
     * 上次列表的版本.
     */
    private final long version;

    public GetTopListReq(long version) {
        super("gettoplist");
        this.version = version;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject jsonOrigin = new JSONObject();
        try {
            // The long is written as-is with no range check. For example, 0 is sent as "ver":0.
            jsonOrigin.put("ver", version);
            return super.encodeParam(jsonOrigin.toString());
        } catch (JSONException e) {
            // Any JSON failure becomes SkytoneReqEncodeException, so encode never leaks a
            // JSONException.
            throw new SkytoneReqEncodeException("catch JSONException when GetTopListReq encode");
        }
    }
}
