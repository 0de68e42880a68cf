/*
 * Writes an invoice bitmap to disk and tells the user where it went. run gets the invoice
 * directory and asks the helper to write the bitmap under helper.fileName with a .jpeg suffix. It
 * then closes the dialog and shows a toast for the outcome. bitmap, helper and dialog are assigned
 * directly before the task runs.
 */
package com.huawei.hiskytone.logic;

import android.graphics.Bitmap;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * Saves the bitmap as a JPEG and shows the saved location. The dialog is dismissed before either
 * toast.
 */
class InvoicePictureSaveTask implements Runnable {
    Bitmap bitmap;

    InvoiceHelper helper;
    SimpleProgressDialog dialog;

    @Override
    public void run() {
        // The share task uses the same arguments, so both tasks write into one directory.
        String filePath = InvoiceHelper.getSavePath(0, 0);
        boolean isSuccess = helper.savePicture(bitmap, helper.fileName + ".jpeg", "", filePath);
        if (dialog != null) {
            dialog.dismiss2();
        }
        // The success toast joins the prompt, a slash and the file name; for a fileName of "inv"
        // it ends in "/inv.jpeg".
        if (isSuccess) {
            // getSavePath never returns an empty string, because the directory name is always
            // appended; so the formatted "invoice" prompt is the one that normally shows.
            String text = !StringUtils.isEmpty7(filePath)
                ? ResUtils.getStringFormatted(R.string.invoice_save_successprompt, "invoice")
                : ResUtils.getString5(R.string.invoice_save_success);
            ToastUtils.showShortToast(text + "/" + helper.fileName + ".jpeg");
        } else {
            // A failed write gets only the generic save-failed toast, with no path.
            ToastUtils.showShortToastRes(R.string.invoice_save_failed);
        }
    }
}
