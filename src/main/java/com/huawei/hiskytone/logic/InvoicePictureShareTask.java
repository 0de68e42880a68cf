/*
 * Writes the invoice bitmap as a JPEG and then hands the file's full path to the helper for
 * sharing. bitmap, helper and dialog must be assigned before run.
 */
package com.huawei.hiskytone.logic;

import android.graphics.Bitmap;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * Saves the bitmap as a JPEG and then shares it. On success the dialog is dismissed inside
 * sharePicture; on failure it is dismissed here.
 */
class InvoicePictureShareTask implements Runnable {
    Bitmap bitmap;

    InvoiceHelper helper;
    SimpleProgressDialog dialog;

    @Override
    public void run() {
        // Arguments 0 and 0 select the invoice directory with the JPEG format.
        String filePath = InvoiceHelper.getSavePath(0, 0);
        boolean isSuccess = helper.savePicture(bitmap, helper.fileName + ".jpeg", "", filePath);

        if (isSuccess) {
            // The path is the directory, the helper's separator and the file name. For directory D
            // and fileName "inv" that is D, the separator and "inv.jpeg", the file savePicture
            // just wrote.
            helper.sharePicture(filePath  + InvoiceHelper.fileSeparator + helper.fileName + ".jpeg", dialog);
        } else {
            if (dialog != null) {
                dialog.dismiss2();
            }
            ToastUtils.showShortToastRes(R.string.invoice_share_erro);
        }
    }
}
