/*
 * Maps each supported request method to the name string given to the connection; only GET and POST
 * exist.
 */
package com.huawei.hiskytone.base.common.http.httpcore;

/**
 * HTTP request method.
 *
 */
public enum EHttpMethod {
    /**
     * GET
     */
    GET("GET"),
    /**
     * POST
     */
    POST("POST");

    /**
     * The method name HttpURLConnection takes, for example "POST".
     */
    private final String name;

    EHttpMethod(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
