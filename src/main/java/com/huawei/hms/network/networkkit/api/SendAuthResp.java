/*
 * Authorization result read from a Bundle: the constructor fills the public string fields from
 * keys sharing one prefix, after calling the base class's fromBundle. checkArgs rejects only an
 * over-long state. toBundle writes back just the token and state, so a round trip through toBundle
 * and fromBundle keeps no other field of this class.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 认证授权结果
 */
public class SendAuthResp extends BaseResponse {
    private static final String TAG = "Resp";
    /**
     * Maximum state length in characters; a state of exactly 1024 passes checkArgs and 1025 fails.
     */
    private static final int MAX_STATE_LENGTH = 1024;
    public String uuid;
    /**
     * 认证授权码
     */
    public String token;
    /**
     * cookie
     */
    public String cookie;
    /**
     * 请求携带的状态信息
     */
    public String state;
    /**
     * 账号
     */
    public String account;
    /**
     * 用户类型
     */
    public String userType;
    public String magUserType;
    /**
     * 邮箱
     */
    public String email;
    /**
     * 工号
     */
    public String employeeNumber;
    public String userCn;
    /**
     * 英文名称
     */
    public String userNameEn;
    /**
     * 中文用户名
     */
    public String userNameZh;
    /**
     * m_token
     */
    public String mToken;

    /**
     * constructor: SendAuthResp
     *
     * @param bundle Bundle extras
     */
    public SendAuthResp(@NonNull Bundle bundle) {
        // Fields are only set from the bundle here; any key missing from it leaves its field null.
        initFromBundle(bundle);
    }

    private void initFromBundle(Bundle bundle) {
        fromBundle(bundle);
    }

    @Override
    public boolean checkArgs() {
        // A null state is allowed; only a non-null state longer than the limit fails.
        if (state != null && state.length() > MAX_STATE_LENGTH) {
            Logger2.error(TAG, "checkArgs fail, state is invalid");
            return false;
        }

        return true;
    }

    @Override
    public void fromBundle(@NonNull Bundle bundle) {
        // A null bundle is logged and skipped, leaving every field, including the base class's,
        // unchanged despite the NonNull annotation.
        if (bundle == null) {
            Logger2.debug(TAG, "[method:fromBundle] The Bundle is null");
            return;
        }

        super.fromBundle(bundle);
        uuid = bundle.getString("_wlapi_sendauth_resp_uuid");
        token = bundle.getString("_wlapi_sendauth_resp_token");
        cookie = bundle.getString("_wlapi_sendauth_resp_cookie");
        state = bundle.getString("_wlapi_sendauth_resp_state");
        account = bundle.getString("_wlapi_sendauth_resp_account");
        userType = bundle.getString("_wlapi_sendauth_resp_usertype");
        magUserType = bundle.getString("_wlapi_sendauth_resp_magusertype");
        email = bundle.getString("_wlapi_sendauth_resp_email");
        employeeNumber = bundle.getString("_wlapi_sendauth_resp_employeenumber");
        userCn = bundle.getString("_wlapi_sendauth_resp_usercn");
        userNameEn = bundle.getString("_wlapi_sendauth_resp_usernameen");
        userNameZh = bundle.getString("_wlapi_sendauth_resp_usernamezh");
        mToken = bundle.getString("_wlapi_sendauth_resp_mtoken");
    }

    /**
     * toBundle is used to transmits auth info to a Bundle object.
     *
     * @param bundle Bundle extras
     */
    @Override
    public void toBundle(Bundle bundle) {
        if (bundle == null) {
            Logger2.debug(TAG, "[method:toBundle] The Bundle is null");
            return;
        }
        // Base entries go in first, then only token and state; the other fields are not written.
        super.toBundle(bundle);
        bundle.putString("_wlapi_sendauth_resp_token", token);
        bundle.putString("_wlapi_sendauth_resp_state", state);
    }

    /**
     * getType is used to get auth type
     *
     * @return get type
     */
    @Override
    public int getType() {
        return 1;
    }
}
