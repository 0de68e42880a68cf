/*
 * Holds two shared string constants, UcsAndRisk and credential.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * UcsAndRisk 相关常量
 */
public interface UcsAndRiskConstants {
    String UCS_AND_RISK = "UcsAndRisk";

    String CREDENTIAL = "credential";
}
