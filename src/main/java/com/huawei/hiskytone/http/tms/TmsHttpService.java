/*
 * Provides MessageRequestService for all regions, registered as a hub service. Each of its three
 * methods forwards to one of two TmsServerInterface instances, which differ only in their URL key.
 * Signing queries and reports go to the "tmsServer" endpoint with the user id. The visitor
 * agreement query goes to "tmsCommonApi" without one.
 */
package com.huawei.hiskytone.http.tms;

import com.huawei.hiskytone.http.tms.messge.BaseResponse;
import com.huawei.hiskytone.http.tms.messge.QueryAgreementResponse;
import com.huawei.hiskytone.http.tms.messge.SignInfoResponse;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.AgreementSignInfo;
import com.huawei.hms.network.networkkit.api.MessageRequestService;
import com.huawei.hms.network.networkkit.api.SignAgreementInfo;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;

/**
 * 类描述：用户隐私消息通道
 */
@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = MessageRequestService.class)
public final class TmsHttpService implements MessageRequestService {

    private static final String TAG = "TmsHttpServiceImpl";
    /**
     * Each field is created once per service instance and is resolved by its own key through
     * GrsUrls when a request is sent.
     */
    private final TmsServerInterface tmsServer = new TmsServerInterface("tmsServer");
    private final TmsServerInterface tmsCommonApi = new TmsServerInterface("tmsCommonApi");

    @Override
    public SignInfoResponse requestMessages(List<SignAgreementInfo> signAgreementInfos, String userId) {
        // Returns whatever querySign returns, including null on failure, without any checking.
        return tmsServer.querySign(signAgreementInfos,userId);
    }

    @Override
    public QueryAgreementResponse requestPayload(List<SignAgreementInfo> agrInfo) {
        Logger2.info(TAG, "queryVisitorAgreement Start");
        // No user id is needed here, because the QueryAgreementRequest body carries no access
        // token.
        return tmsCommonApi.queryAgreement(agrInfo);
    }

    @Override
    public BaseResponse requestMessageList(List<AgreementSignInfo> signInfos, String userId) {
        // Reports the agree or decline decisions through the same endpoint used for the
        // signing-status query.
        return tmsServer.reportAgreement(signInfos,userId);
    }
}
