package com.huawei.hiskytone.base.common.http;

import com.huawei.hiskytone.base.common.http.exception.SkytoneException;

/**
 * Base of the responses: the result code and description that decode fills, the request method
 * the response answers, and the exception an error response is made from.
 *
 */
public abstract class SkytoneResponse implements SkytoneMessage {
    private int code;

    private String desc;

    private String requestMethod;

    private SkytoneException exception;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public SkytoneException getException() {
        return exception;
    }

    public void setException(SkytoneException exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "SkytoneResponse{" + "code=" + code + ", desc='" + desc + '\'' + ", exception=" + exception + '}';
    }
}
