/*
 * Serializable value object for one protocol sign record. It holds the local and global protocol
 * and privacy versions, the agreed state, a sign time, the app version, a branch id and a type,
 * which the constants name LATEST (0) or HISTORY (1). ProtocolRecordList creates records through
 * Builder2 and later sets the previous top record's type to HISTORY, so records stay mutable after
 * they are built.
 */
package com.huawei.skytone.protocol;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Protocol Record
 *
 *
 */
@Keep
public class ProtocolRecord implements Serializable {
    /**
     * Fixed so that serialized records stay readable after the class changes; changing it makes
     * records serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 7758674991857155483L;
    public static final int LATEST = 0;
    public static final int HISTORY = 1;

    /**
     * An int field defaults to 0, which equals LATEST, so a record built without withType counts
     * as latest.
     */
    private int type;

    private String protocolVersion;

    /**
     * The field, getter and setter keep this spelling; the builder's withPrivacyVersion writes
     * here.
     */
    private String priavcyVersion;

    private boolean agreed;

    /**
     * ProtocolRecordList fills this from System.currentTimeMillis, so it is a millisecond
     * timestamp.
     */
    private long signTime;

    private String globalProtocolVersion;

    private String globalPrivacyVersion;

    private String appVersion;

    private int branchId;

    public String getAppVersion() {
        return appVersion;
    }

    public int getBranchId() {
        return branchId;
    }

    public String getGlobalPrivacyVersion() {
        return globalPrivacyVersion;
    }

    public String getGlobalProtocolVersion() {
        return globalProtocolVersion;
    }

    public String getPriavcyVersion() {
        return priavcyVersion;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public long getSignTime() {
        return signTime;
    }

    public int getType() {
        return type;
    }

    public boolean isAgreed() {
        return agreed;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setGlobalPrivacyVersion(String globalPrivacyVersion) {
        this.globalPrivacyVersion = globalPrivacyVersion;
    }

    public void setGlobalProtocolVersion(String globalProtocolVersion) {
        this.globalProtocolVersion = globalProtocolVersion;
    }

    public void setPriavcyVersion(String priavcyVersion) {
        this.priavcyVersion = priavcyVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Every with method writes straight into the single record created by the private constructor,
     * and build returns that same instance. A with call made after build therefore changes the
     * record that was already returned, so use each builder for one record only.
     */
    public static final class Builder2 {
        private final ProtocolRecord record;

        private Builder2() {
            this.record = new ProtocolRecord();
        }

        /**
         * This is the only way to get a builder, since the constructor is private.
         */
        public static Builder2 create() {
            return new Builder2();
        }

        public ProtocolRecord build() {
            return record;
        }

        public Builder2 withAgreed(boolean agreed) {
            record.setAgreed(agreed);
            return this;
        }

        public Builder2 withAppVersion(String appVersion) {
            record.setAppVersion(appVersion);
            return this;
        }

        public Builder2 withBranchId(int branchId) {
            record.setBranchId(branchId);
            return this;
        }

        public Builder2 withGlobalPrivacyVersion(String globalPrivacyVersion) {
            record.setGlobalPrivacyVersion(globalPrivacyVersion);
            return this;
        }

        public Builder2 withGlobalProtocolVersion(String globalProtocolVersion) {
            record.setGlobalProtocolVersion(globalProtocolVersion);
            return this;
        }

        public Builder2 withPrivacyVersion(String privacyVersion) {
            record.setPriavcyVersion(privacyVersion);
            return this;
        }

        public Builder2 withProtocolVersion(String protocolVersion) {
            record.setProtocolVersion(protocolVersion);
            return this;
        }

        public Builder2 withSignTime(long signTime) {
            record.setSignTime(signTime);
            return this;
        }

        public Builder2 withType(int type) {
            record.setType(type);
            return this;
        }
    }
}
