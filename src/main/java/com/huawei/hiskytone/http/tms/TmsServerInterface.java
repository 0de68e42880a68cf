/*
 * Pairs each privacy-channel operation with its request class and expected response class. It
 * passes both to the inherited sendRequest, using the URL key given at construction.
 */
package com.huawei.hiskytone.http.tms;

import com.huawei.hiskytone.http.tms.messge.BaseResponse;
import com.huawei.hiskytone.http.tms.messge.QueryAgreementResponse;
import com.huawei.hiskytone.http.tms.messge.SignInfoResponse;
import com.huawei.hms.network.networkkit.api.AgreementSignInfo;
import com.huawei.hms.network.networkkit.api.SignAgreementInfo;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.List;

class TmsServerInterface extends BaseServerInterface {

    private static final String TAG = "PrivacyServerInterface";

    public TmsServerInterface(String serviceUrlKey) {
        super(serviceUrlKey);
    }

    /**
     * 查询用户的协议状态
     *
     * @return {@link QueryAgreementResponse}
     */
    public QueryAgreementResponse queryAgreement(List<SignAgreementInfo> agreements) {
        // The agreement list is stored without checking; a null list only fails later when the
        // request is encoded.
        return sendRequest(new QueryAgreementRequest(agreements), QueryAgreementResponse.class);
    }

    /**
     * 查询协议的签署状态
     *
     * @return {@link SignInfoResponse}
     */
    public SignInfoResponse querySign(List<SignAgreementInfo> signs, String userId) {
        Logger2.info(TAG, "GetSignRsp start queryAgreement");
        // The sign-status reply is expected as SignInfoResponse, using the user id as the access
        // token.
        return sendRequest(new QuerySignRequest(signs, userId), SignInfoResponse.class);
    }
    /**
     * 上报协议的签署状态
     *
     * @return {@link BaseResponse}
     */
    public BaseResponse reportAgreement(List<AgreementSignInfo> signs, String userId) {
        Logger2.info(TAG, "PrivacyResponse start reportAgreement");
        // The report uses BaseResponse, the most general response type among the three operations.
        return sendRequest(new ReportAgreementRequest(signs, userId), BaseResponse.class);
    }
}
