/*
 * Stand-in for MLAnalyzer of the HMS ML Kit SDK (com.huawei.hms.mlsdk.common), outside code that
 * no Maven registry serves: the base of the SDK's analyzers, only the members this app calls.
 */
package com.huawei.hms.mlsdk.common;

public class MLAnalyzer<T> {
    /**
     * Tears down what the base holds; the stand-in holds nothing.
     */
    public void destroy() {
    }
}
