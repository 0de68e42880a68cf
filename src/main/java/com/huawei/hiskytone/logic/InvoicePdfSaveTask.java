/*
 * Runnable that saves the pdf held by the helper. It calls saveOrSharePdf with true and hands over
 * dialog so the helper can close it. Both fields are assigned directly before the task runs.
 */
package com.huawei.hiskytone.logic;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;

/**
 * Saves the already loaded pdfData locally without downloading it again, and dismisses dialog when
 * done.
 */
class InvoicePdfSaveTask implements Runnable {
    SimpleProgressDialog dialog;

    InvoiceHelper helper;

    @Override
    public void run() {
        Logger.i(InvoiceHelper.TAG, "iSaveSuccess from local");
        helper.saveOrSharePdf(true, dialog);
    }
}
