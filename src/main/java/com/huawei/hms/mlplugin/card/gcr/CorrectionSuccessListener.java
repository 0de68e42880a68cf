/*
 * Handles a finished asynchronous skew correction. A finished task can still carry a non-zero
 * result code; that code is turned into an Exception naming it and sent to the failure callback.
 * Only code zero hands the corrected bitmap to the success callback.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.util.Log;

import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionResult;
import com.huawei.hmf.tasks.OnSuccessListener;

class CorrectionSuccessListener implements OnSuccessListener<MLDocumentSkewCorrectionResult> {
    final DocumentRectifier.RectifyCallback callback;

    CorrectionSuccessListener(DocumentRectifier.RectifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(MLDocumentSkewCorrectionResult refineResult) {
        Log.i("MLGcrPlugin", "asyncDocumentSkewCorrect onSuccess");
        if (refineResult.getResultCode() != 0) {
            Log.e("MLGcrPlugin", "asyncDocumentSkewCorrect fail,result code" + refineResult.getResultCode());
            callback.failureCallback.onFailure(new Exception("asyncDocumentSkewCorrect fail,result code" + refineResult.getResultCode()));
        } else {
            // Obtain the de-skewed document.
            callback.successCallback.onSuccess(refineResult.getCorrected());
        }
    }
}
