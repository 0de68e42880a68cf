/*
 * Describes one download job and wraps the two persisted entities behind it, a DownloadInfo and an
 * AgdInfo. The enableAgd flag decides which of the two the id, request id and state accessors read
 * and write. URL, file, length and header accessors always use the DownloadInfo, and package name
 * and progress always use the AgdInfo. The cookie and POST body are stored encrypted in the
 * DownloadInfo and decrypted lazily into plaintext caches. The Builder gathers values, and build
 * fills only the entity the flag selects, leaving the other one empty.
 */
package com.huawei.hicloud.download.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hicloud.secure.KeyStoreEncryptUtils;
import com.huawei.hicloud.download.database.entities.AgdInfo;
import com.huawei.hicloud.download.database.entities.DownloadInfo;

import java.util.UUID;

public class DownloadRequest {
    /**
     * Values for allowedNetworkTypes; a request defaults to NETWORK_WIFI, and this class only
     * stores the value without interpreting it.
     */
    public static final int NETWORK_MOBILE = 0;

    public static final int NETWORK_WIFI = 1;

    public static final int NETWORK_ALL = 2;

    public static final int NETWORK_WIFI_AUTO_DOWNLOAD = 3;

    /**
     * isPostRequest compares this case-insensitively against the stored HTTP method.
     */
    public static final String HTTP_POST_METHOD = "POST";

    public static final String HTTP_GET_METHOD = "GET";

    private static final String TAG = "DownloadRequest";

    /**
     * Defaults to true for the public constructors, but the Builder defaults to false, so a built
     * request shows no notification unless asked to.
     */
    private boolean showNotification = true;

    private int allowedNetworkTypes = NETWORK_WIFI;

    /**
     * Kept only on this object and never read from or written to either entity. The Builder's
     * start time goes into the entity instead, so a built request reports 0 here until
     * setStartTime is called.
     */
    private long startTime;

    /**
     * Plaintext caches of the cookie and POST body; the persisted copies live encrypted in the
     * DownloadInfo, and these fields are filled on the first decrypt.
     */
    private String cookie;

    private String postInfo;

    private DownloadErrorType downloadErrorType = DownloadErrorType.NO_ERROR;

    /**
     * Per-request monitor returned by getLock; it is final, so every caller synchronizes on the
     * same object.
     */
    private final Object lock = new Object();

    /**
     * Selects the AgdInfo over the DownloadInfo for id, request id and state. It is set by the
     * AgdInfo constructor or the Builder and can be changed later through setEnableAgd.
     */
    private boolean enableAgd = false;


    /**
     * Both entities are created at field initialization, so each constructor leaves the unused one
     * as an empty instance rather than null.
     */
    private DownloadInfo downloadInfo = new DownloadInfo();

    private AgdInfo agdInfo = new AgdInfo();

    /**
     * Replaces the initializer's DownloadInfo with a fresh one and gives it a random UUID as its
     * request id; enableAgd stays false.
     */
    public DownloadRequest() {
        downloadInfo = new DownloadInfo();
        downloadInfo.setGuid(UUID.randomUUID().toString());
    }

    /**
     * Wraps the given DownloadInfo as it is and keeps whatever guid it holds; no UUID is
     * generated, and the empty AgdInfo from the initializer remains.
     */
    public DownloadRequest(@NonNull DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;

    }

    /**
     * Switches routing to the given AgdInfo. The DownloadInfo stays the empty initializer
     * instance, so URL and file getters return its defaults.
     */
    public DownloadRequest(@NonNull AgdInfo agdInfo) {
        this.enableAgd = true;
        this.agdInfo = agdInfo;
    }


    /**
     * Fills only the entity that enableAgd selects and pairs it with a fresh empty instance of the
     * other. It then copies the request-level settings, which the Builder holds for both kinds.
     */
    private DownloadRequest(@NonNull Builder builder) {
        this.enableAgd = builder.enableAgd;
        if (enableAgd) {
            this.agdInfo = buildAgdInfo(builder);
            this.downloadInfo = new DownloadInfo();
        } else {
            this.downloadInfo = buildDownloadInfo(builder);
            this.agdInfo = new AgdInfo();
        }
        this.showNotification = builder.showNotification;
        this.allowedNetworkTypes = builder.allowedNetWorkTypes;
        this.downloadErrorType = builder.downloadErrorType;
    }

