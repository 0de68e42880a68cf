/*
 * Stand-in for TextRecognizerInitializer of HMS ML kit (com.huawei.hms.mlsdk.mlvision), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.mlvision;

import com.huawei.hms.mlsdk.dynamic.IInitializer;

/**
 * Initializer of the dynamically loaded text recognition module (none is loaded in this host).
 */
public class TextRecognizerInitializer extends IInitializer {
    private static final TextRecognizerInitializer INSTANCE = new TextRecognizerInitializer();

    public static TextRecognizerInitializer getInstance() {
        return INSTANCE;
    }
}
