/*
 * Builds the "queryUserService" request with a single integer field, "serviceType". The annotation
 * sets isNeedAccount = true, and the constructor calls markNeedUat.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.NetworkRequestException;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;

/**
 * 查询用户漫游通服务状态请求消息类
 *
 */
@VSimRequestType(isNeedAccount = true, reqType = 1)
public class QueryUserServiceReq extends BaseVSimRequest {
    /**
     * Set only in the constructor and written into the body as a JSON number.
     */
    private int serviceType;

    public QueryUserServiceReq(int serviceType) {
        super("queryUserService");
        this.serviceType = serviceType;
        this.markNeedUat();
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject reqBody = new JSONObject();
        try {
            // For example, serviceType 1 gives {"serviceType":1}.
            reqBody.put("serviceType", serviceType);
            return super.encodeParam(reqBody.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when QueryUserServiceReq encode.");
        }
    }
}
