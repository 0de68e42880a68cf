package com.huawei.hiskytone.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Button;
import android.widget.EditText;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.controller.impl.invoice.InvoiceManager;
import com.huawei.hiskytone.facade.message.InvoiceRsp;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SignedInPhone;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.ui.HistoryRecordDetailActivity;
import com.huawei.hiskytone.ui.invoice.view.InvoiceDetailActivity;
import com.huawei.hms.network.networkkit.api.OrderDetail;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Invoices on the VSim phone (J5): on the invoice page a history order opens, the user types the invoice's title and
 * mail, submits and confirms; the page applies for the invoice (applyinvoice), says so and opens the order's history
 * page marked invoiced. The invoice is then
 * downloaded as the app's invoice query gets it (InvoiceManager.queryInvoice, downloadinvoice): an image. For an
 * order the server doesn't know, the page shows that the invoice can't be issued.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class, instrumentedPackages = {
    "com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.stub.account",
    "com.huawei.hiskytone.ui.orders.invoice"})
public class InvoiceServerTest {
    @Rule
    public final SignedInPhone phone = new SignedInPhone();

    @Test
    public void appliedInvoiceDownloadsAsImage() {
        SkytoneServer server = phone.server();
        String orderId = server.seedOrder(StartApp.ACCOUNT_ID, SignedInPhone.PACKAGE_ID, 1);
        assertTrue(server.payOrder(orderId));

        InvoiceDetailActivity page = apply(orderId);
        String applied = page.getString(R.string.apply_invoice_succsee);
        VSimPhone.waitFor(() -> applied.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(applied, ShadowToast.getTextOfLatestToast());
        HistoryRecordDetailActivity history = SignedInPhone.follow(page, HistoryRecordDetailActivity.class);
        assertNotNull(history);
        assertTrue(history.getIntent().getBooleanExtra("is_Invoice", false));

        AsyncTasks<InvoiceRsp> download = new InvoiceManager().queryInvoice(orderId, 0, false);
        VSimPhone.waitFor(download::isDone);
        InvoiceRsp invoice = download.getResult().getResult();
        assertEquals(0, invoice.getCode());
        Bitmap image = BitmapFactory.decodeByteArray(invoice.getInvoiceData(), 0, invoice.getInvoiceData().length);
        assertNotNull(image);
    }

    @Test
    public void anOrderTheServerDoesNotKnowGetsNoInvoice() {
        InvoiceDetailActivity page = apply("o-unknown");
        String cannot = page.getString(R.string.invoice_need_title);
        VSimPhone.waitFor(() -> shownDialogTexts().contains(cannot));
        assertTrue(shownDialogTexts().toString(), shownDialogTexts().contains(cannot));
        assertTrue(phone.server().getReceivedMethods().contains("applyinvoice"));
    }

    /** The messages of the alert dialogs on screen. */
    private static List<String> shownDialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                texts.add(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
            }
        }
        return texts;
    }

    /** Opens the invoice page of a history order, fills it in, submits and confirms. */
    private InvoiceDetailActivity apply(String orderId) {
        InvoiceDetailActivity page = phone.open(InvoiceDetailActivity.class, new OrderDetail().setFrom(2)
            .setOrderId(orderId).setOrderName(SignedInPhone.PACKAGE_NAME).setOrderPrice("30").setOrderSymbol("¥"));
        ((EditText) page.findViewById(R.id.edit_invoice_title)).setText("ACME Travel Ltd");
        ((EditText) page.findViewById(R.id.edit_invoice_email)).setText("travel@example.com");
        page.findViewById(R.id.need_radiobutton_submit).performClick();
        VSimPhone.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        Button positive = ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE);
        positive.performClick();
        return page;
    }
}
