package com.huawei.hiskytone.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.hiskytone.model.http.skytone.response.OrderRecord;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.ui.pay.viewmodel.OrderPayLogic;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.skytone.framework.ui.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying a package on the VSim phone (J3) through the order screen's own steps (OrderConfirmActivity's commit:
 * OrderProductLogic.bookProduct, then OrderPayLogic.startPay with the order): the server keeps the booking unpaid at
 * the product's price times the count; the HUAWEI pay step does not pay (the phone has no HMS Core to pay through)
 * and the app says so; once the pay service says the order is paid (the test's own call), the order records hold
 * the bought package. A count of 0 is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class, instrumentedPackages = {
    "com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.logic"})
public class OrderProductServerTest {
    /** The screen the order is placed from. */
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
    public void bookingStaysUnpaidUntilThePayServiceSaysPaid() {
        Application app = RuntimeEnvironment.getApplication();
        VSimPhone.start(app);
        BaseActivity screen = Robolectric.buildActivity(OrderScreen.class).setup().get();
        Product2 product = VSimPhone.product("jp-1");

        CommonResult<PayOrder> ordered = VSimPhone.book(screen, product, 2);
        assertEquals(0, ordered.getCode());
        PayOrder order = ordered.getData();
        assertEquals(server.getOrderIds(StartApp.ACCOUNT_ID).get(0), order.getOrderId());

        // The screen hands the order to the pay step.
        order.setAmount(PayType.HWPAY.getTypeId());
        order.setCount(OrderType.BOOK.getTypeId());
        order.setResponse(product);
        OrderPayLogic.getInstance().startPay(screen, ordered, ProductType.TYPE_PRODUCT, false, false, 2,
            product.getProductId(), -1, false, null);
        VSimPhone.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.pay_field_null), ShadowToast.getTextOfLatestToast());
        OrderRecord unpaid = VSimPhone.records().getOrderRecords().get(0);
        assertEquals(order.getOrderId(), unpaid.getOrderId());
        assertEquals(6000, unpaid.getFee());
        assertEquals(0, unpaid.getStatus());
        assertNull(unpaid.getProductPackage());

        assertTrue(server.payOrder(order.getOrderId()));
        OrderRecord paid = VSimPhone.records().getOrderRecords().get(0);
        assertEquals(1, paid.getStatus());
        assertEquals("Japan 1 GB", paid.getProductPackage().getName());
    }

    @Test
    public void aCountOfZeroOrdersNothing() {
        Application app = RuntimeEnvironment.getApplication();
        VSimPhone.start(app);
        BaseActivity screen = Robolectric.buildActivity(OrderScreen.class).setup().get();
        assertNull(VSimPhone.book(screen, VSimPhone.product("jp-1"), 0));
        assertFalse(server.getReceivedMethods().contains("order"));
        assertTrue(server.getOrderIds(StartApp.ACCOUNT_ID).isEmpty());
    }
}
