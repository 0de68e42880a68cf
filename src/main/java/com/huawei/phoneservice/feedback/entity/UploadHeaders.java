/*
 * Holds the HTTP headers of an upload as strings, each field mapped by Gson to its exact header
 * name, casing included, so a JSON object of headers can be read into it or written from it.
 * Nothing is computed or checked here: Content-Length is kept as text, not a number, and a header
 * missing from the JSON stays null.
 */
package com.huawei.phoneservice.feedback.entity;

import com.google.gson.annotations.SerializedName;

/*
 * upload headers bean
 */
public class UploadHeaders {

    @SerializedName(value = "Authorization")
    private String authorization;

    /**
     * Gson matches these names exactly, so the x-amz prefixes and the mixed casing, Host but
     * connection, must match the keys character for character.
     */
    @SerializedName(value = "x-amz-content-sha256")
    private String xAmzContentSha256;

    @SerializedName(value = "x-amz-date")
    private String x_amz_date;

    @SerializedName(value = "connection")
    private String connection;

    @SerializedName(value = "Host")
    private String host;

    @SerializedName(value = "Content-Length")
    private String contentLength;

    @SerializedName(value = "Content-MD5")
    private String contentMD5;

    @SerializedName(value = "Content-Type")
    private String contentType;

    @SerializedName(value = "user-agent")
    private String userAgent;

    public String getAuthorization() {
        return authorization;
    }

    /**
     * The accessor names follow the field names, including the lowercase x in getxAmzContentSha256
     * and the underscores in getX_amz_date.
     */
    public String getxAmzContentSha256() {
        return xAmzContentSha256;
    }

    public String getX_amz_date() {
        return x_amz_date;
    }

    public String getConnection() {
        return connection;
    }

    public String getHost() {
        return host;
    }

    public String getContentLength() {
        return contentLength;
    }

    public String getContentMD5() {
        return contentMD5;
    }

    public String getContentType() {
        return contentType;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setxAmzContentSha256(String xAmzContentSha256) {
        this.xAmzContentSha256 = xAmzContentSha256;
    }


    public void setX_amz_date(String x_amz_date) {
        this.x_amz_date = x_amz_date;
    }

    public void setConnection(String connection) {
        this.connection = connection;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setContentLength(String contentLength) {
        this.contentLength = contentLength;
    }

    public void setContentMD5(String contentMD5) {
        this.contentMD5 = contentMD5;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order with single quotes around each value; a null
        // field appears as the text null inside the quotes, as in host='null'.
        return "UploadHeaders{" +
                "authorization='" + authorization + '\'' +
                ", xAmzContentSha256='" + xAmzContentSha256 + '\'' +
                ", x_amz_date='" + x_amz_date + '\'' +
                ", connection='" + connection + '\'' +
                ", host='" + host + '\'' +
                ", contentLength='" + contentLength + '\'' +
                ", contentMD5='" + contentMD5 + '\'' +
                ", contentType='" + contentType + '\'' +
                ", userAgent='" + userAgent + '\'' +
                '}';
    }
}
