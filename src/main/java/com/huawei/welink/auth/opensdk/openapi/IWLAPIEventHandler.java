/*
 * Handler contract with two entry points: onReq takes an incoming BaseReq, and onResp takes a
 * BaseResp reply such as Resp.
 */
package com.huawei.welink.auth.opensdk.openapi;

import com.huawei.welink.auth.opensdk.modelbase.BaseReq;
import com.huawei.welink.auth.opensdk.modelbase.BaseResp;

public interface IWLAPIEventHandler {

    /**
     * 接收微链发送过来的消息
     *
     * @param req 微链发送过来的请求参数
     */
    void onReq(BaseReq req);

    /**
     * 接收微链消息的回应
     *
     * @param resp 微链回应的请求参数
     */
    void onResp(BaseResp resp);
}
