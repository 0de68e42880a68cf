/*
 * Builds the "reportagreement" request, whose encoded body is always an empty JSON object. The
 * constructor marks the account token (UAT) as required and enables the VSim bypass, and
 * isUatMandatory always answers true.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONObject;

/**
 * 上报已同意协议请求类
 */
@VSimRequestType(reqType = 3)
public class ReportAgreementReq extends VSimRequest {
    public ReportAgreementReq() {
        super("reportagreement");
        // Together with isUatMandatory returning true below, this makes the token required for
        // every send.
        setUatRequired(true);
        enableVsimBypass();
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject jsonObject = new JSONObject();
        // The body is "{}", since no parameters are added before encoding.
        return super.encodeParam(jsonObject.toString());
    }

    @Override
    protected boolean isUatMandatory() {
        return true;
    }
}
