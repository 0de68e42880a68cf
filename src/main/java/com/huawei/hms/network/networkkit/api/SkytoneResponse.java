/*
 * Abstract base for ServiceRequest responses that carry a code, description, request method and
 * exception, each set through its setter. The code defaults to 0 until set, and
 * PayAfterUseServiceImpl treats 0 as success. toString leaves out the request method.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.base.common.http.ServiceRequest;
import com.huawei.hiskytone.base.common.http.exception.SkytoneException;

public abstract class SkytoneResponse implements ServiceRequest {

    /**
     * An int field, so a response whose code was never set reads as 0.
     */
    private int code;

    private String desc;

    private String requestMethod;

    private SkytoneException exception;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public SkytoneException getException() {
        return exception;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setException(SkytoneException exception) {
        this.exception = exception;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    @Override
    public String toString() {
        return "SkytoneResponse{" + "code=" + code + ", desc='" + desc + '\'' + ", exception=" + exception + '}';
    }
}
