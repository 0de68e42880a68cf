/*
 * Carries the outcome of one HTTP call: a status or error code, a message, a body, any caught
 * exception and the IP that served the request. Every field except the success IP is fixed at
 * construction. The shorter constructors pass null for the missing body, exception and IP.
 */
package com.huawei.hicloud.network.http;

public class HttpResult {
    private final int code;

    private final String message;

    private final String body;

    private final Throwable throwable;

    private String successIp;

    public HttpResult(int code, String message, String body) {
        this(code, message, body, null);
    }

    public HttpResult(int code, String message, String body, Throwable t) {
        this(code, message, body, t, null);
    }

    public HttpResult(int code, String message, String body, Throwable t, String successIp) {
        this.code = code;
        // A null message is stored as an empty string, so getMessage never returns null.
        this.message = (message == null) ? "" : message;
        this.body = body;
        this.throwable = t;
        this.successIp = successIp;
    }

    public HttpResult(int code, String message) {
        this(code, message, null, null);
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * get response body string
     */
    public String getBody() {
        return this.body;
    }


    public Throwable getException() {
        return throwable;
    }

    public void setSuccessIp(String successIp) {
        this.successIp = successIp;
    }

    public String getSuccessIp() {
        return successIp;
    }
}
