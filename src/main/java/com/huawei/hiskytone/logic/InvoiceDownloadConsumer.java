/*
 * Turns an invoice download result into user feedback. A success with the expected format hands
 * the invoice bytes to the helper to save or share, and known server codes show specific toasts.
 * Every other outcome shows the save or share failure toast, chosen by save. The fields have no
 * setters and are assigned directly.
 */
package com.huawei.hiskytone.logic;

import com.huawei.android.vsim.interfaces.message.DownloadInvoiceRsp;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * Handles the download response. save selects the save or share wording and action; helper must be
 * set before use.
 */
class InvoiceDownloadConsumer extends ConsumerEx<DownloadInvoiceRsp> {
    boolean save;

    InvoiceHelper helper;

    @Override
    public void onResult2(Promise.Result<DownloadInvoiceRsp> result) {
        // A null result, a null payload or a nonzero promise code all show the generic failure
        // toast at the end.
        if ((result != null) && (result.getResult() != null) && (result.getCode() == 0)) {
            DownloadInvoiceRsp rsp = result.getResult();
            if (rsp == null) {
                Logger.d(InvoiceHelper.TAG, "rsp is null");
                return;
            }
            int resultCode = rsp.getCode();
            // rsp.getCode is the server's own result code, separate from the promise code checked
            // above.
            switch (resultCode) {
                case 0:
                    // Only format 1 is accepted, which corresponds to the PDF branch of
                    // getSavePath.
                    if (rsp.getFormat() != 1) {
                        Logger.d(InvoiceHelper.TAG, "Inconsistent format");
                        ToastUtils.showShortToastRes(save ? R.string.invoice_save_failed
                            : R.string.invoice_share_erro);
                        return;
                    }
                    // The bytes stay on the helper as pdfData, which saveOrSharePdf reads and
                    // which the local pdf tasks reuse without another download.
                    helper.pdfData = rsp.getInvoiceData();
                    // With a null dialog, saveOrSharePdf has no progress dialog to dismiss.
                    helper.saveOrSharePdf(save, null);

                    break;
                // Codes 90000 and 90013 share the limiting message.
                case 90000:
                case 90013:
                    ToastUtils.showShortToastRes(R.string.vsim_searchnet_search_master_slave_limiting);
                    break;
                // 90006 gets the no-network toast and a warning log.
                case 90006:
                    Logger.w(InvoiceHelper.TAG, "no network");
                    ToastUtils.showShortToastRes(R.string.net_work_not_connected);
                    break;
                // Any other server code, for example 90001, gets the failure toast that matches
                // save and an error log that includes the code.
                default:
                    ToastUtils.showShortToastRes(save ? R.string.invoice_save_failed
                        : R.string.invoice_share_erro);
                    Logger.e(InvoiceHelper.TAG, "other reason:resultCode = " + resultCode);
            }
            // Returning here keeps the generic toast below from adding a second message after a
            // handled code.
            return;
        }
        ToastUtils.showShortToastRes(save ? R.string.invoice_save_failed : R.string.invoice_share_erro);
    }
}
