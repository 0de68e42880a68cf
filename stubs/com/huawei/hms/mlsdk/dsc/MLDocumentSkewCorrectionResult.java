/*
 * Stand-in for MLDocumentSkewCorrectionResult of the HMS ML Kit SDK (com.huawei.hms.mlsdk.dsc, document skew correction),
 * outside code that no Maven registry serves: only the members this app calls, written from its
 * callers.
 */
package com.huawei.hms.mlsdk.dsc;

import android.graphics.Bitmap;

public class MLDocumentSkewCorrectionResult {
    private final Bitmap corrected;

    private final int resultCode;

    public MLDocumentSkewCorrectionResult(Bitmap corrected, int resultCode) {
        this.corrected = corrected;
        this.resultCode = resultCode;
    }

    public Bitmap getCorrected() {
        return corrected;
    }

    public int getResultCode() {
        return resultCode;
    }
}
