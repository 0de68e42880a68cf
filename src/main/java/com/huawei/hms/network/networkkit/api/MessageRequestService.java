package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.http.tms.messge.BaseResponse;
import com.huawei.hiskytone.http.tms.messge.QueryAgreementResponse;
import com.huawei.hiskytone.http.tms.messge.SignInfoResponse;

import java.util.List;

/**
 * Callers obtain the implementation through getService and never construct it directly.
 */
public interface MessageRequestService {
    /**
     * A fresh locator lookup happens on each call, and the result is not cached here.
     */
    static MessageRequestService getService() {
        return ServiceLocator.get(MessageRequestService.class);
    }

    /**
     * 获取协议当中的数据
     * @param agreementSignInfo agreementSignInfo
     * @return 请求结果响应结果
     */
    QueryAgreementResponse requestPayload(List<SignAgreementInfo> agreementSignInfo);

    /**
     * 请求消息
     * @param verType verType
     * @param locale locale
     * @return 请求结果响应结果
     */
    SignInfoResponse requestMessages(List<SignAgreementInfo> verType, String locale);

    /**
     * 获取消息列表
     * @param params params
     * @param contentLanguage 语言
     * @return 请求结果
     */
    BaseResponse requestMessageList(List<AgreementSignInfo> params, String contentLanguage);
}
