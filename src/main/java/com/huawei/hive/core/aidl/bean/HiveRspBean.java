/*
 * Holds the reply payload that HiveResponse encodes into its ret Bundle: a status code, wrapped
 * output parameters, a wrapped return value and an optional wrapped HiveCallbackEntity.
 * HiveResponse's factories use code 0 for callbacks and -1 for exceptions, and create takes the
 * code from its caller.
 */
package com.huawei.hive.core.aidl.bean;

import com.huawei.hive.core.codec.Variant;

import java.util.ArrayList;
import java.util.List;

public class HiveRspBean {
    private Variant<HiveCallbackEntity> callbackEntity;

    private int code;

    private List<Variant> params = new ArrayList<>();

    private Variant<?> ret;

    public Variant<HiveCallbackEntity> getCallbackEntity() {
        return callbackEntity;
    }

    public int getCode() {
        return code;
    }

    public List<Variant> getParams() {
        return params;
    }

    public Variant<?> getRet() {
        return ret;
    }

    public void setCallbackEntity(Variant<HiveCallbackEntity> callbackEntity) {
        this.callbackEntity = callbackEntity;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setParams(List<Variant> params) {
        this.params = params;
    }

    public void setRet(Variant<?> ret) {
        this.ret = ret;
    }
}
