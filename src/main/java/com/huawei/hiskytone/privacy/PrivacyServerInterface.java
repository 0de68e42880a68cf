package com.huawei.hiskytone.privacy;

import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

/**
 * 天际通隐私协议服务器接口
 *
 */
public class PrivacyServerInterface extends PrivacyBaseServerInterface {
    public PrivacyServerInterface(String desc) {
        super(desc);
    }

    /**
     * queryAgreement
     *
     * @param list list
     * @return GetQueryAgreementRsp
     */
    public GetQueryAgreementRsp queryAgreement(List<SignAgreementAgrInfo> list) {
        // Builds the query request from the given agreement list and decodes the reply as
        // GetQueryAgreementRsp.
        return sendRequest(new GetQueryAgreementReq(list), GetQueryAgreementRsp.class);
    }

    /**
     * requestSign
     *
     * @param list list
     * @param version version
     * @return GetSignRsp
     */
    public GetSignRsp requestSign(List<SignAgreementAgrInfo> list,String version) {
        // The log text names queryAgreement although this path sends a sign request.
        Logger.info("PrivacyServerInterface", "GetSignRsp start queryAgreement");
        return sendRequest(new GetSignReq(list,version), GetSignRsp.class);
    }

    /**
     * reportAgreement
     *
     * @param list list
     * @param version version
     * @return PrivacyResponse
     */
    public PrivacyResponse reportAgreement(List<ReportAgreementSignInfo> list,String version) {
        Logger.info("PrivacyServerInterface", "PrivacyResponse start reportAgreement");
        // The reply is decoded with the generic PrivacyResponse, so only the error code and
        // message are read.
        return sendRequest(new GetReportReq(list,version), PrivacyResponse.class);
    }

}
