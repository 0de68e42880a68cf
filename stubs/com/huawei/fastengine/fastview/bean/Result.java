/*
 * Stand-in for the quick-app engine SDK's bean Result (com.huawei.fastengine.fastview.bean), outside code that no Maven
 * registry serves: a result code (200 success) and the engine's reason for a failure.
 */
package com.huawei.fastengine.fastview.bean;

public class Result {
    private final int code;
    private String reason;

    public Result(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
