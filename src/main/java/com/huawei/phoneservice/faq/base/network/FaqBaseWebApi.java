package com.huawei.phoneservice.faq.base.network;

import java.lang.reflect.Type;

/**
 * Faq base library webApi base class, other webApis must be inherited by it
 */
public abstract class FaqBaseWebApi {
    private static final String KEY_LANGUAGE = "lang";

    private static final String KEY_COUNTRY = "country";

    private FaqRequestManager mFaqRequestManager;

    private String mLanguage = "";

    private String mCountry = "";

    /**
     * Set Language
     *
     * @param language Language
     */
    public void setLanguage(String language) {
        mLanguage = language;
    }

    /**
     * Get language
     *
     * @return Language
     */
    public String getLanguage() {
        return mLanguage;
    }

    /**
     * Set country
     *
     * @param country Regional information
     */
    public void setCountry(String country) {
        mCountry = country;
    }

    /**
     * Get country
     *
     * @return Regional information
     */
    public String getCountry() {
        return mCountry;
    }

    /**
     * Plain request: log upload, file upload, upload method and content type are all reset, so
     * only the language and country parameters are added.
     */
    public <T> FaqRequest<T> request(String url, Class<T> classOfT) {
        // The upload flags are set after handleRequestCreated, so an onRequestCreated override
        // cannot keep its own values for them.
        return handleRequestCreated(getRequestManager().request(url).resultType(classOfT).setIsLogUpload(false)).setIsUploadFile(false).setMethodUpload(null).setContentType(null);
    }

    /**
     * Upload file
     *
     * @param url url
     * @param classOfT classOfT
     * @param methodUpload the upload method, also set as the content type of the request
     * @return FaqRequest<T>
     */
    public <T> FaqRequest<T> upload(String url, Class<T> classOfT, String methodUpload) {
        // methodUpload is stored as the upload method and also as the content type.
        return handleRequestCreated(getRequestManager().request(url).resultType(classOfT).setIsLogUpload(false)).setIsUploadFile(true).setMethodUpload(methodUpload).setContentType(methodUpload);
    }

    /**
     * Same as the public variant, but accepts any reflective Type so generic result types can be
     * described.
     */
    protected FaqRequest<?> request(String url, Type classOfT) {
        return handleRequestCreated(getRequestManager().request(url).resultType(classOfT).setIsLogUpload(false)).setIsUploadFile(false).setMethodUpload(null).setContentType(null);
    }

    /**
     * The result type is String, which FaqJSONResultParser returns without parsing.
     */
    protected FaqRequest<String> request(String url) {
        return handleRequestCreated(getRequestManager().request(url).resultType(String.class).setIsLogUpload(false)).setIsUploadFile(false).setMethodUpload(null).setContentType(null);
    }

    /**
     * Request data
     *
     * @param url the request web path
     * @param classOfT the class of return value
     * @param isLogUpload Is the log is uploaded
     * @param methodUpload The method of upload
     * @param contentType The contentType of upload
     * @param <T> generic type
     * @return FaqRequest<T>
     */
    public <T> FaqRequest<T> request(String url, Class<T> classOfT, boolean isLogUpload, String methodUpload, String contentType) {
        // Unlike the other variants, this one never calls setIsUploadFile, so that flag keeps
        // whatever value the request already had.
        return handleRequestCreated(getRequestManager().request(url).resultType(classOfT).setIsLogUpload(isLogUpload)).setMethodUpload(methodUpload).setContentType(contentType);
    }

    /**
     * Set requestManger only once
     *
     * @param manager managerManger
     */
    public void setRequestManager(FaqRequestManager manager) {
        // The first non-null manager wins; later calls, including ones with null, are ignored.
        if (mFaqRequestManager == null && manager != null) {
            mFaqRequestManager = manager;
        }
    }

    /**
     * Returns null until setRequestManager has been called, and every request method dereferences
     * it.
     */
    protected FaqRequestManager getRequestManager() {
        return mFaqRequestManager;
    }

    /**
     * Custom request rule
     *
     * @param request FaqRequest
     */
    protected void onRequestCreated(FaqRequest<?> request) {
        // Runs for every request built here; an override that skips the super call drops the lang
        // and country parameters.
        request.postParam(KEY_LANGUAGE, mLanguage);
        request.postParam(KEY_COUNTRY, mCountry);
    }

    /**
     * Every request method goes through this method, so onRequestCreated is applied to each
     * request exactly once.
     */
    private <T> FaqRequest<T> handleRequestCreated(FaqRequest<T> request) {
        onRequestCreated(request);
        return request;
    }
}
