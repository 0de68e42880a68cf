/*
 * Stand-in for TextRecognizerInitializer of HMS ML kit (com.huawei.hms.mlsdk.mlvision), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.mlvision;

public class TextRecognizerInitializer {
    public static com.huawei.hms.mlsdk.dynamic.IInitializer getInstance() {
        return null;
    }
}
