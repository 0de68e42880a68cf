/*
 * Carries a WeLink authorization exchange as two message types that convert to and from an Android
 * Bundle under fixed string keys. The caller fills Req and flattens it with toBundle, and Resp is
 * rebuilt from a received Bundle with fromBundle. In both classes the base class handles its own
 * Bundle entries first. Both classes report message type 1. Both log and return early when given a
 * null Bundle.
 */
package com.huawei.welink.auth.opensdk.modelmsg;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.huawei.welink.auth.opensdk.modelbase.BaseReq;
import com.huawei.welink.auth.opensdk.modelbase.BaseResp;

/**
 * 认证请求与响应消息
 */
public class SendAuth {

    /**
     * The private constructor stops the outer class from being created, so it only groups Req and
     * Resp.
     */
    private SendAuth() {
    }

    /**
     * WeLink 认证请求.
     */
    public static class Req extends BaseReq {

        /**
         * 应用授权作用域.
         */
        public String scope;
        /**
         * 用于保持请求和回调的状态。
         */
        public String state;

        /**
         * 应用密钥，只写入 bundle
         */
        public String secret;


        public Req() {
        }

        /**
         * Fills the fields through fromBundle, so a null bundle only logs and leaves scope and
         * state null.
         */
        public Req(Bundle bundle) {
            fromBundle(bundle);
        }

        /**
         * 获取消息类型
         *
         * @return 消息类型
         */
        @Override
        public int getType() {
            // This is the same value Resp.getType returns.
            return 1;
        }

        /**
         * bundle转对象
         *
         * @param bundle bundle
         */
        @Override
        public void fromBundle(Bundle bundle) {
            // When no bundle is supplied, the method returns before the base class or any field is
            // touched.
            if (bundle == null) {
                Log.d("SendAuth.Req", "[method:fromBundle] The Bundle is null");
                return;
            }
            super.fromBundle(bundle);
            // getString returns null for an absent key, so a bundle without scope or state leaves
            // that field null.
            this.scope = bundle.getString("_wlapi_sendauth_req_scope");
            this.state = bundle.getString("_wlapi_sendauth_req_state");
        }

        /**
         * 对象转bundle
         *
         * @param bundle bundle
         */
        @Override
        public void toBundle(Bundle bundle) {
            if (bundle == null) {
                Log.d("SendAuth.Req", "[method:toBundle] The Bundle is null");
                return;
            }
            // The base class writes its entries first. The scope and state keys must match the
            // ones fromBundle reads, or those fields will not round-trip.
            super.toBundle(bundle);
            bundle.putString("_wlapi_sendauth_req_scope", this.scope);
            bundle.putString("_wlapi_sendauth_req_state", this.state);
            // The secret is written even when it is null, and putString then stores a null value
            // under this key.
            bundle.putString("_wlapi_sendauth_req_secret", this.secret);
        }
    }

    /**
     * WeLink 认证响应对象.
     */
    public static class Resp extends BaseResp {

        /**
         * 一次性授权码。
         */
        public String uuid;
        /**
         * 访问令牌。
         */
        public String accessToken;

        /**
         * Filled from the _wlapi_sendauth_resp_mtoken key, which is separate from the _token key
         * that fills accessToken.
         */
        public String mToken;
        /**
         * cookie
         */
        public String cookie;

        /**
         * 授权时传递的 state 参数。
         */
        public String authState;

        /**
         * 用户账号（工号）
         */
        public String account;

        /**
         * 用户类别
         */
        public String userType;

        /**
         * 用户类别
         */
        public String magUserType;

        /**
         * 用户邮件
         */
        public String email;

        /**
         * 用户工号
         */
        public String employeeNumber;

        /**
         * 用户中文名
         */
        public String userCn;

        /**
         * 用户英文名
         */
        public String userNameEn;

        /**
         * 用户中文简称
         */
        public String userNameZh;

        /**
         * 构造函数.
         */
        public Resp() {
        }

        /**
         * 构造函数.
         *
         * @param bundle 数据
         */
        public Resp(@NonNull Bundle bundle) {
            // fromBundle checks for null again, so a null argument only logs and leaves every
            // field null.
            fromBundle(bundle);
        }

        /**
         * 获取消息类型
         *
         * @return 消息类型
         */
        @Override
        public int getType() {
            return 1;
        }

        /**
         * bundle转对象
         *
         * @param bundle bundle
         */
        @Override
        public void fromBundle(@NonNull Bundle bundle) {
            if (bundle == null) {
                Log.d("SendAuth.Resp", "[method:fromBundle] The Bundle is null");
                return;
            }
            super.fromBundle(bundle);
            // Each field maps to one key with the _wlapi_sendauth_resp_ prefix. Two names differ:
            // accessToken comes from the _token key and authState from the _state key. Any absent
            // key leaves its field null.
            this.uuid = bundle.getString("_wlapi_sendauth_resp_uuid");
            this.accessToken = bundle.getString("_wlapi_sendauth_resp_token");
            this.cookie = bundle.getString("_wlapi_sendauth_resp_cookie");
            this.authState = bundle.getString("_wlapi_sendauth_resp_state");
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
    }
}
