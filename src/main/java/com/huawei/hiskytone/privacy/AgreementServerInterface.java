/*
 * Process-wide entry point for the agreement server calls. The version query goes through the
 * "tmsCommonApi" PrivacyServerInterface, while signing and reporting go through the "tmsServer"
 * one. Each method passes its arguments straight to the chosen backend and returns its response.
 */
package com.huawei.hiskytone.privacy;

import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

/**
 * 协议签署相关网络请求
 */
public final class AgreementServerInterface {
    /**
     * Eagerly created singleton, shared by every caller of getInstance.
     */
    private static final AgreementServerInterface INSTANCE = new AgreementServerInterface();
    /**
     * The two backends differ only in the service name passed to the constructor.
     */
    private final PrivacyServerInterface tmsServerInterface = new PrivacyServerInterface("tmsServer");
    private final PrivacyServerInterface commonApiInterface = new PrivacyServerInterface("tmsCommonApi");

    /**
     * 构造方法
     */
    private AgreementServerInterface() {

    }

    /**
     * 获取当前接口实例
     * @return AgreementServerInterface.
     */
    public static AgreementServerInterface getInstance() {
        return INSTANCE;
    }

    /**
     * 版本查询接口
     */
    public GetQueryAgreementRsp queryAgreement(List<SignAgreementAgrInfo> agrInfos) {
        Logger.info("AgreementServerInterface", "queryVisitorAgreement Start");
        // The only call routed to the common API backend, and the only one that takes no msisdn.
        return commonApiInterface.queryAgreement(agrInfos);
    }

    /**
     * 签署接口
     *
     * @param signAgreementAgrInfos 协议的签署信息
     * @param msisdn 手机号
     * @return GetSignRsp 签署结果
     */
    public GetSignRsp signAgreement(List<SignAgreementAgrInfo> signAgreementAgrInfos, String msisdn) {
        // The result can be null, since doRequest in PrivacyBaseServerInterface returns null when
        // a request cannot be sent.
        return tmsServerInterface.requestSign(signAgreementAgrInfos, msisdn);
    }

    /**
     * 上报接口
     *
     * @param reportSignInfos 上报的签署信息
     * @param msisdn 手机号
     * @return PrivacyResponse 上报结果
     */
    public PrivacyResponse reportSign(List<ReportAgreementSignInfo> reportSignInfos, String msisdn) {
        return tmsServerInterface.reportAgreement(reportSignInfos, msisdn);
    }
}
