/*
 * Holds three strings filled from result extras under their BundleKeyName keys. It has only
 * getters, and a key missing from the extras leaves its field at null.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * Reply of the HUAWEI ID password check that stopping the service asks for, read from the extras
 * of the result intent: a non-empty result means the password was verified.
 */
public class VerifyPasswordResult {
    @BundleKeyName("verifyResult")
    private String verifyResult;

    @BundleKeyName("reason")
    private String reason;

    /**
     * Kept as text; a caller comparing it with a numeric code must parse it first.
     */
    @BundleKeyName("resultCode")
    private String resultCode;

    /**
     * @return the verification result, empty when the check failed or was cancelled
     */
    public String getVerifyResult() {
        return verifyResult;
    }

    /**
     * @return why the check failed
     */
    public String getReason() {
        return reason;
    }

    /**
     * @return the result code of the check, as text
     */
    public String getResultCode() {
        return resultCode;
    }
}
