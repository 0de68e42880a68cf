/*
 * Shows the invoice image of one order. The order id, caller kind and account type come from the
 * launching intent, and the image is requested from the server. The screen switches between the
 * loading, error, no-invoice and success layouts, and in each of these states exactly one of the
 * error, loading or success containers is shown, with the buttons shown only on success. The
 * decoded bitmap backs the save and share dialogs; when the image is tapped, it is JPEG-encoded
 * into the shared BitmapCache for a full-screen viewer, and onDestroy recycles the bitmap and
 * clears that cache.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.DownloadInvoiceRsp;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.cache.BitmapCache;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.HWAccountSDKMgr;
import com.huawei.hiskytone.logic.InvoiceHelper;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.ui.invoice.view.ImageDisplayPageActivity;
import com.huawei.hiskytone.utils.RingScreenUtils;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.BitmapUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.emui.EmuiButton;

import java.io.ByteArrayOutputStream;

public class DownLoadInvoiceActivity extends UiBaseActivity implements View.OnClickListener {
    /**
     * The four state methods each set all of these containers.
     */
    private View errorView = null; // error layout
    private View processView = null; // loading layout
    private View successView = null; // success layout
    private View saveButtonsView = null; // button layout

    private ImageView invoiceImageView = null; // invoice image

    private String orderId = null;
    /**
     * Decoded invoice image; it is passed to the save and share dialogs and recycled in onDestroy.
     */
    private Bitmap invoiceBitmap = null;
    /**
     * Shows the failure code in parentheses; onClick reads it back to choose between retrying and
     * closing.
     */
    private TextView loadFailErrorText;
    private InvoiceHelper invoiceHelper;
    /**
     * Caller kind from the intent, -1 when absent; only the values 1 and 2 change how token errors
     * are handled.
     */
    private int from;
    /**
     * Only the value 2 matters: it becomes a flag passed to the download request and to both
     * dialogs.
     */
    private int accountType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d("DownLoadInvoiceActivity", "onCreate");
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(true);
        // Window features must be requested before setContentView, so this call comes ahead of the
        // layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent i = getIntent();
        if (i != null) {
            // Without an intent, orderId stays null and fetchInvoiceImage goes straight to the
            // error state.
            orderId = i.getStringExtra("order_id");
            from = i.getIntExtra("from", -1);
            Logger.i("DownLoadInvoiceActivity", "from" + from);
            accountType = i.getIntExtra("account_type", 0);
            Logger.d("DownLoadInvoiceActivity", "accountType: " + accountType);
        } else {
            Logger.i("DownLoadInvoiceActivity", "intent is null");
        }
        setContentView(R.layout.invoice_download_detail);
        initViews();
        // Built with the same order id; it later decodes the image bytes and is handed to both
        // dialogs.
        invoiceHelper = new InvoiceHelper(this, orderId);
        fetchInvoiceImage(orderId); // Download and display the Invoice picture
    }

    private void initViews() {
        // set action title
        setTitleText(getResources().getString(R.string.invoice_download_title));
        // Pads the root horizontally by the left safe inset that RingScreenUtils reports.
        RingScreenUtils.getInstance().setHorizontalPadding(findView(R.id.root_layout, LinearLayout.class),
                RingScreenUtils.getInstance().getSafeInsetLeft());

        errorView = findView(R.id.v_error_load, View.class); // loading failed error
        processView = findView(R.id.v_process, View.class); // loading in progress
        successView = findView(R.id.v_load_success, View.class); // load success layout, that is imageview Display Invoice
        saveButtonsView = findView(R.id.button_send_save, View.class); // share and save button layout

        TextView loadFailText = findView(R.id.load_fail_text, TextView.class);
        // failed notification text to load
        ViewUtils.setTextRes(loadFailText, R.string.invoice_download_failed_message);
        loadFailErrorText = findView(R.id.load_fail_err, TextView.class);

        EmuiButton sendButton = findView(R.id.send_to_anywhere, EmuiButton.class);
        ViewUtils.setClickListener(sendButton, this);
        EmuiButton saveButton = findView(R.id.save_to_bulm, EmuiButton.class);
        ViewUtils.setClickListener(saveButton, this);
        EmuiButton errLoadButton = findView(R.id.load_fail_button, EmuiButton.class);
        ViewUtils.setClickListener(errLoadButton, this);

        invoiceImageView = findView(R.id.down_load_image, ImageView.class);
        ViewUtils.setClickListener(invoiceImageView, this);
        if (invoiceImageView == null) {
            Logger.d("DownLoadInvoiceActivity", "invoiceDownloadDetail is null");
        } else {
            //set invoiceImageView height to half of current screen size
            ViewGroup.LayoutParams params = invoiceImageView.getLayoutParams();
            // The height is fixed at half the screen height whatever the image size, e.g. 1170 px
            // on a 2340 px screen.
            params.height = (int) (ScreenUtils.getScreenHeight(true) * 0.5f);
            invoiceImageView.setLayoutParams(params);
            Logger.d("DownLoadInvoiceActivity", "params.height=" + invoiceImageView.getHeight() + "  params.width="
                    + invoiceImageView.getWidth());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("DownLoadInvoiceActivity", "onDestroy");
        // Releases the bitmap and drops the JPEG bytes handed to the viewer, because the cache is
        // a shared instance that outlives this page.
        BitmapUtils.recycle(invoiceBitmap);
        BitmapCache.getInstance().setBitmapBytes(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_to_bulm:
                Logger.d("DownLoadInvoiceActivity", "onclick save album");
                // The second argument is true here and false for sharing; all the other arguments
                // are the same.
                DownloadInvoiceDialog saveDialog = new DownloadInvoiceDialog(DownLoadInvoiceActivity.this, true,
                        invoiceBitmap, invoiceHelper, accountType == 2);
                saveDialog.show(this);
                break;
            case R.id.send_to_anywhere:
                Logger.d("DownLoadInvoiceActivity", "onclick share photo");
                DownloadInvoiceDialog shareDialog = new DownloadInvoiceDialog(DownLoadInvoiceActivity.this, false,
                        invoiceBitmap, invoiceHelper, accountType == 2);
                shareDialog.show(this);
                break;
            case R.id.down_load_image:
                // Transfer bitmap data and display in a new Activity
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The full-quality JPEG bytes go through BitmapCache instead of the intent extras,
                // and the image's on-screen bounds travel as extras.
                invoiceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] picData = baos.toByteArray();
                Intent i = new Intent();
                i.setClass(DownLoadInvoiceActivity.this, ImageDisplayPageActivity.class);
                int[] location = new int[2]; // x, y
                invoiceImageView.getLocationOnScreen(location);
                i.putExtra("locationX", location[0]);
                i.putExtra("locationY", location[1]);
                i.putExtra("width", invoiceImageView.getWidth());
                i.putExtra("height", invoiceImageView.getHeight());
                BitmapCache.getInstance().setBitmapBytes(picData);
                startActivity(i);
                // Turns off the default activity transition animation.
                overridePendingTransition(0, 0);
                break;
            case R.id.load_fail_button:
                // The no-invoice state shows "(14101)" with a back button, so the tap closes the
                // page; any other code retries the request.
                if ("(14101)".equals(ViewUtils.getText(loadFailErrorText))) {
                    DownLoadInvoiceActivity.this.finish();
                } else {
                    fetchInvoiceImage(orderId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each state method sets all four containers, so the result never depends on the previous
     * state.
     */
    private void showProcessingState() { // loading layout
        ViewUtils.setVisibility(errorView, View.GONE);
        ViewUtils.setVisibility(processView, View.VISIBLE);
        ViewUtils.setVisibility(successView, View.GONE);
        ViewUtils.setVisibility(saveButtonsView, View.GONE);
    }

    private void showErrorState() { // displays an error and hides load success button layout
        ViewUtils.setVisibility(errorView, View.VISIBLE);
        // The error and no-invoice states share one layout, so each of them rewrites the message
        // and the button text it needs.
        TextView loadFailText = findView(R.id.load_fail_text, TextView.class);
        // failed notification text to load
        ViewUtils.setTextRes(loadFailText, R.string.invoice_download_failed_message);
        EmuiButton errBtn = findView(R.id.load_fail_button, EmuiButton.class);
        ViewUtils.setTextRes(errBtn, R.string.load_data_fail_btntext);
        ViewUtils.setVisibility(processView, View.GONE);
        ViewUtils.setVisibility(successView, View.GONE);
        ViewUtils.setVisibility(saveButtonsView, View.GONE);
    }

    private void showNoInvoiceState() { // displays the no invoice message
        ViewUtils.setVisibility(errorView, View.VISIBLE);
        TextView loadFailText = findView(R.id.load_fail_text, TextView.class);
        // no invoice notification text
        ViewUtils.setTextRes(loadFailText, R.string.invoice_download_no_message);
        EmuiButton errBtn = findView(R.id.load_fail_button, EmuiButton.class);
        ViewUtils.setTextRes(errBtn, R.string.oiis_btn_back);
        ViewUtils.setVisibility(processView, View.GONE);
        ViewUtils.setVisibility(successView, View.GONE);
        ViewUtils.setVisibility(saveButtonsView, View.GONE);
    }

    private void showSuccessState() { // load picture success layout
        ViewUtils.setVisibility(errorView, View.GONE);
        ViewUtils.setVisibility(processView, View.GONE);
        ViewUtils.setVisibility(successView, View.VISIBLE);
        ViewUtils.setVisibility(saveButtonsView, View.VISIBLE);
    }

    /**
     * @param orderId orderId
     */
    private void fetchInvoiceImage(String orderId) {
        Logger.d("DownLoadInvoiceActivity", "begin getInvoiceImageFormServer");
        // Loading is shown first, so a retry replaces the previous error at once.
        showProcessingState();
        if (orderId == null) {
            ViewUtils.setText(loadFailErrorText, "(" + "-1" + ")");
            showErrorState();
        } else {
            // The result arrives in the callback; until then the loading layout stays on screen.
            ServerInterface.getInstance().downloadInvoice(orderId, 0, accountType == 2)
                    .thenAccept(new ConsumerEx<DownloadInvoiceRsp>() {
                        @Override
                        public void onResult(Promise.Result<DownloadInvoiceRsp> result) {
                            // request failed or returned no response
                            if ((result == null) || (result.getCode() != 0) || (result.getResult() == null)) {
                                // Request failures share the code -1 with a missing order id.
                                ViewUtils.setText(loadFailErrorText, "(" + "-1" + ")");
                                showErrorState();
                                return;
                            }
                            DownloadInvoiceRsp response = result.getResult();
                            int resultCode = response.getCode();
                            Logger.i("DownLoadInvoiceActivity", "resultCode = " + resultCode);
                            switch (resultCode) {
                                case 0: // Success
                                    displayInvoice(response);
                                    break;
                                case 14101:
                                    Logger.e("DownLoadInvoiceActivity", "no invoice");
                                    // The stored text is what later makes the error button close
                                    // the page instead of retrying.
                                    ViewUtils.setText(loadFailErrorText, "(14101)");
                                    showNoInvoiceState();
                                    break;
                                case 90042:
                                    Logger.i("DownLoadInvoiceActivity", "st invalid!");
                                    // Only callers 1 and 2 react: caller 1 starts account sign-in
                                    // again and caller 2 closes with a toast; for any other caller
                                    // the loading layout stays shown.
                                    if (from == 1) {
                                        HWAccountSDKMgr.getSdkInterface().initHWAccount(true, true, null);
                                    } else if (from == 2) {
                                        DownLoadInvoiceActivity.this.finish();
                                        ToastUtils.showToast(R.string.servicetoken_invalid);
                                    }
                                    break;
                                case 90043:
                                    Logger.i("DownLoadInvoiceActivity", "user changed!");
                                    // Caller 1 only gets a toast, and caller 2 closes the page;
                                    // the loading layout stays for every caller that does not
                                    // close.
                                    if (from == 1) {
                                        ToastUtils.showToast(R.string.userid_not_match);
                                    } else if (from == 2) {
                                        DownLoadInvoiceActivity.this.finish();
                                        ToastUtils.showToast(R.string.servicetoken_invalid);
                                    }
                                    break;
                                default: // other errors
                                    // Any other server code is shown as it is, e.g. 500 becomes
                                    // "(500)", and the button then retries.
                                    ViewUtils.setText(loadFailErrorText, "(" + resultCode + ")");
                                    showErrorState();
                                    break;
                            }
                        }
                    });
            Logger.d("DownLoadInvoiceActivity", "end getInvoiceImageFormServer");
        }
    }

    private void displayInvoice(DownloadInvoiceRsp response) {
        byte[] bytes = response.getInvoiceData(); // image data
        // Decoding happens before the format check, so invoiceBitmap can hold a bitmap even when
        // the error state is shown.
        invoiceBitmap = invoiceHelper.decodeBitmap(bytes);
        // A bitmap that cannot be decoded or an answer in another format than the image (0) is shown
        // as "(-1)".
        if (invoiceBitmap == null || response.getFormat() != 0) { // server error
            ViewUtils.setText(loadFailErrorText, "(" + "-1" + ")");
            showErrorState();
        } else {
            invoiceImageView.setImageBitmap(invoiceBitmap); // display Invoice
            showSuccessState();
        }
    }
}
