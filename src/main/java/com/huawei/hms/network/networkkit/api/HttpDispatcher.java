package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.skytone.http.link.schema.LinkRequestEntity;
import com.huawei.skytone.servicehub.core.ServiceHub;

/**
 * HTTP请求分发器接口定义
 */
public interface HttpDispatcher {
    /**
     * 获取实例
     *
     * @return HttpDispatcher实例
     */
    static HttpDispatcher get() {
        // Resolves the implementation registered with ServiceHub at each call.
        return ServiceHub.getService(HttpDispatcher.class);
    }

    /**
     * 处理链路请求
     *
     * @param request  链路请求实体
     * @param listener 响应监听器
     */
    void process(@NonNull final LinkRequestEntity request, @NonNull ListenerHolder listener);

    /**
     * 创建响应实体
     *
     * @param entity 链路请求实体
     * @return 网络返回结果
     */
    NetworkResult createResponse(@NonNull final LinkRequestEntity entity);
}
