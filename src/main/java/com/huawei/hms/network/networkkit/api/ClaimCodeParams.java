/*
 * Carries a claim code under the bundle key claim_code; setClaimCode returns this so calls can be
 * chained.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * 认领码相关参数
 */
public class ClaimCodeParams {
    @BundleKeyName("claim_code")
    private String claimCode;

    public String getClaimCode() {
        return claimCode;
    }

    public ClaimCodeParams setClaimCode(String claimCode) {
        this.claimCode = claimCode;
        return this;
    }
}