    /**
     * Copies only the fields an AgdInfo takes. A null or empty requestId yields a random UUID, so
     * every built request has a non-empty id.
     */
    private AgdInfo buildAgdInfo(Builder builder) {
        AgdInfo agdInfo = new AgdInfo();
        if (TextUtils.isEmpty(builder.requestId)) {
            agdInfo.setGuid(UUID.randomUUID().toString());
        } else {
            agdInfo.setGuid(builder.requestId);
        }
        agdInfo.setId(builder.id);
        agdInfo.setPackageName(builder.packageName);
        agdInfo.setStartTime(builder.startTime);
        agdInfo.setProgress(builder.progress);
        return agdInfo;
    }

    /**
     * Copies the HTTP-side builder fields into a new entity, using the same request id rule as
     * buildAgdInfo. The cookie is stored encrypted as user info and the POST body encrypted as
     * post info, both under the same keystore alias the getters use to decrypt.
     */
    private DownloadInfo buildDownloadInfo(Builder builder) {
        DownloadInfo downloadInfo = new DownloadInfo();
        if (TextUtils.isEmpty(builder.requestId)) {
            downloadInfo.setGuid(UUID.randomUUID().toString());
        } else {
            downloadInfo.setGuid(builder.requestId);
        }
        downloadInfo.setId(builder.id);
        downloadInfo.setUrl(builder.url);
        downloadInfo.setTargetPath(builder.filePath);
        downloadInfo.setFileName(builder.fileName);
        downloadInfo.setContentType(builder.contentType);
        downloadInfo.setReferrer(builder.referrer);
        downloadInfo.setDownloadLength(builder.downloadLength);
        downloadInfo.setTotalLength(builder.totalLength);
        downloadInfo.setMimeType(builder.mimeType);
        downloadInfo.setStartTime(builder.startTime);
        downloadInfo.setState(builder.state);
        downloadInfo.setETag(builder.eTag);
        downloadInfo.setPostInfo(
                KeyStoreEncryptUtils.encrypt(builder.postInfo, "huawei_browser_aes_alias"));
        downloadInfo.setContentType(builder.contentType);
        downloadInfo.setUserAgent(builder.userAgent);
        downloadInfo.setHttpMethod(builder.httpMethod);
        downloadInfo.setUserInfo(
                KeyStoreEncryptUtils.encrypt(builder.cookie, "huawei_browser_aes_alias"));
        downloadInfo.setStorageType(builder.storageType);
        downloadInfo.setContentUri(builder.contentUri);
        // Stored inverted: true becomes 0 and false becomes 1, which isCheckServerCert reads back.
        // With the Builder's default of true, the entity holds 0.
        downloadInfo.setCheckServerCert(
                builder.checkServerCert ? 0 : 1);
        return downloadInfo;
    }

    /**
     * Reads from whichever entity enableAgd selects at call time; toggling the flag switches the
     * source without copying any value.
     */
    public int getId() {
        return enableAgd ? agdInfo.getId() : downloadInfo.getId();
    }

    public void setId(int id) {
        if (enableAgd) {
            agdInfo.setId(id);
        } else {
            downloadInfo.setId(id);
        }
    }

    /**
     * The request id is the selected entity's guid.
     */
    public String getRequestId() {
        return enableAgd ? agdInfo.getGuid() : downloadInfo.getGuid();
    }

    public void setRequestId(String requestId) {
        if (enableAgd) {
            agdInfo.setGuid(requestId);
        } else {
            downloadInfo.setGuid(requestId);
        }
    }

