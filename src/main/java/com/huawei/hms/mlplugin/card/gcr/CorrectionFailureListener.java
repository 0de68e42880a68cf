/*
 * Logs a failed asynchronous skew correction and passes the exception unchanged to the failure
 * callback held in the shared callback holder.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.util.Log;
import com.huawei.hms.network.networkkit.api.FailureCallback;


class CorrectionFailureListener implements FailureCallback {
    final DocumentRectifier.RectifyCallback callback;

    CorrectionFailureListener(DocumentRectifier.RectifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception exception) {
        Log.e("MLGcrPlugin", "asyncDocumentSkewCorrect onFailure");
        callback.failureCallback.onFailure(exception);
    }
}
