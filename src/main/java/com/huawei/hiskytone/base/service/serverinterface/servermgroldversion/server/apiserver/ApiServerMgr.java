/*
 * Sends a ServerReqBean to the API server synchronously and returns the raw response text. The
 * single eagerly created instance builds an ApiServerRequest from the bean's name, a URL derived
 * from its method, its body and its timeout. It runs that request through the shared HTTP tool,
 * then reads the body the request captured.
 */
package com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.server.apiserver;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.http.HttpToolNetworkExtend;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.ServerReqBean;
import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;
import com.huawei.opengw.android.NSPException;

/**
 * 调用apiServer的入口
 *
 */
public final class ApiServerMgr {
    private static final ApiServerMgr instance = new ApiServerMgr();

    private ApiServerMgr() {
    }

    public static ApiServerMgr getInstance() {
        return instance;
    }

    /**
     * 同步请求服务器，返回响应字符串
     *
     * @param reqBean 请求参数
     * @return String 响应字符串
     * @throws NSPException 响应为空时抛出
     */
    public String requestString(final ServerReqBean reqBean) throws NSPException {
        ApiServerRequest request = new ApiServerRequest(reqBean.getReqName(),
            EnvironmentConfig.getApiServerUrl(reqBean.getMethod()), reqBean.getBody(),
            reqBean.getTimeout());
        // sendSync blocks, and the body is read afterwards from the request object because the
        // response reaches it through its onHttpBodyStr callback.
        HttpToolNetworkExtend.INSTANCE.sendSync(request);
        String string = request.getResponseBody();

        // Null and empty bodies are treated alike: both raise NSPException code 2 carrying the
        // request's error description, so callers never receive an empty string.
        if (TextUtils.isEmpty(string)) {
            throw new NSPException(2, "apiServer:" + request.getErrorDesc());
        } else {
            return string;
        }
    }
}
