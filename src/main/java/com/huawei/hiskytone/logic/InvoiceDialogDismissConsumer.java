/*
 * Consumer attached to an invoice download promise. It never reads the result, so success and
 * failure end the same way. dialog is a package field with no setter, so it is assigned directly
 * before use.
 */
package com.huawei.hiskytone.logic;

import com.huawei.android.vsim.interfaces.message.DownloadInvoiceRsp;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;

/**
 * Only dismisses the dialog, whatever the outcome. A null dialog is allowed and nothing happens
 * then.
 */
final class InvoiceDialogDismissConsumer extends ConsumerEx<DownloadInvoiceRsp> {
    SimpleProgressDialog dialog;

    @Override
    public void onResult2(Promise.Result<DownloadInvoiceRsp> result) {
        if (dialog != null) {
            dialog.dismiss2();
        }
    }
}
