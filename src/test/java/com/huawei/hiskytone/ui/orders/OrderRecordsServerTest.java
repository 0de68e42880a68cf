package com.huawei.hiskytone.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.facade.message.VSimResponse;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SignedInPhone;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.ui.DetailsAvailableActivity;
import com.huawei.hiskytone.ui.OrderRecordActivity;
import com.huawei.hms.network.networkkit.api.AvailableRecordParams;
import com.huawei.hms.network.networkkit.api.OrderService;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.jk2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Orders on the VSim phone (J5): the order records screen (its travel SIM tab, getorderrecords) lists the account's
 * paid booking with its package, and tapping it opens the order's details page. The details page's cancel and refund
 * buttons are not wired by its binding, so cancelling and refunding go through the calls that page and the refund
 * helper make (OrderService.cancelBooking, refund): the server ends each order, and the screen, opened again, lists
 * neither among the orders in use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class, instrumentedPackages = {
    "com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.stub.account",
    "com.huawei.hiskytone.ui.orders.records"})
public class OrderRecordsServerTest {
    @Rule
    public final SignedInPhone phone = new SignedInPhone();

    @Test
    public void recordsListThePaidBookingUntilItIsCancelledOrRefunded() {
        SkytoneServer server = phone.server();
        String cancelled = server.seedOrder(StartApp.ACCOUNT_ID, SignedInPhone.PACKAGE_ID, 1);
        String refunded = server.seedOrder(StartApp.ACCOUNT_ID, SignedInPhone.PACKAGE_ID, 1);
        assertTrue(server.payOrder(cancelled));
        assertTrue(server.payOrder(refunded));

        OrderRecordActivity records = openRecords();
        List<View> listed = listedOrders(records);
        assertEquals(2, listed.size());
        listed.get(0).findViewById(R.id.avaiablerecord_item_cardview).performClick();
        DetailsAvailableActivity details = SignedInPhone.follow(records, DetailsAvailableActivity.class);
        assertNotNull(details);
        assertFalse(details.isFinishing());

        AtomicReference<VSimResponse> cancel = new AtomicReference<>();
        OrderService.get().cancelBooking(cancelled, 0, null, true, 0, new ResultCallback8<VSimResponse>() {
            @Override
            public void onResult(VSimResponse result) {
                cancel.set(result);
            }

            @Override
            public void onTimeout() {
            }
        }, 120000);
        VSimPhone.waitFor(() -> cancel.get() != null);
        assertEquals(0, cancel.get().getCode());
        AsyncTasks<Integer> refund = AsyncTasks.callAsync(() -> jk2.get().i(refunded, SignedInPhone.PACKAGE_ID, 0)
            .getCode(), GlobalExecutor.getInstance());
        VSimPhone.waitFor(refund::isDone);
        assertEquals(Integer.valueOf(0), refund.getResult().getResult());

        assertTrue(listedOrders(openRecords()).isEmpty());
    }

    private OrderRecordActivity openRecords() {
        return phone.open(OrderRecordActivity.class, new AvailableRecordParams().setShowAvailableRecordTab(true));
    }

    /** The orders the travel SIM tab lists, laid out on a phone-sized screen. */
    private static List<View> listedOrders(OrderRecordActivity records) {
        View screen = records.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 6000);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = records.findViewById(R.id.available_list);
        List<View> orders = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.ave_record_name);
            if (name != null && name.isShown() && SignedInPhone.PACKAGE_NAME.contentEquals(name.getText())) {
                orders.add(list.getChildAt(i));
            }
        }
        return orders;
    }
}
