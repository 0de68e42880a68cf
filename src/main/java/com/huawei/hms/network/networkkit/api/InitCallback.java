/*
 * Receives the NetworkKit initialization result and only logs whether it succeeded. The credential
 * passed to the constructor is neither stored nor used.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hms.network.NetworkKit;
import com.huawei.wisesecurity.ucs_credential.CredentialInfo;
import com.huawei.wisesecurity.kfs.log.KfsLog;

public class InitCallback extends NetworkKit.Callback {
    public InitCallback(CredentialInfo credentialInfo) {
    }

    @Override // com.huawei.hms.network.NetworkKit.Callback
    public void onResult(boolean success) {
        if (success) {
            KfsLog.info("RemoteRestClient", "Networkkit init success");
        } else {
            KfsLog.info("RemoteRestClient", " Networkkit init failed");
        }
    }
}
