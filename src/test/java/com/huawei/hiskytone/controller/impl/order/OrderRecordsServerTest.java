package com.huawei.hiskytone.controller.impl.order;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.hiskytone.facade.message.VSimResponse;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.model.http.skytone.response.OrderRecord;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hms.network.networkkit.api.OrderService;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.jk2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ui.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Orders on the VSim phone (J5): the records page's query (OrderRecordService, getorderrecords) lists the account's
 * paid bookings with their package; the detail page's cancel (OrderService.cancelBooking) and the refund helper's
 * request (refund) change their state, and the records show one cancelled and one refunded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class, instrumentedPackages = {
    "com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.controller.impl.order"})
public class OrderRecordsServerTest {
    /** The screen the orders were placed from. */
    public static class OrderScreen extends BaseActivity {
    }

    private SkytoneServer server;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        server.seedCountry("440", "JP", "Japan", "日本").seedProduct("jp-1", "Japan 1 GB", "440", 3000, "CNY");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void recordsShowPaidOrdersThenCancelledAndRefunded() {
        Application app = RuntimeEnvironment.getApplication();
        VSimPhone.start(app);
        BaseActivity screen = Robolectric.buildActivity(OrderScreen.class).setup().get();
        Product2 product = VSimPhone.product("jp-1");
        String first = VSimPhone.book(screen, product, 1).getData().getOrderId();
        String second = VSimPhone.book(screen, product, 1).getData().getOrderId();
        server.payOrder(first);
        server.payOrder(second);

        GetOrderRecordsRsp paid = VSimPhone.records();
        assertEquals(2, paid.getOrderRecords().size());
        assertEquals("Japan 1 GB", paid.getOrderRecords().get(1).getProductPackage().getName());

        AtomicReference<VSimResponse> cancelled = new AtomicReference<>();
        OrderService.get().cancelBooking(first, 0, null, false, 0, new ResultCallback8<VSimResponse>() {
            @Override
            public void onResult(VSimResponse result) {
                cancelled.set(result);
            }

            @Override
            public void onTimeout() {
            }
        }, 120000);
        VSimPhone.waitFor(() -> cancelled.get() != null);
        assertEquals(0, cancelled.get().getCode());
        AsyncTasks<Integer> refund = AsyncTasks.callAsync(() -> jk2.get().i(second, "jp-1", 0).getCode(),
            GlobalExecutor.getInstance());
        VSimPhone.waitFor(refund::isDone);
        assertEquals(Integer.valueOf(0), refund.getResult().getResult());

        GetOrderRecordsRsp after = VSimPhone.records();
        OrderRecord refunded = after.getOrderRecords().get(0);
        OrderRecord cancel = after.getOrderRecords().get(1);
        assertEquals(second, refunded.getOrderId());
        assertEquals(2, refunded.getRefundStatus());
        assertEquals(first, cancel.getOrderId());
        assertEquals(3, cancel.getStatus());
        assertEquals(2, after.getHistoryRecords().size());
    }
}
