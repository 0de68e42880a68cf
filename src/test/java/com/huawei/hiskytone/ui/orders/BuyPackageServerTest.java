package com.huawei.hiskytone.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SignedInPhone;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.ui.OrderConfirmActivity;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.pay.PaySuccessViewModelChina;
import com.huawei.hiskytone.ui.pay.view.PaySuccessActivity;
import com.huawei.hiskytone.viewmodel.DetailViewModel;
import com.huawei.hms.network.networkkit.api.OrderParams;
import com.huawei.hms.network.networkkit.api.PaySuccessTarget;
import com.huawei.skytone.support.data.model.CouponTypeInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Buying a package on the VSim phone (J3) from the order screen, as a user does: the screen shows the price of the
 * server's package times the count; the user opens the other pay types, picks HUAWEI pay (HMS Core on the
 * phone) and presses pay. The server keeps the order unpaid, the pay stand-in answers unpaid, the screen says the
 * payment failed and the app reports it (reportpayresult). Once the test's own call sets the pay service paid (the
 * pay screen returns paid and the pay service tells the server), a second press pays: the host asks the server
 * (getpaystatus), which answers paid, and the app opens the pay success page, which says so, for the bought package,
 * and offers to share the coupon of the campaign the host recommends (getRecommendProductInfo, from the host's own
 * server): the app asks the server for the campaign's detail (querycoupondetail) and the page takes its coupon (name,
 * face value, how many left) and shows it on its share-coupon panel. A count of 0 (a route's parameter) shows 0.00 and orders
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class, instrumentedPackages = {
    "com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.stub.account",
    "com.huawei.hiskytone.ui.orders"})
public class BuyPackageServerTest {
    // As a JUnit rule it is created per test, so each test gets its own phone and server.
    @Rule
    public final SignedInPhone phone = new SignedInPhone();

    @Test
    public void unpaidUntilThePayServiceSaysPaidThenTheSuccessPageShowsThePackage() {
        SkytoneServer server = phone.server();
        // The campaign is tied to the package being bought. The last argument, 3, is read back
        // later as the coupon's balance number.
        server.seedCouponCampaign("share-1", "002024", SignedInPhone.PACKAGE_ID, "Japan 1 GB for a friend",
            "2099-12-31 23:59:59", 3);
        // The host recommends the campaign by the id share-1, which links it to the campaign
        // seeded on the server just above.
        SkytoneHost.install(phone.app()).seedRecommendedCampaign(SignedInPhone.PACKAGE_ID, "440", "share-1");
        OrderConfirmActivity screen = openOrderScreen(2);
        List<String> shown = StartApp.settle(screen);
        // Two of the package show as 60.00, so the seeded package costs 30.00 each; 30 is also the
        // price InvoiceServerTest gives it.
        assertTrue(shown.toString(), shown.stream().anyMatch(line -> line.endsWith("¥60.00")));
        SignedInPhone.chooseHuaweiPay(screen);

        SignedInPhone.pressPay(screen);
        String failed = screen.getString(R.string.pay_res_failed_tip);
        // Waits for both the report and the toast, since both arrive asynchronously and in either
        // order.
        VSimPhone.waitFor(() -> server.getReceivedMethods().contains("reportpayresult")
            && failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertTrue(server.getReceivedMethods().contains("reportpayresult"));
        // After a failed payment the screen stays open so the user can press pay again.
        assertFalse(screen.isFinishing());

        // The test's own call: the pay screen of HMS Core returns paid; the user pays there.
        String paid = phone.payOnPayScreen(screen);
        List<String> orders = server.getOrderIds(StartApp.ACCOUNT_ID);
        // Each press created its own order, so there are two, and the one paid is the later one.
        assertEquals(2, orders.size());
        assertEquals(orders.get(1), paid);

        // The pay status was asked during payOnPayScreen, before the success page is followed.
        assertTrue(server.getReceivedMethods().contains("getpaystatus"));
        // follow yields the success page the order screen started, or null if none was started.
        PaySuccessActivity success = SignedInPhone.follow(screen, PaySuccessActivity.class);
        assertNotNull(success);
        List<String> page = StartApp.settle(success);
        String paidText = success.getString(R.string.orderconfirm_pay_success);
        assertTrue(page.toString(), page.stream().anyMatch(line -> line.endsWith(paidText)));
        // The campaign's coupon (querycoupondetail: its name, face value and how many are left) comes with the page,
        // which shows its share-coupon panel with the coupon's name.
        assertTrue(server.getReceivedMethods().contains("querycoupondetail"));
        // The cast relies on the success page binding a PaySuccessViewModelChina as its
        // DetailViewModel.
        DetailViewModel model = ViewModelProviderEx.of(success).get(DetailViewModel.class);
        CouponTypeInfo coupon = ((PaySuccessViewModelChina) model).getCouponTypeInfo();
        assertEquals(3, coupon.getBalanceNumber());
        // Settled a second time, so the share panel, filled from the coupon detail, is read as it
        // stands now.
        List<String> offered = StartApp.settle(success);
        assertTrue(offered.toString(), offered.stream().anyMatch(line -> line.endsWith(": Japan 1 GB for a friend")));
        // The target the page was launched with carries the paid order's id and the bought
        // product.
        PaySuccessTarget bought = Launcher.of(success).getTargetReceiver(PaySuccessTarget.class);
        assertEquals(orders.get(1), bought.getOrderId());
        assertEquals(SignedInPhone.PACKAGE_NAME, bought.getProduct().getName());
    }

    @Test
    public void aCountOfZeroOrdersNothing() {
        OrderConfirmActivity screen = openOrderScreen(0);
        List<String> shown = StartApp.settle(screen);
        // 0 times the price shows as 0.00.
        assertTrue(shown.toString(), shown.stream().anyMatch(line -> line.endsWith("¥0.00")));
        SignedInPhone.chooseHuaweiPay(screen);

        SignedInPhone.pressPay(screen);
        // Lets any work started by the press run, so the checks below don't pass merely because
        // nothing had happened yet.
        StartApp.settle(screen);
        assertFalse(phone.server().getReceivedMethods().contains("order"));
        assertTrue(phone.server().getOrderIds(StartApp.ACCOUNT_ID).isEmpty());
        // With nothing ordered, the screen stays open.
        assertFalse(screen.isFinishing());
    }

    // The package id and count go in as route parameters, so the count is taken as given, 0
    // included.
    private OrderConfirmActivity openOrderScreen(int count) {
        return phone.open(OrderConfirmActivity.class,
            new OrderParams().setPid(SignedInPhone.PACKAGE_ID).setCount(count));
    }
}
