/*
 * Fallback MessageRequestService registered for the default region flavor. Each of its three
 * request methods ignores its arguments, logs a warning and returns null. Callers therefore get no
 * response object rather than an exception, and must check for null.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.http.tms.messge.BaseResponse;
import com.huawei.hiskytone.http.tms.messge.QueryAgreementResponse;
import com.huawei.hiskytone.http.tms.messge.SignInfoResponse;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;

@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = MessageRequestService.class)
public class EmptyTmsHttpService implements MessageRequestService {
    private static final String TAG = "TmsHttpServiceEmptyImpl";

    @Override
    public SignInfoResponse requestMessages(List<SignAgreementInfo> list, String str) {
        Logger2.warn(TAG, "getQueryAgreement is no implement");
        return null;
    }

    @Override
    public QueryAgreementResponse requestPayload(List<SignAgreementInfo> list) {
        Logger2.warn(TAG, "getQueryVisitorAgreement is no implement");
        return null;
    }

    @Override
    public BaseResponse requestMessageList(List<AgreementSignInfo> list, String str) {
        Logger2.warn(TAG, "getReportAgreement is no implement");
        // No BaseResponse reaches the caller here either, whatever list or string was passed.
        return null;
    }
}
