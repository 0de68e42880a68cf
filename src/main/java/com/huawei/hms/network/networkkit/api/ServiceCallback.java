package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.http.svc.schema.SvcResponseEntity;

/**
 * 服务回调
 */
public interface ServiceCallback {
    /**
     * 服务调用结果返回
     *
     * @param responseEntity 服务返回
     */
    void onResponse(SvcResponseEntity responseEntity);
}
