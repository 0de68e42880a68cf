package com.huawei.hiskytone.controller.impl.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.huawei.hiskytone.facade.message.InvoiceRsp;
import com.huawei.hiskytone.facade.message.VSimResponse;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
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
 * Invoices on the VSim phone (J5): the invoice page's request (InvoiceManager.applyInvoiceFromServer, applyinvoice)
 * applies for the invoice of a paid order; the invoice query (InvoiceManager.queryInvoice, downloadinvoice) then
 * gets it as an image. For an order the server doesn't know the download
 * answers an error code, which the page shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class, instrumentedPackages = {
    "com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.controller.impl.invoice"})
public class InvoiceServerTest {
    /** The screen the order was placed from. */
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
    public void appliedInvoiceDownloadsAsImage() {
        Application app = RuntimeEnvironment.getApplication();
        VSimPhone.start(app);
        BaseActivity screen = Robolectric.buildActivity(OrderScreen.class).setup().get();
        String orderId = VSimPhone.book(screen, VSimPhone.product("jp-1"), 1).getData().getOrderId();
        server.payOrder(orderId);

        AtomicReference<CommonResult<VSimResponse>> applied = new AtomicReference<>();
        new InvoiceManager().applyInvoiceFromServer("ACME Travel Ltd", orderId, 0, false, "travel@example.com",
            new ResultCallback8<CommonResult<VSimResponse>>() {
                @Override
                public void onResult(CommonResult<VSimResponse> result) {
                    applied.set(result);
                }

                @Override
                public void onTimeout() {
                }
            });
        VSimPhone.waitFor(() -> applied.get() != null);
        assertEquals(0, applied.get().getCode());

        InvoiceRsp invoice = download(orderId);
        assertEquals(0, invoice.getCode());
        assertEquals(0, invoice.getFormat());
        Bitmap image = BitmapFactory.decodeByteArray(invoice.getInvoiceData(), 0, invoice.getInvoiceData().length);
        assertNotNull(image);
        assertEquals(240, image.getWidth());
    }

    @Test
    public void anOrderTheServerDoesNotKnowHasNoInvoice() {
        VSimPhone.start(RuntimeEnvironment.getApplication());

        assertEquals(85030, download("o-unknown").getCode());
    }

    private static InvoiceRsp download(String orderId) {
        AsyncTasks<InvoiceRsp> task = new InvoiceManager().queryInvoice(orderId, 0, false);
        VSimPhone.waitFor(task::isDone);
        return task.getResult().getResult();
    }
}
