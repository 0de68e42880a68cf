package com.huawei.hms.network.networkkit.api;

/**
 * UCS credential service: signs data with the device credential and gets the risk token.
 */
public interface hz2 {
    /**
     * Gets the implementation registered for this group.
     *
     * @return the implementation
     */
    static hz2 get() {
        return ServiceLocator.getService(hz2.class);
    }

    /**
     * Signs the data with the credential.
     *
     * @param signKey data to sign
     * @return the Base64 signature, or null
     */
    String a(String signKey);

    /**
     * Gets the access key of the credential.
     *
     * @return the access key, or null
     */
    String b();

    /**
     * Regenerates the credential.
     */
    void c();

    /**
     * Gets the risk token, blocking until it arrives.
     *
     * @return the risk token, or null
     */
    String d();

    /**
     * Initializes the service.
     */
    void init();
}
