package com.huawei.hms.mlplugin.card.gcr;

import android.util.Log;

import com.huawei.hms.network.networkkit.api.uh1;

class CorrectionFailureListener implements uh1 {
    final DocumentRectifier.RectifyCallback callback;

    CorrectionFailureListener(DocumentRectifier.RectifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception exception) {
        Log.e("MLGcrPlugin", "asyncDocumentSkewCorrect onFailure");
        // Forwards the correction failure to the caller's failure callback unchanged.
        callback.failureCallback.onFailure(exception);
    }
}
