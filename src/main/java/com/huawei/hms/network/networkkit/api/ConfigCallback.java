/*
 * Declares one callback, onConfig, which receives a Config together with a StringCallback. Config
 * is a mutable holder for request, app, device and credential values: a caller fills it through
 * setters and a receiver reads it through getters. No setter validates or copies its input, so
 * each field holds the last value set, and a field that was never set keeps its Java default
 * (null, or 0 for timeout). Config has no synchronization of its own.
 */
package com.huawei.hms.network.networkkit.api;

public interface ConfigCallback {

    /**
     * Each of the 28 instance fields has exactly one setter and one getter, and each getter
     * returns the stored field as it is.
     */
    class Config {
        public static final String HAL_URL_KEY = "halturl";
        /**
         * getDefaultType returns this value.
         */
        public static final String DEFAULT_TYPE = "0";
        public static final String SDK_VERSION = "1.0.1";
        /**
         * apiUrl and endpoint are public, so they can be assigned directly as well as through
         * setApiUrl and setEndpoint; both paths write the same field.
         */
        public String apiUrl;
        public String endpoint;
        /**
         * The remaining fields are private and can be reached only through their paired setters
         * and getters.
         */
        private String traceId;
        private String sessionId;
        private String appKey;
        private String appId;
        /**
         * secret and the token, salt, signature and encryptedKey fields below are held as plain
         * Strings, and their getters return the same reference that was set.
         */
        private String secret;
        private String clientId;
        private String userId;
        private String deviceId;
        private String serialNumber;
        private String uuid;

        private String sdkType;
        private String sdkName;
        private String region;

        private String brand;
        private String model;
        private String osVersion;
        private String deviceType;

        private String packageName;
        /**
         * timeout is a primitive int, so an unset Config reports 0 rather than null; this class
         * fixes no unit for it.
         */
        private int    timeout;
        private String token;
        private String language;
        private String country;

        private String salt;
        private String signature;
        private String encryptedKey;

        private String ipAddress;

        /**
         * Every setter overwrites its field unconditionally, including with null.
         */
        public void setSdkName(String sdkName) {
            this.sdkName = sdkName;
        }

        public void setSdkType(String sdkType) {
            this.sdkType = sdkType;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setApiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getModel() {
            return this.model;
        }

        public String getDeviceType() {
            return this.deviceType;
        }

        public String getBrand() {
            return this.brand;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setTraceId(String traceId) {
            this.traceId = traceId;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        public void setEncryptedKey(String encryptedKey) {
            this.encryptedKey = encryptedKey;
        }

        public String getTraceId() {
            return this.traceId;
        }

        public String getIpAddress() {
            return this.ipAddress;
        }

        public String getPackageName() {
            return this.packageName;
        }

        public String getEndpoint() {
            return this.endpoint;
        }

        public String getToken() {
            return this.token;
        }

        public int getTimeout() {
            return this.timeout;
        }

        public String getSdkName() {
            return this.sdkName;
        }

        public String getSdkType() {
            return this.sdkType;
        }

        public String getOsVersion() {
            return this.osVersion;
        }

        public String getUserId() {
            return this.userId;
        }

        public String getApiUrl() {
            return this.apiUrl;
        }

        public String getAppKey() {
            return this.appKey;
        }

        public String getSecret() {
            return this.secret;
        }

        public String getAppId() {
            return this.appId;
        }

        public String getClientId() {
            return this.clientId;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public String getSerialNumber() {
            return this.serialNumber;
        }

        public String getUuid() {
            return this.uuid;
        }

        public String getRegion() {
            return this.region;
        }

        public String getSalt() {
            return this.salt;
        }

        public String getSessionId() {
            return this.sessionId;
        }

        public String getSignature() {
            return this.signature;
        }

        public String getCountry() {
            return this.country;
        }

        public String getEncryptedKey() {
            return this.encryptedKey;
        }

        public String getLanguage() {
            return this.language;
        }

        /**
         * Static, so it needs no Config instance.
         */
        public static String getDefaultType() {
            return DEFAULT_TYPE;
        }
    }

    /**
     * The StringCallback travels alongside the Config; when and how it is invoked is up to each
     * implementation.
     */
    void onConfig(Config config, StringCallback stringCallback);
}
