package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.skytone.http.protocol.schema.ProtocolEntity;
import com.huawei.skytone.servicehub.core.ServiceHub;

/**
 * 数据请求服务
 */
public interface HttpService {

    /**
     * 同步发送数据请求
     *
     * @param protocol 数据请求数据协议
     */
    HttpResponse sendRequestForResponse(@NonNull ProtocolEntity protocol);

    /**
     * 异步发送数据请求
     *
     * @param protocol 数据请求数据协议
     * @param listener 数据请求结果回调
     */
    void sendRequest(@NonNull ProtocolEntity protocol, @NonNull ResultListener listener);

    /**
     * 获取请求服务实例
     * @return 请求服务实例
     */
    static HttpService get() {
        // The implementation comes from ServiceHub lookup, not from this interface.
        return ServiceHub.getService(HttpService.class);
    }
}