    public boolean showNotification() {
        return showNotification;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getFileName() {
        return downloadInfo.getFileName();
    }

    public void setFileName(String fileName) {
        downloadInfo.setFileName(fileName);
    }

    public String getFilePath() {
        return downloadInfo.getTargetPath();
    }

    public void setFilePath(String filePath) {
        downloadInfo.setTargetPath(filePath);
    }

    /**
     * A negative total marks the size as unknown. For example, 500 bytes downloaded with a total
     * of -1 gives Progress(500, null, BYTES), which is indeterminate, while a total of 1000 gives
     * a definite 50 percent.
     */
    public Progress getProgress() {
        if (downloadInfo.getTotalLength() < 0) {
            return new Progress(downloadInfo.getDownloadLength(), null, ProgressUnit.BYTES);
        }
        return new Progress(downloadInfo.getDownloadLength(), downloadInfo.getTotalLength(),
                ProgressUnit.BYTES);
    }

    public long getTotalLength() {
        return downloadInfo.getTotalLength();
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getAllowedNetWorkTypes() {
        return allowedNetworkTypes;
    }

    /**
     * Routed like getId, so a state set while enableAgd is true lands in the AgdInfo and is not
     * visible once the flag is cleared.
     */
    public int getState() {
        return enableAgd ? agdInfo.getState() : downloadInfo.getState();
    }

    public void setState(int state) {
        if (enableAgd) {
            agdInfo.setState(state);
        } else {
            downloadInfo.setState(state);
        }
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public AgdInfo getAgdInfo() {
        return agdInfo;
    }

    public String getUrl() {
        return downloadInfo.getUrl();
    }

    public void setUrl(String url) {
        downloadInfo.setUrl(url);
    }

    /**
     * Updates the plaintext cache and the encrypted copy together, so getCookie and the persisted
     * record agree.
     */
    public void setCookie(String cookie) {
        this.cookie = cookie;
        downloadInfo.setUserInfo(
                KeyStoreEncryptUtils.encrypt(cookie, "huawei_browser_aes_alias"));
    }

    /**
     * Returns the cached plaintext if it is non-empty; otherwise it decrypts the stored user info
     * and caches the result. With nothing stored it returns an empty string and caches nothing, so
     * the next call checks the entity again.
     */
    public String getCookie() {
        if (!TextUtils.isEmpty(this.cookie)) {
            return this.cookie;
        } else {
            String cookie = "";
            String userInfoEncrypt = downloadInfo.getUserInfo();
            if (!TextUtils.isEmpty(userInfoEncrypt)) {
                cookie =
                        KeyStoreEncryptUtils.decrypt(
                                userInfoEncrypt, "huawei_browser_aes_alias");
                this.cookie = cookie;
            }
            return cookie;
        }
    }

    public String getReferrer() {
        return downloadInfo.getReferrer();
    }

    public String getETag() {
        return downloadInfo.getETag();
    }

    public long getDownloadBytes() {
        return downloadInfo.getDownloadLength();
    }

    public void setDownloadBytes(long downloadBytes) {
        downloadInfo.setDownloadLength(downloadBytes);
    }

    public String getUserAgent() {
        return downloadInfo.getUserAgent();
    }

    public String getContentType() {
        return downloadInfo.getContentType();
    }

    /**
     * Uses the same lazy decrypt-and-cache as getCookie. There is no setter, so the value comes
     * only from the encrypted post info already in the DownloadInfo.
     */
    public String getPostData() {
        if (!TextUtils.isEmpty(postInfo)) {
            return postInfo;
        } else {
            String postInfoEncrypt = downloadInfo.getPostInfo();
            if (!TextUtils.isEmpty(postInfoEncrypt)) {
                this.postInfo =
                        KeyStoreEncryptUtils.decrypt(
                                postInfoEncrypt, "huawei_browser_aes_alias");
                return this.postInfo;
            } else {
                return "";
            }
        }
    }

    /**
     * Case-insensitive; a null stored method gives false, because equalsIgnoreCase returns false
     * for null.
     */
    public boolean isPostRequest() {
        return (HTTP_POST_METHOD.equalsIgnoreCase(downloadInfo.getHttpMethod()));
    }

    public void setTotalLength(long totalLength) {
        downloadInfo.setTotalLength(totalLength);
    }

    public void setETag(String eTag) {
        downloadInfo.setETag(eTag);
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public void setAllowedNetworkTypes(int allowedNetworkTypes) {
        this.allowedNetworkTypes = allowedNetworkTypes;
    }

    public String getMimeType() {
        return downloadInfo.getMimeType();
    }

    public String getHttpMethod() {
        return downloadInfo.getHttpMethod();
    }

    public int getStorageType() {
        return downloadInfo.getStorageType();
    }

    public void setStorageType(int storageType) {
        downloadInfo.setStorageType(storageType);
    }

    public String getContentUri() {
        return downloadInfo.getContentUri();
    }

    public void setContentUri(String contentUri) {
        downloadInfo.setContentUri(contentUri);
    }

    public DownloadErrorType getDownloadErrorType() {
        return downloadErrorType;
    }

    public void setDownloadErrorType(DownloadErrorType downloadErrorType) {
        this.downloadErrorType = downloadErrorType;
    }

    /** 获取锁对象 */
    public Object getLock() {
        return lock;
    }

    public int getPauseReasonType() {
        return downloadInfo.getPauseReasonType();
    }

    public void setPauseReasonType(int pauseReasonType) {
        downloadInfo.setPauseReasonType(pauseReasonType);
    }

    /**
     * True only when the stored flag is 0, the inverted encoding written by buildDownloadInfo.
     */
    public boolean isCheckServerCert() {
        return downloadInfo.getCheckServerCert() == 0;
    }

    public boolean isEnableAgd() {
        return enableAgd;
    }

    /**
     * Only flips routing; no data is created or copied, so an id or state already set in one
     * entity is not carried over to the other.
     */
    public void setEnableAgd(boolean enableAgd) {
        this.enableAgd = enableAgd;
    }

    /**
     * Package name and progress always use the AgdInfo, whatever enableAgd says.
     */
    public String getPackageName() {
        return agdInfo.getPackageName();
    }

    public void setPackageName(String packageName) {
        agdInfo.setPackageName(packageName);
    }

    public void setProgressNum(int progress) {
        agdInfo.setProgress(progress);
    }

    public int getProgressNum() {
        return agdInfo.getProgress();
    }

    /**
     * Mutable collector for both kinds of request. build does not reset it, so one Builder can
     * produce several requests, each with its own new entity.
     */
    public static class Builder {
        private int id;

        private String url;

        private String referrer;

        private String userAgent;

        private String filePath;

        private String fileName;

        private String postInfo;

        private String httpMethod;

        private long totalLength;

        /**
         * Differs from the request's own default of true.
         */
        private boolean showNotification = false;

        private int allowedNetWorkTypes = NETWORK_WIFI;

        private String mimeType;

        private String cookie;

        private String contentType;

        private String requestId;

        private long downloadLength;

        private long startTime;

        private String eTag;

        private int state;

        private int storageType;

        private String contentUri;

        private DownloadErrorType downloadErrorType = DownloadErrorType.NO_ERROR;

        /**
         * Defaults to checking the server certificate; buildDownloadInfo stores the flag inverted.
         */
        private boolean checkServerCert = true;

        /**
         * When set, build puts only the id, request id, package name, start time and progress into
         * an AgdInfo, and the HTTP fields are ignored.
         */
        private boolean enableAgd;

        private String packageName;

        private int progress;


        public Builder() {}

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setTotalLength(long totalLength) {
            this.totalLength = totalLength;
            return this;
        }

        public Builder setShowNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public Builder setAllowNetworkType(int allowedNetWorkTypes) {
            this.allowedNetWorkTypes = allowedNetWorkTypes;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setPostInfo(String postInfo) {
            this.postInfo = postInfo;
            return this;
        }

        public Builder setHttpMethod(String httpMethod) {
            this.httpMethod = httpMethod;
            return this;
        }

        public Builder setReferrer(String referrer) {
            this.referrer = referrer;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setCookie(String cookie) {
            this.cookie = cookie;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setDownloadLength(long downloadLength) {
            this.downloadLength = downloadLength;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setETag(String eTag) {
            this.eTag = eTag;
            return this;
        }

        public Builder setState(int state) {
            this.state = state;
            return this;
        }

        public Builder setStorageType(int storageType) {
            this.storageType = storageType;
            return this;
        }

        public Builder setContentUri(String contentUri) {
            this.contentUri = contentUri;
            return this;
        }

        public Builder setDownloadErrorType(DownloadErrorType downloadErrorType) {
            this.downloadErrorType = downloadErrorType;
            return this;
        }

        public Builder setCheckServerCert(boolean checkServerCert) {
            this.checkServerCert = checkServerCert;
            return this;
        }

        public Builder setEnableAgd(boolean enableAgd) {
            this.enableAgd = enableAgd;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setProgress(int progress) {
            this.progress = progress;
            return this;
        }

        /**
         * Returns a new request on each call; with no requestId set, each call gets a different
         * random id.
         */
        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
