/*
 * Response of type 1 that carries an authorization result, parsed from a Bundle as soon as it is
 * constructed. BaseResp's part runs first and fills the error code, error text, transaction and
 * openId. Then this class reads its own token and user fields from keys prefixed
 * _wlapi_sendauth_resp_. A null bundle only logs a message and leaves every field at its default.
 */
package com.huawei.welink.auth.opensdk.modelmsg;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.welink.auth.opensdk.modelbase.BaseResp;

public class Resp extends BaseResp {

    /**
     * 授权码
     */
    public String uuid;
    /**
     * 登录token
     */
    public String token;
    /**
     * cookie
     */
    public String cookie;
    /**
     * state
     */
    public String state;
    /**
     * account
     */
    public String account;
    /**
     * userType账号类型
     */
    public String userType;
    /**
     * magUserType账号类型
     */
    public String magUserType;
    /**
     * email邮箱
     */
    public String email;
    /**
     * employeeNumber工号
     */
    public String employeeNumber;
    /**
     * userCn
     */
    public String userCn;
    /**
     * userNameEn
     */
    public String userNameEn;
    /**
     * userNameZh
     */
    public String userNameZh;
    /**
     * mToken
     */
    public String mToken;

    /**
     * From Bundle, 获取Bundle内数据
     *
     * @param bundle 包含数据的Bundle
     */
    public Resp(@NonNull Bundle bundle) {
        // fromBundle is overridable, so a subclass override called here runs before that
        // subclass's own field initializers.
        fromBundle(bundle);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void fromBundle(@NonNull Bundle bundle) {
        // Checking here also skips the base parse, so a null bundle leaves every field untouched,
        // both inherited and local.
        if (bundle == null) {
            Logger.i("Resp", "[method:fromBundle] The Bundle is null");
            return;
        }

        // The base keys and the keys below do not overlap, so reading the base fields first
        // overwrites nothing.
        super.fromBundle(bundle);
        // Bundle.getString yields null for any missing key, so each absent value becomes null
        // rather than failing.
        this.uuid = bundle.getString("_wlapi_sendauth_resp_uuid");
        this.token = bundle.getString("_wlapi_sendauth_resp_token");
        this.cookie = bundle.getString("_wlapi_sendauth_resp_cookie");
        this.state = bundle.getString("_wlapi_sendauth_resp_state");
        this.account = bundle.getString("_wlapi_sendauth_resp_account");

        this.userType = bundle.getString("_wlapi_sendauth_resp_usertype");
        this.magUserType = bundle.getString("_wlapi_sendauth_resp_magusertype");

        this.email = bundle.getString("_wlapi_sendauth_resp_email");
        this.employeeNumber = bundle.getString("_wlapi_sendauth_resp_employeenumber");

        this.userCn = bundle.getString("_wlapi_sendauth_resp_usercn");
        this.userNameEn = bundle.getString("_wlapi_sendauth_resp_usernameen");
        this.userNameZh = bundle.getString("_wlapi_sendauth_resp_usernamezh");

        this.mToken = bundle.getString("_wlapi_sendauth_resp_mtoken");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getType() {
        // Fixed value 1 for every instance, whatever the bundle contained.
        return 1;
    }
}
