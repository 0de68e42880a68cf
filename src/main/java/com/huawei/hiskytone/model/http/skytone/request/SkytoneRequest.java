/*
 * Carries the fields shared by requests: credential type, user, device, package, app version,
 * language, signature and a cache flag. Instances are immutable and can only be made through
 * RequestBuilder. Its build hands the builder to the private constructor, which copies each field
 * out through the builder's static accessors. toBuilder goes the other way, copying a request's
 * values into a new builder through the static setters, so a variant can be built without changing
 * the original.
 */
package com.huawei.hiskytone.model.http.skytone.request;

import com.huawei.hiskytone.constants.CredentialType;

/**
 * 请求的公共字段
 *
 */
public class SkytoneRequest {
    private final CredentialType credentialType;
    private final String userId;
    private final String deviceId;
    private final String packageName;
    private final String appVersion;
    private final String language;
    private final String signature;
    private final boolean useCache;

    /**
     * May be null if the builder never set it.
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Values are copied at build time, so later changes to the builder do not reach this request,
     * and the final fields make it read-only after construction.
     */
    private SkytoneRequest(RequestBuilder requestBuilder) {
        credentialType = RequestBuilder.getCredentialType(requestBuilder);
        userId = RequestBuilder.getUserId(requestBuilder);
        deviceId = RequestBuilder.getDeviceId(requestBuilder);
        packageName = RequestBuilder.getPackageName(requestBuilder);
        appVersion = RequestBuilder.getAppVersion(requestBuilder);
        language = RequestBuilder.getLanguage(requestBuilder);
        signature = RequestBuilder.getSignature(requestBuilder);
        useCache = RequestBuilder.isUseCache(requestBuilder);
    }

    /**
     * A fresh builder starts with every reference field null and useCache false. Nothing is
     * checked, so build succeeds with any field unset.
     */
    public static RequestBuilder builder() {
        return new RequestBuilder();
    }

    /**
     * Passing null throws NullPointerException at the first getter call. The returned builder is
     * independent of the request, so setting values on it leaves the request as it was.
     */
    public static RequestBuilder toBuilder(SkytoneRequest request) {
        RequestBuilder builder = new RequestBuilder();

        RequestBuilder.setCredentialType(builder, request.getCredentialType());
        RequestBuilder.setUserId(builder, request.getUserId());
        RequestBuilder.setDeviceId(builder, request.getDeviceId());
        RequestBuilder.setPackageName(builder, request.getPackageName());
        RequestBuilder.setAppVersion(builder, request.getAppVersion());
        RequestBuilder.setLanguage(builder, request.getLanguage());
        RequestBuilder.setSignature(builder, request.getSignature());

        return builder;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPackageName() {
        return packageName;
    }

    public CredentialType getCredentialType() {
        return credentialType;
    }

    public String getSignature() {
        return signature;
    }

    public boolean isUseCache() {
        return useCache;
    }

    /**
     * Mutable, and build may be called more than once, each call returning a separate
     * SkytoneRequest with the values held at that moment. For example, build, then
     * setLanguage("en"), then build gives two requests that differ only in language.
     */
    public static final class RequestBuilder {
        private CredentialType credentialType;
        private String userId;
        private String deviceId;
        private String packageName;
        private String appVersion;
        private String language;
        private String signature;
        private boolean useCache;

        /**
         * Private, so builders come only from SkytoneRequest.builder or toBuilder.
         */
        private RequestBuilder() {
        }

        public SkytoneRequest build() {
            return new SkytoneRequest(this);
        }

        /**
         * Instance setters return this for chaining, and setting a field again simply replaces the
         * earlier value.
         */
        public RequestBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public RequestBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public RequestBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public RequestBuilder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public RequestBuilder setUseCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }

        public RequestBuilder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public RequestBuilder setCredentialType(CredentialType credentialType) {
            this.credentialType = credentialType;
            return this;
        }

        public RequestBuilder setSignature(String signature) {
            this.signature = signature;
            return this;
        }

        /**
         * These static accessors take the builder as an argument and have package access. The
         * outer class's constructor reads through them instead of touching the fields directly.
         */
        static String getLanguage(RequestBuilder requestBuilder) {
            return requestBuilder.language;
        }

        static String getUserId(RequestBuilder requestBuilder) {
            return requestBuilder.userId;
        }

        static String getDeviceId(RequestBuilder requestBuilder) {
            return requestBuilder.deviceId;
        }

        static boolean isUseCache(RequestBuilder requestBuilder) {
            return requestBuilder.useCache;
        }

        static String getAppVersion(RequestBuilder requestBuilder) {
            return requestBuilder.appVersion;
        }

        static String getPackageName(RequestBuilder requestBuilder) {
            return requestBuilder.packageName;
        }

        static CredentialType getCredentialType(RequestBuilder requestBuilder) {
            return requestBuilder.credentialType;
        }

        static String getSignature(RequestBuilder requestBuilder) {
            return requestBuilder.signature;
        }

        /**
         * Static setters used by toBuilder. Unlike the instance setters they return nothing, so
         * they cannot be chained.
         */
        static void setLanguage(RequestBuilder requestBuilder, String language) {
            requestBuilder.language = language;
        }

        static void setUserId(RequestBuilder requestBuilder, String userId) {
            requestBuilder.userId = userId;
        }

        static void setDeviceId(RequestBuilder requestBuilder, String deviceId) {
            requestBuilder.deviceId = deviceId;
        }

        static void setAppVersion(RequestBuilder requestBuilder, String appVersion) {
            requestBuilder.appVersion = appVersion;
        }

        static void setPackageName(RequestBuilder requestBuilder, String packageName) {
            requestBuilder.packageName = packageName;
        }

        static void setCredentialType(RequestBuilder requestBuilder, CredentialType credentialType) {
            requestBuilder.credentialType = credentialType;
        }

        static void setSignature(RequestBuilder requestBuilder, String signature) {
            requestBuilder.signature = signature;
        }
    }
}
