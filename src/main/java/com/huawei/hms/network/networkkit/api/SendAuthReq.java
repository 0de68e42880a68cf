/*
 * Carries the scope, state and secret of an auth request and writes them into a Bundle under fixed
 * keys after the base command has written its own fields.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * 向 WeLink 发起的授权请求（命令类型 1，回应为 {@link SendAuthResp}）
 */
public class SendAuthReq extends WlApiCommand {
    /**
     * 应用密钥，只写入 bundle
     */
    public String secret;

    /**
     * 应用授权作用域
     */
    public String scope;

    /**
     * 用于保持请求和回调的状态
     */
    public String state;

    @Override
    public int getCommandType() {
        return 1;
    }

    @Override
    public boolean isValid() {
        // A request without a scope is not valid; state and secret may be absent.
        return !StringUtils3.isEmpty(scope);
    }

    @Override
    public void fillBundle(@NonNull Bundle bundle) {
        super.fillBundle(bundle);
        if (bundle == null) {
            return;
        }
        // The same keys as the auth request of the WeLink SDK's model messages.
        bundle.putString("_wlapi_sendauth_req_scope", scope);
        // A null state or secret is stored as a null value under its key.
        bundle.putString("_wlapi_sendauth_req_state", state);
        bundle.putString("_wlapi_sendauth_req_secret", secret);
    }
}
