/*
 * Stand-in for CaseMode of the HMS ML Kit general card recognition plugin
 * (com.huawei.hms.mlplugin.card.gcr), outside code that no Maven registry serves: the constants
 * LetterCaseResolver switches on.
 */
package com.huawei.hms.mlplugin.card.gcr;

/**
 * The letter case a field accepts.
 */
public enum CaseMode {
    UPPER_CASE,
    LOWER_CASE,
    CASE_INSENSITIVE
}
