/*
 * Stand-in for MLGcrCaptureResult of the HMS ML Kit general card recognition plugin
 * (com.huawei.hms.mlplugin.card.gcr), outside code that no Maven registry serves: the recognized
 * text of a card, the card image it was read from and, when post processing is on, the fields
 * found, as its callers use them.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.graphics.Bitmap;

import com.huawei.hms.mlplugin.card.gcr.postprocess.PostProcessResult;
import com.huawei.hms.mlsdk.text.MLText;

public class MLGcrCaptureResult {
    public final MLText text;

    public final Bitmap cardBitmap;

    public PostProcessResult postProcessResult;

    public MLGcrCaptureResult(MLText text, Bitmap cardBitmap) {
        this.text = text;
        this.cardBitmap = cardBitmap;
    }
}
