/*
 * Declares the credential operations: signing, access key, credential refresh, a blocking
 * risk-token fetch and init. Callers reach them through the static get lookup instead of naming an
 * implementation, and which implementation answers depends on what ServiceLocator holds for this
 * interface.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * UCS credential service: signs data with the device credential and gets the risk token.
 */
public interface UcsCredentialService {
    /**
     * Gets the implementation registered for this group.
     *
     * @return the implementation
     */
    static UcsCredentialService get() {
        // Looks up on every call rather than caching, so callers get whatever ServiceLocator
        // resolves at that moment.
        return ServiceLocator.getService(UcsCredentialService.class);
    }

    /**
     * Signs the data with the credential.
     *
     * @param signKey data to sign
     * @return the Base64 signature, or null
     */
    String signData(String signKey);

    /**
     * Gets the access key of the credential.
     *
     * @return the access key, or null
     */
    String getAccessKey();

    /**
     * Regenerates the credential.
     */
    void updateCredential();

    /**
     * Gets the risk token, blocking until it arrives.
     *
     * @return the risk token, or null
     */
    String getRiskTokenSync();

    /**
     * Initializes the service.
     */
    void init();
}
