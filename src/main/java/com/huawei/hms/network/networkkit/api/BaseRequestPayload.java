/*
 * Holds the fields of a request: JSON header and body, numeric type and level, and url, tag, title
 * and content strings that callers fill in directly.
 */
package com.huawei.hms.network.networkkit.api;

import org.json.JSONObject;

/**
 * 请求体
 */
public abstract class BaseRequestPayload {
    /**
     * header
     */
    public JSONObject header;

    /**
     * JSON body
     */
    public JSONObject body;

    /**
     * type
     */
    public int type;

    /**
     * url
     */
    public String url;

    /**
     * tag
     */
    public String tag;

    /**
     * level
     */
    public int level;

    /**
     * title
     */
    public String title;

    /**
     * content
     */
    public String content;

    /**
     * 构造函数
     */
    public BaseRequestPayload() {
        // Both JSON objects start empty, not null, so callers can put entries into header and body
        // right after construction.
        header = new JSONObject();
        body = new JSONObject();
    }
}
