/*
 * Builds the "deletepact" request. The annotation marks it as needing an account, and the
 * constructor calls markNeedUat. encode sends the pact type as the only JSON field, under the key
 * "pactType".
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类DeletePactReq.java的实现描述：deletepact的http自由协议.
 *
 */
@VSimRequestType(isNeedAccount = true, reqType = 1)
public class DeletePactReq extends BaseVSimRequest {

    /**
     * Written once by the constructor and sent unchanged; no range check is made on the value.
     */
    private int pactType;

    /**
     * 构造体
     *
     * @param pactType int，签署协议类型
     */
    public DeletePactReq(int pactType) {
        super("deletepact");
        this.pactType = pactType;
        markNeedUat();
    }

    @Override
    public String encode()
            throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {

        JSONObject jsonObj = new JSONObject();
        try {
            // JSON errors surface to callers as SkytoneReqEncodeException.
            jsonObj.put("pactType", pactType);
            // encodeParam from the base request turns the JSON text into the body that is actually
            // sent.
            return super.encodeParam(jsonObj.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when DeletePactReq encode.");
        }
    }
}
