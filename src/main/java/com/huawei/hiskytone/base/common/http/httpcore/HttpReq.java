/*
 * A mutable holder for the settings of one HTTP request (timeouts, charset, content type, method,
 * redirect and auth flags, URL, headers and body), with a toString that renders every field as " |
 * "-separated "name:value" pairs.
 */
package com.huawei.hiskytone.base.common.http.httpcore;

import java.util.Map;
import java.util.Set;

/**
 * http请求
 */
public class HttpReq {
    /**
     * Both timeouts are plain ints with no unit or range check in this class, and they stay 0
     * until set.
     */
    private int connectTimeout;
    private int readTimeout;
    private String charset;
    private String contentType;
    private EHttpMethod method;
    private boolean autoDirect;
    private boolean needAuthServer;
    private String url;
    /**
     * The setter stores the caller's map itself, not a copy, so later changes to that map show up
     * here and in toString.
     */
    private Map<String, String> headerParams;
    private String body;

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String type) {
        this.contentType = type;
    }

    public EHttpMethod getMethod() {
        return method;
    }

    public void setMethod(EHttpMethod method) {
        this.method = method;
    }

    public boolean isAutoDirect() {
        return autoDirect;
    }

    public void setAutoDirect(boolean autoDirect) {
        this.autoDirect = autoDirect;
    }

    public boolean isNeedAuthServer() {
        return needAuthServer;
    }

    public void setNeedAuthServer(boolean needAuthServer) {
        this.needAuthServer = needAuthServer;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getHeaderParams() {
        return headerParams;
    }

    public void setHeaderParams(Map<String, String> headerParams) {
        this.headerParams = headerParams;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // The chain ends with the opening brace of the header list, so the last character is '{'
        // whenever no header entry gets appended.
        StringBuilder bud = new StringBuilder("connectTimeout:")
            .append(this.connectTimeout).append(" | ")
            .append("readTimeout:").append(this.readTimeout)
            .append(" | ").append("charset:")
            .append(this.charset).append(" | ")
            .append("contentType:").append(this.contentType)
            .append(" | ").append("method:")
            .append(this.method).append(" | ")
            .append("autoDirect:").append(this.autoDirect)
            .append(" | ").append("needAuthServer:")
            .append(this.needAuthServer)
            .append(" | ").append("url:")
            .append(this.url).append(" | ")
            .append("headerParams:")
            .append('{');
        // A null map or null entry is skipped, and each remaining entry is written as "key:value,"
        // with a trailing comma.
        if (headerParams != null) {
            Set<Map.Entry<String, String>> entrySet = headerParams.entrySet();
            if (entrySet != null) {
                for (Map.Entry<String, String> e : entrySet) {
                    if (e != null) {
                        bud.append(e.getKey() + ":" + e.getValue() + ",");
                    }
                }
            }
        }

        // A trailing comma is replaced by the closing brace; otherwise the last character is '{'
        // and a brace is appended. For example, headers {a=1} give "{a:1}" and no headers give
        // "{}".
        if (bud.charAt(bud.length() - 1) == ',') {
            bud.replace(bud.length() - 1, bud.length(), "}");
        } else {
            bud.append('}');
        }
        // The body comes last and prints as "null" when it was never set.
        bud.append(" | body:").append(body);

        return bud.toString();
    }
}
