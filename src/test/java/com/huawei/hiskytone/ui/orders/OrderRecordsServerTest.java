/*
 * One test seeds two paid orders for the signed-in account and starts one of them on the server.
 * It then opens the records screen on its travel SIM tab. It acts on each order through
 * confirmOnDetails, which opens each listed order's details page in turn until one shows the
 * wanted button text, then taps that button and confirms. Lists are read only after layOut
 * measures the window at 1080 by 6000 pixels and StartApp.settle lets the answers arrive, so the
 * list has child views to read. History rows are counted by building each adapter row and looking
 * for the package name and a state text among its visible views.
 */
package com.huawei.hiskytone.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.huawei.hiskytone.R;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SignedInPhone;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.ui.DetailsAvailableActivity;
import com.huawei.hiskytone.ui.HistoryOrderRecordActivity;
import com.huawei.hiskytone.ui.OrderRecordActivity;
import com.huawei.hms.network.networkkit.api.AvailableRecordParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders on the VSim phone (J5): the order records screen (its travel SIM tab, getorderrecords) lists the account's
 * paid booking and its order already started on the phone (an activated order with an after-sale id). Tapping one
 * opens its details page: the booking's button cancels it (confirmed, cancelbooking), the started order's button
 * applies for its refund (confirmed, refund with the after-sale id). After the cancel the app opens the order history,
 * which shows the order cancelled; after the refund the records screen lists no order in use and the history shows
 * both ended, the started one refunded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class, instrumentedPackages = {
    "com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.stub.account",
    "com.huawei.hiskytone.ui.orders.records"})
public class OrderRecordsServerTest {
    @Rule
    public final SignedInPhone phone = new SignedInPhone();

    @Test
    public void theDetailsPageCancelsTheBookingAndRefundsTheStartedOrder() {
        SkytoneServer server = phone.server();
        String booked = server.seedOrder(StartApp.ACCOUNT_ID, SignedInPhone.PACKAGE_ID, 1);
        String started = server.seedOrder(StartApp.ACCOUNT_ID, SignedInPhone.PACKAGE_ID, 1);
        // && stops at the first false, so a payment or start the server refuses skips the later
        // calls and fails the assertion.
        assertTrue(server.payOrder(booked) && server.payOrder(started) && server.startOrder(started));

        OrderRecordActivity records = openRecords();
        // Both orders are listed: the paid booking and the started order.
        assertEquals(2, listedOrders(records).size());
        // The cancel text shows only on the booking's details page, so the helper skips the
        // started order if it comes first.
        DetailsAvailableActivity details = confirmOnDetails(records, R.string.available_detail_cancel_order);
        // The details page finishes itself once the cancel is confirmed and answered.
        VSimPhone.waitFor(details::isFinishing);
        assertTrue(server.getReceivedMethods().contains("cancelbooking"));
        HistoryOrderRecordActivity history = SignedInPhone.follow(details, HistoryOrderRecordActivity.class);
        // One row shows the package as cancelled: the booking.
        assertEquals(1, historyOrders(history, R.string.order_record_status_cancel));

        // A new records screen is opened; the refund button shows on the started order's details
        // page.
        confirmOnDetails(openRecords(), R.string.apply_drawback);
        VSimPhone.waitFor(() -> server.getReceivedMethods().contains("refund"));
        // After the refund, no order in use is left to list.
        assertTrue(listedOrders(openRecords()).isEmpty());
        // The order history as the refund opens it (the app's step after the refund waits first for the host's
        // travel answer, which the host stand-in never sends).
        history = Robolectric.buildActivity(HistoryOrderRecordActivity.class, new Intent(phone.app(),
            HistoryOrderRecordActivity.class).putExtra("from", "jump_from_refund")).setup().get();
        assertEquals(1, historyOrders(history, R.string.order_reocrd_refund_success));
        // Both rows show the cancelled status text, the refunded one as well, so the count is 2,
        // not 1.
        assertEquals(2, historyOrders(history, R.string.order_record_status_cancel));
    }

    /**
     * Opens the details page of the listed order whose button reads the given text, taps the button and confirms.
     */
    private static DetailsAvailableActivity confirmOnDetails(OrderRecordActivity records, int button) {
        // The resource id is turned into the text the button shows.
        String text = records.getString(button);
        for (View order : listedOrders(records)) {
            // Tapping the card makes the records screen start that order's details page.
            order.findViewById(R.id.avaiablerecord_item_cardview).performClick();
            DetailsAvailableActivity details = SignedInPhone.follow(records, DetailsAvailableActivity.class);
            // If no page was started, or the page doesn't show the text in a visible view, the
            // next order is tried.
            View tap = details == null ? null : findShown(details.getWindow().getDecorView(), text);
            if (tap != null) {
                tap.performClick();
                // Runs the tap's posted work so the confirm dialog is shown before its positive
                // button is pressed.
                shadowOf(Looper.getMainLooper()).idle();
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                return details;
            }
        }
        // Reached when no listed order's page shows the text, including when the list is empty.
        throw new AssertionError("no order's details page shows " + text);
    }

    private OrderRecordActivity openRecords() {
        // Opens on the travel SIM tab, the one whose list listedOrders reads.
        return phone.open(OrderRecordActivity.class, new AvailableRecordParams().setShowAvailableRecordTab(true));
    }

    /** The visible view under the given one that shows the text, or null. */
    private static View findShown(View view, String text) {
        // A view that isn't VISIBLE hides its whole subtree, so nothing under it can match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters of the TextView's CharSequence, whatever kind of
        // CharSequence it is.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // The search is depth-first, and the first match in child order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShown(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** How many of the history list's rows show the package in a state (the rows as the list draws them). */
    private static int historyOrders(HistoryOrderRecordActivity history, int state) {
        layOut(history);
        StartApp.settle(history);
        // android.R.id.list is the platform's standard id for a ListView.
        android.widget.ListView list = history.findViewById(android.R.id.list);
        int shown = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row each time, so every row is
            // counted, not only those on screen.
            View row = list.getAdapter().getView(i, null, list);
            // The package name and the state text must both be visible in the same row.
            if (findShown(row, SignedInPhone.PACKAGE_NAME) != null && findShown(row, history.getString(state)) != null) {
                shown++;
            }
        }
        return shown;
    }

    /** The orders the travel SIM tab lists, laid out on a phone-sized screen (once its answers came in). */
    private static List<View> listedOrders(OrderRecordActivity records) {
        // Laid out once, then settled so the answers reach the list, then laid out again so rows
        // added by those answers get laid out.
        layOut(records);
        StartApp.settle(records);
        layOut(records);
        android.view.ViewGroup list = records.findViewById(R.id.available_list);
        List<View> orders = new ArrayList<>();
        // A missing list yields an empty result instead of failing.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (findShown(list.getChildAt(i), SignedInPhone.PACKAGE_NAME) != null) {
                orders.add(list.getChildAt(i));
            }
        }
        return orders;
    }

    // Measures and lays out the decor view with exact specs of 1080 by 6000 pixels, tall enough to
    // lay out every row. It then idles the main looper so work posted by the layout runs.
    private static void layOut(android.app.Activity screen) {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 6000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
