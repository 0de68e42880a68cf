/*
 * Holds a user's real-name authentication record as a configurable model whose fields carry JSON
 * names. Instances come either from the public no-arg constructor with its field defaults or from
 * Builder, which starts empty or from a copy of another record and passes all five values through
 * the setters. equals and hashCode use the same five fields, so records with identical values
 * compare equal and hash alike.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

/**
 * 实名信息
 *
 */
@Keep
@Getter
@Setter
@Configurable(name = "RealNameAuthInfo")
public class RealNameAuthInfo extends AbstractConfigurable {
    public static final int NO_RECORD_STATE = -1;
    private static final long serialVersionUID = 1233029104023017014L;
    /**
     * 加密uid
     */
    @SerializedName("uid")
    private String encryptedUid;
    /**
     * 认证状态：1-认证待审核，2-认证无效，3-认证有效
     */
    @SerializedName("authState")
    private int authState = AuthState.INVALID.getVal();
    /**
     * 是否需要认证
     */
    @SerializedName("needAuth")
    private boolean needAuth = true;
    /**
     * 原因
     */
    @SerializedName("reason")
    private String reason = "";
    /**
     * 是否有记录，true-有，false-无
     */
    @SerializedName("hasRecord")
    private boolean hasRecord = false;

    /**
     * Codes for authState; the field stores the raw int, so values outside 1 to 3 are not rejected
     * here.
     */
    public enum AuthState {
        /**
         * 审核
         */
        REVIEW(1),
        /**
         * 无效
         */
        INVALID(2),
        /**
         * 有效
         */
        VALID(3);

        private final int val;

        AuthState(int auth) {
            this.val = auth;
        }

        public int getVal() {
            return val;
        }
    }

    public RealNameAuthInfo() {
    }

    /**
     * Copies every builder value, including unset ones, so builder defaults replace the field
     * initializers.
     */
    private RealNameAuthInfo(Builder builder) {
        setEncryptedUid(builder.encryptedUid);
        setAuthState(builder.authState);
        setNeedAuth(builder.needAuth);
        setReason(builder.reason);
        setHasRecord(builder.hasRecord);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Reads all five values through the getters, so copy must not be null; edits to the builder do
     * not change copy.
     */
    public static Builder newBuilder(RealNameAuthInfo copy) {
        Builder builder = new Builder();
        builder.encryptedUid = copy.getEncryptedUid();
        builder.authState = copy.getAuthState();
        builder.needAuth = copy.isNeedAuth();
        builder.reason = copy.getReason();
        builder.hasRecord = copy.isHasRecord();
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RealNameAuthInfo)) {
            return false;
        }

        RealNameAuthInfo authInfo = (RealNameAuthInfo) obj;
        // Primitive fields compare with ==, the two strings through equalsNullSafe.
        return authState == authInfo.authState && needAuth == authInfo.needAuth && hasRecord == authInfo.hasRecord
            && StringUtils3.equalsNullSafe(encryptedUid, authInfo.encryptedUid) && StringUtils3.equalsNullSafe(reason, authInfo.reason);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, keeping equal records' hashes equal.
        return Objects.hash(encryptedUid, authState, needAuth, reason, hasRecord);
    }

    public static final class Builder {
        /**
         * These fields start at Java defaults (authState 0, needAuth false, reason null, hasRecord
         * false), unlike the no-arg constructor's 2, true and "", so a builder with nothing set
         * yields different values.
         */
        private String encryptedUid;
        private int authState;
        private boolean needAuth;
        private String reason;
        private boolean hasRecord;

        private Builder() {
        }

        public Builder encryptedUid(String val) {
            encryptedUid = val;
            return this;
        }

        public Builder authState(int val) {
            authState = val;
            return this;
        }

        public Builder needAuth(boolean val) {
            needAuth = val;
            return this;
        }

        public Builder reason(String val) {
            reason = val;
            return this;
        }

        public Builder hasRecord(boolean val) {
            hasRecord = val;
            return this;
        }

        /**
         * Each call creates a new record from the current values, so one builder can produce
         * several records.
         */
        public RealNameAuthInfo build() {
            return new RealNameAuthInfo(this);
        }
    }
}
