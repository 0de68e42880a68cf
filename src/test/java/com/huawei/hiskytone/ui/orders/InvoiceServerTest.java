/*
 * Three tests share two helpers. apply opens the invoice page as a history order does (origin 2
 * with name, price and symbol) and hands it to submit. submit types a title and a mail address,
 * presses submit, waits for the confirm dialog and presses its positive button. Where an invoice
 * is expected, the order is first seeded and paid on the server, so applyinvoice sees a paid order
 * the server knows. The unknown-order test submits an id that was never seeded. After submitting,
 * each test waits on a toast or a dialog, because the answer arrives asynchronously. It then
 * follows to the next screen or drains the intents the page started.
 */
package com.huawei.hiskytone.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SignedInPhone;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.ui.DownLoadInvoiceActivity;
import com.huawei.hiskytone.ui.HistoryRecordDetailActivity;
import com.huawei.hiskytone.ui.invoice.view.InvoiceDetailActivity;
import com.huawei.hiskytone.ui.present.view.HistoryPresentCardDetailsActivity;
import com.huawei.hms.network.networkkit.api.OrderDetail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Invoices on the VSim phone (J5): on the invoice page a history order opens, the user types the invoice's title and
 * mail, submits and confirms; the page applies for the invoice (applyinvoice), says so and opens the order's history
 * page marked invoiced. The invoice's download page (DownLoadInvoiceActivity, started with the order id as the order's
 * details page starts it) then shows it as an image (downloadinvoice, format 0) and, the user saving it as a PDF,
 * downloads it in that format and writes it to the app's pdf folder. For an order the server doesn't know, the
 * invoice page shows that the invoice can't be issued.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class, instrumentedPackages = {
    "com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.stub.account",
    "com.huawei.hiskytone.ui.orders.invoice"})
public class InvoiceServerTest {
    @Rule
    public final SignedInPhone phone = new SignedInPhone();

