/*
 * Turns a card capture result (recognized text plus the card bitmap) into field-value pairs tagged
 * with a status code. The constructor builds a CardRecognizer only when post-processing is enabled
 * in MLGcrCapture, and loads the reference and extractive field descriptions into it. postProcess
 * reloads either description when it differs from its cached copy, then resets the recognizer,
 * gives it the bitmap and text, and reads back the pairs. The status code comes from
 * allSecondPresent and allSecondValid.
 */
package com.huawei.hms.mlplugin.card.gcr.postprocess;

import android.graphics.Bitmap;
import android.util.Pair;

import com.huawei.hms.mlplugin.card.gcr.CardRecognizer;
import com.huawei.hms.mlplugin.card.gcr.FieldRecognizer;
import com.huawei.hms.mlplugin.card.gcr.MLGcrCapture;
import com.huawei.hms.mlplugin.card.gcr.MLGcrCaptureResult;
import com.huawei.hms.mlsdk.text.MLText;

import java.util.List;

/**
 * Encapsulating the card recognizer
 *
 */
public class PostProcessor {
    /**
     * Status when allSecondPresent and allSecondValid are both true.
     */
    private static final int POST_PROCESS_SUCCESS = 0;

    /**
     * Status when allSecondPresent is true but allSecondValid is false; the pairs are still
     * returned.
     */
    private static final int POST_PROCESS_INFO_INVALID_ERROR = -1;

    /**
     * Status when allSecondPresent is false; validity is not checked in that case.
     */
    private static final int POST_PROCESS_INFO_MISSING_ERROR = -2;

    private CardRecognizer processor;

    /**
     * Starts null, so the first postProcess call reloads the reference fields even though the
     * constructor already loaded them.
     */
    private String cachedReferenceInfo;

    private String cachedExtractiveInfo;

    /**
     * Constructor
     */
    public PostProcessor() {
        // When post-processing is disabled, processor stays null; postProcess re-checks the same
        // flag and returns null before touching it.
        if (MLGcrCapture.getInstance().isPostProcessEnable()) {
            FieldRecognizer fieldRecognizer = new FieldRecognizer();
            processor = CardRecognizer.CardHelper.initRecognizer(fieldRecognizer);
            processor.loadFirstFields(MLGcrCapture.getInstance().getReferenceFieldInfo());
            processor.loadSecondFields(MLGcrCapture.getInstance().getExtractiveFieldInfo());
        }
    }

    /**
     * Post process the result of the card recognition, generating the field info for upper layer
     *
     * @param captureResult the result of the card recognition
     * @return the field-value pairs of {@link PostProcessResult}
     */
    public PostProcessResult postProcess(MLGcrCaptureResult captureResult) {
        if (captureResult == null) {
            return null;
        }
        MLText mlText = captureResult.text;
        Bitmap bitmap = captureResult.cardBitmap;
        if (!MLGcrCapture.getInstance().isPostProcessEnable() || mlText == null || bitmap == null) {
            return null;
        }

        String newReferenceFieldInfo = MLGcrCapture.getInstance().getReferenceFieldInfo();
        // A null description leaves the cache null, so it is reloaded on every call for as long as
        // it stays null.
        if (cachedReferenceInfo == null || !cachedReferenceInfo.equals(newReferenceFieldInfo)) {
            cachedReferenceInfo = newReferenceFieldInfo;
            processor.loadFirstFields(newReferenceFieldInfo);
        }
        String newExtractiveFieldInfo = MLGcrCapture.getInstance().getExtractiveFieldInfo();
        if (cachedExtractiveInfo == null || !cachedExtractiveInfo.equals(newExtractiveFieldInfo)) {
            cachedExtractiveInfo = newExtractiveFieldInfo;
            processor.loadSecondFields(newExtractiveFieldInfo);
        }
        // The recognizer is reset and given the bitmap before matchText runs, and the pairs are
        // read only after matching.
        processor.resetItems();
        processor.setBitmap(bitmap);
        processor.matchText(mlText);
        List<Pair<String, String>> pairList = processor.getFieldPairs();
        PostProcessResult result;
        if (processor.allSecondPresent()) {
            result = (processor.allSecondValid()) ? new PostProcessResult(POST_PROCESS_SUCCESS,
                pairList) : new PostProcessResult(POST_PROCESS_INFO_INVALID_ERROR, pairList);
        } else {
            result = new PostProcessResult(POST_PROCESS_INFO_MISSING_ERROR, pairList);
        }
        return result;
    }

}
