/*
 * Contract for app registration: callbacks, authorization and result-code checks, version, bound
 * and ready state, intent handling, unregistering.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Intent;

public interface AppRegistrar {
    void registerCallback(ResultListener2 callback);
    boolean isAuthorized(BaseResponse response);
    int getResultCode(WlApiCommand commandName);
    int getVersion();
    boolean isBound();
    boolean isReady();
    boolean handleIntent(Intent intent, ResultListener3 callback);
    void unregisterApp();
}
