/*
 * Authorization state of a user, mapped to JSON keys by Gson's SerializedName, with chaining
 * setters. The needAuth flag overrides the stored state: getAuthState returns 3 whenever needAuth
 * is false, and the stored authState otherwise. equals compares through getAuthState, so stored
 * values that differ while needAuth is false do not make two instances unequal. toString leaves
 * out the uid and reason unless debug logging is on.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.Objects;

public class UserAuthState {
    private static final String LOG_TAG = "UserAuthState";
    /**
     * 用户授权状态，默认为2
     */
    @SerializedName("authState")
    private int authState = AUTH_STATE_UNKNOWN;

    /**
     * 华为账号uid密文
     */
    @SerializedName("uid")
    private String encryptedUid;
    /**
     * 是否需要授权，为false时{@link #getAuthState()}返回3
     */
    @SerializedName("needAuth")
    private boolean needAuth;

    /**
     * 原因
     */
    @SerializedName("reason")
    private String reason;

    /**
     * 是否有订单记录
     */
    @SerializedName("hasRecord")
    private boolean hasRecord;

    /**
     * 默认授权状态
     */
    private static final int AUTH_STATE_UNKNOWN = 2;

    /**
     * 不需要授权时的逻辑授权状态
     */
    private static final int AUTH_STATE_NO_NEED_AUTH = 3;

    /**
     * 是否有订单记录
     */
    public boolean isHasRecord() {
        return hasRecord;
    }
    /**
     * 获取{@link #authState}
     */
    public int getAuthState() {
        // 如果判断需要认证为false 则不需要认证
        if (!needAuth) {
            // Example: JSON {"authState":1} leaves needAuth false and returns 3; with
            // "needAuth":true added it returns 1.
            return AUTH_STATE_NO_NEED_AUTH;
        }
        return authState;
    }

    /**
     * 获取{@link #encryptedUid}
     */
    public String getEncryptedUid() {
        return encryptedUid;
    }

    /**
     * 获取{@link #reason}
     */
    public String getReason() {
        return reason;
    }
    /**
     * 获取{@link #needAuth}
     */
    public boolean isNeedAuth() {
        return needAuth;
    }

    /**
     * 判断两个实例数据是否相等
     *
     * @param o 对象实例
     * @return 如果相等，返回true，否则，返回false。
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserAuthState)) {
            return false;
        }
        UserAuthState that = (UserAuthState) o;
        // Uses getAuthState rather than the field, so with needAuth false on both sides, authState
        // values 1 and 2 still compare equal here.
        if (this.getAuthState() != that.getAuthState()) {
            Logger2.debug(LOG_TAG,"AuthState diff: " + this.getAuthState() + " ---> " + that.getAuthState());
            return false;
        }
        if (this.needAuth != that.needAuth) {
            Logger2.debug(LOG_TAG,"needAuth diff: " + this.needAuth + " ---> " + that.needAuth);
            return false;
        }
        if (this.hasRecord != that.hasRecord) {
            Logger2.debug(LOG_TAG,"hasRecord diff: " + this.hasRecord + " ---> " + that.hasRecord);
            return false;
        }
        if (this.encryptedUid == null ? that.encryptedUid != null : !this.encryptedUid.equals(that.encryptedUid)) {
            // Unlike the other branches, the uid is only concatenated into a log message when
            // debug logging is enabled.
            if (Logger2.isDebugEnabled()) {
                Logger2.debug(LOG_TAG,"encryptedUid diff: " + this.encryptedUid + " ---> " + that.encryptedUid);
            }
            return false;
        }
        if (this.reason == null ? that.reason != null : !this.reason.equals(that.reason)) {
            Logger2.debug(LOG_TAG,"reason diff: " + this.reason + " ---> " + that.reason);
            return false;
        }
        return true;
    }

    public UserAuthState setAuthState(int authState) {
        this.authState = authState;
        return this;
    }

    public UserAuthState setEncryptedUid(String encryptedUid) {
        this.encryptedUid = encryptedUid;
        return this;
    }
    /**
     * 设置是否有订单记录
     * @param hasRecord  是否有订单记录
     */
    public UserAuthState setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
        return this;
    }

    /**
     * 获取hash值。
     *
     * @return hash值
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.encryptedUid, this.authState, this.needAuth, this.reason, this.hasRecord);
    }

    public UserAuthState setNeedAuth(boolean needAuth) {
        this.needAuth = needAuth;
        return this;
    }

    public UserAuthState setReason(String reason) {
        this.reason = reason;
        return this;
    }

    @Override
    public String toString() {
        if (Logger2.isDebugEnabled()) {
            return "UserAuthState{" +
                    "encryptedUid='" + encryptedUid + '\''
                    + ", authState=" + authState
                    + ",needAuth=" + needAuth
                    + ",reason=" + reason
                    + ",hasReocrd=" + hasRecord
                    + "}";
        } else {
            // Without debug logging the uid and reason are omitted; both branches print the raw
            // authState field, not getAuthState.
            return "UserAuthState{" +
                    ", authState=" + authState +
                    ",needAuth=" + needAuth +
                    ",hasReocrd=" + hasRecord +
                    "}";
        }
    }

}
