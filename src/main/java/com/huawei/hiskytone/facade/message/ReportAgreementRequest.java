/*
 * Builds the "reportagreement" request, which sends a single agreement type number. The
 * constructor sets the UAT flag to true and allows non-VSim use, and needsUat is overridden to
 * return true as well. encode puts the type under "type" and passes the JSON text to encodeParam,
 * turning JSON errors into SkytoneReqEncodeException.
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
 *  上报协议请求消息
 */
@VSimRequestType(reqType = 3)
public class ReportAgreementRequest extends BaseVSimRequest {
    private final int type;

    /**
     * ReportAgreementRequest构造函数。
     *
     * @param type 协议类型
     */
    public ReportAgreementRequest(int type) {
        super("reportagreement");
        this.type = type;
        this.setUatRequired(true);
        this.markAllowNonVSim();
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject params = new JSONObject();
        try {
            // For type 2 the body is {"type":2}.
            params.put("type", this.type);
            return super.encodeParam(params.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when ReportAgreementReq encode");
        }
    }

    @Override
    protected boolean needsUat() {
        return true;
    }
}
