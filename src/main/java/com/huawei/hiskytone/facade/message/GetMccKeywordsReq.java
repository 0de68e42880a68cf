/*
 * Builds the "getmcckeywords" request, whose body carries only the version passed to the
 * constructor. The field is final and setVer leaves it unchanged, so encode and getVer both use
 * the constructor value.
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
 * 获取MCC关键字请求消息类
 *
 */
@VSimRequestType(reqType = 3)
public class GetMccKeywordsReq extends BaseVSimRequest {
    private final long ver;

    public GetMccKeywordsReq(long ver) {
        super("getmcckeywords");
        this.ver = ver;
    }

    /**
     * After this call, getVer and encode still use the value given at construction.
     */
    public void setVer(long ver) {
        // 不做任何处理
    }

    public long getVer() {
        return ver;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject reqBody = new JSONObject();
        try {
            // The long is stored as a JSON number; for example, ver 12 gives the body {"ver":12}.
            reqBody.put("ver", ver);
            return super.encodeParam(reqBody.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when GetMccKeywordsReq encode");
        }
    }
}
