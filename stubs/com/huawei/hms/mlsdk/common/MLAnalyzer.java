/*
 * Stand-in for MLAnalyzer of the HMS ML Kit SDK (com.huawei.hms.mlsdk.common), outside code that
 * no Maven registry serves: the base of the SDK's analyzers, only the members this app calls.
 */
package com.huawei.hms.mlsdk.common;

import android.util.SparseArray;

public class MLAnalyzer<T> {
    /**
     * Analyzes one frame; the base finds nothing, analyzers override it.
     */
    public SparseArray<T> analyseFrame(MLFrame frame) {
        return new SparseArray<T>();
    }

    /**
     * Takes a frame from a camera stream and analyzes it (no result receiver is set in this app).
     */
    public void obtainPicture(MLFrame frame) {
        // The result is dropped here, whereas ML Kit passes it to the transactor set with
        // setTransactor.
        analyseFrame(frame);
    }

    /**
     * Tears down what the base holds; the stand-in holds nothing.
     */
    public void destroy() {
    }
}
