/*
 * Stand-in for RequestParams of xutils (org.xutilsfaqedition) (org.xutilsfaqedition.http), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition.http;

public class RequestParams {
    /**
     * Apart from the cache folder name, this stub keeps nothing: the setters ignore their
     * arguments and the getters return null. xUtils keeps the address, headers, body and settings
     * for the request.
     */
    public RequestParams(java.lang.String a0, Object a1, Object a2, Object a3) {
    }
    public RequestParams(java.lang.String a0) {
    }
    public RequestParams() {
    }
    public void addBodyParameter(java.lang.String a0, java.io.File a1) {
    }
    public void addBodyParameter(java.lang.String a0, java.io.File a1, java.lang.String a2) {
    }
    public void addBodyParameter(java.lang.String a0, java.lang.String a1) {
    }
    public void addHeader(java.lang.String a0, java.lang.String a1) {
    }
    private String cacheDirName;

    public String getCacheDirName() {
        return cacheDirName;
    }
    public java.lang.String getCacheKey() {
        return null;
    }
    public javax.net.ssl.SSLSocketFactory getSSLSocketFactory() {
        return null;
    }
    public java.lang.String getSaveFilePath() {
        return null;
    }
    public void removeParameter(java.lang.String a0) {
    }
    public void setAsJsonContent(boolean a0) {
    }
    public void setAutoRename(boolean a0) {
    }
    public void setAutoResume(boolean a0) {
    }
    public void setBodyContent(java.lang.String a0) {
    }
    public void setCacheDirName(java.lang.String a0) {
        cacheDirName = a0;
    }
    public void setCacheMaxAge(long a0) {
    }
    public void setCacheSize(int a0) {
    }
    public void setConnectTimeout(int a0) {
    }
    public void setHttpRetryHandler(org.xutilsfaqedition.http.app.HttpRetryHandler a0) {
    }
    public void setMaxRetryCount(int a0) {
    }
    public void setMethod(int a0) {
    }
    public void setMethod(java.lang.Object a0) {
    }
    public void setSaveFilePath(java.lang.String a0) {
    }
    public void setSslSocketFactory(javax.net.ssl.SSLSocketFactory a0) {
    }
    public void setUseCookie(boolean a0) {
    }
}
