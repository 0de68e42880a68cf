/*
 * Tests coupons end to end against the loopback server, on a VSim phone started and signed in
 * before each test. A promo deep link is resolved to its TypedFactory, and the intent it creates
 * opens the take-coupon page. The test then waits until the server has received takecoupon after
 * the page opened, and gives the page time to show the answer. The first test seeds the host with
 * the taken coupon and opens the coupon screen's tab to check its list. The second takes the same
 * campaign twice and reads the second page's visible texts.
 */
package com.huawei.hiskytone.logic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.stub.account.HwIdAccounts;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.ui.CouponTabActivtiy;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.TakeCouponActivity;
import com.huawei.hms.network.networkkit.api.DeepLink;
import com.huawei.hms.network.networkkit.api.TabTargetReceiver;
import com.huawei.hms.network.networkkit.api.TypedFactory;
import com.huawei.skytone.hoststub.HostVSimBinder;
import com.huawei.skytone.servicehub.core.ServiceHub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupons (J6) on the VSim phone through the loopback server, signed in (the host holds the HUAWEI ID and its account
 * token). A promo link opens the take-coupon page, which sends takecoupon for its campaign: the server hands the
 * account a coupon. The coupon screen's valid tab lists the host's available services (updateAvailableService: the host
 * fetches them from its own server; its stand-in holds what that server gave it, seeded with the coupon taken) and
 * the account's history from the server (getcoupons, qtype 4): it shows the taken coupon. Taking the same campaign
 * again, the page says the coupon is claimed (result 8), without its success panel. The automatic take:
 * OpenCouponServerTest; the campaign's detail (querycoupondetail) on the pay success page: BuyPackageServerTest.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see PresentCardsServerTest): the app's singletons keep this run's state.
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class, instrumentedPackages = {
    "com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.stub.account",
    "com.huawei.hiskytone.logic"})
public class CouponServerTest {
    // A fresh loopback server per test, started in setUp and stopped in tearDown.
    private SkytoneServer server;

    // The Robolectric application the phone runs in.
    private Application app;

    // The host returned by VSimPhone.start; the tests seed its available coupons and read its
    // binder calls.
    private SkytoneHost host;

    @Before
    public void setUp() throws Exception {
        // Started before the phone so the addresses set up during VSimPhone.start can reach it.
        server = SkytoneServer.start();
        // Campaign c1 is tied to product jp-1, which belongs to the seeded country; both tests
        // take c1.
        server.seedCountry("440", "JP", "Japan", "日本").seedProduct("jp-1", "Japan 1 GB", "440", 3000, "CNY")
            .seedCouponCampaign("c1", "ab", "jp-1", "Japan 10% off", "2099-12-31 23:59:59", 5);
        // Shared with every harness call below, so all state lands in the same application.
        app = RuntimeEnvironment.getApplication();
        // The VSim was activated on this phone before (switched off now).
        SkytoneHost.install(app).getBinder().setStatus(HostVSimBinder.STATUS_DISABLED);
        // The binder's disabled status is set before start, so start sees a VSim that was already
        // activated.
        host = VSimPhone.start(app);
        // The coupon calls need a signed-in account.
        VSimPhone.signIn(app, host, "10086");
    }

    @After
    public void tearDown() {
        // Signs the account out before the server goes, so nothing signed in remains once the test
        // ends.
        HwIdAccounts.signOut(app);
        server.stop();
    }

    @Test
    public void takenCouponShowsInTheValidTab() throws Exception {
        // The first take of c1 succeeds, so the success panel's image must be visible.
        TakeCouponActivity page = openTakeCouponLink("c1");
        assertTrue(page.findViewById(R.id.image).isShown());
        // The host's list of available services comes from what it holds, so the taken coupon is
        // put there before the screen asks for it.
        host.seedAvailableCoupon("c1-1", "jp-1", "Japan 10% off", "2099-12-31 23:59:59");

        // The coupon screen opened on its coupon tab (index 1), as a pre-outbound link opens it.
        CouponTabActivtiy tabs = Robolectric.buildActivity(CouponTabActivtiy.class,
            launch(new TabTargetReceiver().setSkipIndex(1))).setup().get();
        // The list sits inside the tab's own layout, under the platform's list id.
        ListView list = tabs.findViewById(R.id.product_coupon_order_list).findViewById(android.R.id.list);
        // Waits until the list has an adapter and at least one row; both checks are needed because
        // the adapter is set asynchronously.
        VSimPhone.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(host.getBinder().getCalls().contains("updateAvailableService"));
        assertTrue(server.getReceivedMethods().contains("getcoupons"));
        // Only the first row's views are checked for the campaign's title.
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("Japan 10% off"));
    }

    @Test
    public void takingTheCampaignAgainSaysItIsClaimed() throws Exception {
        // The first take claims the coupon for the account.
        openTakeCouponLink("c1");
        // The second page for the same campaign gets the claimed result from the server.
        TakeCouponActivity again = openTakeCouponLink("c1");

        // The claimed message must be among the texts visible anywhere in the window.
        assertTrue(texts(again.getWindow().getDecorView()).contains(app.getString(R.string.take_coupon_claimed)));
        // The success panel (its buttons' row) is not shown with it.
        assertFalse(again.findViewById(R.id.image).isShown());
    }

    /** Opens the take-coupon page of a promo link (page type 14) as DeepLinkLauncher does, and lets it claim. */
    private TakeCouponActivity openTakeCouponLink(String campaignId) throws Exception {
        // Records how many methods the server has received so far, so only calls made after this
        // page opens count.
        int sent = server.getReceivedMethods().size();
        // A page-type-14 promo link that carries the campaign id as its query.
        DeepLink link = new DeepLink("skytone://(ab)/(app)/(promo)/(14)?campaignID=" + campaignId);
        // The first registered factory that matches the link's activity type builds the launch
        // target; no match fails the test.
        TypedFactory<?> factory = ServiceHub.streamOf(TypedFactory.class)
            .filter(f -> f.matches(link.getActivityType(), link)).findFirst().orElseThrow(AssertionError::new);
        // The factory's target goes through launch to get the exact intent the app would start.
        TakeCouponActivity page = Robolectric.buildActivity(TakeCouponActivity.class,
            launch(factory.create(link, "action", null))).setup().get();
        // Looks only at the slice received since this page opened. For example, on the second take
        // earlier calls are skipped, so a takecoupon must arrive anew.
        VSimPhone.waitFor(() -> server.getReceivedMethods().subList(sent, server.getReceivedMethods().size())
            .contains("takecoupon"));
        // A condition that never holds runs waitFor for all 100 rounds, giving the page time to
        // handle the takecoupon answer before its views are read.
        VSimPhone.waitFor(() -> false);
        return page;
    }

    /** The intent a screen of the app starts for a launch target. */
    private static Intent launch(Object target) {
        // A throwaway caller activity for the launcher to start from.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Launcher.of(caller).target(target).launch();
        // Runs the posted launch work so the started intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow records started intents; the next one is the screen the launcher opened.
        Intent started = shadowOf(caller).getNextStartedActivity();
        // No started intent means the target launched nothing.
        assertNotNull(started);
        return started;
    }

    /** The texts a view shows, itself and its visible children. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Returns nothing for a view that is gone or invisible, and so skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // A TextView's text is collected before its children, if it has any.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in layout order, depth first, so texts come out in view-tree
            // order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
