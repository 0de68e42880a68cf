/*
 * Stand-in for RiskTokenResponse of HMS SafetyDetect (com.huawei.hms.support.api.entity.safetydetect),
 * outside code that no Maven registry serves: only the members this app calls.
 */
package com.huawei.hms.support.api.entity.safetydetect;

public class RiskTokenResponse {
    private final String riskToken;

    public RiskTokenResponse(String riskToken) {
        this.riskToken = riskToken;
    }

    public String getRiskToken() {
        return riskToken;
    }
}
