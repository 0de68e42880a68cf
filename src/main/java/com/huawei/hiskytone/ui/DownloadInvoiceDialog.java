/*
 * Shows a two-choice dialog that exports an invoice either as a picture or as a PDF. The save flag
 * decides whether both choices save or both share. The constructor stores the PDF flag and builds
 * the content view. setupButtons then labels the two text views and attaches their click handlers.
 * Each handler closes the dialog and hands the work to the InvoiceHelper: the picture choice
 * passes the bitmap, and the PDF choice passes the stored flag.
 */
package com.huawei.hiskytone.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.InvoiceHelper;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

public class DownloadInvoiceDialog extends SimpleDialog {

    /**
     * Copied from the constructor's pdfEnable and read only when the PDF choice is clicked, where
     * it is handed unchanged to savePdf or sharePdf.
     */
    boolean pdfFlag;

    public DownloadInvoiceDialog(BaseActivity activity, final boolean save, final Bitmap bitmap, final InvoiceHelper helper,
                                 boolean pdfEnable) {
        super();
        pdfFlag = pdfEnable;
        initDialog(save, bitmap, helper);
    }

    private void initDialog(boolean save, Bitmap bitmap, InvoiceHelper helper) {
        Logger.info("DownloadInvoiceDialog", "initDialog");
        // setupButtons looks up its two text views inside this inflated view directly, not through
        // the dialog.
        View contentView = ViewUtils.inflate(R.layout.invoice_download_dialog);
        setContentView(contentView);
        setupButtons(contentView, save, bitmap, helper);
    }

    /**
     * setup dialog buttons
     */
    private void setupButtons(View contentView, final boolean save, final Bitmap bitmap, final InvoiceHelper helper) {
        TextView pdfTextView = ViewUtils.findView(contentView, R.id.invoice_pdf, TextView.class);
        TextView jpgTextView = ViewUtils.findView(contentView, R.id.invoice_jpg, TextView.class);

        // Both labels follow the same flag, so the dialog offers either two save actions or two
        // share actions, never a mix.
        if (save) {
            ViewUtils.setText(pdfTextView, ResUtils.getString(R.string.invoice_save_pdf));
            ViewUtils.setText(jpgTextView, ResUtils.getString(R.string.invoice_save_jpg));
        } else {
            ViewUtils.setText(pdfTextView, ResUtils.getString(R.string.invoice_share_pdf));
            ViewUtils.setText(jpgTextView, ResUtils.getString(R.string.invoice_share_jpg));
        }

        ViewUtils.setOnClickListener(jpgTextView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In both handlers dismissal comes first, so the dialog closes on any click
                // whatever the helper call does afterwards, including if it throws.
                dismiss();
                if (save) {
                    helper.savePicture(bitmap);
                    Logger.info("DownloadInvoiceDialog", "save picture");
                } else {
                    helper.sharePicture(bitmap);
                    Logger.info("DownloadInvoiceDialog", "share picture");
                }
            }
        });

        ViewUtils.setOnClickListener(pdfTextView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (save) {
                    helper.savePdf(pdfFlag);
                    Logger.info("DownloadInvoiceDialog", "save pdf");
                } else {
                    helper.sharePdf(pdfFlag);
                    Logger.info("DownloadInvoiceDialog", "share pdf");
                }
            }
        });
    }
}
