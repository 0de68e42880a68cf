package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

import java.io.InputStream;
import java.util.Map;

/**
 * Encapsulates a resource response.
 */
@Api
public class WebResourceResponse {
    private String mimeType;
    private String encoding;
    private int statusCode;
    private InputStream data;

    public String getMimeType() {
        return mimeType;
    }

    public String getEncoding() {
        return encoding;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public InputStream getData() {
        return data;
    }

    /**
     * Stored by the constructor but has no getter, so only this class can read it.
     */
    private boolean base64Encoded;

    /**
     * Like base64Encoded and responseHeaders, kept without a public getter.
     */
    private String reasonPhrase;

    private Map<String, String> responseHeaders;


    /**
     * Constructs a resource response with the given parameters.
     *
     * @param base64Encoded   Whether the data is base64 encoded
     * @param mimeType        The resource response's MIME type, for example text/html
     * @param encoding        The resource response's encoding
     * @param statusCode      The resource response's status code
     * @param reasonPhrase    The phrase describing the status code, for example "OK"
     * @param responseHeaders The resource response's headers represented as a mapping of header
     *                        name -&gt; header value.
     * @param data            The input stream that provides the resource response's data
     */
    public WebResourceResponse(boolean base64Encoded, String mimeType, String encoding,
                               int statusCode, String reasonPhrase,
                               Map<String, String> responseHeaders, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.responseHeaders = responseHeaders;
        this.data = data;
        this.base64Encoded = base64Encoded;
    }

}
