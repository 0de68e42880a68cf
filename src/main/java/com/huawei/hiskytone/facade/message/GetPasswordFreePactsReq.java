/*
 * Builds the request for the password-free products available to the user. The constructor stores
 * the pact types and marks the request as needing a UAT. encode writes the types as a JSON array
 * under "pactTypes", and a JSON error while building the body becomes a SkytoneReqEncodeException.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户可用的免密产品请求
 *
 */
@VSimRequestType(isNeedAccount = true, reqType = 1)
public class GetPasswordFreePactsReq extends BaseVSimRequest {
    /**
     * Must be non-null before encode, since encode iterates it directly; an empty list sends an
     * empty array.
     */
    private List<Integer> pactTypes;

    /**
     * 构造函数
     *
     * @param pactTypes pactTypes
     */
    public GetPasswordFreePactsReq(List<Integer> pactTypes) {
        super("getpasswordfreepacts");
        this.pactTypes = pactTypes;
        this.markNeedUat();
    }

    /**
     * 数据网络服务请求
     */
    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException,
            SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject jsonObj = new JSONObject();
        try {
            JSONArray pactTypeJson = new JSONArray();
            // Types keep their list order, e.g. [2, 1] is sent as "pactTypes":[2,1].
            for (Integer type : pactTypes) {
                pactTypeJson.put(type);
            }
            jsonObj.put("pactTypes", pactTypeJson);

            return super.encodeParam(jsonObj.toString());

        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when GetPasswordFreePactsReq encode.");
        }
    }
}
