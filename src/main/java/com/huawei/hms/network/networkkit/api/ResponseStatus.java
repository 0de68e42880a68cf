/*
 * Mutable holder that adds an int code and a message to ZipHeaderHolder; until they are set, code
 * reads 0 and message reads null.
 */
package com.huawei.hms.network.networkkit.api;

public class ResponseStatus  extends ZipHeaderHolder {

    private String message;

    private int code;

    public ResponseStatus() {

    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
