/*
 * Handles an asynchronous Integer result by closing the progress dialog and opening
 * QRCodeScanActivity through handler only on code 0 with value 0. The caller must set handler,
 * activity and progressDialog before the promise completes.
 */
package com.huawei.hiskytone.ui;

import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;

class ScanJumpConsumer extends ConsumerEx<Integer> {
    DestinationFragmentEventHandler handler;
    BaseActivity activity;
    SimpleProgressDialog progressDialog;
    @Override
    public void onResult2(final Promise.Result<Integer> result) {
        Logger.info(handler.logTag, (Object) "dialog dismiss");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (result == null) {
            return;
        }

        int ret = result.getCode();
        int infoNum = result.getResult();
        // For example, code 0 with value 0 jumps, while code 0 with value 3, or any non-zero code,
        // stays put.
        if (ret == 0 && infoNum == 0) {
            handler.jumpToActivity(activity, QRCodeScanActivity.class);
        }
    }
}
