/*
 * Holds per-request HTTP settings that RequestItem reads. RequestItem picks the transport from the
 * core type once, when the item is built, and buildHttpReq copies the charset, method, timeouts,
 * redirect flag, gzip flag and content type into the HttpReq for each send. Every field starts
 * with a usable default except the method, which stays null until setPostRequest is called.
 */
package com.huawei.hiskytone.base.common.http;

import com.huawei.hiskytone.base.common.http.httpcore.EHttpCoreType;
import com.huawei.hiskytone.base.common.http.httpcore.EHttpMethod;
import com.huawei.hiskytone.base.common.http.httpcore.EMIMEType;

/**
 * HttpConfig
 *
 */
public class HttpConfig {
    private static final EHttpCoreType DEFAULT_CORE_TYPE = EHttpCoreType.HTTPURLCONNECTION;

    private static final EMIMEType DEFAULT_MIME_TYPE = EMIMEType.MIMETYPE_TXT;

    private boolean followRedirects = true;

    //gzip默认不压缩
    private boolean gzipEnabled = false;

    private String charset = "utf-8";

    /**
     * Null until setPostRequest is called; RequestItem.buildHttpReq then sends POST, so leaving it
     * unset does not mean GET.
     */
    private EHttpMethod method = null;

    private EMIMEType mimeType = DEFAULT_MIME_TYPE;

    /**
     * Read once when a RequestItem is built, so changing it afterwards does not switch the
     * transport of an item that already exists.
     */
    private EHttpCoreType coreType = DEFAULT_CORE_TYPE;

    //不重试
    private int retryCount = 0;

    //默认超时60s
    private int connectTimeout = 60000;

    /**
     * Both timeouts are in milliseconds (60000 ms = 60 s) and are passed unchanged into HttpReq.
     */
    private int readTimeout = 60000;

    public EHttpMethod getMethod() {
        return method;
    }

    /**
     * 设置重试次数
     * @param retryCount retryCount
     */
    public void setRetryCount(final int retryCount) {
        this.retryCount = retryCount;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     *
     * @param connectTimeout connectTimeout
     */
    public void setConnectTimeout(final int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    /**
     *
     * @param readTimeout http read timeout
     */
    public void setReadTimeout(final int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public boolean isGzipEnabled() {
        return gzipEnabled;
    }

    public void setGzipEnabled(final boolean gzipEnabled) {
        this.gzipEnabled = gzipEnabled;
    }

    /**
     * 是否支持Http重定向
     * @return true支持
     */
    public boolean isFollowRedirects() {
        return followRedirects;
    }

    /**
     * 设置是否支持重定向
     * @param followRedirects followRedirects
     */
    public void setFollowRedirects(final boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public String getCharset() {
        return charset;
    }

    public EHttpCoreType getCoreType() {
        return coreType;
    }

    public void setCoreType(final EHttpCoreType coreType) {
        this.coreType = coreType;
    }

    /**
     * 获取contentType
     * @return contentType
     */
    public String getContentType() {
        // Appends the charset to the MIME type string: if getMimeType() returned X, the result is
        // "X; charset=utf-8" with the default charset.
        return mimeType.getMimeType() + "; charset=" + charset;
    }

    /**
     * POST when true, else GET.
     */
    public void setPostRequest(final boolean post) {
        // Passing false is needed to get GET, because a null method is sent as POST.
        this.method = post ? EHttpMethod.POST : EHttpMethod.GET;
    }

    /**
     * The address of the server the request goes to (kept with the config; the request names its full URL).
     */
    private String serverConfig;

    public void setServerConfig(final String serverConfig) {
        this.serverConfig = serverConfig;
    }
}
