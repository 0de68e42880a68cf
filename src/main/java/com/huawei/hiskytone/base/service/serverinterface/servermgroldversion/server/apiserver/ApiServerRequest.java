/*
 * Wraps one API-server call as a POST with a JSON body and keeps the response text for the caller
 * to read after the request has run. The constructor fixes every HTTP setting and serializes the
 * body. The base request class then delivers the reply through onHttpBodyStr, which stores it for
 * getResponseBody.
 */
package com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.server.apiserver;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.huawei.hiskytone.base.common.http.httpcore.EHttpCoreType;
import com.huawei.hiskytone.base.common.http.request.ReqStringResStringBaseRequest;
import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * apiServer的http请求，请求体为json字符串
 */
public class ApiServerRequest extends ReqStringResStringBaseRequest {
    /**
     * http 响应信息
     */
    private String responseBody;

    /**
     * 构造函数
     *
     * @param method  方法
     * @param url     url
     * @param reqBody 请求数据
     * @param timeout 超时间时间
     */
    public ApiServerRequest(String method, String url, Object reqBody, int timeout) {
        super(url);
        // The method name is only logged; the URL passed in already decides where the request
        // goes.
        Logger.d("ApiServerRequest", " method : " + method);
        getHttpConfig().setPostRequest(true);
        getHttpConfig().setServerConfig(EnvironmentConfig.getApiServerConfig());
        // One timeout value bounds both connecting and reading.
        getHttpConfig().setConnectTimeout(timeout);
        getHttpConfig().setReadTimeout(timeout);
        getHttpConfig().setCoreType(EHttpCoreType.HTTPCLIENT);
        getHttpConfig().setRetryCount(0);

        // Sorting fields yields the same JSON text for equal beans whatever their field order, and
        // disabling circular-reference detection makes fastjson write repeated objects in full
        // instead of as reference markers.
        String reqBodyStr = JSONObject.toJSONString(reqBody, SerializerFeature.SortField,
            SerializerFeature.DisableCircularReferenceDetect);
        setReqBodyStr(reqBodyStr);
    }

    /**
     * Returns null until onHttpBodyStr has been called.
     */
    public String getResponseBody() {
        return responseBody;
    }

    @Override
    public void onHttpBodyStr(String bodyStr) {
        responseBody = bodyStr;
    }
}
