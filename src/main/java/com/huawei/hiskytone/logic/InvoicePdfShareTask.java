/*
 * Sharing counterpart of the pdf save task. It passes false to saveOrSharePdf so the helper shares
 * the held pdf, and it writes the same log line as the save task.
 */
package com.huawei.hiskytone.logic;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;

/**
 * Shares the already loaded pdfData instead of saving it, and dismisses dialog.
 */
class InvoicePdfShareTask implements Runnable {
    SimpleProgressDialog dialog;

    InvoiceHelper helper;

    @Override
    public void run() {
        Logger.i(InvoiceHelper.TAG, "iSaveSuccess from local");
        helper.saveOrSharePdf(false, dialog);
    }
}
