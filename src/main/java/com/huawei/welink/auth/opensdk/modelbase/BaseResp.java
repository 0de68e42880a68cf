/*
 * Base type for responses read back from an Android Bundle. fromBundle fills the shared error
 * code, error text, transaction and openId fields from fixed keys. Subclasses add their own fields
 * and report a type through getType.
 */
package com.huawei.welink.auth.opensdk.modelbase;

import android.os.Bundle;

import androidx.annotation.NonNull;

public abstract class BaseResp {
    /**
     * 错误码
     */
    public int errCode;

    /**
     * 错误提示字符串
     */
    public String errStr;

    /**
     * 事务标识
     */
    public String transaction;

    /**
     * 应用提供，由携带者标识使用者
     */
    public String openId;

    /**
     * 获取响应类型
     *
     * @return Resp响应类型
     */
    public abstract int getType();

    /**
     * From Bundle, 从Bundle中获取各字段值，保存于Resp内
     *
     * @param bundle 包含各字段值的Bundle
     */
    public void fromBundle(@NonNull Bundle bundle) {
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing error code reads as 0.
            errCode = bundle.getInt("_wlapi_baseresp_errcode");
            errStr = bundle.getString("_wlapi_baseresp_errstr");
            // Absent string keys come back as null.
            transaction = bundle.getString("_wlapi_baseresp_transaction");
            openId = bundle.getString("_wlapi_baseresp_openId");
        }
    }

    public interface ErrCode {
    }
}
