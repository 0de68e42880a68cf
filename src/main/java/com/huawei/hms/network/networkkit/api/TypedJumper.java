package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A way to jump for one jump type (web page, native app, quick app); written from JumpUtil, which
 * picks the jumper of each type, and BaseJumper, which implements it.
 */
public interface TypedJumper {
    /**
     * @param message 跳转内容（json）
     * @param context 上下文
     * @param service 服务检查回调
     * @param referrer 跳转来源
     * @return 跳转结果
     */
    @NonNull
    JumpResult jump(String message, Context context, @NonNull ServiceChecker service, String referrer);
}
