/*
 * Base type for requests that write themselves into an Android Bundle: toBundle stores the
 * subclass's getType value under a fixed key, while fromBundle reads nothing unless a subclass
 * overrides it.
 */
package com.huawei.welink.auth.opensdk.modelbase;

import android.os.Bundle;

import androidx.annotation.NonNull;

public abstract class BaseReq {
    /**
     * 获取请求类型
     *
     * @return 请求类型
     */
    public abstract int getType();

    /**
     * From Bundle, 从Bundle中获取各字段值，保存于BaseReq内
     *
     * @param bundle 包含各字段值的Bundle
     */
    public void fromBundle(Bundle bundle) {
    }

    /**
     * To Bundle, 把BaseReq类中的字段值，保存于Bundle中
     *
     * @param bundle 用于保存各字段值的Bundle
     */
    public void toBundle(@NonNull Bundle bundle) {
        // @NonNull is not enforced at run time, so a null bundle is skipped here instead of
        // failing.
        if (bundle != null) {
            bundle.putInt("_wlapi_command_type", getType());
        }
    }
}
