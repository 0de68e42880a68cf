/*
 * Account contract fetched from ServiceLocator: account id, sign-in state and access token.
 */
package com.huawei.hms.network.networkkit.api;

public interface ClientConfigService {

    static ClientConfigService get() { return ServiceLocator.getService(ClientConfigService.class); }

    String getAccountId();

    boolean isSignedIn();

    String getAccessToken();
}
