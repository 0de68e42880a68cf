/*
 * Holds the data of one callback: a method name, a callback method name, an index and a list of
 * wrapped arguments, all set through setters. HiveResponse.createForCallback copies method,
 * callback method and index from it and stores the whole entity inside a HiveRspBean.
 */
package com.huawei.hive.core.aidl.bean;

import com.huawei.hive.core.codec.Variant;

import java.util.ArrayList;
import java.util.List;

public class HiveCallbackEntity {
    private String callbackMethod;

    private int index;

    private String method;

    private List<Variant> param = new ArrayList<>();

    public String getCallbackMethod() {
        return callbackMethod;
    }

    public int getIndex() {
        return index;
    }

    public String getMethod() {
        return method;
    }

    public List<Variant> getParam() {
        return param;
    }

    public void setCallbackMethod(String callbackMethod) {
        this.callbackMethod = callbackMethod;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParam(List<Variant> param) {
        this.param = param;
    }
}
