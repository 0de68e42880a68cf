package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.skytone.http.svc.schema.SvcResponseEntity;

public interface RequestInterceptor {
    /**
     * 请求拦截
     *
     * @param request 请求相关信息
     * @return true表示不拦截，false表示拦截
     */
    default boolean shouldProceed(@NonNull SchemaWrapper request) {
        // Returning false stops the request; by default every request proceeds.
        return true;
    }

    /**
     * 请求完成事件
     *
     * @param schema 请求相关信息
     * @param response 请求响应结果
     */
    default void onResponse(@NonNull SchemaWrapper schema,
        @NonNull SvcResponseEntity response) {

    }

    /**
     * 请求开始
     *
     * @param request 请求相关信息
     */
    default void onStart(@NonNull SchemaWrapper request) {

    }

    /**
     * 请求结束
     *
     * @param schema 请求相关信息
     */
    default void onFinish(@NonNull SchemaWrapper schema) {

    }
}
