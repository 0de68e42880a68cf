/*
 * Promise callback that closes a progress dialog and, when both the error code and the result's
 * data are zero, asks the handler to open the QR code scan screen for the stored activity. Its
 * three package-private fields are assigned by the creator before the promise completes.
 */
package com.huawei.hiskytone.ui;

import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;

class RecommendScanJumpConsumer extends ConsumerEx<Integer> {
    SimpleProgressDialog progressDialog;
    BaseActivity activity;
    /**
     * Used only on success; a null handler would then throw when the jump is attempted.
     */
    RecommendFragmentEventHandler handler;

    @Override
    public void onResult2(Promise.Result<Integer> result) {
        Logger.i("RecommendFragmentEventHandler", "dialog dismiss");
        // The dialog is dismissed before the result is checked, so it closes on every outcome,
        // including a null result.
        if (progressDialog != null) {
            progressDialog.dismiss2();
        }
        if (null == result) {
            return;
        }
        int errorCode = result.getErrorCode();
        Integer deductResult = result.getData();
        // Unboxing assumes data is present whenever a result exists; a null data value would throw
        // here.
        int subCode = deductResult.intValue();
        // The scan page opens only when both the error code and the sub code are zero.
        if (errorCode == 0
            && subCode == 0) {
            handler.jumpOtherActivity(activity, QRCodeScanActivity.class);
        }
    }
}
