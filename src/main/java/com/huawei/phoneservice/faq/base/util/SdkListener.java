package com.huawei.phoneservice.faq.base.util;

/**
 * Listener of the FAQ SDK: init result and SDK errors, answered by the host app.
 */
public interface SdkListener {
    /**
     * An SDK module met an error that the host can resolve (e.g. an expired accessToken).
     *
     * @param processName the module
     * @return whether the host can resolve it (is online)
     */
    boolean haveSdkErr(String processName);

    /**
     * Init result
     *
     * @param what parameter type
     * @param code init code of the module
     * @param errorMsg error message
     */
    void onSdkInit(int what, int code, String errorMsg);

    /**
     * An SDK error occurred
     *
     * @param what the module / key
     * @param msg error message
     */
    void onSdkErr(String what, String msg);
}