    @Test
    public void appliedInvoiceDownloadsOnItsPage() throws IOException {
        SkytoneServer server = phone.server();
        // One unit of the test package for the signed-in account; payOrder reports whether the
        // server marked it paid, and the test stops if not.
        String orderId = server.seedOrder(StartApp.ACCOUNT_ID, SignedInPhone.PACKAGE_ID, 1);
        assertTrue(server.payOrder(orderId));

        InvoiceDetailActivity page = apply(orderId);
        String applied = page.getString(R.string.apply_invoice_succsee);
        VSimPhone.waitFor(() -> applied.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(applied, ShadowToast.getTextOfLatestToast());
        // follow yields the history page the invoice page started, or null if it started none.
        HistoryRecordDetailActivity history = SignedInPhone.follow(page, HistoryRecordDetailActivity.class);
        assertNotNull(history);
        // The extra defaults to false when missing, so the assertion fails if the history page was
        // opened without the invoiced mark.
        assertTrue(history.getIntent().getBooleanExtra("is_Invoice", false));

        // The download screen opens with the order, as the order's details page starts it.
        history.startActivity(new Intent(history, DownLoadInvoiceActivity.class).putExtra("order_id", orderId)
            .putExtra("account_type", 0));
        // The download page is built from the intent just started on the history page.
        DownLoadInvoiceActivity download = SignedInPhone.follow(history, DownLoadInvoiceActivity.class);
        View shown = download.findViewById(R.id.v_load_success);
        // The success view is waited on, not read at once, because it turns visible only after the
        // download answer is handled.
        VSimPhone.waitFor(() -> shown.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertTrue(phone.server().getReceivedMethods().contains("downloadinvoice"));
        Drawable image = ((ImageView) download.findViewById(R.id.down_load_image)).getDrawable();
        // A non-null bitmap shows the answer was decoded into an image, not merely that the view
        // turned visible.
        assertTrue(image instanceof BitmapDrawable && ((BitmapDrawable) image).getBitmap() != null);

        // Saved as a PDF: the page downloads it again in that format and writes it to the app's pdf folder.
        download.findViewById(R.id.save_to_bulm).performClick();
        // The save button opens a dialog of formats, and invoice_pdf picks PDF.
        ShadowDialog.getLatestDialog().findViewById(R.id.invoice_pdf).performClick();
        // The expected toast is the save prompt formatted with "pdf", followed by the file name;
        // for order o-1 it would end in "/o-1.pdf".
        String saved = download.getString(R.string.invoice_save_successprompt, "pdf") + "/" + orderId + ".pdf";
        VSimPhone.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
        // getExternalFilesDir("pdf") is the app's own external folder named pdf, which is where
        // the file is expected.
        File pdf = new File(phone.app().getExternalFilesDir("pdf"), orderId + ".pdf");
        // ISO-8859-1 maps each byte to one char, so the binary body decodes without error, and
        // only the %PDF- header is checked.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF-"));
    }

    @Test
    public void anOrderTheServerDoesNotKnowGetsNoInvoice() {
        // "o-unknown" is never seeded, so the server has no such order.
        InvoiceDetailActivity page = apply("o-unknown");
        String cannot = page.getString(R.string.invoice_need_title);
        // The refusal comes as an alert dialog message, not a toast, so the shown dialogs are
        // scanned.
        VSimPhone.waitFor(() -> shownDialogTexts().contains(cannot));
        assertTrue(shownDialogTexts().toString(), shownDialogTexts().contains(cannot));
        // The page still asked the server, so the refusal comes from the server's answer and not
        // from a check made before the request.
        assertTrue(phone.server().getReceivedMethods().contains("applyinvoice"));
    }

    @Test
    public void appliedPresentCardInvoiceOpensItsHistoryPageOnce() {
        SkytoneServer server = phone.server();
        String orderId = server.seedOrder(StartApp.ACCOUNT_ID, SignedInPhone.PACKAGE_ID, 1);
        assertTrue(server.payOrder(orderId));

        // Origin 5 with order type 1, account type 2 and a present-card record in JSON whose
        // orderID is the seeded order.
        InvoiceDetailActivity page = submit(phone.open(InvoiceDetailActivity.class, new OrderDetail().setFrom(5)
            .setOrderId(orderId).setOrderType(1).setAccountType(2).setAccountId(StartApp.ACCOUNT_ID)
            .setPresentCardRecord("{\"orderID\":\"" + orderId + "\"}")));
        String applied = page.getString(R.string.apply_invoice_succsee);
        VSimPhone.waitFor(() -> applied.equals(ShadowToast.getTextOfLatestToast()));
        // Drains every intent the page started; getNextStartedActivity returns null once none are
        // left, which ends the loop.
        List<Intent> opened = new ArrayList<>();
        for (Intent next = shadowOf(page).getNextStartedActivity(); next != null;
            next = shadowOf(page).getNextStartedActivity()) {
            // Intents without a component are skipped before reading their class name.
            if (next.getComponent() != null
                && HistoryPresentCardDetailsActivity.class.getName().equals(next.getComponent().getClassName())) {
                opened.add(next);
            }
        }
        // Exactly one: a second start of the present card's history page would fail here.
        assertEquals(1, opened.size());
        // The history page is opened with extras, not as a bare intent.
        assertNotNull(opened.get(0).getExtras());
    }

    /** The messages of the alert dialogs on screen. */
    private static List<String> shownDialogTexts() {
        List<String> texts = new ArrayList<>();
        // The shadow keeps every dialog shown so far, so dismissed ones are dropped by isShowing,
        // and only alert dialogs have a message to read.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                // String.valueOf turns a missing message into "null" instead of throwing.
                texts.add(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
            }
        }
        return texts;
    }

    /** Opens the invoice page of a history order, fills it in, submits and confirms. */
    private InvoiceDetailActivity apply(String orderId) {
        // The price and symbol match the package's 30.00 in yuan.
        return submit(phone.open(InvoiceDetailActivity.class, new OrderDetail().setFrom(2)
            .setOrderId(orderId).setOrderName(SignedInPhone.PACKAGE_NAME).setOrderPrice("30").setOrderSymbol("¥")));
    }

    /** Fills in the open invoice page, submits and confirms. */
    private InvoiceDetailActivity submit(InvoiceDetailActivity page) {
        ((EditText) page.findViewById(R.id.edit_invoice_title)).setText("ACME Travel Ltd");
        ((EditText) page.findViewById(R.id.edit_invoice_email)).setText("travel@example.com");
        // Pressing submit opens the confirm dialog; the application only goes ahead once the
        // dialog's positive button is pressed.
        page.findViewById(R.id.need_radiobutton_submit).performClick();
        // getLatestDialog is null until a dialog has been shown, so this waits for the confirm
        // dialog to appear.
        VSimPhone.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The cast assumes the confirm dialog is an AlertDialog, which has the positive button.
        Button positive = ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE);
        positive.performClick();
        return page;
    }
}
